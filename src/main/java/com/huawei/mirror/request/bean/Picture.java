/*
 * Groups a content's images into three lists by use: the on-play image, the title image and the
 * vertical poster, each a list of PictureItem variants. Setters return this for chaining and store
 * the given list references as they are.
 */
package com.huawei.mirror.request.bean;

import java.util.List;

public class Picture {

    private List<PictureItem> onPlayImg;

    private List<PictureItem> title;

    private List<PictureItem> verticalPoster;

    public List<PictureItem> getOnPlayImg() {
        return onPlayImg;
    }

    public List<PictureItem> getTitle() {
        return title;
    }

    public List<PictureItem> getVerticalPoster() {
        return verticalPoster;
    }

    public Picture setOnPlayImg(List<PictureItem> onPlayImg) {
        this.onPlayImg = onPlayImg;
        return this;
    }

    public Picture setTitle(List<PictureItem> title) {
        this.title = title;
        return this;
    }

    public Picture setVerticalPoster(List<PictureItem> verticalPoster) {
        this.verticalPoster = verticalPoster;
        return this;
    }
}
