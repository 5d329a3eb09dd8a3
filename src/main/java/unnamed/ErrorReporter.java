package unnamed;

import com.huawei.commonlib.util.om.OM100Point;
import com.huawei.commonlib.util.om.OM103Point;
import com.huawei.commonlib.util.om.OM104Point;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * Static helpers that turn error and event info into analytics map events, keyed by event name.
 */
public class ErrorReporter {
    /**
     * Report json represented error info that happened during om event.
     *
     * @param action  what action happened.
     * @param errorCode error code.
     * @param errorMsg  error message.
     * @param data      data got.
     */
    public static void reportOM107WithData(String action, String errorCode, String errorMsg, String data) {
        String dataInJson;
        // Non-empty data is wrapped in a one-element JSON array, e.g. "x" becomes ["x"]; null or
        // empty becomes "".
        if (StringUtils.isNotEmpty(data)) {
            dataInJson = GsonUtils.toJson(new String[] {data});
        } else {
            dataInJson = "";
        }
        OM107Builder builder = new OM107Builder().setAction(action)
                .setErrorInfo(errorCode, errorMsg)
                .setData(dataInJson);
        reportOM107(builder);
    }

    /**
     * Report om 107 point.
     *
     * @param builder OM107 point builder.
     */
    public static void reportOM107(OM107Builder builder) {
        // A null builder is ignored without logging.
        if (builder == null) {
            return;
        }
        AnalyticsReporter.recordMapEventDetail("OM107", builder.getParams());
    }

    /**
     * Report an event.
     *
     * @param om103Point om103 point
     */
    public static void reportOM103(OM103Point om103Point) {
        if (om103Point == null) {
            Logger.w("OMReportHelper", "null om 103");
            return;
        }
        AnalyticsReporter.recordMapEventDetail("OM103", om103Point.getParams());
    }

    /**
     * 上报OM104事件（美妆图案下载）
     *
     * @param om104Point om104 point
     */
    public static void reportOM104(OM104Point om104Point) {
        if (om104Point == null) {
            Logger.w("OMReportHelper", "null om 104");
            return;
        }
        AnalyticsReporter.recordMapEventDetail("OM104", om104Point.getParams());
    }

    /**
     * Return the string describing om 106 point params
     *
     * @param om106Point om106 point.
     * @return String for om 106 point params
     */
    private static String describeOM106(OM106Point om106Point) {
        return "reportOM106: " + GsonUtils.toJson(om106Point.getParams());
    }

    /**
     * OM106 上报功能
     *
     * @param om106Point om106 point
     */
    public static void reportOM106(OM106Point om106Point) {
        if (om106Point == null) {
            Logger.w("OMReportHelper", "null om 106");
            return;
        }
        // The description is built in a lambda, so the JSON is only produced when AsyncLogger runs
        // it.
        AsyncLogger.log("OMReportHelper", () -> describeOM106(om106Point));
        AnalyticsReporter.recordMapEventDetail("OM106", om106Point.getParams());
    }

    /**
     * 上报OM100事件
     *
     * @param om100Point om100Point
     */
    public static void reportOM100(OM100Point om100Point) {
        if (om100Point == null) {
            Logger.w("OMReportHelper", "null om 100");
            return;
        }
        // Unlike OM106, the JSON is built right away even if debug logging is off.
        Logger.d("OMReportHelper", "reportOM100: " + GsonUtils.toJson(om100Point.getParams()));
        AnalyticsReporter.recordMapEventDetail("OM100", om100Point.getParams());
    }

    /**
     * 上报OM101事件
     *
     * @param action    action
     * @param errorCode errorCode
     * @param errorMsg  errorMsg
     * @param data      data
     */
    public static void reportOM101(String action, String errorCode, String errorMsg, String data) {
        // LinkedHashMap keeps the key order action, errorCode, desc, data in the report; null
        // values are put as given.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", action);
        params.put("errorCode", errorCode);
        params.put("desc", errorMsg);
        params.put("data", data);
        AnalyticsReporter.recordMapEventDetail("OM101", params);
    }

    public static void reportOM108(String desc, String domainName) {
        // Sent only when both desc and domainName are non-empty; otherwise nothing happens.
        if (!StringUtils.isEmpty(desc) && !StringUtils.isEmpty(domainName)) {
            AnalyticsReporter.recordMapEventDetail("OM108",
                    new DomainRequestBuilder().setDesc(desc).setDomainName(domainName).getParams());
        }
    }
}
