package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.StringUtils;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * CompareConfigUtils
 *
 */
public final class CompareConfigUtils {
    private static final String TAG = "CompareConfigUtils";

    private CompareConfigUtils() {
    }

    /**
     * check whether current device model is in config string
     *
     * @param modelString given config string
     * @return true if in config string, otherwise false
     */
    public static boolean isInList(final String modelString) {
        if (TextUtils.isEmpty(modelString)) {
            Logger.d(TAG, "Config devices is empty!");
            return false;
        }
        // Both sides are upper-cased so the match ignores case.
        String deviceModel = StringUtils.str2UpperCase(Build.MODEL);
        Logger.d(TAG, "Current device is " + deviceModel);
        // Entries are split on commas without trimming, so spaces around a name become part of it.
        String[] compareString = modelString.split(",");
        for (String aCompareString : compareString) {
            // Substring match: an entry "P30" matches a model "ELE-P30 PRO" as well as longer
            // variants.
            if (deviceModel.contains(StringUtils.str2UpperCase(aCompareString))) {
                return true;
            }
        }
        return false;
    }
}
