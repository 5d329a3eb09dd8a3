/*
 * Models one skin care plan for display. It can be filled straight from the annotated JSON keys,
 * or by copying from another plan model. convertSkinPlanInfo copies from an
 * AllSkinCarePlanInfo.SkinPlanInfo entry. convertJoinSkinPlanInfo copies from a SkinCarePlanInfo
 * and also derives the selected weekdays, today's completion flag and the planning flag. Both
 * converters reset prompt and saying to empty strings and decode the step URL JSON text into
 * StepUrlBean objects through parseJson. Each converter overwrites only the fields it sets, so
 * filling a reused instance can keep values from an earlier fill.
 */
package com.huawei.ai.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.huawei.ai.util.DateUtil;
import com.huawei.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 护肤计划类
 *
 */
public class UserPlanInfo {

    /**
     * Tag attached to every log line written by this class.
     */
    private static final String TAG = "UserPlanInfo";

    /**
     * Initial capacity for the lists built by parseJson and parseSelectDayString. It is not a
     * limit, since ArrayList grows past ten entries when needed.
     */
    private static final int DEFAULT_CAPACITY = 10;

    // 计划id
    @SerializedName("plan_id")
    private String planId;

    // 计划标记类型
    @SerializedName("plan_flag")
    private int planFlag;

    // 计划标题
    @SerializedName("title")
    private String title;

    // 计划头部地址
    @SerializedName("head_url")
    private String headUrl;

    // 计划完成地址
    @SerializedName("tail_url")
    private String tailUrl;

    // 是否是周计划
    @SerializedName("is_week")
    private int isWeek;

    // 完成时间
    @SerializedName("act_time")
    private int actTime;

    // 用户护肤后的提示
    @SerializedName("prompt")
    private String prompt;

    // 继续护肤的引导语
    @SerializedName("saying")
    private String saying;

    // 护肤步骤地址
    @SerializedName("step_url")
    private List<StepUrlBean> stepUrlBeansList;

    // 用户选择的重复时间
    @SerializedName("user_select_day")
    private List<Integer> userSelectDayList;

    // 坚持天数
    @SerializedName("persevereDays")
    private int persevereDays;

    // 坚持百分比
    @SerializedName("perseverePercent")
    private int perseverePercent;

    // 本月次数
    @SerializedName("currentMonthTimes")
    private int currentMonthTimes;

    // 当天是否完成
    @SerializedName("isTodayFinish")
    private boolean isTodayFinish;

    // 是否是已加入的计划
    @SerializedName("isPlaning")
    private boolean isPlaning;

    // 计划说明文字
    @SerializedName("plan_descr")
    private String planDesc;

    // 护肤期数（多少天）
    @SerializedName("total_days")
    private int totalDays;

    // 护肤周期
    @SerializedName("day_time")
    private int dayTime;

    // 护肤天数
    @SerializedName("skin_care_day")
    private int skinCareDay;

    // 加入时间戳
    @SerializedName("join_timestamp")
    private long joinTimestamp;

    // 加入人数
    private int joinNumber;

    // 大图objectId
    @SerializedName("headerPicID")
    private String headerPicId;

    private String bucketName;

    /**
     * The JSON keys end in upper-case ID while the fields end in Id. The annotations keep that
     * mapping.
     */
    @SerializedName("joinedPicID")
    private String joinedPicId;

    @SerializedName("notJoinPicID")
    private String notJoinPicId;

    private String endFrameUrl;

    private String skinTerm;

    /**
     * Both web URLs are copied by both converters, from getSkinWebHeadUrl/getSkinWebFinishUrl or
     * getWebHeadUrl/getWebFinishUrl.
     */
    @SerializedName("web_head_url")
    private String webHeadUrl;
    @SerializedName("web_finish_url")
    private String webFinishUrl;

    public String getWebHeadUrl() {
        return webHeadUrl;
    }

    public void setWebHeadUrl(String webHeadUrl) {
        this.webHeadUrl = webHeadUrl;
    }

    public String getWebFinishUrl() {
        return webFinishUrl;
    }

    public void setWebFinishUrl(String webFinishUrl) {
        this.webFinishUrl = webFinishUrl;
    }

    public String getEndFrameUrl() {
        return endFrameUrl;
    }

    public void setEndFrameUrl(String endFrameUrl) {
        this.endFrameUrl = endFrameUrl;
    }

    public String getSkinTerm() {
        return skinTerm;
    }

    public void setSkinTerm(String skinTerm) {
        this.skinTerm = skinTerm;
    }

    public String getHeaderPicId() {
        return headerPicId;
    }

