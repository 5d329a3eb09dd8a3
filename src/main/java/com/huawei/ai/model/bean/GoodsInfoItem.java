/*
 * Carries one product result as plain fields: name, price range, store, images, ratings, coupons,
 * sales and skin features, with get/set pairs for each. The type is Parcelable, so it can be
 * passed between Android components. writeToParcel writes every field in one fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor. The order is the only contract between the two methods, so adding, removing or
 * reordering a field means editing both at the same position, or later fields are read with the
 * wrong type or value. toString prints every field, and array contents are expanded.
 */
package com.huawei.ai.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.commonlib.network.bean.Interaction;

import java.util.Arrays;

/**
 * 商品bean
 */
public class GoodsInfoItem implements Parcelable {
    /**
     * The Android framework looks up this static CREATOR to rebuild items. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<GoodsInfoItem> CREATOR = new Parcelable.Creator<GoodsInfoItem>() {
        @Override
        public GoodsInfoItem createFromParcel(Parcel source) {
            return new GoodsInfoItem(source);
        }

        @Override
        public GoodsInfoItem[] newArray(int size) {
            return new GoodsInfoItem[size];
        }
    };

    /**
     * Starts at 0, and the no-argument constructor sets it to 0 again. It is the last value
     * written to and read from a parcel.
     */
    private int resultType = 0;

    /**
     * Prices and the unit are kept as strings exactly as set; nothing here parses or checks them,
     * so the min/max order is not enforced.
     */
    private String name;
    private String minPrice;
    private String maxPrice;
    private String priceUnit;

    private String storeId;
    private String itemId;
    private String goodsSpecialId;
    private String cpAdzoneId;
    private int platformType;

    private String storeName;
    /**
     * Nested image objects travel through the parcel as Parcelables and may be null.
     */
    private MultiImages storeIcon;

    private float similarity;
    private String box;
    private String selfSupport;
    /**
     * detailUrl is stored as the Interaction type from the common network library and is parcelled
     * like the nested image objects.
     */
    private Interaction detailUrl;

    private MultiImages mainImage;
    private String provider;

    private MultiImages providerIcon;
    private String productType;
    private float productScore;

    private String noResult;
    private float goodCount;
    private float goodRate;
    private String attrsSource;

    private String imageId;
    private String appDeeplinkApi;
    private String brand;
    private SalesInfo sales;
    /**
     * The coupon array may be null. The parcel keeps null apart from an empty array because the
     * length is written first.
     */
    private CouponInfo[] couponInfo;

    private String giftCouponAmount;
    private String extendInfo;
    private String effectDesc;
    /**
     * A plain int array whose values carry no meaning inside this class; it is parcelled with
     * writeIntArray and createIntArray.
     */
    private int[] skinFeature;
    private boolean needConvert;

    public String getAppDeeplinkApi() {
        return appDeeplinkApi;
    }

    public String getAttrsSource() {
        return attrsSource;
    }

