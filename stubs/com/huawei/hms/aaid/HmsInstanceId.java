// Stand-in for the push kit's token API: no push service here, so the token is one a test gives (property hms.push.token)
// or empty; a deleted token is forgotten, and the next getToken hands a new one.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public final class HmsInstanceId {
    private static final int ARGUMENTS_INVALID = 907135000;

    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    private static volatile boolean deleted;

    public String getToken(String appId, String scope) throws ApiException {
        checkArguments(appId, scope);
        if (deleted) {
            deleted = false;
            System.setProperty("hms.push.token", UUID.randomUUID().toString());
        }
        return System.getProperty("hms.push.token", "");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        checkArguments(appId, scope);
        System.clearProperty("hms.push.token");
        deleted = true;
    }

    private static void checkArguments(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(ARGUMENTS_INVALID, "appId or scope is empty");
        }
    }
}
