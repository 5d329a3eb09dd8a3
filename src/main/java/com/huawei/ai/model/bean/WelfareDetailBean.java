/*
 * Holds one welfare gift entry read from JSON. Each field is bound to its key through
 * @SerializedName and exposed by a getter and setter pair, and the class has no other logic.
 * Several keys differ from the field names, so the annotation values, not the Java names, decide
 * which input keys are read.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 福利内容
 *
 */
public class WelfareDetailBean {
    /**
     * 礼包id
     */
    @SerializedName("id")
    private String giftId;

    /**
     * 是否展示
     */
    @SerializedName("show")
    private boolean show;

    /**
     * 礼包描述
     */
    @SerializedName("receiveNotice")
    private String receiveNotice;

    /**
     * 品牌名称
     */
    @SerializedName("brandName")
    private String brandName;

    /**
     * 礼包领取地址
     */
    @SerializedName("receiveUrl")
    private String receiveUrl;

    /**
     * 领取渠道
     */
    @SerializedName("receiveChannel")
    private String receiveChannel;
    /**
     * 存储桶名称
     */
    @SerializedName("bucketname")
    private String bucketname;

    /**
     * 礼包图片
     */
    @SerializedName("gitfPictureObjectid")
    private String giftPicture;

    /**
     * 用户领取的图片
     */
    @SerializedName("welfarePictureObjectid")
    private String welfarePicture;

    /**
     * Reads the welfarePictureObjectid key. Its lower-case "id" ending must stay as spelled to
     * match the input.
     */
    public String getWelfarePicture() {
        return welfarePicture;
    }

    public void setWelfarePicture(String welfarePicture) {
        this.welfarePicture = welfarePicture;
    }

    /**
     * The key is spelled gitfPictureObjectid. Changing that spelling in the annotation alone would
     * stop this field from being filled.
     */
    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }

    /**
     * The key bucketname is all lower case, unlike the camelCase keys around it.
     */
    public String getBucketname() {
        return bucketname;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public String getReceiveChannel() {
        return receiveChannel;
    }

    public void setReceiveChannel(String receiveChannel) {
        this.receiveChannel = receiveChannel;
    }

    public String getReceiveUrl() {
        return receiveUrl;
    }

    public void setReceiveUrl(String receiveUrl) {
        this.receiveUrl = receiveUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getReceiveNotice() {
        return receiveNotice;
    }

    public void setReceiveNotice(String receiveNotice) {
        this.receiveNotice = receiveNotice;
    }

    /**
     * Returns false when the show key is absent, since a boolean field defaults to false.
     */
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * The gift id comes from the plain key id, not from a key named giftId.
     */
    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
