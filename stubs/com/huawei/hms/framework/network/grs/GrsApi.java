// Stand-in for the GRS SDK's static API: one client made by grsSdkInit, URLs from a setting (GrsApp).
package com.huawei.hms.framework.network.grs;

import android.content.Context;

public final class GrsApi {
    static final int GRS_URL_NOT_FOUND = -1;

    private static final int GRS_INIT_FAILED = -2;

    private static volatile GrsClient client;

    private GrsApi() {
    }

    public static int grsSdkInit(Context context, GrsBaseInfo baseInfo) {
        if (context == null || baseInfo == null) {
            return GRS_INIT_FAILED;
        }
        client = new GrsClient(context, baseInfo);
        return 0;
    }

    public static String synGetGrsUrl(String serviceName, String key) {
        GrsClient current = client;
        return current == null ? null : current.synGetGrsUrl(serviceName, key);
    }

    public static void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        GrsClient current = client;
        if (current == null) {
            if (callBack != null) {
                callBack.onCallBackFail(GRS_INIT_FAILED);
            }
            return;
        }
        current.ayncGetGrsUrl(serviceName, key, callBack);
    }
}
