/*
 * Model that OOBEProvider.buildMediaDataJson fills and turns into JSON for the checkMediaService
 * reply. Only description and mediaTitle are set there, so the other fields go out with their
 * defaults. Every field has a plain getter and setter and no other logic.
 */
package com.huawei.mirror.oobe.bean;

import java.util.List;

/**
 * OOBE功能条款模型。
 *
 */
public final class TermOOBEData {
    private String description;
    private OOBEService push;
    private String mediaTitle;
    /**
     * services and push have no default, so they stay null unless their setters are called.
     */
    private List<OOBEService> services;
    // 默认支持在线
    private boolean supportOnline = true;

    // 默认开启媒体服务
    private boolean mediaStatus = true;

    // 默认权重为800
    private int weight = 800;

    public String getDescription() {
        return description;
    }

    /**
     * Boolean getters use the get prefix instead of is; Gson maps the fields directly, so the JSON
     * keys are the field names mediaStatus and supportOnline.
     */
    public boolean getMediaStatus() {
        return mediaStatus;
    }

    public void setMediaStatus(boolean mediaStatus) {
        this.mediaStatus = mediaStatus;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setPush(OOBEService push) {
        this.push = push;
    }

    public OOBEService getPush() {
        return push;
    }

    public List<OOBEService> getServices() {
        return services;
    }

    public boolean getSupportOnline() {
        return supportOnline;
    }

    public int getWeight() {
        return weight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServices(List<OOBEService> services) {
        this.services = services;
    }

    public void setSupportOnline(boolean supportOnline) {
        this.supportOnline = supportOnline;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
