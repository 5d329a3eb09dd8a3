package com.huawei.ai.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The structure of the request information uploaded by the user used as the group push identifier
 */
public class UserPushTokenInfo {
    /**
     * The field is named openId but goes out under the JSON key "user_id".
     */
    @SerializedName("user_id")
    @Expose
    private String openId;
    @SerializedName("push_token")
    @Expose
    private String pushToken;

    /**
     * Both values are stored as given; nothing here rejects null or empty strings.
     */
    public UserPushTokenInfo(String openId, String pushToken) {
        this.openId = openId;
        this.pushToken = pushToken;
    }
}
