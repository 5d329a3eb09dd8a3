/*
 * Builds analytics events for the skin-examination screens: each method fills a fresh
 * LinkedHashMap of string parameters in a fixed insertion order and passes it with an event id to
 * AnalyticsReporter.recordMapEvent. Integer arguments become strings through String.valueOf, and
 * several click events also serialize a TopicContent holding a position and a skin tip or album
 * reference into JSON under the content key. Some event ids are shared by several methods, such as
 * 1014 for detail clicks, exam report items and exam access, so the current_page, componentId and
 * item values are what tell those reports apart. No method keeps state between calls.
 */
package unnamed;

import com.huawei.ai.model.bean.SkinAlbumReport;
import com.huawei.ai.model.bean.SkinTipReport;
import com.huawei.ai.model.bean.TopicContent;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * 埋点上报
 */
public class AnalyticsReports {
    /**
     * 埋点
     *
     * @param eventId 事件
     * @param type 数据值
     */
    public static void reportTypeEvent(String eventId, int type) {
        // Shared by the named one-argument reporters below; for example reportGender(2) sends
        // SKIN_EXAM_GENDER with type set to "2".
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent(eventId, mirrorSize);
    }

    public static void reportGender(int type) {
        reportTypeEvent("SKIN_EXAM_GENDER", type);
    }

    public static void reportHelpClick() {
        // Sends an empty parameter map rather than null, as the other parameterless events here
        // also do.
        AnalyticsReporter.recordMapEvent("SKIN_EXAM_HELP_CLICK", new LinkedHashMap<>());
    }

    public static void reportCloudDialog(int type) {
        reportTypeEvent("SKIN_EXAM_CLOUD_DIALOG", type);
    }

    public static void reportCourseDialog(int type) {
        reportTypeEvent("SKIN_EXAM_COURSE_DIALOG", type);
    }

    public static void reportSyncCloudShow(int type) {
        reportTypeEvent("SKIN_SYNC_CLOUD_SHOW", type);
    }

    public static void reportSyncCloudClick(int type) {
        reportTypeEvent("SKIN_SYNC_CLOUD_CLICK", type);
    }

    public static void reportHistoryClick(int type) {
        reportTypeEvent("SKIN_HISTORY_CLICK", type);
    }

