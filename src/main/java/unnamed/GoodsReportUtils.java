/*
 * Each method builds a fresh LinkedHashMap, so the keys keep the order they are put in, then
 * passes it to AnalyticsReporter.recordMapEvent under a fixed event name. Nothing is kept between
 * calls, and the methods may be called from anywhere.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Records the goods pages' events: page views, look-more, goods clicks and exposures.
 */
public final class GoodsReportUtils {
    private GoodsReportUtils() {
    }

    public static void reportPageView(boolean fromPreSkin) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The boolean selects the FROM value: true gives EXAM_FRONT_REPORT and false gives
        // SKIN_SUMMARY.
        map.put("FROM", fromPreSkin ? "EXAM_FRONT_REPORT" : "SKIN_SUMMARY");
        AnalyticsReporter.recordMapEvent("GOODS_PAGE_VIEW", map);
    }

    public static void reportLookMoreFrom(String from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("FROM", from);
        AnalyticsReporter.recordMapEvent("GOODS_LOOK_MORE", map);
    }

    public static void reportSkinLookMore() {
        reportLookMoreFrom("SKIN_SUMMARY");
    }

    public static void reportGoodsClick(String itemId, int from, int type) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("ITEM_ID", itemId);
        // The map holds only strings, so the int codes are stored as decimal text; from 2 and type
        // 5 become "2" and "5".
        map.put("FROM", String.valueOf(from));
        map.put("TYPE", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("GOODS_CLICK", map);
    }

    public static void reportGoodsExposure(String type, String items, String cursor, String fromPage, String extra) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Arguments are stored exactly as given, so a null argument becomes a null value in the
        // map.
        map.put("TYPE", type);
        map.put("ITEMS", items);
        map.put("CURSOR", cursor);
        map.put("FROM", fromPage);
        map.put("EXTRA", extra);
        AnalyticsReporter.recordMapEvent("GOODS_EXPOSURE", map);
    }
}
