/*
 * Models a weather result as a nested tree: data, abilities, commands, weather info, items.
 * Convenience getters walk it by taking the first element of each list and return null as soon as
 * a level is absent or empty, so callers need no repeated checks. A static table turns a
 * condition's cnweatherid into a Chinese description, and a constant code picks which live-info
 * entry supplies per-day level items.
 */
package com.huawei.commonlib.weather.params;

import androidx.annotation.Nullable;

import com.huawei.commonlib.cloud.params.PublicResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 天气数据结果
 *
 */
public class WeatherDataResponse extends PublicResponse {

    /**
     * Code an AdditionalLiveInfo must carry, compared ignoring case, for getUvLevelInfo to search
     * its level list.
     */
    private static final String LIVE_INFO_CODE = "6";
    /**
     * Class-wide table filled once by the static block and only read afterwards; ids with no
     * entry, such as 34 or 100, make getWeatherIdDesc return an empty string.
     */
    private static final HashMap<Integer, String> WEATHER_ID_DESC_MAP = new HashMap<>();

    static {
        WEATHER_ID_DESC_MAP.put(0, "晴");
        WEATHER_ID_DESC_MAP.put(1, "多云");
        WEATHER_ID_DESC_MAP.put(2, "阴");
        WEATHER_ID_DESC_MAP.put(3, "阵雨");
        WEATHER_ID_DESC_MAP.put(4, "雷阵雨");
        WEATHER_ID_DESC_MAP.put(5, "雷阵雨伴有冰雹");
        WEATHER_ID_DESC_MAP.put(6, "雨夹雪");
        WEATHER_ID_DESC_MAP.put(7, "小雨");
        WEATHER_ID_DESC_MAP.put(8, "中雨");
        WEATHER_ID_DESC_MAP.put(9, "大雨");
        WEATHER_ID_DESC_MAP.put(10, "暴雨");
        WEATHER_ID_DESC_MAP.put(11, "大暴雨");
        WEATHER_ID_DESC_MAP.put(12, "特大暴雨");
        WEATHER_ID_DESC_MAP.put(13, "阵雪");
        WEATHER_ID_DESC_MAP.put(14, "小雪");
        WEATHER_ID_DESC_MAP.put(15, "中雪");
        WEATHER_ID_DESC_MAP.put(16, "大雪");
        WEATHER_ID_DESC_MAP.put(17, "暴雪");
        WEATHER_ID_DESC_MAP.put(18, "雾");
        WEATHER_ID_DESC_MAP.put(19, "冻雨");
        WEATHER_ID_DESC_MAP.put(20, "沙尘暴");
        WEATHER_ID_DESC_MAP.put(21, "小到中雨");
        WEATHER_ID_DESC_MAP.put(22, "中到大雨");
        WEATHER_ID_DESC_MAP.put(23, "大到暴雨");
        WEATHER_ID_DESC_MAP.put(24, "暴雨到大暴雨");
        WEATHER_ID_DESC_MAP.put(25, "大暴雨到特大暴雨");
        WEATHER_ID_DESC_MAP.put(26, "小到中雪");
        WEATHER_ID_DESC_MAP.put(27, "中到大雪");
        WEATHER_ID_DESC_MAP.put(28, "大到暴雪");
        WEATHER_ID_DESC_MAP.put(29, "浮尘");
        WEATHER_ID_DESC_MAP.put(30, "扬沙");
        WEATHER_ID_DESC_MAP.put(31, "强沙尘暴");
        WEATHER_ID_DESC_MAP.put(32, "浓雾");
        WEATHER_ID_DESC_MAP.put(33, "雪");
        WEATHER_ID_DESC_MAP.put(49, "强浓雾");
        WEATHER_ID_DESC_MAP.put(53, "霾");
        WEATHER_ID_DESC_MAP.put(54, "中度霾");
        WEATHER_ID_DESC_MAP.put(55, "重度霾");
        WEATHER_ID_DESC_MAP.put(56, "严重霾");
        WEATHER_ID_DESC_MAP.put(57, "大雾");
        WEATHER_ID_DESC_MAP.put(58, "特强浓雾");
        WEATHER_ID_DESC_MAP.put(301, "降雨");
        WEATHER_ID_DESC_MAP.put(302, "降雪");
        WEATHER_ID_DESC_MAP.put(99, "无");
    }

