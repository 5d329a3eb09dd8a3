/*
 * Response for one page of framed works: the page's FrameSource items and an int next-page flag.
 */
package com.huawei.commonlib.network.skinalbum;

import java.util.List;

/**
 * 查询相框作品数据返回数据
 *
 */
public class FrameContentRespData {
    /**
     * datas
     */
    private List<FrameSource> contents;

    /**
     * is has next page
     */
    private int hasNextPage;

    public List<FrameSource> getContents() {
        return contents;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setContents(List<FrameSource> contents) {
        this.contents = contents;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
