/*
 * Reads the whole response body into a string with the given charset and keeps it as responseBody.
 * It then hands that string to the subclass's parseObj to build the typed result.
 */
package com.huawei.hvi.ability.component.http.transport.parser;

import com.huawei.hvi.ability.util.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Http返回输入流为字符串的抽象类
 *
 * @param <T> 接口处理结果的对象类型
 */
public abstract class StringHttpResponseParser<T> extends HttpResponseParser<T> {

    private static final int DEF_BUFFER = 1024;

    // 服务器返回的具体内容
    private String responseBody;

    @Override
    protected T doParse(InputStream is, String contentCharset) throws IOException {
        // The body is stored before parseObj runs, so getResponseBody still returns it if parseObj
        // throws.
        this.responseBody = toString(is, contentCharset);
        return parseObj(responseBody);
    }

    /**
     * Http请求返回字符串数据时的字符串解析
     *
     * @param responseStr 字符串数据
     * @return T
     * @throws IOException 异常
     */
    protected abstract T parseObj(String responseStr) throws IOException;

    @Override
    public String getResponseBody() {
        return responseBody;
    }

    /**
     * 将输入流转换成字符串
     *
     * @param inStream 输入流
     * @param charset  解析字符串流的字符编码
     * @return 对应字符串
     * @throws IOException IOException
     */
    protected String toString(InputStream inStream, String charset) throws IOException {
        // A null stream fails with an unchecked IllegalArgumentException rather than an
        // IOException.
        if (inStream == null) {
            throw new IllegalArgumentException("HTTP response stream is null");
        }

        byte[] chunk = new byte[DEF_BUFFER];
        ByteArrayOutputStream byteStream = null;
        try {
            byteStream = new ByteArrayOutputStream();

            int len;
            // Copies in 1024-byte chunks until read returns -1, so the whole body is held in
            // memory.
            while ((len = inStream.read(chunk)) != -1) {
                byteStream.write(chunk, 0, len);
            }
            return byteStream.toString(charset);
        } finally {
            CloseUtils.close(inStream);
            CloseUtils.close(byteStream);
        }
    }

    @Override
    public String toString() {
        // Falls back to the status code text until a body has been read.
        return responseBody == null ? super.toString() : responseBody;
    }

    /**
     * Counts UTF-16 chars, not bytes: a body of "é" decoded from two UTF-8 bytes reports 1.
     */
    @Override
    public long getResponseBodySize() {
        // 返回内容为空时返回0
        return responseBody == null ? 0 : responseBody.length();
    }
}
