/*
 * Decides whether the current device model is on a fixed allow list. The model from Build.MODEL is
 * upper-cased, and its first three characters are compared with a list of three-letter prefixes.
 * If none match, the full model is checked with startsWith against a list of detailed model names.
 * isCompatibleDevice supplies both lists to hasSelectDevice, which falls through to
 * hasSelectDetails.
 */
package com.huawei.commonlib.util;

import android.os.Build;

import java.util.Locale;

/**
 * AI 工具类
 */
public class AiUtil {
    private static final String TAG = "AiUtil";

    /**
     * 查询是否是兼容设备
     *
     * @return 是否是兼容设备
     */
    public static boolean isCompatibleDevice() {
        // Only the first three characters of the model are compared with these entries, so only
        // three-letter entries can match here.
        String[] compatibleDevices =
            new String[] {
                "IVY", "EML", "CLT", "PAT", "YAS", "SPR", "PAR", "ALP", "BLA", "NEO", "HMA", "LYA", "SUE", "TNY",
                "WIS", "COL", "COR", "FTY", "PIE", "VCE", "EVR", "PCT", "RVL", "BKL", "ELE", "VOG", "SPN", "CEE",
                "YAL", "RNY", "WIN", "WLZ", "OXF", "OXP", "ORE", "TAS", "AMZ", "LIO", "NLE", "CDY", "HUS", "BMH",
                "HNB", "EBG", "FIN", "JEF", "NNJ", "JER", "NNR", "ANA", "ELS", "JNY", "RIS", "FRO", "NEY", "OCE",
                "RAI",
                "NOH", "LAN", "NOP", "KUL", "TEL", "OCE"
        };
        // These are matched by prefix, so an entry also accepts any model string that begins with
        // it.
        String[] compatibleSpecDevices = new String[] {
            "SEA-AL00", "SEA-TL00", "RVE-AL00", "RVE-TL00", "SEA-AL10", "SEA-TL10", "RVE-AL10", "RVE-TL10", "BNN-AN00",
            "OCE-AN10", "NOH-AN00", "NOP-AN00",
        };

        return hasSelectDevice(compatibleDevices, compatibleSpecDevices);
    }

    /**
     * 是否是自定义设备型号
     *
     * @param deviceTypes 设备型号
     * @param deviceDetailTypes 详细设备型号
     * @return 是否是自定义设备型号
     */
    public static boolean hasSelectDevice(String[] deviceTypes, String[] deviceDetailTypes) {
        String deviceName = getDeviceName();
        for (String s : deviceTypes) {
            LogUtil.i(TAG, "isCompatibleDevice: deviceName = " + deviceName);
            LogUtil.i(TAG, "isCompatibleDevice: s = " + s);
            // For example, a model ELS-N04 yields ELS, which is in the list, so the method returns
            // true before the detailed list is checked.
            if (deviceName.substring(0, 3).equals(s)) {
                return true;
            }
        }
        return hasSelectDetails(deviceDetailTypes);
    }

    /**
     * 是否是自定义设备型号
     *
     * @param deviceTypes 设备型号
     * @return 是否是自定义设备型号
     */
    public static boolean hasSelectDetails(String[] deviceTypes) {
        String deviceName = getDeviceName();
        for (String s : deviceTypes) {
            LogUtil.i(TAG, "isDetailDevice: deviceName = " + deviceName);
            LogUtil.i(TAG, "isDetailDevice: s = " + s);
            if (deviceName.startsWith(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    public static String getDeviceName() {
        // Upper-casing with Locale.ENGLISH keeps the comparison independent of the device's
        // default locale.
        return Build.MODEL.toUpperCase(Locale.ENGLISH);
    }
}
