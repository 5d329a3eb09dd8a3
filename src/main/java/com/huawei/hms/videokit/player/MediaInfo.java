/*
 * Holds descriptive and playback details for one media item as plain mutable fields, with setters
 * and getters and no validation or synchronization.
 */
package com.huawei.hms.videokit.player;

public class MediaInfo {

    /**
     * Duration and position default to 0 until set; this class does not fix their units.
     */
    private long duration;

    private String title;

    private String subtitle;

    private String authToken;

    private long position;

    /**
     * Despite its name, this holds the source URL from setSourceUrl; getQuality reads codeQuality
     * instead.
     */
    private String quality;

    private int codeQuality;

    /**
     * Format, region, language and label start as empty strings, while title, subtitle and the
     * token start as null.
     */
    private String format = "";

    private String region = "";

    private String language = "";

    private String label = "";

    /**
     * Writes codeQuality, not the quality field, which holds the source URL.
     */
    public void setQuality(int quality) {
        this.codeQuality = quality;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The parameter is the URL, and it is stored in the field named quality.
     */
    public void setSourceUrl(String quality) {
        this.quality = quality;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getSourceUrl() {
        return quality;
    }

    public long getPosition() {
        return position;
    }

    public String getLanguage() {
        return language;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFormat() {
        return format;
    }

    public int getQuality() {
        return codeQuality;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getRegion() {
        return region;
    }
}
