package com.huawei.hvi.ability.component.http.transport.interceptor;

import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;

import java.io.IOException;

/**
 * HTTP请求返回处理拦截器
 */
public interface HttpResponseInterceptor {

    /**
     * 处理响应数据
     *
     * @param parser  解析器
     * @param context 上下文
     * @throws IOException 异常
     */
    void intercept(IHttpResponseParser<?> parser, HttpContext context) throws IOException;
}
