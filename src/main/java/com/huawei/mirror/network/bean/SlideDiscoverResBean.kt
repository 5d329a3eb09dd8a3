/*
 * Has the same single nullable AdaptConfig field as AdaptConfigResBean.
 */
package com.huawei.mirror.network.bean

data class SlideDiscoverResBean(
    var adaptConfig: AdaptConfig?
)
