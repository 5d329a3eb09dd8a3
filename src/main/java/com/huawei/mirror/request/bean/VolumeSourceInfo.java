/*
 * Describes one playable source of a volume: definition and its pay type, duration, encryption
 * type, file size, format, url, a play parameter, spId and spVolumeId. Every field has a setter
 * that returns this, so building can be chained.
 */
package com.huawei.mirror.request.bean;

public class VolumeSourceInfo {

    /**
     * definition and definitionPayType are plain int codes; the setters check no range.
     */
    private int definition;

    private int definitionPayType;

    /**
     * An int whose unit this class does not fix; it defaults to 0 when not set.
     */
    private int duration;

    private int encryptType;

    /**
     * Held as an int, so it cannot go above Integer.MAX_VALUE, 2,147,483,647.
     */
    private int fileSize;

    /**
     * An opaque string that is stored and returned exactly as given.
     */
    private String playParam;

    private int spId;

    private String spVolumeId;

    private String url;

    private String videoFormat;

    public int getDefinition() {
        return definition;
    }

    public int getDefinitionPayType() {
        return definitionPayType;
    }

    public int getDuration() {
        return duration;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getPlayParam() {
        return playParam;
    }

    public int getSpId() {
        return spId;
    }

    public String getSpVolumeId() {
        return spVolumeId;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public VolumeSourceInfo setDefinition(int definition) {
        this.definition = definition;
        return this;
    }

    public VolumeSourceInfo setDefinitionPayType(int definitionPayType) {
        this.definitionPayType = definitionPayType;
        return this;
    }

    public VolumeSourceInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public VolumeSourceInfo setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    public VolumeSourceInfo setFileSize(int fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public VolumeSourceInfo setPlayParam(String playParam) {
        this.playParam = playParam;
        return this;
    }

    public VolumeSourceInfo setSpId(int spId) {
        this.spId = spId;
        return this;
    }

    public VolumeSourceInfo setSpVolumeId(String spVolumeId) {
        this.spVolumeId = spVolumeId;
        return this;
    }

    public VolumeSourceInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public VolumeSourceInfo setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
        return this;
    }
}
