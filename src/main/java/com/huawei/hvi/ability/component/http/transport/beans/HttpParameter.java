/*
 * A name-value pair for an HTTP request parameter, with an extra encoding flag that is true by
 * default.
 */
package com.huawei.hvi.ability.component.http.transport.beans;

/**
 * Http参数
 *
 */
public class HttpParameter extends NameValuePair {
    /**
     * 请求参数在URL中是否需要编解码，默认true需要编码
     */
    private boolean encoding = true;

    /**
     * HttpParameter
     */
    public HttpParameter() {
    }

    /**
     * Http参数
     *
     * @param name  name
     * @param value value
     */
    public HttpParameter(String name, String value) {
        // Name and value are passed to NameValuePair, and encoding stays true.
        super(name, value);
    }

    public boolean isEncoding() {
        return encoding;
    }

    public void setEncoding(boolean isEncoding) {
        encoding = isEncoding;
    }
}
