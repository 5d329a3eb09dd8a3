/*
 * Holds a report request as a flat bean with four separate picture-id fields, while the nested
 * Builder takes the pictures as one list. create builds a new bean and copies id, bucket name,
 * reason, timestamp and type into it. It then spreads the first four list entries over pictureId1
 * to pictureId4 in order.
 */
package com.huawei.ai.comment.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报评论，回复，视频评论，视频回复的参数实体类
 *
 */
public class ReportCommentPara {
    private String bucketName;
    private String id;
    /**
     * The builder fills these by position, so pictureIdN is set only when its list had at least N
     * entries; the rest stay null.
     */
    private String pictureId1;
    private String pictureId2;
    private String pictureId3;
    private String pictureId4;
    private String reason;
    private long timeStamp;
    private int type;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureId1() {
        return pictureId1;
    }

    public void setPictureId1(String pictureId1) {
        this.pictureId1 = pictureId1;
    }

    public String getPictureId2() {
        return pictureId2;
    }

    public void setPictureId2(String pictureId2) {
        this.pictureId2 = pictureId2;
    }

    public String getPictureId3() {
        return pictureId3;
    }

    public void setPictureId3(String pictureId3) {
        this.pictureId3 = pictureId3;
    }

    public String getPictureId4() {
        return pictureId4;
    }

    public void setPictureId4(String pictureId4) {
        this.pictureId4 = pictureId4;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each value is labelled and string values are single-quoted, so an unset picture prints
        // as 'null'.
        return "ReportCommentPara bucketName= '" + bucketName + '\'' +
                ", id= '" + id + '\'' +
                ", pictureId1= '" + pictureId1 + '\'' +
                ", pictureId2= '" + pictureId2 + '\'' +
                ", pictureId3= '" + pictureId3 + '\'' +
                ", pictureId4= '" + pictureId4 + '\'' +
                ", reason= '" + reason + '\'' +
                ", timeStamp= " + timeStamp +
                ", type= " + type;
    }

    /**
     * 构建ReportCommentPara对象的Builder内部类
     *
     */
    public static class Builder {
        /**
         * Size thresholds for the picture slots; SIZE_COUNT_TWO and SIZE_COUNT_THREE also serve as
         * the list indexes of the third and fourth pictures.
         */
        private static final int SIZE_COUNT_FOUR = 4;
        private static final int SIZE_COUNT_THREE = 3;
        private static final int SIZE_COUNT_TWO = 2;
        private static final int SIZE_COUNT_ONE = 1;
        private String bucketName;
        private String id;
        /**
         * Owned by the builder and only refilled, never replaced, so the bean receives the strings
         * copied out of it rather than the list itself.
         */
        private List<String> picturesIdList = new ArrayList<>();
        private String reason;
        private long timeStamp;
        private int type;

        public Builder setBucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * 设置多个图片的id
         *
         * @param listId 图片id列表
         * @return Builder
         */
        public Builder setPicturesIdList(List<String> listId) {
            // Clearing first makes each call replace the pictures rather than extend them. The
            // entries are copied into the builder's own list, so later changes to listId do not
            // reach it. A null listId makes addAll throw NullPointerException after the clear has
            // already emptied the list.
            picturesIdList.clear();
            picturesIdList.addAll(listId);
            return this;
        }

        public Builder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Builds a new bean on each call; the builder keeps its state, so a second create repeats
         * the same values.
         */
        public ReportCommentPara create() {
            ReportCommentPara reportPara = new ReportCommentPara();
            apply(reportPara);
            return reportPara;
        }

        private void apply(ReportCommentPara reportPara) {
            reportPara.setBucketName(bucketName);
            reportPara.setId(id);
            reportPara.setReason(reason);
            reportPara.setTimeStamp(timeStamp);
            reportPara.setType(type);

            // Example: with three ids a, b, c the size is 3, so pictureId1=a, pictureId2=b,
            // pictureId3=c and pictureId4 stays null; any fifth or later id is ignored.
            int size = picturesIdList.size();
            if (size > 0) {
                reportPara.setPictureId1(picturesIdList.get(0));
            }
            if (size >= SIZE_COUNT_TWO) {
                reportPara.setPictureId2(picturesIdList.get(1));
            }
            if (size >= SIZE_COUNT_THREE) {
                reportPara.setPictureId3(picturesIdList.get(SIZE_COUNT_TWO));
            }
            if (size >= SIZE_COUNT_FOUR) {
                reportPara.setPictureId4(picturesIdList.get(SIZE_COUNT_THREE));
            }
        }
    }
}
