/*
 * Product detail returned by the server, mapped from JSON by Gson through the SerializedName keys.
 * Apart from bucketName, which has a setter, every field is only filled by deserialization and
 * read through getters. Absent keys leave strings null, ints 0 and collect false.
 */
package com.huawei.ai.fairyproduct.bean;

import com.google.gson.annotations.SerializedName;

/**
 *     服务器返回的产品详情
 *
 */
public class ProductDetailBean {
    /**
     * Each annotation pins the JSON key, so renaming a field does not change which key fills it.
     */
    @SerializedName("attention")
    private String attention;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("brandStalls")
    private String brandStalls;

    /**
     * The only field with a setter, so callers can replace the bucket after deserialization.
     */
    @SerializedName("bucketName")
    private String bucketName;

    @SerializedName("capacity")
    private String capacity;

    /**
     * False both when the server sends false and when the key is missing.
     */
    @SerializedName("collect")
    private boolean collect;

    /**
     * 0 when missing, which reads the same as a true count of zero.
     */
    @SerializedName("collectNumber")
    private int collectNumber;

    @SerializedName("forbidIngredients")
    private String forbidIngredients;

    /**
     * Kept as the server's text; nothing here parses it as a number.
     */
    @SerializedName("indicativePrice")
    private String indicativePrice;

    @SerializedName("leBlack")
    private int leBlack;

    /**
     * The key "leBlackeye" is lower-case after "Black", unlike the field name; the annotation
     * links them.
     */
    @SerializedName("leBlackeye")
    private int leBlackEye;

    @SerializedName("leClean")
    private int leClean;

    /**
     * The key "leEyebag" maps to the camel-case field leEyeBag.
     */
    @SerializedName("leEyebag")
    private int leEyeBag;

    @SerializedName("leFreckle")
    private int leFreckle;

    @SerializedName("leIndia")
    private int leIndia;

    @SerializedName("leMoisture")
    private int leMoisture;

    @SerializedName("leOil")
    private int leOil;

    @SerializedName("lePores")
    private int lePores;

    @SerializedName("leRemover")
    private int leRemover;

    /**
     * The key "leSkinwhite" maps to the camel-case field leSkinWhite.
     */
    @SerializedName("leSkinwhite")
    private int leSkinWhite;

    @SerializedName("leSoothes")
    private int leSoothes;

    /**
     * Like the other le fields, a plain int with no range check, 0 when missing.
     */
    @SerializedName("leSunscreen")
    private int leSunscreen;

    @SerializedName("leWrinkle")
    private int leWrinkle;

    @SerializedName("mainIngredients")
    private String mainIngredients;

    @SerializedName("onMarketTime")
    private String onMarketTime;

    @SerializedName("popular")
    private int popular;

    /**
     * Kept as text, like brandStalls.
     */
    @SerializedName("priceStalls")
    private String priceStalls;

    @SerializedName("prodEffect")
    private String prodEffect;

    /**
     * The product id arrives as a string; the detail screen is opened with a product id as an
     * extra.
     */
    @SerializedName("prodId")
    private String prodId;

    /**
     * One string as sent; nothing here splits it into separate labels.
     */
    @SerializedName("prodLabels")
    private String prodLabels;

    @SerializedName("prodName")
    private String prodName;

    @SerializedName("prodSense")
    private String prodSense;

    @SerializedName("prodType")
    private String prodType;

    @SerializedName("prodUrl")
    private String prodUrl;

    @SerializedName("suitAge")
    private String suitAge;

    /**
     * The suit fields are plain ints, 0 when the key is missing.
     */
    @SerializedName("suitBlend")
    private int suitBlend;

    @SerializedName("suitDry")
    private int suitDry;

    @SerializedName("suitNeutral")
    private int suitNeutral;

    @SerializedName("suitOil")
    private int suitOil;

    @SerializedName("suitSensitive")
    private int suitSensitive;

    /**
     * Held as a string, whereas ProductRecommendQueryBean keeps sex as an int.
     */
    @SerializedName("suitSex")
    private String suitSex;

    /// 时间戳
    @SerializedName("timeStamp")
    private int timeStamp;

    /// 使用周期
    @SerializedName("useCircle")
    private String useCircle;

    /// 图片对象ID
    @SerializedName("pictureObjectids")
    private String pictureObjectIds;

    public String getAttention() {
        return attention;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandStalls() {
        return brandStalls;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Replaces the bucket value set by deserialization.
     */
    public void setBucketName(final String bucketName) {
        this.bucketName = bucketName;
    }

    public String getCapacity() {
        return capacity;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public String getForbidIngredients() {
        return forbidIngredients;
    }

    public String getIndicativePrice() {
        return indicativePrice;
    }

    public int getLeBlack() {
        return leBlack;
    }

    public int getLeBlackEye() {
        return leBlackEye;
    }

    public int getLeClean() {
        return leClean;
    }

    public int getLeEyeBag() {
        return leEyeBag;
    }

    public int getLeFreckle() {
        return leFreckle;
    }

    public int getLeIndia() {
        return leIndia;
    }

    public int getLeMoisture() {
        return leMoisture;
    }

    public int getLeOil() {
        return leOil;
    }

    public int getLePores() {
        return lePores;
    }

    public int getLeRemover() {
        return leRemover;
    }

    public int getLeSkinWhite() {
        return leSkinWhite;
    }

    public int getLeSoothes() {
        return leSoothes;
    }

    public int getLeSunscreen() {
        return leSunscreen;
    }

    /**
     * Returns the stored int unchanged, 0 if the key was absent.
     */
    public int getLeWrinkle() {
        return leWrinkle;
    }

    public String getMainIngredients() {
        return mainIngredients;
    }

    public String getOnMarketTime() {
        return onMarketTime;
    }

    public int getPopular() {
        return popular;
    }

    public String getPriceStalls() {
        return priceStalls;
    }

    public String getProdEffect() {
        return prodEffect;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdLabels() {
        return prodLabels;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdSense() {
        return prodSense;
    }

    public String getProdType() {
        return prodType;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public String getSuitAge() {
        return suitAge;
    }

    public int getSuitBlend() {
        return suitBlend;
    }

    public int getSuitDry() {
        return suitDry;
    }

    public int getSuitNeutral() {
        return suitNeutral;
    }

    public int getSuitOil() {
        return suitOil;
    }

    public int getSuitSensitive() {
        return suitSensitive;
    }

    public String getSuitSex() {
        return suitSex;
    }

    /**
     * timeStamp is an int as sent; nothing here converts it to a date.
     */
    public int getTimeStamp() {
        return timeStamp;
    }

    public String getUseCircle() {
        return useCircle;
    }

    /**
     * Returns the raw string from the "pictureObjectids" key, null when absent.
     */
    public String getPictureObjectIds() {
        return pictureObjectIds;
    }
}
