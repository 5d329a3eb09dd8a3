package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * POST网络请求接口
 */
@Keep
public interface PostRequest<R> extends Request<R> {

    /**
     * 获得post请求包体内容
     */
    @NonNull
    String getBody();
}
