/*
 * Carries the parameters for a batch makeup-info query: a list of makeup beans and a themes
 * string, on top of the pin, language, timestamp and sign fields inherited from BaseJdReq. Values
 * come in only through setters, and toString is the only reader in this class.
 */
package com.huawei.mirror.request.req;

import com.huawei.mirror.request.base.BaseJdReq;
import com.huawei.mirror.request.bean.BatchMakeupIfoBean;

import java.util.List;

/**
 * This class is Batchquery input parameters.
 *
 */
public class BatchQueryMakeupInfoReq extends BaseJdReq {
    private List<BatchMakeupIfoBean> makeup;

    private String themes;

    public BatchQueryMakeupInfoReq() {
    }

    /**
     * The setter name differs from the field it fills, which is makeup. The caller's list
     * reference is stored, so later changes to that list show up in this request.
     */
    public void setBatchMakeupIfoBeanList(List<BatchMakeupIfoBean> makeup) {
        this.makeup = makeup;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

    @Override
    public String toString() {
        return "BatchQueryMakeupInfoReq{"
                + "pin=" + pin
                + ", language=" + "'" + language
                + ", makeup=" + "'" + makeup
                + ", themes=" + "'" + themes
                + ", timestamp=" + "'" + timestamp
                + ", sign=" + "'" + sign
                + "}";
    }
}
