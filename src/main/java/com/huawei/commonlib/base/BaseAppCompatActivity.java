/*
 * Keeps the activity's resources at the default font scale and sets up the window's cutout and
 * orientation handling. getResources resets the configuration whenever fontScale is not 1, and
 * onConfigurationChanged calls it before passing the change on. onCreate refreshes the FontsUtils
 * scale and enables short-edge cutout before the superclass creates the activity, then applies
 * sensor orientation.
 */
package com.huawei.commonlib.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hvi.ui.utils.CutoutReflectionUtils;
import com.huawei.secure.android.common.activity.SafeAppCompatActivity;

import unnamed.ViewVisibilityUtil;

/**
 * BaseAppCompatActivity
 *
 */
public class BaseAppCompatActivity extends SafeAppCompatActivity {

    @Override
    public Resources getResources() {
        // Callers get this same Resources object after it has been updated in place, so a system
        // scale such as 1.3 is replaced by the defaults before any text is measured.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            res.updateConfiguration(configuration, res.getDisplayMetrics());

            // 按默认配置（默认字体缩放）创建上下文
            createConfigurationContext(configuration);
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only a non-default scale triggers the reset, and it runs before the superclass handles
        // the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        ViewVisibilityUtil.setSensorOrientation(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        FontsUtils.refreshScale();
        // The window flag is set before super.onCreate so that it is already in place while the
        // superclass creates the activity.
        CutoutReflectionUtils.enableShortEdgesCutout(getWindow());
        super.onCreate(savedInstanceState);
        ViewVisibilityUtil.setSensorOrientation(this);
    }
}
