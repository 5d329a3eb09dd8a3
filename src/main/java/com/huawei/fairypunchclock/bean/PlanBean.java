/*
 * Models one plan as read from and written to JSON with Gson. Annotated fields map to snake_case
 * keys such as plan_id, while saying, prompt and the three progress fields use their own field
 * names as keys. Step items pair a time with a URL inside step_url. The class only holds data:
 * getters and setters store and return references as given, so lists passed in or out are shared
 * with callers.
 */
package com.huawei.fairypunchclock.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanBean {

    /**
     * Numeric fields stay 0, and list and string fields stay null, when their key is absent from
     * the JSON.
     */
    @SerializedName("plan_flag")
    private int planFlag;

    @SerializedName("plan_id")
    private String planId;

    @SerializedName("title")
    private String title;

    @SerializedName("head_url")
    private String headUrl;

    @SerializedName("step_url")
    private List<Step> stepUrl;

    @SerializedName("tail_url")
    private String tailUrl;

    @SerializedName("is_week")
    private int isWeek;

    @SerializedName("user_select_day")
    private List<Integer> userSelectDay;

    @SerializedName("act_time")
    private int actTime;

    @SerializedName("web_head_url")
    private String webHeadUrl;

    @SerializedName("web_finish_url")
    private String webFinishUrl;

    private String saying;
    private String prompt;

    private boolean isPlaning;
    private int perseverePercent;
    private int currentMonthTimes;

    public boolean isPlaning() {
        return isPlaning;
    }

    public void setPlaning(boolean planing) {
        isPlaning = planing;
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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getPlanFlag() {
        return planFlag;
    }

    public void setPlanFlag(int planFlag) {
        this.planFlag = planFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean.
     */
    public List<Step> getStepUrl() {
        return stepUrl;
    }

    public void setStepUrl(List<Step> stepUrl) {
        this.stepUrl = stepUrl;
    }

    public String getTailUrl() {
        return tailUrl;
    }

    public void setTailUrl(String tailUrl) {
        this.tailUrl = tailUrl;
    }

    public int getIsWeek() {
        return isWeek;
    }

    public void setIsWeek(int isWeek) {
        this.isWeek = isWeek;
    }

    public List<Integer> getUserSelectDay() {
        return userSelectDay;
    }

    public void setUserSelectDay(List<Integer> userSelectDay) {
        this.userSelectDay = userSelectDay;
    }

    public int getActTime() {
        return actTime;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    public String getSaying() {
        return saying;
    }

    public void setSaying(String saying) {
        this.saying = saying;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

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

    @Override
    public String toString() {
        // Does not print webHeadUrl, webFinishUrl, isPlaning, perseverePercent or
        // currentMonthTimes.
        return "PlanBean{planId=" + planId + ", planFlag=" + planFlag + ", title='" + title + '\'' + ", headUrl='" + headUrl + '\'' + ", stepUrl="
                + stepUrl + ", tailUrl='" + tailUrl + '\'' + ", isWeek=" + isWeek + ", userSelectDay=" + userSelectDay + ", actTime=" + actTime + ", "
                + "saying='" + saying + '\'' + ", prompt='" + prompt + '\''+ '}';
    }

    /**
     * As a non-static inner class, each Step must be created through an enclosing PlanBean
     * instance.
     */
    public class Step {

        @SerializedName("time")
        private int time;

        @SerializedName("url")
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

        @Override
        public String toString() {
            return "Step{" + "time='" + time + '\'' + ", url='" + url + '\'' + '}';
        }
    }
}
