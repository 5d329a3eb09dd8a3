/*
 * Response wrapper holding one nullable AdaptConfig, which readers must null-check.
 */
package com.huawei.mirror.network.bean

data class AdaptConfigResBean(
    var adaptConfig: AdaptConfig?
)
