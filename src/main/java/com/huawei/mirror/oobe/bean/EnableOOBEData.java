/*
 * Holds the choices sent back when services are enabled, parsed from JSON by
 * OOBEProvider.applyEnableMediaData. That method reads only mediaStatus; countryCode, push and the
 * serviceOptions list are carried but not read there. Fields missing from the JSON stay false or
 * null.
 */
package com.huawei.mirror.oobe.bean;

import java.util.List;

/**
 *     描述：OOBE开启服务后，刷新状态的bean
 */
public class EnableOOBEData {
    private boolean mediaStatus;

    private String countryCode;

    private boolean push;

    public boolean isMediaStatus() {
        return mediaStatus;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<OOBEOption> getServiceOptions() {
        return serviceOptions;
    }

    public boolean isPush() {
        return push;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMediaStatus(boolean mediaStatus) {
        this.mediaStatus = mediaStatus;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public void setServiceOptions(List<OOBEOption> oobeOptions) {
        this.serviceOptions = oobeOptions;
    }

    /**
     * Declared after the accessors; field order does not change the JSON mapping.
     */
    private List<OOBEOption> serviceOptions;
}
