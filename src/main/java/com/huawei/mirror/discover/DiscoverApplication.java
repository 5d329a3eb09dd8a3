/*
 * Starts the discover feature only on Android 7.0 or later. It initializes the web process first
 * and then refreshes the GRS addresses; on older versions init returns without doing either.
 */
package com.huawei.mirror.discover;

import android.content.Context;
import android.os.Build;

import com.huawei.mirror.discover.cloud.grs.GrsUtil;
import com.huawei.mirror.discover.video.WebProcessInitService;

/**
 * 华为推荐卡包主业务初始化入口
 *
 */
public class DiscoverApplication {
    // 仅 Android 7.0 及以上支持
    public static boolean isSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    private DiscoverApplication() {}

    /**
     * 初始化
     *
     * @param service 上下文
     */
    public static void init(Context service) {
        if (!isSupport) {
            return;
        }

        new WebProcessInitService().initProcess(service);
        GrsUtil.updateGrs();
    }
}
