/*
 * Carries an artist's id, name and pictures, with setters that return this for chained building.
 * VodBriefInfo keeps a list of these.
 */
package com.huawei.mirror.request.bean;

public class ArtistBriefInfo {

    private String artistId;

    private String artistName;

    /**
     * Groups the artist's images into lists by use, as Picture does for any content.
     */
    private Picture picture;

    public String getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public Picture getPicture() {
        return picture;
    }

    public ArtistBriefInfo setArtistId(String artistId) {
        this.artistId = artistId;
        return this;
    }

    public ArtistBriefInfo setArtistName(String artistName) {
        this.artistName = artistName;
        return this;
    }

    public ArtistBriefInfo setPicture(Picture picture) {
        this.picture = picture;
        return this;
    }
}
