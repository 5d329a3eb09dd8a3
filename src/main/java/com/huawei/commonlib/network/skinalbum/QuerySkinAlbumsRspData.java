/*
 * Response for the skin-frame home album list: the albums plus an int next-page flag.
 */
package com.huawei.commonlib.network.skinalbum;

import java.util.List;

/**
 * 皮肤相框首页相册列表返回数据
 *
 */
public class QuerySkinAlbumsRspData {
    /**
     * Defaults to 0 when never set.
     */
    private int hasNextPage;

    private List<SkinAlbum> skinAlbums;

    public int getHasNextPage() {
        return hasNextPage;
    }

    public List<SkinAlbum> getSkinAlbums() {
        return skinAlbums;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setSkinAlbums(List<SkinAlbum> skinAlbums) {
        this.skinAlbums = skinAlbums;
    }
}
