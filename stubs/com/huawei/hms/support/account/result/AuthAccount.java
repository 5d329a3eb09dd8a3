// Stand-in for the account kit's signed-in account, read from the extras of a sign-in result Intent.
package com.huawei.hms.support.account.result;

import android.os.Bundle;

public class AuthAccount {
    private final Bundle values;

    public AuthAccount(Bundle values) {
        this.values = new Bundle(values);
    }

    public String getOpenId() {
        return values.getString("openId");
    }

    public String getUid() {
        return values.getString("uid");
    }

    public String getUnionId() {
        return values.getString("unionId");
    }

    public String getDisplayName() {
        return values.getString("displayName");
    }

    public String getAvatarUriString() {
        return values.getString("avatarUri");
    }

    public String getAccessToken() {
        return values.getString("accessToken");
    }

    public String getCountryCode() {
        return values.getString("countryCode");
    }

    public String getServiceCountryCode() {
        return values.getString("serviceCountryCode");
    }

    public String getAgeRange() {
        return values.getString("ageRange");
    }
}
