/*
 * Holds one page of skin-care plans read from JSON: the outer class carries paging counters and
 * flags plus the page's SkinPlanInfo list, and SkinPlanInfo holds one plan. Nothing is computed or
 * validated; every method only stores or returns a field, and the constructor copies its
 * arguments. Outer fields have no SerializedName, so their JSON keys must match the Java names
 * exactly. Each SkinPlanInfo field is bound to the key named in its SerializedName.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllSkinCarePlanInfo {

    /**
     * Paging values stay 0 or false when the JSON lacks their key, and no code here keeps them
     * consistent with each other or with list.
     */
    private int size;
    private int num;
    private int pages;
    private int pageLength;
    /**
     * Two separate values share the startPage name: the boolean isStartPage, read by
     * isStartPage(), and the int startPage, read by getStartPage(). The overloaded setStartPage
     * picks the field by argument type, so setStartPage(1) writes the int and setStartPage(true)
     * writes the boolean.
     */
    private boolean isStartPage;
    /**
     * isSecondPage and the int secondPage follow the same pattern, with setSecondPage(boolean) and
     * setSecondPage(int) each writing only its own field.
     */
    private boolean isSecondPage;
    private int onPage;
    private boolean hasOnPage;
    private int downPage;
    private boolean hasDownPage;
    private int firstRow;
    /**
     * Held as an int; its key is title, the same key SkinPlanInfo binds to skinTitle as a String.
     */
    private int title;
    private int navPages;
    private int finishRow;
    private int secondPage;
    private int startPage;
    /**
     * Matched by the exact key navigatepageNums and stays null if that key is absent.
     */
    private List<Integer> navigatepageNums;
    /**
     * Set by Gson from the list key or by setList; the reference is kept as given, so later
     * changes to that list are seen through getList.
     */
    private List<SkinPlanInfo> list;

    public int getNum() {
        return num;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getPageLength() {
        return pageLength;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOnPage() {
        return onPage;
    }

    public void setOnPage(int onPage) {
        this.onPage = onPage;
    }

    public void setFirstRow(int firstRow) {
        this.firstRow = firstRow;
    }

    public int getDownPage() {
        return downPage;
    }

    public void setDownPage(int downPage) {
        this.downPage = downPage;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getFinishRow() {
        return finishRow;
    }

    public void setFinishRow(int finishRow) {
        this.finishRow = finishRow;
    }

    public int getSecondPage() {
        return secondPage;
    }

    public boolean isHasOnPage() {
        return hasOnPage;
    }

    public void setHasOnPage(boolean hasOnPage) {
        this.hasOnPage = hasOnPage;
    }

    /**
     * Returns the boolean flag, not the int read by getStartPage.
     */
    public boolean isStartPage() {
        return isStartPage;
    }

    /**
     * Writes only the int field; isStartPage() is unaffected.
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * Writes only the boolean flag; getStartPage() is unaffected.
     */
    public void setStartPage(boolean startPage) {
        isStartPage = startPage;
    }

    /**
     * Returns the boolean flag; getSecondPage returns the separate int.
     */
    public boolean isSecondPage() {
        return isSecondPage;
    }

    /**
     * Writes only the int field; isSecondPage() is unaffected.
     */
    public void setSecondPage(int secondPage) {
        this.secondPage = secondPage;
    }

    public boolean isHasDownPage() {
        return hasDownPage;
    }

    public void setHasDownPage(boolean hasDownPage) {
        this.hasDownPage = hasDownPage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Writes only the boolean flag; getSecondPage() is unaffected.
     */
    public void setSecondPage(boolean secondPage) {
        isSecondPage = secondPage;
    }

    public int getNavPages() {
        return navPages;
    }

    public void setNavPages(int navPages) {
        this.navPages = navPages;
    }

    public void setList(List<SkinPlanInfo> list) {
        this.list = list;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    /**
     * May be null when the JSON had no list key.
     */
    public List<SkinPlanInfo> getList() {
        return list;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    /**
     * Static nested class, so Gson can build it without an outer AllSkinCarePlanInfo instance;
     * each element of list is one of these.
     */
    public static class SkinPlanInfo {
        /**
         * The string in each SerializedName, not the Java field name, must equal the JSON key:
         * renaming a field does not affect parsing, but editing an annotation changes which key is
         * read.
         */
        @SerializedName("day_time")
        private int skinDayTime;

        @SerializedName("bucketname")
        private String skinBucketName;

        @SerializedName("id")
        private String skinId;

        @SerializedName("total_days")
        private int skinTotalDays;

        @SerializedName("skin_care_day")
        private int skinCareDay;

        @SerializedName("plan_descr")
        private String skinPlanDesc;

        @SerializedName("web_head_url")
        private String skinWebHeadUrl;

        @SerializedName("web_finish_url")
        private String skinWebFinishUrl;

        @SerializedName("joined_num")
        private int skinJoinedNum;

        @SerializedName("joined_picture_objectid")
        private String joinedPictureId;

        @SerializedName("head_picture_objectid")
        private String skinHeadPictureId;

        @SerializedName("plan_type")
        private int skinPlanType;

        @SerializedName("head_url")
        private String skinHeadUrl;

        @SerializedName("step_url")
        private String skinStepUrl;

        @SerializedName("finish_url")
        private String skinFinishUrl;

        @SerializedName("title")
        private String skinTitle;

        @SerializedName("priority")
        private int skinPriority;

        @SerializedName("end_frame_url")
        private String endFrameUrl;

        @SerializedName("skin_term")
        private String skinTerm;
        /**
         * 图片id
         */
        @SerializedName("picture_objectid")
        private String skinPictureObjectId;

        /**
         * 激活状态 0 未激活 1 提前激活 2 激活
         */
        @SerializedName("active_state")
        private int skinActiveState;

        /**
         * 时间戳
         */
        @SerializedName("time_stamp")
        private long timeStamp;

        /**
         * 是否是一周系列  0 否 1 是
         */
        @SerializedName("is_week")
        private int skinIsWeek;

        /**
         * Copies eleven of the twenty-three fields; the other twelve, such as skinBucketName,
         * skinTotalDays and skinTerm, stay null or 0 until their setters run. Because there is no
         * no-argument constructor, Gson by default creates instances without running any
         * constructor, so plans built from JSON hold exactly the keys present.
         */
        public SkinPlanInfo(String skinId, String skinTitle,String skinPictureObjectId,
                            String skinHeadUrl,String skinStepUrl,String skinFinishUrl,
                            int skinPlanType,int skinPriority,int skinActiveState,long timeStamp, int skinIsWeek) {
            this.skinId=skinId;
            this.skinTitle = skinTitle;
            this.skinPictureObjectId = skinPictureObjectId;
            this.skinHeadUrl = skinHeadUrl;
            this.skinStepUrl = skinStepUrl;
            this.skinFinishUrl = skinFinishUrl;
            this.skinPlanType = skinPlanType;
            this.skinPriority = skinPriority;
            this.skinActiveState = skinActiveState;
            this.timeStamp = timeStamp;
            this.skinIsWeek = skinIsWeek;
        }

        public String getSkinWebHeadUrl() {
            return skinWebHeadUrl;
        }

        public void setSkinWebHeadUrl(String skinWebHeadUrl) {
            this.skinWebHeadUrl = skinWebHeadUrl;
        }

        public String getSkinWebFinishUrl() {
            return skinWebFinishUrl;
        }

        public void setSkinWebFinishUrl(String skinWebFinishUrl) {
            this.skinWebFinishUrl = skinWebFinishUrl;
        }

        public String getSkinId() {
            return skinId;
        }

        public void setSkinId(String skinId) {
            this.skinId = skinId;
        }

        public String getSkinTitle() {
            return skinTitle;
        }

        public void setSkinTitle(String skinTitle) {
            this.skinTitle = skinTitle;
        }

        public String getSkinPictureObjectId() {
            return skinPictureObjectId;
        }

        public void setSkinPictureObjectId(String skinPictureObjectId) {
            this.skinPictureObjectId = skinPictureObjectId;
        }

        public String getSkinBucketName() {
            return skinBucketName;
        }

        public void setSkinBucketName(String skinBucketName) {
            this.skinBucketName = skinBucketName;
        }

        public String getSkinHeadUrl() {
            return skinHeadUrl;
        }

        public void setSkinHeadUrl(String skinHeadUrl) {
            this.skinHeadUrl = skinHeadUrl;
        }

        public String getSkinStepUrl() {
            return skinStepUrl;
        }

        public void setSkinStepUrl(String skinStepUrl) {
            this.skinStepUrl = skinStepUrl;
        }

        public String getSkinFinishUrl() {
            return skinFinishUrl;
        }

        public void setSkinFinishUrl(String skinFinishUrl) {
            this.skinFinishUrl = skinFinishUrl;
        }

        public int getSkinPlanType() {
            return skinPlanType;
        }

        public void setSkinPlanType(int skinPlanType) {
            this.skinPlanType = skinPlanType;
        }

        public int getSkinPriority() {
            return skinPriority;
        }

        public void setSkinPriority(int skinPriority) {
            this.skinPriority = skinPriority;
        }

        /**
         * Returns the raw state code unchecked, so values outside those listed on the field pass
         * through unchanged.
         */
        public int getSkinActiveState() {
            return skinActiveState;
        }

        public void setSkinActiveState(int skinActiveState) {
            this.skinActiveState = skinActiveState;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * Returns the raw int flag with no boolean view, so callers compare it against the values
         * listed on the field.
         */
        public int getSkinIsWeek() {
            return skinIsWeek;
        }

        public void setSkinIsWeek(int skinIsWeek) {
            this.skinIsWeek = skinIsWeek;
        }

        public int getSkinJoinedNum() {
            return skinJoinedNum;
        }

        public void setSkinJoinedNum(int skinJoinedNum) {
            this.skinJoinedNum = skinJoinedNum;
        }

        public String getSkinPlanDesc() {
            return skinPlanDesc;
        }

        public void setSkinPlanDesc(String skinPlanDesc) {
            this.skinPlanDesc = skinPlanDesc;
        }

        public int getSkinTotalDays() {
            return skinTotalDays;
        }

        public void setSkinTotalDays(int skinTotalDays) {
            this.skinTotalDays = skinTotalDays;
        }

        public int getSkinDayTime() {
            return skinDayTime;
        }

        public void setSkinDayTime(int skinDayTime) {
            this.skinDayTime = skinDayTime;
        }

        public int getSkinCareDay() {
            return skinCareDay;
        }

        public void setSkinCareDay(int skinCareDay) {
            this.skinCareDay = skinCareDay;
        }

        public String getJoinedPictureId() {
            return joinedPictureId;
        }

        public void setJoinedPictureId(String joinedPictureId) {
            this.joinedPictureId = joinedPictureId;
        }

        public String getSkinHeadPictureId() {
            return skinHeadPictureId;
        }

        public void setSkinHeadPictureId(String skinHeadPictureId) {
            this.skinHeadPictureId = skinHeadPictureId;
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
    }
}
