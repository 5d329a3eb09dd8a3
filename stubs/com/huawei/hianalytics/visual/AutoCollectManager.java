// Stand-in for the HiAnalytics SDK's auto-collect switchboard: which event kinds auto collection covers.
package com.huawei.hianalytics.visual;

import com.huawei.hianalytics.visual.autocollect.EventType;

import java.util.EnumSet;
import java.util.Set;

public final class AutoCollectManager {
    private static final AutoCollectManager INSTANCE = new AutoCollectManager();

    private final Set<EventType> enabledTypes = EnumSet.noneOf(EventType.class);

    private AutoCollectManager() {
    }

    public static AutoCollectManager getInstance() {
        return INSTANCE;
    }

    synchronized void apply(HAAutoConfigOptions options) {
        enabledTypes.clear();
        if (options.isAutoCollectEnabled()) {
            enabledTypes.addAll(options.getEventTypes());
        }
    }

    public synchronized boolean isEventEnabled(EventType eventType) {
        return enabledTypes.contains(eventType);
    }

    /**
     * The options carry no exclusion list, so no class is excluded.
     */
    public boolean isClassExcluded(Class<?> clazz) {
        return false;
    }
}
