/*
 * Response for one album-detail page: the page's contents, the album itself, and an int
 * hasNextPage paging flag.
 */
package com.huawei.commonlib.network.skinalbum;

import com.huawei.commonlib.network.bean.ContentBean;

import java.util.List;

/**
 * 专辑详情返回数据
 *
 */
public class AlbumDetailRspData {
    /**
     * Names the hasNextPage value 1, so callers can compare against a constant instead of a bare
     * number.
     */
    public static final int NEXT_PAGE_HAS = 1;

    private List<ContentBean> contents;

    /**
     * An int that defaults to 0 when never set, a value that differs from NEXT_PAGE_HAS.
     */
    private int hasNextPage;

    private SkinAlbum skinAlbum;

    public List<ContentBean> getContents() {
        return contents;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public SkinAlbum getSkinAlbum() {
        return skinAlbum;
    }

    public void setContents(List<ContentBean> contents) {
        this.contents = contents;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setSkinAlbum(SkinAlbum skinAlbum) {
        this.skinAlbum = skinAlbum;
    }
}
