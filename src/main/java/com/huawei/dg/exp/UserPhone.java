/*
 * Pairs a user id with a phone number for Gson; the annotations fix both JSON keys and mark both
 * fields for Expose-aware serialization.
 */
package com.huawei.dg.exp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPhone {
    @SerializedName("userId")
    @Expose
    public String userId;

    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;

    public UserPhone(String userId, String phoneNumber) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
    }
}
