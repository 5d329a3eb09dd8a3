/*
 * Wraps the nullable list of CloudTab entries received under simpleEntrance.
 */
package com.huawei.mirror.network.bean

data class CloudTabResBean (
    var simpleEntrance: List<CloudTab>?)
