/*
 * Callback interface whose single method, done(), signals completion without passing a result or
 * error.
 */
package com.huawei.mirror.control

/**
 * 配置接口回调
 *
 */

interface AdaptConfigListener {
    fun done()
}
