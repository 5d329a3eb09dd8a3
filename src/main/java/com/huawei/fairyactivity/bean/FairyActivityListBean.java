/*
 * Keeps one campaign row exactly as the constructor received it. The time and participant entries
 * are held as strings, while the campaign's start and end are separate long values beside them.
 */
package com.huawei.fairyactivity.bean;

/**
 * A row of the campaign list: picture, title, time and participant texts, and the campaign's page.
 */
public class FairyActivityListBean {
    private String imagePath;
    private String activityTitle;
    private String activityTime;
    private String activityNumber;
    private String url;
    private String id;
    /**
     * Start and end are stored unchecked, so startTime is not forced to come before endTime.
     */
    private long startTime;
    private long endTime;

    public FairyActivityListBean(String imagePath, String activityTitle, String activityTime, String activityNumber,
            String url, String id, long startTime, long endTime) {
        this.imagePath = imagePath;
        this.activityTitle = activityTitle;
        this.activityTime = activityTime;
        this.activityNumber = activityNumber;
        this.url = url;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * The picture path is the only field that can be replaced after construction. Every other
     * value stays as the constructor set it.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getActivityNumber() {
        return activityNumber;
    }
}
