/*
 * Builds string maps of event fields from push link parameters, stored settings, page flags and
 * timings, and hands each map with a numeric event id to AnalyticsReporter.recordMapEvent. Every
 * method is static and most build a fresh ordered map. The Discover tab report starts from the
 * common parameter map instead. Push-shown reports share a throttle through two static fields.
 */
package unnamed;

import android.net.Uri;

import com.huawei.ai.util.CommonUtil;

import java.util.LinkedHashMap;

/**
 * Analytics上报
 *
 */
public class AnalyticsReporter3 {
    /**
     * Minimum gap in milliseconds between two push-shown reports. It is public and mutable, so
     * other code can widen or narrow the window.
     */
    public static long reportInterval = 3000L;
    /**
     * Time of the last push-shown report that was sent. It starts at 0, so under the default
     * interval the first call is never throttled.
     */
    public static long lastReportTime;

    /**
     * PUSH消息上报
     * @param uri Push消息数据
     */
    public static void reportPushClick(Uri uri) {
        // A null link reports nothing. Missing parameters are filled rather than dropped, so the
        // event always carries all ten keys: push_type falls back to "0" and the rest to an empty
        // string.
        if (uri != null) {
            String pushType = UriParamUtil.getParam(uri, "push_type");
            String from = UriParamUtil.getParam(uri, "from");
            String paramTabName = UriParamUtil.getParam(uri, "param_tab_name");
            String id = UriParamUtil.getParam(uri, "id");
            String type = UriParamUtil.getParam(uri, "type");
            String code = UriParamUtil.getParam(uri, "code");
            String flag = UriParamUtil.getParam(uri, "flag");
            String sourceId = UriParamUtil.getParam(uri, "source_id");
            String badgeNum = UriParamUtil.getParam(uri, "badgeNum");
            String pos = UriParamUtil.getParam(uri, "pos");
            LinkedHashMap<String, String> record = new LinkedHashMap<>();
            record.put("push_type", pushType != null ? pushType : "0");
            record.put("from", from != null ? from : "");
            record.put("param_tab_name", paramTabName != null ? paramTabName : "");
            record.put("id", id != null ? id : "");
            record.put("type", type != null ? type : "");
            record.put("code", code != null ? code : "");
            record.put("flag", flag != null ? flag : "");
            record.put("source_id", sourceId != null ? sourceId : "");
            record.put("badgeNum", badgeNum != null ? badgeNum : "");
            record.put("pos", pos != null ? pos : "");
            AnalyticsReporter.recordMapEvent("3063", record);
        }
    }

    /**
     * Discover Tab 显示上报
     * @param isShow true-显示 false-隐藏
     */
    public static void reportDiscoverTab(boolean isShow) {
        LinkedHashMap<String, String> record = HiAnalyticsManager.getInstance().getCommonParams();
        // Adds the tab flag as the text "true" or "false" on top of the common parameters.
        record.put("discover_tab_type", isShow ? "true" : "false");
        AnalyticsReporter.recordMapEvent("3006", record);
    }

    /**
     * 首页拉起上报
     */
    public static void reportHomeOpen() {
        LinkedHashMap<String, String> record = new LinkedHashMap<>();
        // Sends event 1010 with no fields; reportPushShown sends the same id with push fields.
        AnalyticsReporter.recordMapEvent("1010", record);
    }

    /**
     * PUSH通知栏上报
     * @param pushType push类型
     * @param sourceId sourceId
     */
    public static void reportPushShown(String pushType, String sourceId, String from) {
        //reportInterval内只响应一次
        if (Math.abs(System.currentTimeMillis() - lastReportTime) < reportInterval) {
            // The gap is taken as an absolute value, so a clock set back also counts as recent.
            // With the default 3000 ms and a report at 10,000, a call at 12,000 returns here and
            // one at 13,000 goes through.
            return;
        }
        LinkedHashMap<String, String> record = new LinkedHashMap<>();
        record.put("push_type", pushType != null ? pushType : "");
        record.put("sourceid", sourceId != null ? sourceId : "");
        record.put("from", from != null ? from : "");
        AnalyticsReporter.recordMapEvent("1010", record);
        // Stamped only after a report is sent, so dropped calls do not push the window forward.
        lastReportTime = System.currentTimeMillis();
    }

    /**
     * 类型选择上报
     */
    public static void reportTypeSelected(int type) {
        LinkedHashMap<String, String> record = new LinkedHashMap<>();
        record.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("3021", record);
    }

    /**
     * 镜前后测拍摄设置上报
     */
    public static void reportCameraSettings() {
        LinkedHashMap<String, String> record = new LinkedHashMap<>();
        // Each setting goes out as "1" or "0". The two mirror preferences are read with true and
        // false passed as the fallbacks.
        record.put("skin_exam_sync", String.valueOf(CommonUtil.isSyncTestRecordAgreed() ? 1 : 0));
        record.put("touch_to_take_photo", String.valueOf(PreferenceUtil.getBoolean("MirrorPreferenceFile", "mirror_touch_photo", true) ? 1 : 0));
        record.put("face_detect_screen_on", String.valueOf(PreferenceUtil.getBoolean("MirrorPreferenceFile", "mirror_keep_on_screen", false) ? 1 : 0));
        AnalyticsReporter.recordMapEvent("1016", record);
    }


    /**
     * 检测流程耗时数据统计
     * @param time 耗时，单位ms
     */
    public static void reportDuration(long time) {
        LinkedHashMap<String, String> record = new LinkedHashMap<>();
        // Converts milliseconds to seconds as a float string, so 2500 becomes "2.5" and 0 becomes
        // "0.0".
        record.put("duration", String.valueOf(time * 1.0F / 1000));
        AnalyticsReporter.recordMapEvent("3008", record);
    }
}
