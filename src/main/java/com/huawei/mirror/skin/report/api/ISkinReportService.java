package com.huawei.mirror.skin.report.api;

import android.graphics.drawable.Drawable;

import com.huawei.xcom.scheduler.IService;

/**
 * Skin Report Service
 */
public interface ISkinReportService extends IService {
    /**
     * get skin report drawable
     *
     * @param type   SkinReportType
     * @param width  int
     * @param height int
     * @return Drawable
     */
    Drawable getSkinReportDrawable(SkinReportType type, int width, int height);
}
