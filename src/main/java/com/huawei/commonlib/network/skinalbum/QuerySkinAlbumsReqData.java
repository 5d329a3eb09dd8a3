/*
 * Request body for the skin-frame home album list, made of an int isBrief, a String type and the
 * common fields from PublicReqParams.
 */
package com.huawei.commonlib.network.skinalbum;

import com.huawei.commonlib.network.bean.PublicReqParams;

/**
 * 皮肤相框首页相册列表请求数据
 *
 */
public class QuerySkinAlbumsReqData extends PublicReqParams<String> {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 3947928106445925004L;

    /**
     * Stored as an int rather than a boolean; it is 0 unless set.
     */
    private int isBrief;

    private String type;

    public int getIsBrief() {
        return isBrief;
    }

    public String getType() {
        return type;
    }

    public void setIsBrief(int isBrief) {
        this.isBrief = isBrief;
    }

    public void setType(String type) {
        this.type = type;
    }
}
