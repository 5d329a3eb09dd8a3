/*
 * Carries the details of one plan step: title, texts, video and preview links, and storage ids.
 * All values are set once through the constructor and read through getters. No setters exist, so a
 * detail changes only by building a new one.
 */
package com.huawei.fairypunchclock.bean;

public class PunchPlanStepDetail {
    private String title;
    private String description;
    private String videoUrl;
    private String previewPicUrl;
    private String items;
    private int videoLength;
    private String subtitle;
    /**
     * objectId and bucketName are kept as given; PunchClockManager.getNspFileDownloadUrl takes the
     * same pair of values.
     */
    private String objectId;
    private String bucketName;
    private String previewSquareVideoUrl;

    /**
     * Nine of the ten parameters are strings, so swapping two of them still compiles. Callers must
     * pass values in exactly this order.
     */
    public PunchPlanStepDetail(String title, String description, String videoUrl, String previewPicUrl, String items, int videoLength, String subtitle
            , String objectId, String bucketName, String previewSquareVideoUrl) {
        this.title = title;
        this.description = description;
        this.videoUrl = videoUrl;
        this.previewPicUrl = previewPicUrl;
        this.items = items;
        this.videoLength = videoLength;
        this.subtitle = subtitle;
        this.objectId = objectId;
        this.bucketName = bucketName;
        this.previewSquareVideoUrl = previewSquareVideoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPreviewPicUrl() {
        return previewPicUrl;
    }

    public String getItems() {
        return items;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPreviewSquareVideoUrl() {
        return previewSquareVideoUrl;
    }

    @Override
    public String toString() {
        // Prints all ten fields in constructor order, quoting videoLength like the string fields.
        return "{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", previewPicUrl='" + previewPicUrl + '\'' +
                ", items='" + items + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", objectId='" + objectId + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", previewSquareVideoUrl='" + previewSquareVideoUrl + '\'' +
                '}';
    }
}
