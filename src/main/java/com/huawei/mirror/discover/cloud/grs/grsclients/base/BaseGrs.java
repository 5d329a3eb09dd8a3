/*
 * Shared base for the GRS clients: subclasses fetch a URL from GrsApi and hand it to successCall.
 * successCall decides whether to persist the URL through the subclass's writeMsgToSp, then reports
 * success or failure to the caller's callback.
 */
package com.huawei.mirror.discover.cloud.grs.grsclients.base;

import android.content.Context;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.cloud.grs.grsclients.InterfaceGrs;

public abstract class BaseGrs implements InterfaceGrs {
    private static final String TAG = "BaseGrs";

    protected static final String KEY_DEFAULT = "ROOT";

    /**
     * Twelve hours in milliseconds: 12*60*60*1000 = 43,200,000, small enough to compute in int
     * before it is widened to long.
     */
    protected static final long GRS_CACHE_TIME = 12 * 60 * 60 * 1000;

    protected Context mContext = ApplicationUtil.getInstance().getApplication();

    /**
     * write save valid url into sharePreference and CallBack Success
     *
     * @param initUrl ： grs server return url
     * @param back    ： the implements GrsSuccessCallBack interface
     */
    protected void successCall(String initUrl, GrsSuccessCallBack back) {
        // A URL that passes isUrlHttp still reaches the callback even when the oversea-China check
        // skips saving it; back may be null for synchronous callers.
        if (GrsUtil.isUrlHttp(initUrl)) {
            if (!GrsUtil.isOverseaChinaUrl(initUrl)) {
                LogUtil.i(TAG, "oversea normal url");
                writeMsgToSp(initUrl);
            }

            if (back != null) {
                LogUtil.i(TAG, "grs call success callback to do");
                back.onGrsSuccessCallBack(initUrl);
            }
        } else {
            GrsUtil.callbackFail(back);
            LogUtil.i(TAG, "onCallBackSuccess url is error format");
        }
    }
}
