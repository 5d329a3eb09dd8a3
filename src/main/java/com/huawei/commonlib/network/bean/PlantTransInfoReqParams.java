/*
 * Request body for fetching "plant" rebate information, built on PublicReqParams, which carries
 * the user id and token. Gson serializes each field under its @SerializedName key. The Builder
 * creates one instance with the locally stored user id and the current token, then fills the
 * coupon, goods, cp zone and platform fields. create() hands back that same instance.
 */
package com.huawei.commonlib.network.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.dg.tms.ParamsAndConstants;
import com.huawei.hvi.foundation.log.Logger;

import java.io.Serializable;

import unnamed.PreferenceUtil;

/**
 * 种草返利信息获取
 *
 */
public class PlantTransInfoReqParams extends PublicReqParams<Object> implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 3392849819119288414L;
    @SerializedName("couponId")
    private String couponId;
    @SerializedName("cpAdzoneId")
    private String cpAdzoneId;
    @SerializedName("giftCouponAmount")
    private String giftCouponAmount;
    @SerializedName("goodsSpecialId")
    private String goodsSpecialId;
    @SerializedName("itemId")
    private String itemId;
    /**
     * Boxed so it stays null until setPlatformType or Builder.setPlatform is called; by default
     * Gson leaves null fields out of the JSON.
     */
    @SerializedName("platformType")
    private Integer platformType;

    public PlantTransInfoReqParams() {
        initCoreInfo();
    }

    /**
     * A null userId or token is stored as "", so the inherited setters never get null. An empty
     * token is only logged; the request is still built with "".
     */
    public PlantTransInfoReqParams(String userId, String token) {
        initCoreInfo();
        // UserId不能为空，可以为空串，如果userId==null，就是空串，这么做是防止userId返回null,
        // super.setUserId方法的参数才不会是null
        setUserId(userId == null ? "" : userId);
        if (TextUtils.isEmpty(token)) {
            Logger.e("GoodsPlantReqParams-", "request token is empty.");
        }
        setToken(token == null ? "" : token);
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCpAdzoneId() {
        return cpAdzoneId;
    }

    public String getGiftCouponAmount() {
        return giftCouponAmount;
    }

    public String getGoodsSpecialId() {
        return goodsSpecialId;
    }

    public String getItemId() {
        return itemId;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCpAdzoneId(String cpAdzoneId) {
        this.cpAdzoneId = cpAdzoneId;
    }

    public void setGiftCouponAmount(String giftCouponAmount) {
        this.giftCouponAmount = giftCouponAmount;
    }

    public void setGoodsSpecialId(String goodsSpecialId) {
        this.goodsSpecialId = goodsSpecialId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }

    /**
     * 构造种草返利信息请求参数
     */
    public static class Builder {
        /**
         * The single instance that every Builder call mutates. Calling create() twice returns the
         * same object, and later setter calls also change an object already handed out.
         */
        private final PlantTransInfoReqParams publicReqParams;

        // 手机获取本地的USERID
        public Builder() {
            // Reads the stored user id from the skin-detection preference file; a null result
            // becomes "" in the two-argument constructor.
            String userId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
            publicReqParams = new PlantTransInfoReqParams(userId, ParamsAndConstants.getInstance().getToken());
        }

        /**
         * Writes the fields directly rather than through the public setters; the result is the
         * same, since those setters only assign.
         */
        public Builder setCouponInfo(String couponId,
                                     String giftCouponAmount) {
            publicReqParams.couponId = couponId;
            publicReqParams.giftCouponAmount = giftCouponAmount;
            return this;
        }

        public Builder setGoodsId(String itemId,
                                  String goodsSpecialId) {
            publicReqParams.itemId = itemId;
            publicReqParams.goodsSpecialId = goodsSpecialId;
            return this;
        }

        public PlantTransInfoReqParams create() {
            return publicReqParams;
        }

        public Builder setCpId(String cpid) {
            this.publicReqParams.setCpAdzoneId(cpid);
            return this;
        }

        /**
         * The int is autoboxed into the Integer field, so once this is called platformType is
         * never null.
         */
        public Builder setPlatform(int appType) {
            this.publicReqParams.setPlatformType(appType);
            return this;
        }
    }
}
