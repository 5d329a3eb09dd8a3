/*
 * Summarizes one video: its ids, name, type, release date, screen mode, template, pictures,
 * artists and a list of volumes, each volume carrying its own playable sources. Setters return
 * this so building can be chained, and the lists are stored as the given references.
 */
package com.huawei.mirror.request.bean;

import java.util.List;

public class VodBriefInfo {

    /**
     * These constants are ints, but vodType is stored as a String, so a comparison needs a
     * conversion; for example, String.valueOf(VOD_TYPE_VOLUME) gives "1".
     */
    public static final int VOD_TYPE_SINGLE = 0;
    public static final int VOD_TYPE_VOLUME = 1;

    /**
     * The short-video flags are ints too, while shortVideoFlag is a String, so
     * SHORT_VIDEO_FLAG_SHORT matches the text "1" only after a conversion.
     */
    public static final int SHORT_VIDEO_FLAG_NO_SHORT = 0;
    public static final int SHORT_VIDEO_FLAG_SHORT = 1;

    private String algId;

    private List<ArtistBriefInfo> artist;

    private Picture picture;

    /**
     * Kept as text; this class parses and checks no date format.
     */
    private String releaseDate;

    private int screenMode;

    private String shortVideoFlag;

    private int spId;

    private String template;

    private String vodId;

    private String vodName;

    private String vodType;

    /**
     * Each VolumeInfo entry brings its own index, name and list of sources.
     */
    private List<VolumeInfo> volume;

    public String getAlgId() {
        return algId;
    }

    public List<ArtistBriefInfo> getArtist() {
        return artist;
    }

    public Picture getPicture() {
        return picture;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public String getShortVideoFlag() {
        return shortVideoFlag;
    }

    public int getSpId() {
        return spId;
    }

    public String getTemplate() {
        return template;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodType() {
        return vodType;
    }

    public List<VolumeInfo> getVolume() {
        return volume;
    }

    public VodBriefInfo setAlgId(String algId) {
        this.algId = algId;
        return this;
    }

    public VodBriefInfo setArtist(List<ArtistBriefInfo> artist) {
        this.artist = artist;
        return this;
    }

    public VodBriefInfo setPicture(Picture picture) {
        this.picture = picture;
        return this;
    }

    public VodBriefInfo setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
        return this;
    }

    public VodBriefInfo setScreenMode(int screenMode) {
        this.screenMode = screenMode;
        return this;
    }

    public VodBriefInfo setShortVideoFlag(String shortVideoFlag) {
        this.shortVideoFlag = shortVideoFlag;
        return this;
    }

    public VodBriefInfo setSpId(int spId) {
        this.spId = spId;
        return this;
    }

    public VodBriefInfo setTemplate(String template) {
        this.template = template;
        return this;
    }

    public VodBriefInfo setVodId(String vodId) {
        this.vodId = vodId;
        return this;
    }

    public VodBriefInfo setVodName(String vodName) {
        this.vodName = vodName;
        return this;
    }

    public VodBriefInfo setVodType(String vodType) {
        this.vodType = vodType;
        return this;
    }

    public VodBriefInfo setVolume(List<VolumeInfo> volume) {
        this.volume = volume;
        return this;
    }
}
