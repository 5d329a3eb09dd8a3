/*
 * Holds a list of BeInfoBean.OperParameter entries; the setter and getter pass the same list
 * reference through without copying.
 */
package com.huawei.commonlib.network.bean;

import java.util.List;

public class QuerySysConfigBean {
    private List<BeInfoBean.OperParameter> operParameters;

    public List<BeInfoBean.OperParameter> getOperParameters() {
        return operParameters;
    }

    public void setOperParameters(List<BeInfoBean.OperParameter> operParameters) {
        this.operParameters = operParameters;
    }
}