    /**
     * Root of the tree; when it is null, getWeatherInfo returns null.
     */
    private Data data;


    public Data getData() {
        return data;
    }

    /**
     * Follows data, then the first ability, then that ability's first command, and returns its
     * weather info; any missing or empty level yields null, and later abilities or commands are
     * never consulted.
     */
    public WeatherInfo getWeatherInfo() {
        if (data == null) {
            return null;
        }
        Ability ability = data.getAbility();
        if (ability == null) {
            return null;
        }
        Command command = ability.getCommand();
        if (command == null) {
            return null;
        }
        WeatherInfo weatherInfo = command.getWeatherInfo();
        if (weatherInfo == null) {
            return null;
        }
        return weatherInfo;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private ArrayList<Ability> abilities;

        public ArrayList<Ability> getAbilities() {
            return abilities;
        }

        /**
         * Treats a null list and an empty list alike; otherwise returns index 0, so a list of
         * three abilities yields the first.
         */
        public Ability getAbility() {
            if (abilities == null || abilities.isEmpty()) {
                return null;
            }
            return abilities.get(0);
        }

        public void setAbilities(ArrayList<Ability> abilities) {
            this.abilities = abilities;
        }
    }

    /**
     * Response-side ability holding commands, distinct from WeatherDataParams.Ability despite the
     * shared name.
     */
    public static class Ability {
        private ArrayList<Command> commands;

        /**
         * A null or empty command list gives null rather than throwing.
         */
        @Nullable
        public Command getCommand() {
            if (commands == null || commands.isEmpty()) {
                return null;
            }
            return commands.get(0);
        }

        public ArrayList<Command> getCommands() {
            return commands;
        }

        public void setCommands(ArrayList<Command> commands) {
            this.commands = commands;
        }
    }

    /**
     * A command can carry both a template body and weather info; getWeatherInfo reads only the
     * latter.
     */
    public static class Command {
        private Body body;
        private WeatherInfo weatherInfo;

        public Body getBody() {
            return body;
        }

        public WeatherInfo getWeatherInfo() {
            return weatherInfo;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public void setWeatherInfo(WeatherInfo weatherInfo) {
            this.weatherInfo = weatherInfo;
        }
    }

    public static class WeatherInfo {
        private ArrayList<WeatherInfoItem> items;

        /**
         * Null when there are no items or the first item has no condition.
         */
        public Condition getCondition() {
            WeatherInfoItem item = getItem();
            if (item == null || item.getCondition() == null) {
                return null;
            }
            return item.getCondition();
        }

        public WeatherInfoItem getItem() {
            if (items == null || items.isEmpty()) {
                return null;
            }
            return items.get(0);
        }

        public ArrayList<WeatherInfoItem> getItems() {
            return items;
        }

        /**
         * Scans only the first item's live-info entries whose code matches LIVE_INFO_CODE, and
         * within each returns the first level item whose day equals the argument ignoring case.
         * With entries coded "6" and "3", only the "6" entry's levels are searched. Returns null
         * when there is no item, no entry or no matching day. The day argument must not be null,
         * since equalsIgnoreCase is called on it.
         */
        public LevelItem getUvLevelInfo(String day) {
            WeatherInfoItem item = getItem();
            if (item == null) {
                return null;
            }
            ArrayList<AdditionalLiveInfo> additionalLiveInfos = item.getAdditionalLiveInfos();
            if (additionalLiveInfos == null || additionalLiveInfos.isEmpty()) {
                return null;
            }
            // Several entries may share the code; they are checked in list order and the first hit
            // wins.
            for (AdditionalLiveInfo info : additionalLiveInfos) {
                if (LIVE_INFO_CODE.equalsIgnoreCase(info.code)) {
                    for (LevelItem levelItem : info.levelList) {
                        // A level item with a null day never matches, because equalsIgnoreCase
                        // returns false for null.
                        if (day.equalsIgnoreCase(levelItem.day)) {
                            return levelItem;
                        }
                    }
                }
            }
            return null;
        }

