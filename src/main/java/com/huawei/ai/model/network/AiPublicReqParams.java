/*
 * Builds the shared request header for AI network calls. The Builder constructor fills every
 * device, app, locale and environment field in one pass. Chained setters then override the user
 * id, token and id. create() hands back the same object the builder has been filling. Beyond the
 * fields inherited from PublicReqParams, the class adds only the string id.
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
 * 公共请求参数
 */
public class AiPublicReqParams extends PublicReqParams<Object> {
    private static final long serialVersionUID = -1131715709322209567L;

    /**
     * The only field this class adds on top of PublicReqParams; it stays null unless Builder.setId
     * or setId is called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String mId) {
        this.id = mId;
    }

    /**
     * AiPublicReqParams 构建器
     */
    public static class Builder {
        private final AiPublicReqParams publicReqParams = new AiPublicReqParams();

        /**
         * The timestamp is taken here, when the builder is constructed, not when create() is
         * called, so a builder kept around sends its construction time.
         */
        public Builder(Context context) {
            DeviceId deviceId = DeviceIdUtil.getDeviceId();
            publicReqParams.setAppPackage(context.getPackageName());
            publicReqParams.setAppId(AppIdProvider.getAppId());
            publicReqParams.setDeviceId(deviceId.getDeviceId());
            publicReqParams.setDeviceIdType(deviceId.getDeviceIdType());
            publicReqParams.setAppType("0");
            publicReqParams.setDeviceType(String.valueOf(DeviceTypeProvider.getDeviceType()));
            // A debug environment forces the value 1; otherwise the value comes from NetworkUtil's
            // reading of the current connection.
            int netType =
                NetworkUtils.isDebugEnvironment(context)
                    ? 1
                    : NetworkUtil.getNetworkType(context);
            publicReqParams.setEnvironment(netType);
            publicReqParams.setLanguage(FeatureSwitch.getLanguage());
            publicReqParams.setPhoneType(Build.MODEL);
            // Region and time zone are fixed strings and do not depend on the device's locale or
            // clock settings.
            publicReqParams.setRegion("CN");
            publicReqParams.setSysVersion(Build.DEVICE);
            publicReqParams.setTimeZone("GMT+08:00");
            publicReqParams.setTokenType(2);
            // The token starts as an empty string, so a request built without calling setToken
            // carries "" rather than null.
            publicReqParams.setToken("");
            publicReqParams.setTs(String.valueOf(System.currentTimeMillis()));
        }

        public AiPublicReqParams.Builder setUserId(String userId) {
            publicReqParams.setUserId(userId);
            return this;
        }

        public AiPublicReqParams.Builder setToken(String token) {
            publicReqParams.setToken(token);
            return this;
        }

        public AiPublicReqParams.Builder setId(String id) {
            publicReqParams.setId(id);
            return this;
        }

        /**
         * Returns the builder's single instance rather than a copy, so calling a setter after
         * create() changes the object already returned, and repeated calls return the same object.
         */
        public AiPublicReqParams create() {
            return publicReqParams;
        }
    }
}