    /**
     * Both values are put as given, so a null page or item reaches the reporter as a null map
     * value.
     */
    public static void reportExposure(String currentPage, String item) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("current_page", currentPage);
        mirrorSize.put("item", item);
        AnalyticsReporter.recordMapEvent("SKIN_EXPOSURE", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param currentPage 页面
     * @param componentId 控件id
     */
    public static void reportDetailItemClick(String currentPage, String componentId) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("current_page", currentPage);
        mirrorSize.put("componentId", componentId);
        mirrorSize.put("item", "DETAIL");
        // Same event id as reportExamDetailClick and reportPageDetailClick, but with the page
        // supplied by the caller instead of a fixed one.
        AnalyticsReporter.recordMapEvent("1014", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param type 数据值
     */
    public static void reportTypeSelect(int type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("3017", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param status 状态
     * @param type 数据值
     */
    public static void reportStatusAndType(int status,int type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        // type is put before status, so it comes first in the map's iteration order whatever the
        // parameter order.
        mirrorSize.put("status", String.valueOf(status));
        AnalyticsReporter.recordMapEvent("3035", mirrorSize);
    }

    /**
     * 入口埋点
     */
    public static void reportExamEntry() {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // Entry, exit and the numbered parameterless reports send only their event id with an
        // empty map.
        AnalyticsReporter.recordMapEvent("3018", mirrorSize);
    }

    /**
     * 退出埋点
     */
    public static void reportExamExit() {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        AnalyticsReporter.recordMapEvent("3015", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param eventId 事件
     * @param type 数据值
     * @param action 动作，为空时不上报
     * @param examType 检测类型
     */
    public static void reportActionWithExamType(String eventId, int type, String action,String examType) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        // The action key is left out when StringUtils.isEmpty reports it empty, while examType is
        // always put, even when null.
        if (!StringUtils.isEmpty(action)){
            mirrorSize.put("action", action);
        }
        mirrorSize.put("examType", examType);

        AnalyticsReporter.recordMapEvent(eventId, mirrorSize);
    }

    /**
     * 皮肤测试报告检测报告埋点
     *
     * @param type 数据值
     */
    public static void reportSkinCheck(int type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("3013", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param alpha 数据值
     * @param type 数据值
     */
    public static void reportAlphaStatus(int alpha, int type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // type is put before alpha, matching the order used by reportStatusAndType.
        mirrorSize.put("type", String.valueOf(type));
        mirrorSize.put("alpha", String.valueOf(alpha));
        AnalyticsReporter.recordMapEvent("3029", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param position 数据值
     * @param tipsId 物品ID
     * @param currentPage 页面ID
     * @param type 物品类型
     * @param channel 渠道
     */
    public static void reportSkinTipClick(int position, String tipsId, String currentPage,
            int type, String channel) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("current_page", currentPage);
        // componentId depends on the page: SKIN_SUMMARY and EXAM_FRONT_REPORT give SKIN_RECOMMEND,
        // SKIN_TIP_RECOMMAND_MORE gives no componentId key at all, and any other page, null
        // included, gives CHECK_SKIN_TIPS.
        if ("SKIN_SUMMARY".equals(currentPage) || "EXAM_FRONT_REPORT".equals(currentPage)) {
            mirrorSize.put("componentId", "SKIN_RECOMMEND");
        } else {
            if (!"SKIN_TIP_RECOMMAND_MORE".equals(currentPage)) {
                mirrorSize.put("componentId", "CHECK_SKIN_TIPS");
            }
        }
        mirrorSize.put("contentType", "1");
        mirrorSize.put("tips_id", tipsId);
        mirrorSize.put("position", String.valueOf(position));
        if (!StringUtils.isEmpty(channel)) {
            mirrorSize.put("channel", channel);
        }
        // The content JSON repeats the position and tip id and adds the tip type, which appears
        // only here and not as a separate key.
        TopicContent contentExpose = new TopicContent();
        contentExpose.setPos(position);
        SkinTipReport skinTipReport = new SkinTipReport();
        skinTipReport.setId(tipsId);
        skinTipReport.setType(type);
        contentExpose.setSkinTipReport(skinTipReport);
        // GsonUtils.toJson turns the TopicContent into one JSON string that is sent as a single
        // map value.
        mirrorSize.put("content", GsonUtils.toJson(contentExpose));
        AnalyticsReporter.recordMapEvent("3027", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param type 物品类型
     */
    public static void reportSkinTipExpose(int type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("3030", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param action 数据值
     */
    public static void reportExamEntryType(int action) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // The action argument is reported under the type key, not under action.
        mirrorSize.put("type", String.valueOf(action));
        AnalyticsReporter.recordMapEvent("3016", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param position 数据值
     * @param tipsId 物品ID
     * @param currentPage 页面ID
     * @param type 物品类型
     * @param componentId 控件ID
     */
    public static void reportSkinTipWithComponent(int position, String tipsId, String currentPage,
            int type, String componentId) {
        // Same event and payload as reportSkinTipClick, except that componentId comes from the
        // caller, no channel key is added and the page has no effect on the component.
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("current_page", currentPage);
        mirrorSize.put("componentId", componentId);
        mirrorSize.put("contentType", "1");
        mirrorSize.put("tips_id", tipsId);
        mirrorSize.put("position", String.valueOf(position));
        TopicContent contentExpose = new TopicContent();
        contentExpose.setPos(position);
        SkinTipReport skinTipReport = new SkinTipReport();
        skinTipReport.setId(tipsId);
        skinTipReport.setType(type);
        contentExpose.setSkinTipReport(skinTipReport);
        mirrorSize.put("content", GsonUtils.toJson(contentExpose));
        AnalyticsReporter.recordMapEvent("3027", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param skinId 数据值
     * @param position 数据值
     */
    public static void reportSkinCategoryClick(String skinId, int position) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("current_page", "13");
        mirrorSize.put("componentId", "CHECK_SKIN_CATEGORY");
        mirrorSize.put("contentType", "2");
        TopicContent contentExpose = new TopicContent();
        // The serialized position is one-based here: a category clicked at index 0 is reported
        // with pos 1, unlike reportSkinAlbumClick, which passes its position unchanged.
        contentExpose.setPos(position + 1);
        SkinAlbumReport skinAlbumReport = new SkinAlbumReport();
        skinAlbumReport.setId(skinId);
        contentExpose.setSkinAlbumReport(skinAlbumReport);
        mirrorSize.put("content", GsonUtils.toJson(contentExpose));
        AnalyticsReporter.recordMapEvent("1013", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param type 数据值
     */
    public static void reportSkinEditType(int type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("3034", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param type 数据值
     * @param examType 数据值
     */
    public static void reportExamTypeSelect(int type, String examType) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // examType is put as given, even when null.
        mirrorSize.put("type", String.valueOf(type));
        mirrorSize.put("examType", examType);
        AnalyticsReporter.recordMapEvent("2074", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param componentId 控件id
     */
    public static void reportExamDetailClick(String componentId) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // The page is fixed to EXAM_FRONT_REPORT; otherwise this matches reportDetailItemClick.
        mirrorSize.put("current_page", "EXAM_FRONT_REPORT");
        mirrorSize.put("componentId", componentId);
        mirrorSize.put("item", "DETAIL");
        AnalyticsReporter.recordMapEvent("1014", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param type 数据值
     */
    public static void reportPageType(int type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent("3025", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param type 数据值
     */
    public static void reportTypeString(String type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // Unlike the int variants, the type string is put unchanged, null included.
        mirrorSize.put("type", type);
        AnalyticsReporter.recordMapEvent("3024", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param position 数据值
     * @param skinId 数据值
     * @param channel 数据值
     */
    public static void reportSkinAlbumClick(int position, String skinId, String channel) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // The page is fixed to "13" and contentType to "2", the same values
        // reportSkinCategoryClick uses; only this method adds a channel, and only when it is
        // non-empty.
        mirrorSize.put("current_page", "13");
        mirrorSize.put("componentId", "CHECK_SKIN_ALBUM");
        mirrorSize.put("contentType", "2");
        if (!StringUtils.isEmpty(channel)) {
            mirrorSize.put("channel", channel);
        }
        TopicContent contentExpose = new TopicContent();
        contentExpose.setPos(position);
        SkinAlbumReport skinAlbumReport = new SkinAlbumReport();
        skinAlbumReport.setId(skinId);
        contentExpose.setSkinAlbumReport(skinAlbumReport);
        mirrorSize.put("content", GsonUtils.toJson(contentExpose));
        AnalyticsReporter.recordMapEvent("1013", mirrorSize);
    }

    /**
     * 内容曝光
     *
     * @param contentType contentType
     * @param contentList contentList
     * @param componentId componentId
     * @param currentPage currentPage
     * @param channel channel
     */
    public static void reportContentExpose(String contentType, String contentList, String componentId,
            String currentPage, String channel) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // exposeId is a hash of the device id joined with the current time in milliseconds, so
        // repeated exposures of the same content normally get different ids.
        map.put("exposeId", HashUtil
                .hash(DeviceIdUtil.getDeviceId().getDeviceId() + System.currentTimeMillis()));
        map.put("current_page", currentPage);
        map.put("componentId", componentId);
        map.put("contentType", contentType);
        // The channel key is added only when non-empty and is placed before contentList, so the
        // map order is exposeId, current_page, componentId, contentType, channel, contentList.
        if (!StringUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        // contentList is passed through as an already-built string; this method does not format
        // it.
        map.put("contentList", contentList);
        AnalyticsReporter.recordMapEvent("1012", map);
    }

    /**
     * 埋点
     *
     * @param isAfter 是否为后置报告页
     * @param componentId 控件id
     */
    public static void reportExamReportItem(boolean isAfter, String componentId) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // The item carries the caller's component id while componentId is fixed to ALL, the
        // reverse of the detail-click reports.
        mirrorSize.put("current_page", isAfter ? "EXAM_BACK_REPORT" : "EXAM_FRONT_REPORT");
        mirrorSize.put("componentId", "ALL");
        mirrorSize.put("item", componentId);
        AnalyticsReporter.recordMapEvent("1014", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param componentId 控件id
     */
    public static void reportPageDetailClick(String componentId) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // Same event and fixed page "13" as the category and album reports, with the caller's
        // component id and the item fixed to DETAIL.
        mirrorSize.put("current_page", "13");
        mirrorSize.put("componentId", componentId);
        mirrorSize.put("item", "DETAIL");
        AnalyticsReporter.recordMapEvent("1014", mirrorSize);
    }

    /**
     * 入口信息统计
     *
     * @param content 内容
     * @param channel 渠道
     */
    public static void reportContentChannel(String content, String channel) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("content", content);
        // Uses isNotBlank, unlike the isEmpty checks elsewhere in this class, to decide whether
        // the channel key is added.
        if (StringUtils.isNotBlank(channel)) {
            map.put("channel", channel);
        }
        AnalyticsReporter.recordMapEvent("2080", map);
    }

    /**
     * 会话开始统计
     */
    public static void reportSessionStart() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        AnalyticsReporter.recordMapEvent("2079", map);
    }

    /**
     * ID数据统计
     *
     * @param id ID
     * @param type 类型
     */
    public static void reportIdTypeEvent(String id, String type) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("id", id);
        // Both id and type are strings put as given; no conversion or empty check is applied.
        mirrorSize.put("type", type);
        AnalyticsReporter.recordMapEvent("3038", mirrorSize);
    }

    /**
     * 埋点
     */
    public static void reportEvent3053() {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        AnalyticsReporter.recordMapEvent("3053", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param isAfter 是否为后置页面
     */
    public static void reportExamAccess(boolean isAfter) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        mirrorSize.put("current_page", isAfter ? "EXAM_BACK" : "EXAM_FRONT");
        // componentId is sent as an empty string rather than left out; the page and item are both
        // chosen from isAfter.
        mirrorSize.put("componentId", "");
        mirrorSize.put("item", isAfter ? "EXAM_FRONT_ACCESS" : "EXAM_BACK_AI_ACCESS");
        AnalyticsReporter.recordMapEvent("1014", mirrorSize);
    }

    /**
     * 页面事件内置
     *
     * @param page page
     * @param value value
     */
    public static void reportPageVisit(String page, String value) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // The value goes under the type key and the page under page, in that order.
        mirrorSize.put("type", value);
        mirrorSize.put("page", page);
        AnalyticsReporter.recordMapEvent("2077", mirrorSize);
    }

    /**
     * 埋点
     */
    public static void reportEvent3054() {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        AnalyticsReporter.recordMapEvent("3054", mirrorSize);
    }

    /**
     * 埋点
     */
    public static void reportEvent2087() {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        AnalyticsReporter.recordMapEvent("2087", mirrorSize);
    }

    /**
     * 埋点
     *
     * @param duration  检测总时间
     * @param answer 展示类型
     */
    public static void reportDurationEvent(long duration, String answer) {
        LinkedHashMap<String, String> mirrorSize = new LinkedHashMap<>();
        // 检测时长，单位为s
        float timeParam = 1.0f;
        // 单位秒（s)
        int bakeRatioTime = 1000;
        // Converts milliseconds to seconds: a duration of 2500 gives 2500 × 1.0 / 1000 = 2.5, sent
        // as "2.5".
        float time = ((float) duration * timeParam) / bakeRatioTime;
        mirrorSize.put("duration", String.valueOf(time));
        mirrorSize.put("type", answer);
        AnalyticsReporter.recordMapEvent("3007", mirrorSize);
    }
}
