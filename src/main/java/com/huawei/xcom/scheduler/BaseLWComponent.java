/*
 * A component that serves as its own service: at creation it registers itself under lwcEntryClass,
 * or logs an error when its class does not implement that interface.
 */
package com.huawei.xcom.scheduler;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * Lightweight Component
 * 该Component会将自己作为服务实例注册到主框架中
 */
public class BaseLWComponent extends BaseComponent implements IService {
    private static final String TAG = "XC:BaseLWComponent";

    @Override
    public void onRegisterServices() {
        if (!lwcEntryClass.isAssignableFrom(getClass())) {
            Log.e(TAG, "LWC must implement service interface: " + lwcEntryClass.getCanonicalName());
            return;
        }
        XComponent.registerService(lwcEntryClass, this);
    }
}
