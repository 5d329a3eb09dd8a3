/*
 * Gson-mapped, Serializable request body that holds one list of long values under the JSON key
 * tsList; the setter stores the given list itself and the getter hands back that same list.
 */
package com.huawei.mirror.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** 删除请求数据结构 */
public class DeleteReqData implements Serializable {
    private static final long serialVersionUID = 6908891934070714595L;

    @SerializedName("tsList")
    private List<Long> tsList;

    public List<Long> getTsList() {
        return tsList;
    }

    public void setTsList(List<Long> tsList) {
        this.tsList = tsList;
    }
}
