/*
 * Passes the service's interface and implementation classes, not an instance, to registerService
 * when onRegisterServices runs; this component holds no state of its own.
 */
package com.huawei.mirror.terms.compatible.impl;

import com.huawei.mirror.terms.compatible.api.ITermsCompatibleService;
import com.huawei.mirror.terms.compatible.impl.service.TermsCompatibleService;
import com.huawei.xcom.scheduler.BaseComponent;

/**
 * Registers TermsCompatibleService as the implementation of ITermsCompatibleService with the
 * component scheduler.
 */
public final class TermsCompatibleComponent extends BaseComponent {
    @Override
    public void onRegisterServices() {
        registerService(ITermsCompatibleService.class, TermsCompatibleService.class);
    }
}
