// Stand-in for the HiAnalytics SDK's auto-collected event kinds.
package com.huawei.hianalytics.visual.autocollect;

public enum EventType {
    APP_START,
    APP_END,
    PAGE_ENTER,
    PAGE_EXIT,
    VIEW_CLICK,
    DEEP_LINK,
    APP_NOTICE
}
