/*
 * Static helpers that keep the bottom tab state in one private preferences file through
 * SharedPrefsUtil. The state is the discover checkbox flag and a cached string of tab data, which
 * is stored and returned as given without parsing.
 */
package com.huawei.commonlib.bottomtab;

import android.content.Context;

import com.huawei.commonlib.util.SharedPrefsUtil;

/**
 * 底部导航栏数据存储与读取
 *
 */
public class BottomTab {
    /**
     * 存储底部导航栏相关数据 本地配置项
     */
    public static final String BOTTOM_TABS_PREF_FILE = "mirror_bottom_tabs_perf";
    /**
     * 底部导航栏数据缓存项
     */
    public static final String BOTTOM_TABS_DATA_CACHE_KEY = "mirror_bottom_tabs_data";

    /**
     * Reads true when the flag was never written, so the discover tab starts out checked.
     */
    public static boolean isDiscoverChecked(Context context) {
        return SharedPrefsUtil.getBooleanPreference(context, BOTTOM_TABS_PREF_FILE, DISCOVER_TAB_CHECK_KEY, true);
    }

    public static void setDiscoverTabChecked(Context context, boolean checked) {
        SharedPrefsUtil.setBooleanPreference(context, BOTTOM_TABS_PREF_FILE, DISCOVER_TAB_CHECK_KEY, checked);
    }

    public static void cacheTabsData(Context context, String data) {
        SharedPrefsUtil.setStringPreference(context, BOTTOM_TABS_PREF_FILE, BOTTOM_TABS_DATA_CACHE_KEY, data);
    }

    /**
     * Returns an empty string when nothing has been cached yet, so callers must treat "" as "no
     * cached tabs".
     */
    public static String loadCachedTabsData(Context context) {
        return SharedPrefsUtil.getStringPreference(context, BOTTOM_TABS_PREF_FILE, BOTTOM_TABS_DATA_CACHE_KEY, "");
    }

    /**
     * 发现页checkbox的状态（true=选中  false=未选中）
     */
    public static final String DISCOVER_TAB_CHECK_KEY = "mirror_bottom_tab_discover_checked";

}
