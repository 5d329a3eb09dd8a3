// Stand-in for the GRS SDK's route client: answers each service URL from a setting (GrsApp), no cloud lookup.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

public class GrsClient {
    private final Context context;
    private final GrsBaseInfo baseInfo;

    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        this.context = context;
        this.baseInfo = baseInfo;
    }

    public String synGetGrsUrl(String serviceName, String key) {
        return GrsApp.getInstance().getUrl(serviceName, key);
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        if (callBack == null) {
            return;
        }
        String url = synGetGrsUrl(serviceName, key);
        if (url == null || url.isEmpty()) {
            callBack.onCallBackFail(GrsApi.GRS_URL_NOT_FOUND);
        } else {
            callBack.onCallBackSuccess(url);
        }
    }
}