        public void setItems(ArrayList<WeatherInfoItem> items) {
            this.items = items;
        }
    }

    public static class WeatherInfoItem {
        private Condition condition;
        private ArrayList<AdditionalLiveInfo> additionalLiveInfos;

        /**
         * Returns the first live-info entry whatever its code, unlike getUvLevelInfo, which
         * filters by code.
         */
        public AdditionalLiveInfo getAdditionalLiveInfo() {
            if (additionalLiveInfos == null || additionalLiveInfos.isEmpty()) {
                return null;
            }
            return additionalLiveInfos.get(0);
        }

        public ArrayList<AdditionalLiveInfo> getAdditionalLiveInfos() {
            return additionalLiveInfos;
        }

        public Condition getCondition() {
            return condition;
        }

        public void setAdditionalLiveInfos(ArrayList<AdditionalLiveInfo> additionalLiveInfos) {
            this.additionalLiveInfos = additionalLiveInfos;
        }

        public void setCondition(Condition condition) {
            this.condition = condition;
        }
    }

    /**
     * Numeric fields stay 0 when never set, so an absent value looks the same as a real 0.
     */
    public static class Condition {
        /**
         * Only this id drives the description lookup; weatherid is stored but not translated.
         */
        private int cnweatherid;
        private String uVIndex;
        private int temperature;
        private String uVIndexText;
        private int weatherid;

        public int getCnweatherid() {
            return cnweatherid;
        }

        public int getTemperature() {
            return temperature;
        }

        /**
         * Looks up cnweatherid, so 1 gives 多云 and 99 gives 无, while an unknown id such as 40 gives
         * an empty string, not null. An unset cnweatherid reads as 0 and gets the description for
         * 0.
         */
        public String getWeatherIdDesc() {
            return WEATHER_ID_DESC_MAP.containsKey(cnweatherid) ? WEATHER_ID_DESC_MAP.get(cnweatherid) : "";
        }

        public int getWeatherid() {
            return weatherid;
        }

        public String getuVIndex() {
            return uVIndex;
        }

        public String getuVIndexText() {
            return uVIndexText;
        }

        public void setCnweatherid(int cnweatherid) {
            this.cnweatherid = cnweatherid;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public void setWeatherid(int weatherid) {
            this.weatherid = weatherid;
        }

        public void setuVIndex(String uVIndex) {
            this.uVIndex = uVIndex;
        }

        public void setuVIndexText(String uVIndexText) {
            this.uVIndexText = uVIndexText;
        }
    }

    /**
     * Code selects the entry in getUvLevelInfo, levelList holds its per-day values, and updatetime
     * is kept as raw text.
     */
    public static class AdditionalLiveInfo {
        private String code;
        private ArrayList<LevelItem> levelList;
        private String name;
        private String updatetime;

        public String getCode() {
            return code;
        }

        public ArrayList<LevelItem> getLevelList() {
            return levelList;
        }

        public String getName() {
            return name;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLevelList(ArrayList<LevelItem> levelList) {
            this.levelList = levelList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

    /**
     * One per-day value inside a live-info entry, matched on day; every field is a string.
     */
    public static class LevelItem {
        private String content;
        private String day;
        private String level;
        private String status;

        public String getContent() {
            return content;
        }

        public String getDay() {
            return day;
        }

        public String getLevel() {
            return level;
        }

        public String getStatus() {
            return status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class Body {
        private String templateContent;

        public String getTemplateContent() {
            return templateContent;
        }

        public void setTemplateContent(String templateContent) {
            this.templateContent = templateContent;
        }
    }

}
