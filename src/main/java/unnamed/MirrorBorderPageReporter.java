/*
 * Sends mirror-page analytics for the light, zoom, MORE and FRONT_EXAM_ACCESS items. Each method
 * fills a fresh ordered map with current page, item, componentId and, for toggles, result and
 * action, then records it. The methods differ only in fixed values: which page constant goes in
 * current_page, which item is sent, and the result and action strings.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Builds analytics maps for the mirror border page and sends them all under event id 1014; a
 * LinkedHashMap keeps the keys in insertion order.
 */
public class MirrorBorderPageReporter {

    /**
     * The constant name and its value differ; the methods using it are the "mirror border page"
     * reports, while the others send MIRROR_BORDER ("10") as the page.
     */
    private static final String HMS_SCREEN_CAST = "MIRROR_BORDER_PAGE";
    private static final String MIRROR_BORDER = "10";

    /**
     * Key for the page value, which is either HMS_SCREEN_CAST's text or MIRROR_BORDER's "10".
     */
    private static final String CURRENT_PAGE = "current_page";

    private static final String MORE = "MORE";

    private static final String FRONT_EXAM_ACCESS = "FRONT_EXAM_ACCESS";

    private static final String LIGHT = "LIGHT";

    private static final String ZOOM = "ZOOM";

    /**
     * These key names are sent exactly as written, in the order each method puts them.
     */
    private static final String COMPONENT_ID = "componentId";
    private static final String ITEM = "item";
    private static final String RESULT = "result";
    private static final String ACTION = "action";

    /**
     * 镜子边框页面，补光的打开或者关闭
     *
     * @param result result
     */
    public static void reportLightResult(String result) {
        // For example, reportLightResult("1") sends current_page=MIRROR_BORDER_PAGE, item=LIGHT,
        // an empty componentId, result=1 and action=0; the result string is passed through
        // unchanged.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, HMS_SCREEN_CAST);
        map.put(ITEM, LIGHT);
        // componentId is always sent as an empty string but is still included as a key.
        map.put(COMPONENT_ID, "");
        map.put(RESULT, result);
        map.put(ACTION, "0");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 镜子边框页面，缩放的打开或者关闭
     *
     * @param result result
     */
    public static void reportBorderZoomResult(String result) {
        // Builds the same map as reportLightResult but with item ZOOM; action is always "0" in
        // these toggle reports.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, HMS_SCREEN_CAST);
        map.put(ITEM, ZOOM);
        map.put(COMPONENT_ID, "");
        map.put(RESULT, result);
        map.put(ACTION, "0");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 补光的打开或者关闭
     *
     * @param result result
     */
    public static void reportBorderLightResult(String result) {
        // Differs from reportLightResult only in current_page, which is "10" here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(ITEM, LIGHT);
        map.put(COMPONENT_ID, "");
        map.put(RESULT, result);
        map.put(ACTION, "0");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 缩放的打开或者关闭
     *
     * @param result result
     */
    public static void reportZoomResult(String result) {
        // Differs from reportBorderZoomResult only in current_page, which is "10" here.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(ITEM, ZOOM);
        map.put(COMPONENT_ID, "");
        map.put(RESULT, result);
        map.put(ACTION, "0");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 上报条目点击
     */
    public static void reportItemClick(String item) {
        // Item clicks leave out the result and action keys entirely.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // componentId is put before item here, while the other methods put item first, so the
        // recorded map lists its keys in that order.
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(COMPONENT_ID, "");
        map.put(ITEM, item);
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 上报MORE，结果1，动作0
     */
    public static void reportMoreOn() {
        // For example, this sends current_page=10, item=MORE, an empty componentId, result=1 and
        // action=0.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(ITEM, MORE);
        map.put(COMPONENT_ID, "");
        // The MORE reports differ only in result ("1" or "0") and action ("0" or "1"), giving four
        // combinations.
        map.put(RESULT, "1");
        map.put(ACTION, "0");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 上报MORE，结果1，动作1
     */
    public static void reportMoreOnWithAction() {
        // Sends result "1" with action "1".
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(ITEM, MORE);
        map.put(COMPONENT_ID, "");
        map.put(RESULT, "1");
        map.put(ACTION, "1");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 上报MORE，结果0，动作0
     */
    public static void reportMoreOff() {
        // Sends result "0" with action "0".
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(ITEM, MORE);
        map.put(COMPONENT_ID, "");
        map.put(RESULT, "0");
        map.put(ACTION, "0");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 上报MORE，结果0，动作1
     */
    public static void reportMoreOffWithAction() {
        // Sends result "0" with action "1".
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(ITEM, MORE);
        map.put(COMPONENT_ID, "");
        map.put(RESULT, "0");
        map.put(ACTION, "1");
        AnalyticsReporter.recordMapEvent("1014", map);
    }

    /**
     * 上报FRONT_EXAM_ACCESS点击
     */
    public static void reportFrontExamAccess() {
        // Like reportItemClick, this sends no result or action keys.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The item is fixed to FRONT_EXAM_ACCESS. The map matches reportItemClick with that item,
        // except that item comes before componentId.
        map.put(CURRENT_PAGE, MIRROR_BORDER);
        map.put(ITEM, FRONT_EXAM_ACCESS);
        map.put(COMPONENT_ID, "");
        AnalyticsReporter.recordMapEvent("1014", map);
    }
}
