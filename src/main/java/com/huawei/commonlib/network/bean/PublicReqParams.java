/*
 * Generic request envelope that adds user, app-version, algorithm, site, network-environment and
 * token fields to the common PublicReq fields, plus a typed data payload. Both constructors call
 * initCoreInfo, which fills the device, app and locale fields from the application context and
 * helper providers at construction time. Builder wraps one such instance and forwards its setters,
 * so a request is typically assembled as new Builder<T>().setData(x).setToken(t).create().
 */
package com.huawei.commonlib.network.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.commonlib.model.DeviceId;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.PackageUtils;

import java.io.Serializable;

import unnamed.AppIdProvider;
import unnamed.DeviceIdUtil;
import unnamed.DeviceTypeProvider;
import unnamed.FeatureSwitch;
import unnamed.NetworkUtils;

public class PublicReqParams<T> extends PublicReq implements Serializable {
    private static final long serialVersionUID = 51602474507900596L;

    @SerializedName("userId")
    private String userId;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("algorithmVersion")
    private String algorithmVersion;

    @SerializedName("siteId")
    private String siteId;

    /**
     * 请求参数
     */
    @SerializedName("data")
    T data;

    @SerializedName(value = "environment")
    private Integer environment;

    /**
     * Defaults to 2, and initCoreInfo sets 2 again, so every new instance starts with tokenType 2
     * until setTokenType changes it.
     */
    @SerializedName(value = "tokenType")
    private Integer tokenType = 2;

    @SerializedName("tempToken")
    private String tempToken;

    /**
     * Filling core info here means the timestamp and network type reflect the moment of
     * construction, not the moment of sending.
     */
    public PublicReqParams() {
        initCoreInfo();
    }

    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public T getData() {
        return data;
    }

    public Integer getEnvironment() {
        return environment;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Accessor names say TempAT but the field and JSON key are tempToken.
     */
    public String getTempAT() {
        return tempToken;
    }

    public Integer getTokenType() {
        return tokenType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Final because it is called from constructors, so a subclass cannot override it and run
     * before its own fields exist. It requires AppContext.getContext() to return a usable context,
     * and it overwrites values set earlier, including tokenType.
     */
    public final void initCoreInfo() {
        Context context = AppContext.getContext();
        DeviceId deviceID = DeviceIdUtil.getDeviceId();
        setAppPackage(context.getPackageName());
        setAppId(AppIdProvider.getAppId());
        setDeviceId(deviceID.getDeviceId());
        setDeviceIdType(deviceID.getDeviceIdType());
        setAppType("0");
        setDeviceType(String.valueOf(DeviceTypeProvider.getDeviceType()));
        setAppVersion(PackageUtils.getVersionName());
        // Wi-Fi maps to 1; otherwise the value is whatever NetworkUtil.getNetworkType reports for
        // the context.
        setEnvironment(NetworkUtils.isWifi(context) ? 1 : NetworkUtil.getNetworkType(context));
        setLanguage(FeatureSwitch.getLanguage());
        setPhoneType(Build.MODEL);
        // Region and time zone are fixed strings and are not read from device settings.
        setRegion("CN");
        setSysVersion(Build.DEVICE);
        setTimeZone("GMT+08:00");
        setTokenType(2);
        setTs(String.valueOf(System.currentTimeMillis()));
        setEmuiVersion(FeatureSwitch.getEmuiVersion());
    }

    public void setAlgorithmVersion(String algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setEnvironment(Integer environment) {
        this.environment = environment;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTempAT(String tempToken) {
        this.tempToken = tempToken;
    }

    public void setTokenType(Integer tokenType) {
        this.tokenType = tokenType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null userId or token is stored as "", so these two fields serialize as empty strings rather
     * than being dropped.
     */
    public PublicReqParams(String userId, String token) {
        initCoreInfo();
        setUserId(userId == null ? "" : userId);
        setToken(token == null ? "" : token);
    }

    /**
     * Holds one instance created up front; create() returns that same object each time, so setter
     * calls made after create() still change it.
     */
    public static class Builder<T> {
        private final PublicReqParams<T> publicReqParams;

        public Builder() {
            publicReqParams = new PublicReqParams<>();
        }

        public PublicReqParams<T> create() {
            return publicReqParams;
        }

        public Builder<T> setAlgorithmVersion(String algorithmVersion) {
            publicReqParams.setAlgorithmVersion(algorithmVersion);
            return this;
        }

        public Builder<T> setAppVersion(String appVersion) {
            publicReqParams.setAppVersion(appVersion);
            return this;
        }

        public Builder<T> setData(T data) {
            // Assigns the field directly, with the same effect as setData.
            publicReqParams.data = data;
            return this;
        }

        public Builder<T> setTempAT(String tempAT) {
            publicReqParams.setTempAT(tempAT);
            return this;
        }

        public Builder<T> setToken(String token) {
            // An empty or null token is only logged; it is still stored, and the request is built
            // anyway.
            if (TextUtils.isEmpty(token)) {
                Logger.e("PublicReqParams-", "request token is empty.");
            }
            publicReqParams.setToken(token);
            return this;
        }

        public Builder<T> setUserId(String userId) {
            // Stores the value as given, so null stays null here, unlike the two-argument
            // constructor, which turns null into "".
            publicReqParams.userId = userId;
            return this;
        }
    }
}
