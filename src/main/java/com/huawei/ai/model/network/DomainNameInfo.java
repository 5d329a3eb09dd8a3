/*
 * Read-only holder of one domain entry. The effective and failure times are kept as strings, so
 * any comparison needs parsing by the reader, and the three SHA-256 values are passed on as they
 * are.
 */
package com.huawei.ai.model.network;

/**
 * 云侧下发的可用域名信息
 */
public class DomainNameInfo {
    private String url;

    private String effectiveTime;

    private String failureTime;

    private String sha256First;

    private String sha256Second;

    private String sha256Third;

    public String getUrl() {
        return url;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public String getSha256First() {
        return sha256First;
    }

    public String getSha256Second() {
        return sha256Second;
    }

    public String getSha256Third() {
        return sha256Third;
    }
}
