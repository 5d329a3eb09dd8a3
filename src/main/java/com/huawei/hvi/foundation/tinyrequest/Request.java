package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求接口, 用于获取指定的网络资源
 */
@Keep
public interface Request<R> {

    /**
     * 获得该Request的覆盖配置
     * default的实现是返回<code>null</code>, 表示不覆盖默认配置
     */
    default Config getConfig() {
        // A null config means the defaults apply for both timeout and retry count.
        return null;
    }

    /**
     * 获得该Request的目标地址URL
     */
    String getUrl();

    /**
     * 获得请求所携带的HTTP Headers
     * default的实现是一个空的{@link Map}对象
     */
    default Map<String, String> getHeaders() {
        // A fresh map is returned on every call, so callers may add to it without affecting later
        // calls.
        return new HashMap<>();
    }

    /**
     * 响应报文矫正函数
     * default的实现是返回<code>null</code>
     */
    default R convertResponse(@Nullable String origin) {
        // Returning null here yields a null body unless the implementation overrides it.
        return null;
    }

    /**
     * Config for {@link Request}. 用于覆盖默认配置
     */
    @Keep
    interface Config {

        /**
         * 获取请求的超时时间
         */
        Integer getCallTimeout();

        /**
         * 获取响应失败的重试次数
         */
        Integer getRetryTimes();
    }
}
