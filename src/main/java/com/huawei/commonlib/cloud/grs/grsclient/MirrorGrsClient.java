/*
 * Entry point that sends a GRS update request by type to the matching client in ClientProxy, using
 * the region flag given at construction. A null context or an unknown type reports failure through
 * GrsUtil.callbackFail. Otherwise the client's updateGrs runs, moved onto a ThreadPoolManager task
 * when the call comes from the main thread.
 */
package com.huawei.commonlib.cloud.grs.grsclient;

import android.content.Context;
import android.os.Looper;

import com.huawei.commonlib.cloud.grs.GrsUtil;
import com.huawei.commonlib.cloud.grs.base.BaseGrs;
import com.huawei.commonlib.cloud.grs.base.GrsSuccessCallBack;
import com.huawei.commonlib.cloud.grs.base.InterfaceGrs;
import com.huawei.hvi.foundation.log.Logger;

import java.util.Map;

import unnamed.ThreadPoolManager;

/**
 * mirror grs 使用入口
 *
 */
public class MirrorGrsClient {
    private static final String TAG = "M_GRS_MirrorGrsClient";

    private Context mContext;

    private ClientProxy mClientProxy;

    private boolean isChinaVersion;

    public MirrorGrsClient(Context context, boolean isChinaVersion) {
        mContext = context;
        mClientProxy = ClientProxy.getInstance();
        this.isChinaVersion = isChinaVersion;
    }

    private void updateGrs(int type, GrsSuccessCallBack callBack) {
        Map<Integer, BaseGrs> allClients = mClientProxy.getAllClients();
        // Only types 0 to 3 have clients, so a type such as 5 gets null here and fails at once.
        InterfaceGrs baseGrs = allClients.get(type);
        if (baseGrs == null) {
            GrsUtil.callbackFail(callBack);
            Logger.e(TAG, "updateGrs grs is null");
            return;
        }
        // From a background thread updateGrs runs inline on the caller's thread. From the main
        // thread it runs on a pool thread renamed updateGrs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().submitTask(() -> {
                Logger.i(TAG, "updateGrs current thread is main thread");
                Thread.currentThread().setName("updateGrs");
                baseGrs.updateGrs(callBack, isChinaVersion);
            });
        } else {
            baseGrs.updateGrs(callBack, isChinaVersion);
        }
    }

    public void checkAndUpdateGrs(int type, GrsSuccessCallBack callBack) {
        if (mContext == null) {
            GrsUtil.callbackFail(callBack);
            Logger.w(TAG, "context is null, do nothing");
            return;
        }

        updateGrs(type, callBack);
    }
}
