package com.huawei.mirror.network.bean

/**
 * One tab entry from the cloud; every field may be null.
 */
data class CloudTab(
    var id: String?,
    var nameCn: String?,//中文名
    var nameEn: String?,//英文名
    var picUrl: String?,//url
    var deeplink: String?//跳转
    )
