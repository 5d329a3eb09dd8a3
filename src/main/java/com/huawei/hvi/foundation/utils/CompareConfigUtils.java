/*
 * Checks whether the current device string matches any entry of a comma-separated config list,
 * comparing both sides upper-cased and by substring containment.
 */
package com.huawei.hvi.foundation.utils;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 比较工具类
 *
 */
public final class CompareConfigUtils {
    private static final String TAG = "CompareConfigUtils";

    private CompareConfigUtils() {}

    /**
     * 检测当前机型是不是在配置文件中
     *
     * @param configStr 配置内容
     * @param currentDevice 当前机型
     * @return 当前机型在配置文件中反回true，否则返回false
     *
     */
    public static boolean isInList(String configStr, String currentDevice) {
        if (StringUtils.isEmpty(configStr)) {
            Log.d(TAG, "Config devices is empty!");
            return false;
        }

        String upperCaseCurrentDevice = StringUtils.str2UpperCase(currentDevice);
        Log.d(TAG, "Current device is " + upperCaseCurrentDevice);

        // Entries are not trimmed, so in "ELS, NOH" the second entry keeps its leading space.
        String[] devices = configStr.split(",");

        // For current device "els-an00" and config "noh,ELS", the first entry fails and the second
        // matches, since "ELS-AN00" contains "ELS".
        for (String device : devices) {
            // 当前机型字符串包含配置中的机型即视为匹配
            if (upperCaseCurrentDevice.contains(StringUtils.str2UpperCase(device))) {
                return true;
            }
        }

        return false;
    }
}
