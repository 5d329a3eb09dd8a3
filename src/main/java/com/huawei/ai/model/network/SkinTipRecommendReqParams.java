/*
 * Builds the request parameters for skin-care tip recommendations. The Builder constructor fills
 * the same device, app, locale and environment fields as AiPublicReqParams, with the same fixed
 * region, time zone, app type and token type. Chained setters add the user id, token and skin
 * feature array, and create() returns the instance being filled. Unlike AiPublicReqParams, it
 * carries an int array of skin features instead of a string id.
 */
package com.huawei.ai.model.network;

import android.content.Context;
import android.os.Build;

import com.huawei.commonlib.model.DeviceId;
import com.huawei.commonlib.network.bean.PublicReqParams;
import com.huawei.hms.framework.common.NetworkUtil;

import unnamed.AppIdProvider;
import unnamed.DeviceIdUtil;
import unnamed.DeviceTypeProvider;
import unnamed.FeatureSwitch;
import unnamed.NetworkUtils;

/**
 * 护肤建议请求参数
 */
public class SkinTipRecommendReqParams extends PublicReqParams<Object> {
    /**
     * Differs from AiPublicReqParams' serialVersionUID, so the two classes keep separate
     * serialized forms.
     */
    private static final long serialVersionUID = -1131715709322209437L;

    /**
     * 请求特征
     */
    private int[] skinFeatures;

    /**
     * Gets skin features.
     *
     * @return the skin features
     */
    public int[] getSkinFeatures() {
        // Returns the array held by the object itself, so changes made by a caller show up in the
        // request; it is null when setSkinFeatures was never called.
        return skinFeatures;
    }

    /**
     * SkinTipRecommendReqParams 构建器
     */
    public static class Builder {
        private final SkinTipRecommendReqParams publicReqParams = new SkinTipRecommendReqParams();

        /**
         * Builder
         *
         * @param context context
         */
        public Builder(Context context) {
            // Device id and id type both come from the one DeviceId object fetched here, so they
            // always describe the same identifier.
            DeviceId deviceId = DeviceIdUtil.getDeviceId();
            publicReqParams.setAppPackage(context.getPackageName());
            publicReqParams.setAppId(AppIdProvider.getAppId());
            publicReqParams.setDeviceId(deviceId.getDeviceId());
            publicReqParams.setDeviceIdType(deviceId.getDeviceIdType());
            publicReqParams.setAppType("0");
            publicReqParams.setDeviceType(String.valueOf(DeviceTypeProvider.getDeviceType()));
            // The value 1 is used whenever the debug check is true; otherwise the network type
            // reported by NetworkUtil is sent.
            int netType =
                NetworkUtils.isDebugEnvironment(context)
                    ? 1
                    : NetworkUtil.getNetworkType(context);
            publicReqParams.setEnvironment(netType);
            publicReqParams.setLanguage(FeatureSwitch.getLanguage());
            publicReqParams.setPhoneType(Build.MODEL);
            publicReqParams.setRegion("CN");
            publicReqParams.setSysVersion(Build.DEVICE);
            publicReqParams.setTimeZone("GMT+08:00");
            publicReqParams.setTokenType(2);
            publicReqParams.setToken("");
            // The timestamp records when the builder was constructed; it is not refreshed by
            // create().
            publicReqParams.setTs(String.valueOf(System.currentTimeMillis()));
        }

        public SkinTipRecommendReqParams.Builder setUserId(String userId) {
            publicReqParams.setUserId(userId);
            return this;
        }

        public SkinTipRecommendReqParams.Builder setToken(String token) {
            publicReqParams.setToken(token);
            return this;
        }

        public SkinTipRecommendReqParams.Builder setSkinFeatures(int[] skinFeatures) {
            // Stores the caller's array reference directly, with no copy, so later changes to that
            // array alter the built request.
            publicReqParams.skinFeatures = skinFeatures;
            return this;
        }

        /**
         * 传值
         *
         * @return params
         */
        public SkinTipRecommendReqParams create() {
            // Returns the same instance on every call, so the builder should not be reused for a
            // second request.
            return publicReqParams;
        }
    }
}
