/*
 * Every report becomes one map event named AR_MAKEUP, built by record. A LinkedHashMap keeps the
 * keys in the order they are put, with "action" last. The overloads differ only in the parameters
 * they add before calling record.
 */
package unnamed;

import com.huawei.commonlib.db.dao.MakeupPatternBean;
import com.huawei.mirror.request.bean.MainMakeupBean;
import com.huawei.mirror.request.bean.SkuBeInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * AR美妆打点上报
 */
public final class ArMakeupReporter {
    private static final String EVENT_AR_MAKEUP = "AR_MAKEUP";

    private ArMakeupReporter() {
    }

    /**
     * 从其他模块进入AR美妆
     */
    public static void reportEvent() {
        report("ENTER_AR_MAKEUP");
    }

    /**
     * 页面操作（拍照、保存、取消保存等）
     *
     * @param action 操作
     */
    public static void report(String action) {
        // An operation report carries "action" as its only parameter.
        record(action, new LinkedHashMap<>());
    }

    /**
     * 列表中展示出来的单品或妆容
     *
     * @param makeupType 分类
     * @param channel 入口
     * @param skus 展示的单品
     * @param mainMakeups 展示的妆容
     */
    public static void report(String makeupType, String channel, List<SkuBeInfo> skus,
        List<MainMakeupBean> mainMakeups) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("makeupType", makeupType);
        params.put("channel", channel);
        // Items are joined by commas, item codes first and then makeup ids: items A and B with
        // makeup 7 give "A,B,7". Null or empty lists give an empty string.
        StringBuilder items = new StringBuilder();
        if (skus != null) {
            for (SkuBeInfo sku : skus) {
                items.append(items.length() > 0 ? "," : "").append(sku.getSku());
            }
        }
        if (mainMakeups != null) {
            for (MainMakeupBean mainMakeup : mainMakeups) {
                items.append(items.length() > 0 ? "," : "").append(mainMakeup.getId());
            }
        }
        params.put("items", items.toString());
        record("EXPOSE", params);
    }

    public static void reportMainMakeup(MainMakeupBean mainMakeup, String channel) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The makeup, item and pattern arguments of these reports must not be null, since their
        // getters are called straight away.
        params.put("id", String.valueOf(mainMakeup.getId()));
        params.put("name", mainMakeup.getName());
        params.put("channel", channel);
        record("MAIN_MAKEUP_CLICK", params);
    }

    public static void reportTabSelected(String makeupType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("makeupType", makeupType);
        record("TAB_SELECT", params);
    }

    public static void reportSkuClick(SkuBeInfo sku, String channel, String makeupType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sku", sku.getSku());
        params.put("name", sku.getSkuName());
        params.put("makeupType", makeupType);
        params.put("channel", channel);
        record("SKU_CLICK", params);
    }

    public static void reportPatternDownload(MakeupPatternBean pattern, String makeupType, int errorCode) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pattern", pattern.getPatternName());
        params.put("makeupType", makeupType);
        // The code is sent as text exactly as given, with no mapping to success or failure.
        params.put("result", String.valueOf(errorCode));
        record("PATTERN_DOWNLOAD", params);
    }

    private static void record(String action, LinkedHashMap<String, String> params) {
        // Puts into the caller's own map, so a map passed twice would carry the later action.
        params.put("action", action);
        AnalyticsReporter.recordMapEvent(EVENT_AR_MAKEUP, params);
    }
}
