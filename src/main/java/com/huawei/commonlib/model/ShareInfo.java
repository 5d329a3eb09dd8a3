/*
 * Carries what is needed to share one item: title, icon, description, content, link and a report
 * country code. All of these are fixed through a constructor and only read back through getters,
 * while an image file can be attached later through the one setter.
 */
package com.huawei.commonlib.model;

import java.io.File;

public class ShareInfo {

    private String shareTitle;
    private String shareIcon;
    private String shareDesc;
    private String shareContent;
    private String shareUrl;
    private int reportCountry;
    /**
     * Starts as true, and only the seven-argument constructor can change it, so instances built
     * with the six-argument form always report true.
     */
    private boolean needAppendDeclares = true;
    private File imageFile;

    /**
     * Leaves needAppendDeclares at true and imageFile null; no argument is checked, so null
     * strings are stored as given.
     */
    public ShareInfo(String shareTitle, String shareIcon, String shareDesc, String shareContent, String shareUrl,
                     int reportCountry) {
        this.shareTitle = shareTitle;
        this.shareIcon = shareIcon;
        this.shareDesc = shareDesc;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.reportCountry = reportCountry;
    }

    public ShareInfo(String shareTitle, String shareIcon, String shareDesc, String shareContent, String shareUrl,
                     int reportCountry, boolean needAppendDeclares) {
        this.shareTitle = shareTitle;
        this.shareIcon = shareIcon;
        this.shareDesc = shareDesc;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.reportCountry = reportCountry;
        this.needAppendDeclares = needAppendDeclares;
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * The only mutable value after construction; getImageFile returns null until this is called.
     */
    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public int getReportCountry() {
        return reportCountry;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isNeedAppendDeclares() {
        return needAppendDeclares;
    }

}
