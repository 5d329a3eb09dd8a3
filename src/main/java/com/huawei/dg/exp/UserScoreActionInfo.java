/*
 * Request body for the score-increase call. Gson writes the three fields under the keys code,
 * userId and userName, and ProcessProtocol reuses userId for its level query.
 */
package com.huawei.dg.exp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserScoreActionInfo {
    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("userId")
    @Expose
    public String userId;

    @SerializedName("userName")
    @Expose
    public String userName;

    public UserScoreActionInfo(String code, String userId, String userName) {
        this.code = code;
        this.userId = userId;
        this.userName = userName;
    }
}
