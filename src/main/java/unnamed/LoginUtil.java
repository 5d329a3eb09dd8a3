/*
 * Starts a silent account sign-in and sends login analytics. Each report builds an ordered map of
 * the type and, in the second form, the source, then passes it with the event id to
 * AnalyticsReporter. The cover, start-button and stay helpers write to the log instead.
 */
package unnamed;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hvi.foundation.log.Logger;

import java.util.LinkedHashMap;

/**
 * 登录相关入口的打点
 */
public final class LoginUtil {
    private static final String TAG = "LoginUtil";

    private LoginUtil() {
    }

    /**
     * 静默登录帐号
     */
    public static void login() {
        AuthorizeManager.getInstance().startSilentAuthorize(null);
    }

    /**
     * 上报事件，可带一个来源类型
     *
     * @param eventId 事件ID
     * @param type 来源类型
     */
    public static void reportEvent(String eventId, String... type) {
        // Only the first type is used and any further varargs are ignored. With none the map is
        // empty, so reportEvent(id) sends no type key, while reportEvent(id, "a", "b") sends
        // type=a.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (type.length > 0) {
            params.put("type", type[0]);
        }
        AnalyticsReporter.recordMapEvent(eventId, params);
    }

    /*
     * The outer screen's cover and start button, and its time on screen. No event id for these
     * stands anywhere in the app, so they are only logged.
     */

    public static void onCoverShown(int source) {
        Logger.i(TAG, "cover shown, source " + source);
    }

    public static void onCoverHidden(int source) {
        Logger.i(TAG, "cover hidden, source " + source);
    }

    public static void onStartClick() {
        Logger.i(TAG, "start clicked");
    }

    public static void reportStay(long duration, String source) {
        Logger.i(TAG, "stayed " + duration + " ms, source " + source);
    }

    /**
     * 上报事件，带来源类型与来源
     *
     * @param eventId 事件ID
     * @param type 来源类型
     * @param source 来源
     */
    public static void reportEvent(String eventId, String type, int source) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        // The int source is sent as its decimal text after the type key, so source 3 becomes "3".
        params.put("source", String.valueOf(source));
        AnalyticsReporter.recordMapEvent(eventId, params);
    }
}
