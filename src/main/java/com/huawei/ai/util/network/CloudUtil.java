/*
 * Static cloud helpers; network access counts as valid only when CommonUtil reports a user id, not
 * by connectivity.
 */
package com.huawei.ai.util.network;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;

public class CloudUtil {
    private CloudUtil() {
    }

    public static void showErr(String showStr) {
        CommonUtil.getContext().getString(R.string.net_weak_or_server_error);
    }

    public static boolean isNetworkAccessValid() {
        return CommonUtil.hasUserId();
    }
}
