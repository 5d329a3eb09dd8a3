/*
 * Hands registerService classes rather than an instance, so this component creates no
 * SunscreenService itself and holds no state.
 */
package com.huawei.mirror.sunscreen.impl;

import com.huawei.mirror.sunscreen.api.ISunscreenService;
import com.huawei.mirror.sunscreen.impl.service.SunscreenService;
import com.huawei.xcom.scheduler.BaseComponent;

/**
 * Registers SunscreenService as the implementation of ISunscreenService with the component scheduler.
 */
public final class SunscreenComponent extends BaseComponent {
    @Override
    public void onRegisterServices() {
        registerService(ISunscreenService.class, SunscreenService.class);
    }
}
