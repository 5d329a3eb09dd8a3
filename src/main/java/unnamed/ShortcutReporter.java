/*
 * Builds parameter maps for click and reminder events and records them through
 * AnalyticsReporter.recordMapEvent. LinkedHashMap keeps the parameters in insertion order. Setting
 * clicks use event id 1014, while the three other methods share id 1017 with different parameter
 * keys.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * 点击事件上报
 *
 */
public class ShortcutReporter {
    public static void reportSettingClick(String dialogTitle) {
        // The page is always SETTING_PAGE and componentId is always empty; only the item varies.
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        // 当前界面
        param.put("current_page", "SETTING_PAGE");
        // 按钮控件ID
        param.put("componentId", "");
        //按钮ID
        param.put("item",dialogTitle);
        AnalyticsReporter.recordMapEvent("1014", param);
    }
    public static void reportClick(String dialogTitle, String actionName, String name) {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        // 当前界面
        param.put("page",dialogTitle);
        //动作
        param.put("action",actionName);

        param.put("name",name);
        AnalyticsReporter.recordMapEvent("1017", param);
    }

    public static void reportClick(String shortcutType) {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("type", shortcutType);
        AnalyticsReporter.recordMapEvent("1017", param);
    }

    /**
     * All three values are passed through as strings, including whether the shortcut was created.
     */
    public static void reportRemind(String shortcutType, String clickType, String isShortcutOk) {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("type", shortcutType);
        param.put("click", clickType);
        param.put("created", isShortcutOk);
        AnalyticsReporter.recordMapEvent("1017", param);
    }
}
