package com.huawei.hvi.ability.component.http.transport.interceptor;

import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;

import java.io.IOException;

/**
 * HTTP请求处理拦截器
 */
public interface HttpRequestInterceptor {

    /**
     * 进行某些处理
     *
     * @param request http请求
     * @param context 上下文
     * @throws IOException 异常
     */
    void intercept(HttpRequest request, HttpContext context) throws IOException;
}
