/*
 * Gson target for the whitelist payload; with a plain new Gson(), JSON keys must match the field
 * names mregularLst and mstartWithLst, and absent keys leave the lists null.
 */
package com.huawei.dg.checkurl;

import java.util.List;

/**
 * bean
 */
public class WhiteUrlBean {
    private List<UrlBean> mregularLst;
    private List<UrlBean> mstartWithLst;

    public List<UrlBean> getMregularLst() {
        return mregularLst;
    }

    public void setMregularLst(List<UrlBean> mregularLst) {
        this.mregularLst = mregularLst;
    }

    public List<UrlBean> getMstartWithLst() {
        return mstartWithLst;
    }

    public void setMstartWithLst(List<UrlBean> mstartWithLst) {
        this.mstartWithLst = mstartWithLst;
    }
}
