// Stand-in for the HiAnalytics SDK's notification-open tracking: records nothing.
package com.huawei.hianalytics.visual;

import android.content.Intent;

public final class AppNoticeHandler {
    private static final AppNoticeHandler INSTANCE = new AppNoticeHandler();

    private AppNoticeHandler() {
    }

    public static AppNoticeHandler getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Intent intent) {
    }
}
