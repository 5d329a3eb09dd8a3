/*
 * Model of a page of campaigns. Its list and every Detail field have no constructor here, so they
 * hold values only once the answer is parsed into them. Each Detail pairs its campaign page and
 * picture with up to three extras: a dialog frame, a capsule and a float ball, each with a status
 * or position, an image id and an image URL.
 */
package com.huawei.fairyactivity.bean;

import java.util.List;

/**
 * A page of campaigns (subjects) from the fairy cloud.
 */
public class FairyBannerBean {
    /**
     * Stays null, not empty, when the answer had no list, so callers must check it before
     * iterating.
     */
    private List<Detail> list;

    public List<Detail> getList() {
        return list;
    }

    /**
     * One campaign: its page, its picture, its time window, and the dialog frame, capsule and float
     * ball it may show with.
     */
    public static class Detail {
        private String id;
        private String title;
        private String url;
        /**
         * Kept beside url as a second address of the campaign page; nothing here chooses between
         * the two.
         */
        private String localUrl;
        /**
         * Picture id that goes together with bucketName; neither is turned into an address in this
         * class.
         */
        private String pictureObjectId;
        private String bucketName;
        /**
         * The campaign window as two longs; nothing here checks that startTime comes before
         * endTime.
         */
        private long startTime;
        private long endTime;
        /**
         * Status values are plain ints kept as parsed; no range is enforced here.
         */
        private int frameStatus;
        private String frameImgId;
        /**
         * Only the three image URLs have setters, so frame, capsule and float images can get their
         * addresses after parsing while their ids stay unchanged.
         */
        private String frameImgUrl;
        private int capsuleStatus;
        private String capsulePosition;
        private String capsuleImgId;
        private String capsuleImgUrl;
        private String floatPosition;
        private String floatImgId;
        private String floatImgUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getLocalUrl() {
            return localUrl;
        }

        public String getPictureObjectId() {
            return pictureObjectId;
        }

        public String getBucketName() {
            return bucketName;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getFrameStatus() {
            return frameStatus;
        }

        public String getFrameImgId() {
            return frameImgId;
        }

        public String getFrameImgUrl() {
            return frameImgUrl;
        }

        public void setFrameImgUrl(String frameImgUrl) {
            this.frameImgUrl = frameImgUrl;
        }

        public int getCapsuleStatus() {
            return capsuleStatus;
        }

        public String getCapsulePosition() {
            return capsulePosition;
        }

        public String getCapsuleImgId() {
            return capsuleImgId;
        }

        public String getCapsuleImgUrl() {
            return capsuleImgUrl;
        }

        public void setCapsuleImgUrl(String capsuleImgUrl) {
            this.capsuleImgUrl = capsuleImgUrl;
        }

        public String getFloatPosition() {
            return floatPosition;
        }

        public String getFloatImgId() {
            return floatImgId;
        }

        public String getFloatImgUrl() {
            return floatImgUrl;
        }

        public void setFloatImgUrl(String floatImgUrl) {
            this.floatImgUrl = floatImgUrl;
        }
    }
}
