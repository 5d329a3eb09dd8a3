/*
 * The request body for a product query based on a person's details and skin-analysis values, with
 * Gson writing each field under its SerializedName key. Both constructors first call the
 * superclass initCoreInfo, and the two-argument form also sets the user id and token there. The
 * nested Builder reads the user id from preferences and the token from ParamsAndConstants, and
 * callers then chain setters for cursor, person data, skin data, paging and features. create
 * returns that same instance.
 */
package com.huawei.commonlib.network.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.dg.tms.ParamsAndConstants;
import com.huawei.hvi.foundation.log.Logger;

import java.io.Serializable;

import unnamed.PreferenceUtil;

/**
 * 肌肤护理商品请求参数
 *
 */
public class GoodsPlantReqParams extends PublicReqParams<Object> implements Serializable {
    /**
     * A fixed id keeps Java serialization of this class stable while its fields keep the same
     * layout.
     */
    private static final long serialVersionUID = 3392849819119288414L;

    /**
     * Filled by Builder.setCacheFlag or setCursor, and sent under the key "cursor".
     */
    @SerializedName("cursor")
    private String cursor;

    /**
     * Boxed types stay null until set, so with Gson's default settings any unset field is left out
     * of the JSON.
     */
    @SerializedName("age")
    private Integer age;

    @SerializedName("sex")
    private Integer sex;

    @SerializedName("skinType")
    private Integer skinType;

    @SerializedName("skinLevel")
    private Integer skinLevel;

    @SerializedName("sensitiveType")
    private Integer sensitiveType;

    @SerializedName("page")
    private PaginationReq page;

    /**
     * Setters and the Builder store the caller's array reference as is, and the getter returns
     * that same array.
     */
    @SerializedName("skinFeatures")
    private Integer[] skinFeatures;

    /**
     * 获取年龄
     *
     * @return 年龄
     */
    public Integer getAge() {
        return age;
    }

    /**
     * 获取缓存标识
     *
     * @return 缓存标识
     */
    public String getCursor() {
        return cursor;
    }

    /**
     * 获取分页信息
     *
     * @return 分页信息
     */
    public PaginationReq getPage() {
        return page;
    }

    /**
     * 获取敏感度类型
     *
     * @return 敏感度类型
     */
    public Integer getSensitiveType() {
        return sensitiveType;
    }

    /**
     * 获取性别
     *
     * @return 性别
     */
    public Integer getSex() {
        return sex;
    }

    /**
     * 皮肤特征
     *
     * @return 皮肤特征
     */
    public Integer[] getSkinFeatures() {
        return skinFeatures;
    }

    /**
     * 获取皮肤衰老程度
     *
     * @return 皮肤衰老程度
     */
    public Integer getSkinLevel() {
        return skinLevel;
    }

    /**
     * 获取肤质类型
     *
     * @return 肤质类型
     */
    public Integer getSkinType() {
        return skinType;
    }

    /**
     * 设置年龄
     *
     * @param age 年龄
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * 设置缓存标识
     *
     * @param cursor 缓存标识
     */
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * 设置分页信息
     *
     * @param page 分页信息
     */
    public void setPage(PaginationReq page) {
        this.page = page;
    }

    /**
     * 设置敏感度类型
     *
     * @param sensitiveType 敏感度类型
     */
    public void setSensitiveType(Integer sensitiveType) {
        this.sensitiveType = sensitiveType;
    }

    /**
     * 设置性别
     *
     * @param sex 性别
     */
    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * 设置皮肤特征
     *
     * @param skinFeatures 皮肤特征
     */
    public void setSkinFeatures(Integer[] skinFeatures) {
        this.skinFeatures = skinFeatures;
    }

    /**
     * 设置皮肤衰老程度
     *
     * @param skinLevel 皮肤衰老程度
     */
    public void setSkinLevel(Integer skinLevel) {
        this.skinLevel = skinLevel;
    }

    /**
     * 设置肤质类型
     *
     * @param skinType 肤质类型
     */
    public void setSkinType(Integer skinType) {
        this.skinType = skinType;
    }

    /**
     * 无参构造函数
     */
    public GoodsPlantReqParams() {
        // Calling initCoreInfo first lets the superclass set its common fields before any field
        // here is used.
        super.initCoreInfo();
    }

    /**
     * 有参构造函数
     *
     * @param userId userId
     * @param token token
     */
    public GoodsPlantReqParams(String userId, String token) {
        super.initCoreInfo();
        // A null user id is replaced with an empty string before it is stored.
        setUserId(userId == null ? "" : userId);
        // An empty or null token is only logged; the request is still built, and a null token is
        // stored as an empty string.
        if (TextUtils.isEmpty(token)) {
            Logger.e("GoodsPlantReqParams-", "request token is empty.");
        }
        setToken(token == null ? "" : token);
    }

    /**
     * 请求参数构造器
     *
     */
    public static class Builder {
        /**
         * There is one instance per Builder: every setter writes into it and create returns it, so
         * setter calls made after create also change the object already returned.
         */
        private final GoodsPlantReqParams publicReqParams;

        public Builder() {
            // The user id is read through PreferenceUtil from the skin-detection preference file
            // each time a Builder is made.
            String userId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile",
                    "user_id", "user_id");
            publicReqParams = new GoodsPlantReqParams(userId, ParamsAndConstants.getInstance().getToken());
        }

        public Builder setCacheFlag(String cacheFlag) {
            // The cache flag is stored in the cursor field, so it is serialized as "cursor".
            publicReqParams.cursor = cacheFlag;
            return this;
        }

        /**
         * 设置用户个人信息
         *
         * @param age 年龄
         * @param sex 性别
         * @return Builder
         */
        public Builder setPersonData(int age, int sex) {
            // The int arguments are autoboxed, so after this call age and sex are never null.
            publicReqParams.age = age;
            publicReqParams.sex = sex;

            return this;
        }

        /**
         * 设置皮肤检测值
         *
         * @param skinLevel 皮肤衰老程度
         * @param skinType 肤质类型
         * @param sensitiveType 敏感度类型
         * @return Builder
         */
        public Builder setSkinData(int skinLevel, int skinType, int sensitiveType) {
            // All three skin values are set together, so none of them stays null after this call.
            publicReqParams.skinLevel = skinLevel;
            publicReqParams.skinType = skinType;
            publicReqParams.sensitiveType = sensitiveType;

            return this;
        }

        /**
         * 设置分页信息
         *
         * @param page 分页信息
         * @return Builder
         */
        public Builder setPageInfo(PaginationReq page) {
            publicReqParams.page = page;
            return this;
        }

        /**
         * 设置皮肤特征
         *
         * @param skinFeatures 皮肤特征
         * @return Builder
         */
        public Builder setSkinFeatures(Integer[] skinFeatures) {
            publicReqParams.skinFeatures = skinFeatures;
            return this;
        }

        /**
         * 构建请求参数
         *
         * @return 请求参数
         */
        public GoodsPlantReqParams create() {
            return publicReqParams;
        }
    }
}
