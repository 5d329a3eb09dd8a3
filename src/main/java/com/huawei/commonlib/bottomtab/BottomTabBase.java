/*
 * Reads and writes bottom tab state in the "mirror_bottom_tabs_perf" preference store through
 * SPStoreUtil. The stored values are the tab data string, the discover tab's red-dot flag and the
 * cloud discover switch. The nested interfaces let a host report tab clicks by activity name and
 * provide its BottomTabBase.
 */
package com.huawei.commonlib.bottomtab;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

/**
 * BottomTabBase
 */
public class BottomTabBase {
    public boolean[] tabFlags;

    public void saveTabs(String data) {
        SPStoreUtil.put("mirror_bottom_tabs_perf", "mirror_bottom_tabs_data", data);
    }

    public boolean isDiscoverChecked() {
        // Returns true when nothing has been saved, so a fresh install reads the discover tab as
        // checked.
        return SPStoreUtil.getBoolean("mirror_bottom_tabs_perf", "mirror_bottom_tab_discover_checked", true);
    }

    public String getTabsData() {
        // Returns an empty string when no tab data has been saved.
        return SPStoreUtil.getString("mirror_bottom_tabs_perf", "mirror_bottom_tabs_data", "");
    }

    /**
     * 获取云配置开关状态
     * @param isDefaultOpen 开关默认状态
     * @return true 开启，false 关闭
     */
    public boolean isDiscoverCloudSwitchOn(boolean isDefaultOpen) {
        // Only reads the switch; the caller's isDefaultOpen applies when the key is absent.
        return SPStoreUtil.getBoolean("mirror_bottom_tabs_perf", "discover_cloud_switch", isDefaultOpen);
    }

    /**
     * 设置发现底部是否展示红点
     * @param flag
     */
    public void setDiscoverChecked(boolean flag) {
        SPStoreUtil.put("mirror_bottom_tabs_perf", "mirror_bottom_tab_discover_checked", flag);
    }

    public void initTabs(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        throw null;
    }

    /**
     * 底部 item onclick监听
     */
    public interface BottomTabsItemClickListener {
        /**
         * onItemClick
         * @param activity String
         */
        void onItemClick(String activity);
    }

    /**
     * BottomTabDelegate
     */
    public interface BottomTabDelegate {
        /**
         * getBottomTab
         * @return BottomTabBase
         */
        BottomTabBase getBottomTab();
    }
}
