// Stand-in for the WisePlayer engine's start-up contract.
package com.huawei.wiseplayerimp;

import android.content.Context;

public interface DmpInit {
    int init(Context context, int appId, String appKey);

    int init(Context context, int appId, String appKey, int mediaSourceType, int caType);

    int init(Context context, int appId, String appKey, int mediaSourceType, int caType, OnStartupListener listener);

    String getVersionCode();

    String getLoadSoErrorMessage();
}
