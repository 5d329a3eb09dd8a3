/*
 * Implements the makeup module's exported IArMakeupService by delegation: event reporting goes to
 * ArMakeupReporter, the loading image goes to ArLoadingImageUtil, and the activity launch goes to
 * ArMakeUpActivity.start, each after a log line. getLoadingErrorViewId returns this module's
 * resource id for its loading error view.
 */
package com.huawei.armakeup.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.armakeup.R;
import com.huawei.armakeup.ui.ArMakeUpActivity;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.armakeup.api.IArMakeupService;

import unnamed.ArLoadingImageUtil;
import unnamed.ArMakeupReporter;

/**
 * AR美妆 service
 *
 */
public class ArMakeupService implements IArMakeupService {
    private static final String TAG = "ArMakeupService";

    @Override
    public void reportArMakeupEvent() {
        Logger.i(TAG, "report makeup event");
        ArMakeupReporter.reportEvent();
    }

    @Override
    public int getLoadingErrorViewId() {
        return R.id.ar_makeup_loading_error_view;
    }

    @Override
    public void setLoadingImage(Bitmap bitmap) {
        Logger.i(TAG, "set loading image");
        ArLoadingImageUtil.setLoadingImage(bitmap);
    }

    @Override
    public void startMakeupActivity(Context context, String pageName) {
        // The page name is logged inside quotes, so a null name appears as 'null'.
        Logger.i(TAG, "start makeup activity for '" + pageName + "'");
        ArMakeUpActivity.start(context, pageName);
    }
}
