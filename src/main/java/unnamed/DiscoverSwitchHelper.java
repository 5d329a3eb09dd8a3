/*
 * Writes the discover tab switch to preferences first, then posts the refresh event, so
 * subscribers that read the store see the new value.
 */
package unnamed;

import com.huawei.hvi.foundation.store.sp.SPStoreUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现Tab开关变化后保存开关状态，并通知显示开关的页面重新读取
 */
public final class DiscoverSwitchHelper {
    private DiscoverSwitchHelper() {
    }

    public static void onSwitchChanged(boolean checked) {
        SPStoreUtil.put("mirror_bottom_tabs_perf", "mirror_bottom_tab_discover_checked", checked);
        EventBus.getDefault().post(new DiscoverSwitchRefreshEvent());
    }
}