    public String getBox() {
        return box;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show up in this
     * item.
     */
    public CouponInfo[] getCouponInfo() {
        return couponInfo;
    }

    public String getCpAdzoneId() {
        return cpAdzoneId;
    }

    public Interaction getDetailUrl() {
        return detailUrl;
    }

    public String getEffectDesc() {
        return effectDesc;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getGiftCouponAmount() {
        return giftCouponAmount;
    }

    public float getGoodCount() {
        return goodCount;
    }

    public float getGoodRate() {
        return goodRate;
    }

    public String getGoodsSpecialId() {
        return goodsSpecialId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getItemId() {
        return itemId;
    }

    public MultiImages getMainImage() {
        return mainImage;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getNoResult() {
        return noResult;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public float getProductScore() {
        return productScore;
    }

    public String getProductType() {
        return productType;
    }

    public String getProvider() {
        return provider;
    }

    public MultiImages getProviderIcon() {
        return providerIcon;
    }

    public int getResultType() {
        return resultType;
    }

    public SalesInfo getSales() {
        return sales;
    }

    public String getSelfSupport() {
        return selfSupport;
    }

    public float getSimilarity() {
        return similarity;
    }

    /**
     * Returns the stored array itself, so edits through it change this item's skin features.
     */
    public int[] getSkinFeature() {
        return skinFeature;
    }

    public MultiImages getStoreIcon() {
        return storeIcon;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean isNeedConvert() {
        return needConvert;
    }

    public void setAppDeeplinkApi(String appDeeplinkApi) {
        this.appDeeplinkApi = appDeeplinkApi;
    }

    public void setAttrsSource(String attrsSource) {
        this.attrsSource = attrsSource;
    }

    public void setBox(String box) {
        this.box = box;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCouponInfo(CouponInfo[] couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCpAdzoneId(String cpAdzoneId) {
        this.cpAdzoneId = cpAdzoneId;
    }

    public void setDetailUrl(Interaction detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEffectDesc(String effectDesc) {
        this.effectDesc = effectDesc;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setGiftCouponAmount(String giftCouponAmount) {
        this.giftCouponAmount = giftCouponAmount;
    }

    public void setGoodCount(float goodCount) {
        this.goodCount = goodCount;
    }

    public void setGoodRate(float goodRate) {
        this.goodRate = goodRate;
    }

    public void setGoodsSpecialId(String goodsSpecialId) {
        this.goodsSpecialId = goodsSpecialId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMainImage(MultiImages mainImage) {
        this.mainImage = mainImage;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedConvert(boolean needConvert) {
        this.needConvert = needConvert;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProductScore(float productScore) {
        this.productScore = productScore;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderIcon(MultiImages providerIcon) {
        this.providerIcon = providerIcon;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSales(SalesInfo sales) {
        this.sales = sales;
    }

    public void setSelfSupport(String selfSupport) {
        this.selfSupport = selfSupport;
    }

    public void setSimilarity(float similarity) {
        this.similarity = similarity;
    }

    /**
     * Keeps the caller's array reference; later changes to that array show through getSkinFeature
     * and in the parcel.
     */
    public void setSkinFeature(int[] skinFeature) {
        this.skinFeature = skinFeature;
    }

    public void setStoreIcon(MultiImages storeIcon) {
        this.storeIcon = storeIcon;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        // Nested objects appear through their own toString. Arrays go through Arrays.toString,
        // which prints their elements, or "null" when the field is null.
        return "GoodsInfoItem{"
                + "name='"
                + name
                + '\''
                + ", minPrice='"
                + minPrice
                + '\''
                + ", maxPrice='"
                + maxPrice
                + '\''
                + ", priceUnit='"
                + priceUnit
                + '\''
                + ", storeId='"
                + storeId
                + '\''
                + ", itemId='"
                + itemId
                + '\''
                + ", goodsSpecialId='"
                + goodsSpecialId
                + '\''
                + ", cpAdzoneId='"
                + cpAdzoneId
                + '\''
                + ", platformType="
                + platformType
                + ", storeName='"
                + storeName
                + '\''
                + ", storeIcon="
                + storeIcon
                + ", similarity="
                + similarity
                + ", box='"
                + box
                + '\''
                + ", selfSupport='"
                + selfSupport
                + '\''
                + ", detailUrl="
                + detailUrl
                + ", mainImage="
                + mainImage
                + ", provider='"
                + provider
                + '\''
                + ", providerIcon="
                + providerIcon
                + ", productType='"
                + productType
                + '\''
                + ", productScore="
                + productScore
                + ", noResult='"
                + noResult
                + '\''
                + ", goodCount="
                + goodCount
                + ", goodRate="
                + goodRate
                + ", attrsSource='"
                + attrsSource
                + '\''
                + ", imageId='"
                + imageId
                + '\''
                + ", appDeeplinkApi='"
                + appDeeplinkApi
                + '\''
                + ", brand='"
                + brand
                + '\''
                + ", sales="
                + sales
                + ", couponInfo="
                + Arrays.toString(couponInfo)
                + ", giftCouponAmount='"
                + giftCouponAmount
                + '\''
                + ", extendInfo='"
                + extendInfo
                + '\''
                + ", effectDesc='"
                + effectDesc
                + '\''
                + ", skinFeature="
                + Arrays.toString(skinFeature)
                + ", needConvert="
                + needConvert
                + ", resultType="
                + resultType
                + '}';
    }

    /**
     * The write order here is the wire format. It must match the reads in the Parcel constructor
     * one for one, both in position and in type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeString(priceUnit);
        dest.writeString(storeId);
        dest.writeString(itemId);
        dest.writeString(goodsSpecialId);
        dest.writeString(cpAdzoneId);
        dest.writeInt(platformType);
        dest.writeString(storeName);
        // writeParcelable records the object's class name and then its content, and a null field
        // is written as null. The flags are passed on to each nested object.
        dest.writeParcelable(storeIcon, flags);
        dest.writeFloat(similarity);
        dest.writeString(box);
        dest.writeString(selfSupport);
        dest.writeParcelable(detailUrl, flags);
        dest.writeParcelable(mainImage, flags);
        dest.writeString(provider);
        dest.writeParcelable(providerIcon, flags);
        dest.writeString(productType);
        dest.writeFloat(productScore);
        dest.writeString(noResult);
        dest.writeFloat(goodCount);
        dest.writeFloat(goodRate);
        dest.writeString(attrsSource);
        dest.writeString(imageId);
        dest.writeString(appDeeplinkApi);
        dest.writeString(brand);
        dest.writeParcelable(sales, flags);
        // writeTypedArray writes the length, -1 for null, and then each element. It is read back
        // with createTypedArray and CouponInfo.CREATOR.
        dest.writeTypedArray(couponInfo, flags);
        dest.writeString(giftCouponAmount);
        dest.writeString(extendInfo);
        dest.writeString(effectDesc);
        // writeIntArray also writes the length first, with -1 for null, so createIntArray can
        // return null on the other side.
        dest.writeIntArray(skinFeature);
        // Parcel has no direct boolean write here, so the flag is stored as the byte 1 or 0.
        dest.writeByte((byte) (needConvert ? 1 : 0));
        dest.writeInt(resultType);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Given a parcel that was not
     * produced by writeToParcel, values land in the wrong fields.
     */
    public GoodsInfoItem(Parcel in) {
        name = in.readString();
        minPrice = in.readString();
        maxPrice = in.readString();
        priceUnit = in.readString();
        storeId = in.readString();
        itemId = in.readString();
        goodsSpecialId = in.readString();
        cpAdzoneId = in.readString();
        platformType = in.readInt();
        storeName = in.readString();
        // Each nested Parcelable is read with its own class's loader, so the class name stored in
        // the parcel can be resolved.
        storeIcon = in.readParcelable(MultiImages.class.getClassLoader());
        similarity = in.readFloat();
        box = in.readString();
        selfSupport = in.readString();
        detailUrl = in.readParcelable(Interaction.class.getClassLoader());
        mainImage = in.readParcelable(MultiImages.class.getClassLoader());
        provider = in.readString();
        providerIcon = in.readParcelable(MultiImages.class.getClassLoader());
        productType = in.readString();
        productScore = in.readFloat();
        noResult = in.readString();
        goodCount = in.readFloat();
        goodRate = in.readFloat();
        attrsSource = in.readString();
        imageId = in.readString();
        appDeeplinkApi = in.readString();
        brand = in.readString();
        sales = in.readParcelable(SalesInfo.class.getClassLoader());
        // Returns null when the written length was -1; otherwise it builds each coupon through
        // CouponInfo.CREATOR.
        couponInfo = in.createTypedArray(CouponInfo.CREATOR);
        giftCouponAmount = in.readString();
        extendInfo = in.readString();
        effectDesc = in.readString();
        skinFeature = in.createIntArray();
        // Any nonzero byte counts as true, which matches the 1 or 0 written for needConvert.
        needConvert = in.readByte() != 0;
        resultType = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the item's own fields hold no special objects such as file descriptors.
        return 0;
    }

    /**
     * Builds an empty item for callers who fill it through the setters. Reference fields stay null
     * and numeric ones stay 0.
     */
    public GoodsInfoItem() {
        resultType = 0;
    }
}
