/*
 * Checks that a GRS update request can run, then hands it to the client that ClientProxy holds for
 * the given type. checkAndUpdateGrs reports failure to the callback when the context is null or
 * the network is unavailable. Otherwise updateGrs looks up the record for grsType and runs its
 * update. grsUriClear asks the proxy to clear the clients' stored preferences.
 */
package com.huawei.mirror.discover.cloud.grs;

import android.content.Context;
import android.os.Looper;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.cloud.grs.grsclients.ClientProxy;
import com.huawei.mirror.discover.cloud.grs.grsclients.InterfaceGrs;
import com.huawei.mirror.discover.cloud.grs.grsclients.base.GrsSuccessCallBack;
import com.huawei.mirror.discover.util.NetworkUtils;
import com.huawei.mirror.discover.util.ThreadPoolManager;

public class GrsClient {
    private static final String TAG = "GrsClient";
    /**
     * Fetched once in the constructor, and every lookup and clear goes through it.
     */
    private ClientProxy mClientProxy;
    private Context mContext;


    public GrsClient(Context context) {
        mContext = context;
        mClientProxy = ClientProxy.getInstance();
    }

    public void checkAndUpdateGrs(int grsType, GrsSuccessCallBack callBack, boolean force) {
        if (mContext == null) {
            GrsUtil.callbackFail(callBack);
            LogUtil.w(TAG, "context is null, do nothing");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            GrsUtil.callbackFail(callBack);
            LogUtil.i(TAG, "network is not available, do nothing");
            return;
        }
        updateGrs(grsType, callBack, force);
    }

    private void updateGrs(int grsType, GrsSuccessCallBack callBack, boolean force) {
        // grsType is a GrsConstants client type such as NEWS (1), and a null record fails the
        // callback instead of updating.
        InterfaceGrs clientRecord = mClientProxy.getmClients().get(grsType);
        if (clientRecord == null) {
            GrsUtil.callbackFail(callBack);
            LogUtil.e(TAG, "updateGrs grs is null");
            return;
        }

        // When called on the main looper's thread, the update is moved to the pool so it does not
        // run there and the worker is renamed for logs. On any other thread it runs inline on the
        // caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().submitRunnable(() -> {
                LogUtil.i(TAG, "updateGrs current thread is main thread");
                Thread.currentThread().setName("updateGrs");
                clientRecord.updateGrs(callBack, force);
            });
        } else {
            clientRecord.updateGrs(callBack, force);
        }
    }

    public void grsUriClear() {
        LogUtil.i(TAG, "clear grs sp");
        mClientProxy.clearClientsSp();
    }
}
