package unnamed;

import java.util.LinkedHashMap;

/**
 * Analytics Reporter
 */
public final class AnalyticsReporter {
    /**
     * Global switch checked by every record method; when false, all reporting calls are dropped.
     */
    public static boolean enabled = true;

    /**
     * report event
     *
     * @param category report page
     * @param name     report event name
     * @param value    report event value
     */
    public static void recordEvent(String category, String name, String subproject, String value) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportEventWithPage(category, name, subproject, value);
        }
    }

    /**
     * Same as recordEvent but with an extra type field.
     */
    public static void recordEventWithParams(String category, String name, String subproject, String value, String type) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportEventWithType(category, name, subproject, value, type);
        }
    }

    /**
     * Adds both a type and a real field to the reported event.
     */
    public static void recordDetailedEvent(String category, String name, String subproject, String value, String type, String real) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportEventWithExtra(category, name, subproject, value, type, real);
        }
    }

    /**
     * recordMapEvent and recordMapEventDetail forward the same arguments to different manager
     * methods.
     */
    public static void recordMapEvent(String page, LinkedHashMap<String, String> detailData) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportEventMap(page, detailData);
        }
    }

    public static void recordMapEventDetail(String page, LinkedHashMap<String, String> detailData) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportEventDirect(page, detailData);
        }
    }

    /**
     * record page view
     *
     * @param category  report page
     * @param timeStamp page view's timestamp
     * @param page      page type
     */
    public static void recordPageView(String category, String timeStamp, String page) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportPageDuration(category, timeStamp, page);
        }
    }

    /**
     * record tap component
     *
     * @param page   page view
     * @param compId component name
     */
    public static void recordTap(String page, String compId) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportPageEvent(page, compId);
        }
    }

    /**
     * record error
     *
     * @param page  report page
     * @param model error where
     * @param type  error type
     */
    public static void recordError(String page, String model, String type) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportExamEvent(page, model, type);
        }
    }

    public static void recordEventWithMap(String category, String event, LinkedHashMap<String, String> detailInfo) {
        if (enabled) {
            HiAnalyticsManager.getInstance().reportEventWithPageMap(category, event, detailInfo);
        }
    }

    /**
     * Takes effect immediately for every later record call.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Analytics starts once the terms are signed formally: the manager's init waits for the signature, so a
     * manager built before it (by an earlier call) is initialised here.
     */
    public static void setSignedFormal(boolean signedFormal) {
        if (enabled && signedFormal) {
            if (HiAnalyticsManager.instance == null) {
                HiAnalyticsManager.getInstance();
            } else if (HiAnalyticsManager.instance.appId == null) {
                HiAnalyticsManager.instance.initHiAnalytics();
            }
        }
    }

    /**
     * When reporting is disabled, upload properties are not updated either.
     */
    public static void setUploadEnabled(boolean enable) {
        if (enabled) {
            HiAnalyticsManager.getInstance().updateCustomProperties(enable);
        }
    }
}
