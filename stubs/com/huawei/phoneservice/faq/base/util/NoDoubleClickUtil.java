// Stand-in for the FAQ SDK's double-click guard: a second click on a view within 500 ms counts as a double click.
package com.huawei.phoneservice.faq.base.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class NoDoubleClickUtil {
    private static final long MIN_INTERVAL_MS = 500L;

    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    private NoDoubleClickUtil() {
    }

    public static synchronized boolean isDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.put(view, now);
        return last != null && now - last < MIN_INTERVAL_MS;
    }
}