    public void setHeaderPicId(String headerPicId) {
        this.headerPicId = headerPicId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getJoinedPicId() {
        return joinedPicId;
    }

    public void setJoinedPicId(String joinedPicId) {
        this.joinedPicId = joinedPicId;
    }

    public String getNotJoinPicId() {
        return notJoinPicId;
    }

    public void setNotJoinPicId(String notJoinPicId) {
        this.notJoinPicId = notJoinPicId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getPlanFlag() {
        return planFlag;
    }

    public String getPlanId() {
        return planId;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getTailUrl() {
        return tailUrl;
    }

    public int getIsWeek() {
        return isWeek;
    }

    public int getActTime() {
        return actTime;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getSaying() {
        return saying;
    }

    public void setPlanFlag(int planFlag) {
        this.planFlag = planFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setTailUrl(String tailUrl) {
        this.tailUrl = tailUrl;
    }

    public void setIsWeek(int isWeek) {
        this.isWeek = isWeek;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    public void setSaying(String saying) {
        this.saying = saying;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<StepUrlBean> getStepUrl() {
        return stepUrlBeansList;
    }

    public void setStepUrl(List<StepUrlBean> stepUrl) {
        this.stepUrlBeansList = stepUrl;
    }

    public List<Integer> getUserSelectDay() {
        return userSelectDayList;
    }

    public void setUserSelectDay(List<Integer> userSelectDay) {
        this.userSelectDayList = userSelectDay;
    }

    public int getPersevereDays() {
        return persevereDays;
    }

    public void setPersevereDays(int persevereDays) {
        this.persevereDays = persevereDays;
    }

    public int getPerseverePercent() {
        return perseverePercent;
    }

    public void setPerseverePercent(int perseverePercent) {
        this.perseverePercent = perseverePercent;
    }

    public int getCurrentMonthTimes() {
        return currentMonthTimes;
    }

    public void setCurrentMonthTimes(int currentMonthTimes) {
        this.currentMonthTimes = currentMonthTimes;
    }

    public boolean isTodayFinish() {
        return isTodayFinish;
    }

    public void setTodayFinish(boolean todayFinish) {
        isTodayFinish = todayFinish;
    }

    public boolean isPlaning() {
        return isPlaning;
    }

    public void setPlaning(boolean planing) {
        isPlaning = planing;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public void setDayTime(int dayTime) {
        this.dayTime = dayTime;
    }

    public void setSkinCareDay(int skinCareDay) {
        this.skinCareDay = skinCareDay;
    }

    public void setJoinTimestamp(long joinTimestamp) {
        this.joinTimestamp = joinTimestamp;
    }

    public void setJoinNumber(int joinNumber) {
        this.joinNumber = joinNumber;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public int getDayTime() {
        return dayTime;
    }

    public int getSkinCareDay() {
        return skinCareDay;
    }

    public long getJoinTimestamp() {
        return joinTimestamp;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    /**
     * skinPlanInfo must be non-null, since its getters are called at once. Fields this method
     * never sets, such as actTime, persevereDays, userSelectDayList, isTodayFinish and isPlaning,
     * keep whatever value they had before.
     */
    public void convertSkinPlanInfo(AllSkinCarePlanInfo.SkinPlanInfo skinPlanInfo) {
        setPlanId(skinPlanInfo.getSkinId());
        setPlanFlag(skinPlanInfo.getSkinPlanType());
        setTitle(skinPlanInfo.getSkinTitle());
        setHeadUrl(skinPlanInfo.getSkinHeadUrl());
        setTailUrl(skinPlanInfo.getSkinFinishUrl());
        setIsWeek(skinPlanInfo.getSkinIsWeek());
        // 这里赋值且获取值也不一样
        setPerseverePercent(skinPlanInfo.getSkinJoinedNum());
        setBucketName(skinPlanInfo.getSkinBucketName());
        setHeaderPicId(skinPlanInfo.getSkinHeadPictureId());
        setJoinedPicId(skinPlanInfo.getJoinedPictureId());
        setNotJoinPicId(skinPlanInfo.getSkinPictureObjectId());
        setEndFrameUrl(skinPlanInfo.getEndFrameUrl());
        setSkinTerm(skinPlanInfo.getSkinTerm());

        setWebHeadUrl(skinPlanInfo.getSkinWebHeadUrl());
        setWebFinishUrl(skinPlanInfo.getSkinWebFinishUrl());

        // Prompt and saying are set to empty strings rather than left alone, so text from an
        // earlier fill of this instance is cleared.
        setPrompt("");
        setSaying("");
        String stepUrl = skinPlanInfo.getSkinStepUrl();
        // The raw step URL text is logged before the emptiness check, so null or empty input still
        // leaves a log line.
        LogUtil.i(TAG, "convertSkinPlanInfo stepUrl = " + stepUrl);
        // On null or empty step text the method stops here. The step list, planDesc, totalDays,
        // skinCareDay, dayTime and joinNumber are then not assigned. Moving fields below this
        // check changes what a plan without steps receives.
        if (TextUtils.isEmpty(stepUrl)) {
            return;
        }
        // Malformed JSON makes Gson's parser throw. The exception is not caught here, and the
        // fields after this line stay unset.
        List<StepUrlBean> stepUrls = parseJson(stepUrl);
        setStepUrl(stepUrls);
        setPlanDesc(skinPlanInfo.getSkinPlanDesc());
        setTotalDays(skinPlanInfo.getSkinTotalDays());
        setSkinCareDay(skinPlanInfo.getSkinCareDay());
        setDayTime(skinPlanInfo.getSkinDayTime());
        // joinNumber receives the same getSkinJoinedNum value already stored in perseverePercent,
        // but only when step text was present.
        setJoinNumber(skinPlanInfo.getSkinJoinedNum());
    }

    /**
     * Unlike convertSkinPlanInfo, empty step text here skips only the step list, and every later
     * field is still assigned. isPlaning comes from the caller, not from skinCarePlanInfo.
     */
    public void convertJoinSkinPlanInfo(SkinCarePlanInfo skinCarePlanInfo, boolean isPlaning) {
        setPlanId(skinCarePlanInfo.getId());
        setPlanFlag(skinCarePlanInfo.getPlanType());
        setTitle(skinCarePlanInfo.getTitle());
        setHeadUrl(skinCarePlanInfo.getHeadUrl());
        setTailUrl(skinCarePlanInfo.getFinishUrl());
        setActTime(skinCarePlanInfo.getActTime());
        setIsWeek(skinCarePlanInfo.getIsWeek());
        setPersevereDays(skinCarePlanInfo.getTotalSignNum());
        setCurrentMonthTimes(skinCarePlanInfo.getCurrMonthSignNum());
        setBucketName(skinCarePlanInfo.getBucketName());
        setHeaderPicId(skinCarePlanInfo.getHeadPictureID());
        setJoinedPicId(skinCarePlanInfo.getJoinedPictureID());
        setNotJoinPicId(skinCarePlanInfo.getPictureObjectID());
        setEndFrameUrl(skinCarePlanInfo.getEndFrameUrl());
        setSkinTerm(skinCarePlanInfo.getSkinTerm());

        setWebHeadUrl(skinCarePlanInfo.getWebHeadUrl());
        setWebFinishUrl(skinCarePlanInfo.getWebFinishUrl());

        setPrompt("");
        setSaying("");
        String stepUrls = skinCarePlanInfo.getStepUrl();
        // With empty step text the previous step list is kept, which is null on a fresh instance.
        if (!TextUtils.isEmpty(stepUrls)) {
            List<StepUrlBean> stepUrlList = parseJson(stepUrls);
            LogUtil.i(TAG, "convertJoinSkinPlanInfo stepUrls = " + stepUrls);
            setStepUrl(stepUrlList);
        }
        // getUserSelectDay must return non-null text, since parseSelectDayString calls trim on it
        // first. A malformed day entry throws NumberFormatException out of this method.
        List<Integer> selectDay = parseSelectDayString(skinCarePlanInfo.getUserSelectDay());
        setUserSelectDay(selectDay);
        long lastSignTime = skinCarePlanInfo.getLatestSignTimestamp();
        // The today flag is the result of DateUtil.isSameDay on the current clock time and the
        // latest sign timestamp. It is computed at conversion time and does not update later on
        // its own.
        boolean isFinish = DateUtil.isSameDay(System.currentTimeMillis(), lastSignTime);
        setTodayFinish(isFinish);
        setPlaning(isPlaning);
        setJoinTimestamp(skinCarePlanInfo.getJoinTimestamp());
    }

    /**
     * Parses step URL JSON text into beans. For example,
     * [{"time":10,"url":"a"},{"time":20,"url":"b"}] gives two beans in array order, with time 10
     * then 20. Input that parses to a non-array element returns an empty list, never null.
     */
    private List<StepUrlBean> parseJson(String stepUrls) {
        List<StepUrlBean> stepUrlList = new ArrayList<>(DEFAULT_CAPACITY);
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(stepUrls);
        if (jsonElement.isJsonArray()) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (JsonElement value : jsonArray) {
                // Each array element is decoded on its own by Gson into StepUrlBean, matching the
                // keys time and url by field name. A null element in the array becomes a null list
                // entry.
                StepUrlBean urlBean = gson.fromJson(value, StepUrlBean.class);
                stepUrlList.add(urlBean);
            }
        }
        return stepUrlList;
    }

    /**
     * Turns bracketed comma text into integers. For example, " [1, 3,5] " is trimmed, stripped of
     * brackets to "1, 3,5", split into "1", " 3" and "5", and gives [1, 3, 5]. Brackets are
     * removed wherever they appear, not only at the ends.
     */
    private List<Integer> parseSelectDayString(String userSelectDay) {
        List<Integer> selectDayList = new ArrayList<>(DEFAULT_CAPACITY);
        String selecteDays = userSelectDay.trim()
                .replace("[", "")
                .replace("]", "");
        String[] dayStrings = selecteDays.split(",");
        for (String dayString : dayStrings) {
            LogUtil.i(TAG, "parseSelectDayString() string = " + dayString);
            // 空列表 "[]" 会拆出空串
            if (dayString.trim().isEmpty()) {
                continue;
            }
            // Each token is trimmed before parsing, so spaces after commas are accepted. A
            // non-numeric token such as "a" in "[1,a]" throws NumberFormatException and aborts the
            // whole parse.
            int day = Integer.parseInt(dayString.trim());
            selectDayList.add(day);
        }
        return selectDayList;
    }

    /**
     * A static nested class, so Gson in parseJson can create instances without an enclosing
     * UserPlanInfo. With no annotations, its JSON keys are time and url.
     */
    public static class StepUrlBean {
        private int time;

        private String url;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
