/*
 * Keeps the cold-start mode as the ordinal of Mode under one key, both in memory and in the SP
 * store. getMode reads memory first and loads from the SP store on a miss. setMode writes both
 * stores, using commit.
 */
package com.huawei.hvi.foundation.store.config;

import com.huawei.hvi.foundation.store.mem.MemStoreUtil;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

/**
 * 冷启动信息内存管理（有SP内存和文件缓存）
 */
public final class StartupUtils {
    private static final String START_UP_MODE_KEY = "start_up_mode";

    private static final String SP_NAME = "startupDataPref";

    private StartupUtils() {
    }

    /**
     * 获取模式
     * @return 模式
     */
    public static int getMode() {
        int value = MemStoreUtil.getInt(SP_NAME, START_UP_MODE_KEY);
        // Integer.MIN_VALUE is treated here as "not yet cached".
        if (value == Integer.MIN_VALUE) {
            value = SPStoreUtil.getInt(SP_NAME, START_UP_MODE_KEY);
            // Whatever the SP store returns is cached, so later calls skip the SP read.
            MemStoreUtil.put(SP_NAME, START_UP_MODE_KEY, value);
        }
        return value;
    }

    /**
     * 判断是否基本模式
     * @return true:基本模式, false:完全模式
     */
    public static boolean isBasicMode() {
        return StartupUtils.getMode() == Mode.BASIC.ordinal();
    }

    /**
     * 判断是否完全模式
     * @return true:完全模式, false:基本模式
     */
    public static boolean isFullMode() {
        // Any value other than BASIC's ordinal counts as full mode. For example, 1 (FULL) and any
        // stored value other than 0 both return true.
        return StartupUtils.getMode() != Mode.BASIC.ordinal();
    }

    /**
     * 设置模式
     * @param mode 模式
     */
    public static void setMode(Mode mode) {
        MemStoreUtil.put(SP_NAME, START_UP_MODE_KEY, mode.ordinal());
        // The mode is saved as an ordinal, so reordering the Mode constants would change what
        // already saved values mean.
        SPStoreUtil.commit(SP_NAME, START_UP_MODE_KEY, mode.ordinal());
    }

    public enum Mode {
        /**
         * 基本模式
         */
        BASIC,
        /**
         * 完全模式
         */
        FULL
    }
}
