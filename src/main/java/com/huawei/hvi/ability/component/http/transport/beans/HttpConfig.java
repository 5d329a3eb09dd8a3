/*
 * Holds per-request HTTP settings with defaults: one retry, 15000 ms connect and read timeouts,
 * text/xml as the MIME type and a UTF-8 charset name from CharsetUtils. Plain getters and setters
 * expose each value. The per-attempt timeout arrays stay null until they are set, and the two
 * certificate flags start false. getContentType joins the MIME type and the charset into one
 * header value.
 */
package com.huawei.hvi.ability.component.http.transport.beans;

import com.huawei.hvi.foundation.utils.CharsetUtils;

import java.util.concurrent.TimeUnit;

/**
 * Http配置项
 *
 */
public class HttpConfig {
    private static final int DEF_RETRY_TIMES = 1;

    private static final String DEF_MIME_TYPE = "text/xml";

    /**
     * TimeUnit turns 15 seconds into 15000 milliseconds, and that long fits in an int.
     */
    private static final int DEF_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(15);

    private static final String APPEND_TAG = "; charset=";

    /**
     * 默认重试次数，一次
     */
    private int retryTimes = DEF_RETRY_TIMES;

    /**
     * 固定超时时间(连接)
     */
    private int connectTimeout;

    /**
     * 固定超时时间(读数据)
     */
    private int readTimeout;

    /**
     * 多次连接时需要变化的连接时间
     */
    private int[] multiConnectTimeout;

    /**
     * 多次连接时需要变化的读取时间
     */
    private int[] multiReadTimeout;

    /**
     * mimeType
     */
    private String mimeType = DEF_MIME_TYPE;

    /**
     * 根据如上mimeType,setMimeType()之后需要重新设置字符集,如不设置,会按照默认的字符集(charsetName=UTF-8)设置去编码.
     */
    private String charsetName = CharsetUtils.getFormatedCharsetName("UTF-8");

    /**
     * 是否使用自签名证书访问服务器
     */
    private boolean isUseSelfCer;

    /**
     * Only stored and returned here; it starts false.
     */
    private boolean aegisCertificate;

    /**
     * 初始化
     */
    public HttpConfig() {
        // Both fixed timeouts start at 15000 ms, since int fields would otherwise start at 0.
        readTimeout = connectTimeout = DEF_TIMEOUT;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int[] getMultiConnectTimeout() {
        return multiConnectTimeout;
    }

    /**
     * The array is stored by reference, so later writes to the caller's array show through this
     * config.
     */
    public void setMultiConnectTimeout(int[] multiConnectTimeout) {
        this.multiConnectTimeout = multiConnectTimeout;
    }

    public int[] getMultiReadTimeout() {
        return multiReadTimeout;
    }

    public void setMultiReadTimeout(int[] multiReadTimeout) {
        this.multiReadTimeout = multiReadTimeout;
    }

    public String getCharsetName() {
        return charsetName;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * charsetName is left unchanged here, so set it separately if the new type needs another
     * charset.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * getContentType
     * 
     * @return contentType
     */
    public String getContentType() {
        // With mimeType application/json and charsetName UTF-8 this returns application/json;
        // charset=UTF-8. A null field appears as the text null.
        return mimeType + APPEND_TAG + charsetName;
    }

    public boolean isUseSelfCer() {
        return isUseSelfCer;
    }

    public void setUseSelfCer(boolean useSelfCer) {
        isUseSelfCer = useSelfCer;
    }

    public boolean isAegisCertificate() {
        return aegisCertificate;
    }

    public void setAegisCertificate(boolean aegisCertificate) {
        this.aegisCertificate = aegisCertificate;
    }
}
