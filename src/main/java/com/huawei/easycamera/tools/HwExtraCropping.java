/*
 * Swaps CameraX's extra-cropping quirk for one that can force a fixed 1920 x 1080 resolution for
 * PRIV surfaces. installQuirk uses reflection to reach the max-preview-size helper inside the
 * DisplayInfoManager singleton and puts a new instance of this class in place of that helper's
 * quirk, so CameraX then asks getVerifiedResolution. The static enabled flag, set through
 * setEnabled, decides at each query whether the override applies; while it is off, every config
 * type gets null.
 */
package com.huawei.easycamera.tools;

import android.annotation.SuppressLint;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.DisplayInfoManager;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.workaround.MaxPreviewSize;
import androidx.camera.core.impl.SurfaceConfig;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ReflectionUtils;

import java.lang.reflect.Field;

/**
 * extra cropping quirk that reports a 1920 * 1080 size for PRIV surfaces while enabled
 */

@SuppressLint({"RestrictedApi"})
public class HwExtraCropping extends ExtraCroppingQuirk {
    private static final String TAG = "HwExtraCropping";

    public static final Size FULL_HD_SIZE = new Size(1920, 1080);

    // Volatile, so a value written by setEnabled on one thread is seen by whichever thread later
    // calls getVerifiedResolution.
    public static volatile boolean enabled = false;

    private HwExtraCropping() {
    }

    /**
     * replace the extra cropping quirk held by the max preview size of DisplayInfoManager
     */
    public static void installQuirk() {
        try {
            DisplayInfoManager displayInfoManager = DisplayInfoManager.getInstance(AppContext.getContext());
            // Both fields are found by their string names; any exception from the lookups, access
            // or assignment is caught below and only logged.
            Field fieldOldPreviewSize = ReflectionUtils.getDeclaredField(DisplayInfoManager.class, "mMaxPreviewSize");
            Field fieldOldQuirk = ReflectionUtils.getDeclaredField(MaxPreviewSize.class, "mExtraCroppingQuirk");
            fieldOldPreviewSize.setAccessible(true);
            fieldOldQuirk.setAccessible(true);
            Object oldPreviewSize = fieldOldPreviewSize.get(displayInfoManager);
            // The quirk field belongs to MaxPreviewSize, so the helper object is read from the
            // manager first and the new quirk is stored on that object.
            ReflectionUtils.setField(fieldOldQuirk, oldPreviewSize, new HwExtraCropping());
            Logger.i(TAG, "init success");
        } catch (Exception e) {
            Logger.i(TAG, "modify preview size failed");
        }
    }

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * set whether to quirk preview size
     *
     * @param curEnabled if enabled
     */
    public static void setEnabled(boolean curEnabled) {
        Logger.i(TAG, "set enabled: " + curEnabled);
        enabled = curEnabled;
    }

    @Nullable
    @Override
    public Size getVerifiedResolution(@NonNull SurfaceConfig.ConfigType configType) {
        // Null means no verified resolution is supplied, so the caller makes its normal choice.
        if (!getEnabled()) {
            Logger.i(TAG, "only used in mirror");
            return null;
        }
        if (configType == SurfaceConfig.ConfigType.PRIV) {
            Logger.i(TAG, "PRIV, use default size");
            return FULL_HD_SIZE;
        }
        return null;
    }
}
