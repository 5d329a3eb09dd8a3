/*
 * Registers this module's service with the component scheduler: when BaseComponent calls
 * onRegisterServices, it logs the call and binds the IArMakeupService interface to the
 * ArMakeupService implementation.
 */
package com.huawei.armakeup;

import com.huawei.armakeup.service.ArMakeupService;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.armakeup.api.IArMakeupService;
import com.huawei.xcom.scheduler.BaseComponent;

/**
 * AR模块
 *
 */
public final class ArMakeupComponent extends BaseComponent {
    private static final String TAG = "ArMakeupComponent";

    @Override
    public void onRegisterServices() {
        Logger.i(TAG, "onRegisterServices");
        registerService(IArMakeupService.class, ArMakeupService.class);
    }
}
