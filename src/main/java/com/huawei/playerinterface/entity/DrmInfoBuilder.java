/*
 * Base of a fluent builder. The setters store the license URL, custom header and minimum security
 * level, and build hands the builder to DRMInfo.createDRMInfo, which chooses the creation path by
 * concrete subclass.
 */
package com.huawei.playerinterface.entity;

/**
 * DrmInfo抽象构造器
 *
 */
public class DrmInfoBuilder {
    private String licenseServerUrl;

    private String customHeader;

    /**
     * Protected so subclasses can change the default, as PlayReadyBuilder does with 1. The value
     * is passed on unchanged, and DRMInfo maps it per type: for example, 0 becomes 3 for Widevine,
     * 2 for ChinaDRM and 1 for PlayReady.
     */
    protected int minSecurityLevel = 0;

    protected DrmInfoBuilder() {
    }

    /**
     * License服务器URL
     *
     * @param url License服务器URL
     * @return DrmInfoBuilder对象
     */
    public DrmInfoBuilder setLicenseUrl(String url) {
        // These setters return DrmInfoBuilder, so a chain must call subclass setters such as
        // setCustomData first, or cast.
        licenseServerUrl = url;
        return this;
    }

    /**
     * License自定义Header
     *
     * @param header License自定义Header
     * @return DrmInfoBuilder对象
     */
    public DrmInfoBuilder setCustomHeader(String header) {
        customHeader = header;
        return this;
    }

    /**
     * 最小安全级别
     *
     * @param level 最小安全级别
     * @return DrmInfoBuilder对象
     */
    public DrmInfoBuilder setSecurityLevel(int level) {
        minSecurityLevel = level;
        return this;
    }

    public String getLicenseUrl() {
        return licenseServerUrl;
    }

    public String getCustomHeader() {
        return customHeader;
    }

    public int getSecurityLevel() {
        return minSecurityLevel;
    }

    /**
     * 创建DrmInfo
     *
     * @return DrmInfo对象
     */
    public DRMInfo build() {
        // Returns null when this builder is not a PlayReady, ChinaDRM or Widevine subclass, or
        // when its URLs fail the check.
        return DRMInfo.createDRMInfo(this);
    }
}
