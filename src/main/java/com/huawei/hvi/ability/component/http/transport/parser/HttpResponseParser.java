/*
 * Base for parsers that turn an HTTP response into a typed result. The caller first hands over the
 * status code and headers through doHeader, then calls doParse with the context and body stream.
 * doParse records the context, runs the abort check and delegates to the subclass's stream parser.
 * The stored code, headers and context stay on the instance for the later getters.
 */
package com.huawei.hvi.ability.component.http.transport.parser;

import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;
import com.huawei.hvi.foundation.utils.MathUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * HTTP输出流解析抽象类
 *
 * @param <T> 指定解析了的对象类型
 */
public abstract class HttpResponseParser<T> implements IHttpResponseParser<T> {
    /**
     * Null until the public doParse runs; while it is null, abortCheckup does nothing.
     */
    private HttpContext httpContext;

    // 请求完成之后响应码
    private int statusCode;

    private Map<String, List<String>> responseHeaders;

    @Override
    public void doHeader(int responseCode, Map<String, List<String>> httpHeader) {
        // Stored as given, including a null header map, which getHeaderValue treats as having no
        // headers.
        HttpResponseParser.this.statusCode = responseCode;
        this.responseHeaders = httpHeader;
    }

    @Override
    public T doParse(HttpContext context, InputStream is, String contentCharset) throws IOException {
        this.httpContext = context;
        // Runs before the subclass reads any bytes, so the context can act on the request before
        // the body is consumed.
        abortCheckup();
        return doParse(is, contentCharset);
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 检查用户终端请求中断
     */
    protected void abortCheckup() {
        if (httpContext != null) {
            httpContext.abortCheckup();
        }
    }

    /**
     * 解析返回的信息，并且返回所需类型的对象。
     *
     * @param is                返回的输入流
     * @param contentCharset    返回输入流字符集编码
     * @return 解析返回的信息
     * @throws IOException Exception
     */
    protected abstract T doParse(InputStream is, String contentCharset) throws IOException;

    public HttpContext getHttpContext() {
        return httpContext;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    /**
     * Returns the first value for the name, matched by the map's own key lookup, or null when the
     * headers, the entry or its list are missing or empty.
     */
    public String getHeaderValue(String name) {
        List<String> values = responseHeaders == null ? null : responseHeaders.get(name);
        return (values != null && !values.isEmpty()) ? values.get(0) : null;
    }

    public long getContentLength() {
        // A missing header gives -1; otherwise -1 is the fallback handed to MathUtils.parseLong.
        String contentLength = getHeaderValue("Content-Length");
        return contentLength != null ? MathUtils.parseLong(contentLength, -1) : -1;
    }

    @Override
    public String toString() {
        return String.valueOf(statusCode);
    }
}
