/*
 * Holds adaptation settings: exposureNum has no default, so callers must pass it, possibly as
 * null, while the three Boolean flags default to false.
 */
package com.huawei.mirror.network.bean

data class AdaptConfig(
    /**配置方式：推荐位胶囊曝光跳屏次数 */
    var exposureNum: Int?,

    /**镜像到发现配置方式*/
    var enableMirrorToDiscover: Boolean = false,

    /**皮肤我想要功能禁用*/
    var disableSkinCustomWantToBuy: Boolean = false,


    /**个性化首页的我想要功能禁用*/
    var disableSkinWantToBuy:Boolean = false
)
