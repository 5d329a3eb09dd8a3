package com.huawei.hvi.ability.component.http.transport;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * HTTP响应处理机制<br/>
 * 功能简述: <br/>
 * 功能详细描述: <br/>
 * 注意:
 */
public interface IHttpResponseParser<T> {

    /**
     * 处理Http响应头.
     * 
     * @param code
     *            响应码
     * @param headers
     *            响应头
     */
    void doHeader(int code, Map<String, List<String>> headers);

    /**
     * 处理实体.
     * 
     * @param context
     *            请求处理过程中，可传递参数的上下文, 如中断标志
     * @param in
     *            响应流
     * @param encoding
     *            响应编码
     * @return 处理后的实体
     * @throws IOException
     *             处理过程有可能抛出异常
     */
    T doParse(HttpContext context, InputStream in, String encoding) throws IOException;

    /**
     * 获取HTTP返回的报文
     * 
     * @return String
     */
    String getResponseBody();

    /**
     * 报文内容大小
     * 
     * @return long
     */
    long getResponseBodySize();
}
