/*
 * Registers SkinReportService as the class that provides ISkinReportService when this component
 * registers its services.
 */
package com.huawei.mirror.skin.report.impl;

import com.huawei.mirror.skin.report.api.ISkinReportService;
import com.huawei.mirror.skin.report.impl.service.SkinReportService;
import com.huawei.xcom.scheduler.BaseComponent;

public final class SkinReportComponent extends BaseComponent {

    @Override
    public void onRegisterServices() {
        registerService(ISkinReportService.class, SkinReportService.class);
    }
}
