/*
 * Parsed launch item. Its id, title, type, state, picture id with bucket, and time window are
 * fixed once parsed. Only the frame image URL can be set afterwards.
 */
package com.huawei.fairyactivity.bean;

/**
 * A launch item from the fairy cloud: a live dialog (type 1), a home capsule article (type 2) or a
 * live float button (type 3).
 */
public class LaunchBean {
    private String eventId;
    private String title;
    /**
     * Not range-checked: a value outside 1 to 3 is kept as parsed.
     */
    private int type;
    private int state;
    private String pictureObjectid;
    private String bucketname;
    private long startTime;
    private long endTime;
    private String frameImgUrl;

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getPictureObjectid() {
        return pictureObjectid;
    }

    public String getBucketname() {
        return bucketname;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFrameImgUrl() {
        return frameImgUrl;
    }

    /**
     * The only setter, so the frame image address may be filled in after parsing.
     */
    public void setFrameImgUrl(String frameImgUrl) {
        this.frameImgUrl = frameImgUrl;
    }
}
