/*
 * Request body for one page of an album's contents, made of the album id, a needAlbum int and
 * offSet/pageSize paging. These sit on top of the common fields from PublicReqParams.
 */
package com.huawei.commonlib.network.skinalbum;

import com.huawei.commonlib.network.bean.PublicReqParams;

/**
 * 专辑详情请求数据
 *
 */
public class AlbumDetailReqData extends PublicReqParams<String> {
    private String id;

    /**
     * Stored as an int, not a boolean; it stays 0 unless set.
     */
    private int needAlbum;

    /**
     * offSet and pageSize both default to 0 when the setters are not called.
     */
    private int offSet;

    private int pageSize;

    public String getId() {
        return id;
    }

    public int getNeedAlbum() {
        return needAlbum;
    }

    public int getOffSet() {
        return offSet;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedAlbum(int needAlbum) {
        this.needAlbum = needAlbum;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
