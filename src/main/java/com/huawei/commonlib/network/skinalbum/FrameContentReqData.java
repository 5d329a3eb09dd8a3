/*
 * Request body for one page of framed works, combining an id and offSet/pageSize paging with the
 * common fields from PublicReqParams.
 */
package com.huawei.commonlib.network.skinalbum;

import com.huawei.commonlib.network.bean.PublicReqParams;

/**
 * 查询相框作品数据请求参数
 *
 */
public class FrameContentReqData extends PublicReqParams<String> {
    /**
     * Constructor
     */
    public FrameContentReqData() {
    }

    /**
     * Serial version
     */
    private static final long serialVersionUID = -6007266087562948831L;

    private String id;

    /**
     * offSet and pageSize default to 0 when not set; together they select which slice of results
     * is asked for.
     */
    private int offSet;

    private int pageSize;

    public String getId() {
        return id;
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

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
