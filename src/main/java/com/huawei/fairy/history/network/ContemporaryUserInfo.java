/*
 * Request body for the average-score query, serialized by Gson with the JSON keys "birth" and
 * "gender".
 */
package com.huawei.fairy.history.network;

import com.google.gson.annotations.SerializedName;

public class ContemporaryUserInfo {
    @SerializedName("birth")
    private String birth;
    @SerializedName("gender")
    private Integer gender;

    public ContemporaryUserInfo(String birth, Integer gender) {
        this.birth = birth;
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public Integer getGender() {
        return gender;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
