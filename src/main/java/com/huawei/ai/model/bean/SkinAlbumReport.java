/*
 * Holds only the album id, set after construction, with no getter.
 */
package com.huawei.ai.model.bean;

/**
 * The album part of a reported content exposure or click: the album id.
 */
public class SkinAlbumReport {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
