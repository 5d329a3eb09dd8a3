package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;

/**
 * GET网络请求接口, 用于获取指定的网络资源
 */
@Keep
public interface GetRequest<R> extends Request<R> {
}
