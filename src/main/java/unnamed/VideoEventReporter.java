/*
 * Builds a string map for each video event and passes it, with an event name, to
 * AnalyticsReporter.recordMapEvent. Exposure, first-video and play events start from videoMap's
 * NEWS_ID, CP_ID and PAGE keys. Progress, like and share events carry only NEWS_ID and one value.
 */
package unnamed;

import android.app.Activity;

import com.huawei.commonlib.model.NewsModel;

import java.util.LinkedHashMap;

/**
 * Records the discover feed's video events: exposure, play actions, progress, likes and shares.
 */
public final class VideoEventReporter {
    private VideoEventReporter() {
    }

    public static void reportExposure(NewsModel model, Activity activity) {
        AnalyticsReporter.recordMapEvent("VIDEO_EXPOSURE", videoMap(model, activity));
    }

    public static void reportFirstVideo(NewsModel model, Activity activity) {
        AnalyticsReporter.recordMapEvent("VIDEO_FIRST", videoMap(model, activity));
    }

    public static void reportPlayEvent(NewsModel model, Activity activity, String action, String time, String sessionId) {
        // The play fields are added after the shared keys, and LinkedHashMap hands them to the
        // reporter in that order.
        LinkedHashMap<String, String> map = videoMap(model, activity);
        map.put("ACTION", action);
        map.put("TIME", time);
        map.put("SESSION_ID", sessionId);
        AnalyticsReporter.recordMapEvent("VIDEO_PLAY", map);
    }

    public static void reportVideoProgress(int percent, String newsId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("NEWS_ID", newsId);
        // Numbers are sent as decimal strings, so 75 percent is sent as "75".
        map.put("PROGRESS", String.valueOf(percent));
        AnalyticsReporter.recordMapEvent("VIDEO_PROGRESS", map);
    }

    public static void reportLikeEvent(int type, String newsId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("NEWS_ID", newsId);
        map.put("TYPE", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("VIDEO_LIKE", map);
    }

    public static void reportShare(String type, String newsId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("NEWS_ID", newsId);
        map.put("TYPE", type);
        AnalyticsReporter.recordMapEvent("VIDEO_SHARE", map);
    }

    /**
     * The model must be non-null because its getters are called. A null activity gives an empty
     * PAGE; otherwise PAGE is the activity's simple class name, for example "MainActivity".
     */
    private static LinkedHashMap<String, String> videoMap(NewsModel model, Activity activity) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("NEWS_ID", model.getNewsId());
        map.put("CP_ID", model.getCpId());
        map.put("PAGE", activity == null ? "" : activity.getClass().getSimpleName());
        return map;
    }
}
