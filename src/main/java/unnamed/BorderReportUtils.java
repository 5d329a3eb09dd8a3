/*
 * Builds analytics events for the border feature. Each method fills an insertion-ordered string
 * map with fixed page and component keys plus the caller's values, then hands it to
 * AnalyticsReporter.recordMapEvent under an event code. Exposures of groups and items share code
 * 1012. Entry and group clicks use 1014, a content click 1013, file results 1019 and timing 1018.
 * Lists and items are serialized to JSON with GsonUtils, and every exposure gets a fresh hashed id
 * from generateExposeId. No state is kept between calls.
 */
package unnamed;

import com.huawei.commonlib.network.skinalbum.FrameGroupInfo;
import com.huawei.commonlib.network.skinalbum.FrameItemInfo;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 镜像边框部分打点上报
 */

public class BorderReportUtils {

    public static void reportBorderAccess() {
        // LinkedHashMap keeps keys in insertion order, so the payload lists its fields in the
        // order they are put.
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        up.put("current_page", "10");
        // componentId is sent empty here, while reportGroupItemClick sends a fixed group component
        // and the content methods send the caller's group id.
        up.put("componentId", "");
        up.put("item", "BORDER_ACCESS");
        AnalyticsReporter.recordMapEvent("1014", up);
    }

    public static void reportGroupItemClick(String item) {
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        up.put("current_page", "MIRROR_BORDER_PAGE");
        up.put("componentId", "BORDER_GROUP");
        up.put("item", item);
        AnalyticsReporter.recordMapEvent("1014", up);
    }

    public static void reportGroupExpose(List<FrameGroupInfo> groups, String imeiSha256) {
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        // Each exposure draws a new id. Two exposures of the same list get different ids once the
        // millisecond clock has moved on.
        up.put("exposeId", generateExposeId());
        up.put("current_page", "MIRROR_BORDER_PAGE");
        up.put("componentId", "");
        up.put("contentType", "4");
        up.put("contentList", GsonUtils.toJson(groups));
        // The channel value is passed through exactly as the caller gives it; nothing is hashed
        // here.
        up.put("channel", imeiSha256);
        AnalyticsReporter.recordMapEvent("1012", up);
    }

    public static void reportContentClick(FrameItemInfo item, String groupId) {
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        up.put("current_page", "MIRROR_BORDER_PAGE");
        up.put("componentId", groupId);
        up.put("contentType", "5");
        up.put("content", GsonUtils.toJson(item));
        AnalyticsReporter.recordMapEvent("1013", up);
    }

    public static void reportItemExpose(List<FrameItemInfo> items, String groupid) {
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        up.put("exposeId", generateExposeId());
        up.put("current_page", "MIRROR_BORDER_PAGE");
        up.put("componentId", groupid);
        up.put("contentType", "5");
        up.put("contentList", GsonUtils.toJson(items));
        AnalyticsReporter.recordMapEvent("1012", up);
    }

    public static void reportFileResult(String id, String url, String result, String errCode) {
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        up.put("type", "BORDER_FILE");
        up.put("id", id);
        up.put("url", url);
        up.put("result", result);
        up.put("errCode", errCode);
        AnalyticsReporter.recordMapEvent("1019", up);
    }

    public static void reportTransTime(String id, String start, long time) {
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        up.put("module", "BORDER");
        up.put("transId", id);
        up.put("start", start);
        // The duration goes out as its decimal string, while start is sent unchanged.
        up.put("time", String.valueOf(time));
        AnalyticsReporter.recordMapEvent("1018", up);
    }

    public static void reportBorderItemClick(String item) {
        LinkedHashMap<String, String> up = new LinkedHashMap<>();
        up.put("current_page", "MIRROR_BORDER_PAGE");
        up.put("componentId", "");
        up.put("item", item);
        AnalyticsReporter.recordMapEvent("1014", up);
    }

    /**
     * Joins the device id string with the current epoch milliseconds and hashes the result with
     * HashUtil.hash. Two calls in the same millisecond on one device therefore give the same id.
     */
    public static String generateExposeId() {
        String imeisha = DeviceIdUtil.getDeviceId().getDeviceId();
        long currentTime = System.currentTimeMillis();
        String id = imeisha + currentTime;
        return HashUtil.hash(id);
    }
}
