/*
 * Each setter logs the requested value under TAG and then stores it in its own field.
 * getInnerSunscreenActivity always answers null, which the interface allows for the no-page case,
 * so callers must handle null.
 */
package com.huawei.mirror.sunscreen.impl.service;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.sunscreen.api.ISunscreenService;

/**
 * 防晒检测服务：外屏引导与注意事项弹窗的显示状态；本应用不含防晒检测页面
 */
public class SunscreenService implements ISunscreenService {
    private static final String TAG = "SunscreenService";

    private boolean showOuterGuide;

    private boolean showNotesDialog;

    @Override
    public Class<?> getInnerSunscreenActivity() {
        return null;
    }

    @Override
    public void setShowOuterGuide(boolean show) {
        Logger.i(TAG, "setShowOuterGuide " + show);
        showOuterGuide = show;
    }

    @Override
    public void setShowNotesDialog(boolean show) {
        Logger.i(TAG, "setShowNotesDialog " + show);
        showNotesDialog = show;
    }
}
