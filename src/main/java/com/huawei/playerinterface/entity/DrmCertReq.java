/*
 * Carries the six string parameters of a provider certificate request and moves them across
 * Android Parcels. Fields are filled through the six-argument constructor or the setters.
 * isValidReqParams reports whether every field is non-null and non-empty. writeToParcel and the
 * Parcel constructor handle the fields in the same order.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Provider证书请求数据类
 */
public class DrmCertReq implements Parcelable {
    /**
     * Per the constructor's documentation this holds names such as "PlayReady" or "WideVine", the
     * same strings as DRMInfo.DRM_PLAYREADY and its WideVine name.
     */
    private String drmType;

    private String deviceType;

    private String serverUrl;

    private String additionalHeader;

    private String networkDeviceId;

    private String jSessionId;

    /**
     * 鉴权参数校验
     * @return 参数有效返回true，反之false
     */
    public boolean isValidReqParams() {
        // TextUtils.isEmpty is true for null or a zero-length string, so one such field makes the
        // whole check false. A string of only spaces counts as present.
        return (!TextUtils.isEmpty(drmType) && !TextUtils.isEmpty(deviceType)
            && !TextUtils.isEmpty(serverUrl) && !TextUtils.isEmpty(additionalHeader)
            && !TextUtils.isEmpty(networkDeviceId) && !TextUtils.isEmpty(jSessionId));
    }

    public String getDrmType() {
        return drmType;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getAdditionalHeader() {
        return additionalHeader;
    }

    public void setAdditionalHeader(String additionalHeader) {
        this.additionalHeader = additionalHeader;
    }

    public String getNetworkDeviceId() {
        return networkDeviceId;
    }

    public void setNetworkDeviceId(String networkDeviceId) {
        this.networkDeviceId = networkDeviceId;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }

    /**
     * 空构造函数
     */
    public DrmCertReq() {
    }

    /**
     * DrmCertReq构造函数
     *
     * @param drmType 版权保护类型（如playready=“PlayReady”；Widevine=”WideVine“）
     * @param deviceType 设备类型
     * @param serverUrl 鉴权服务器地址
     * @param additionalHeader 附加Header
     * @param networkDeviceId 网络设备ID
     * @param jSessionId 会话ID
     */
    public DrmCertReq(String drmType, String deviceType, String serverUrl, String additionalHeader,
        String networkDeviceId, String jSessionId) {
        this.drmType = drmType;
        this.deviceType = deviceType;
        this.serverUrl = serverUrl;
        this.additionalHeader = additionalHeader;
        this.networkDeviceId = networkDeviceId;
        this.jSessionId = jSessionId;
    }

    /**
     * 描述被传递的代理包含的特殊对象的类型
     *
     * @return 返回一个对象的内容描述
     */
    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * 调用函数writeToParcel打包对象
     *
     * @param dest 传递过来的读包
     * @param flags 控制打包操作的附加标志位可以为如下两种位运算
     *              1、Parcelable.PARCELABLE_WRITE_RETURN_VALUE
     *              2、Parcelable.PARCELABLE_ELIDE_DUPLICATES
     * @note 数据包中必须将变量写入且读写顺序必须一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings are written in the order the Parcel constructor reads them; adding a
        // field means adding it at the same position on both sides.
        dest.writeString(drmType);
        dest.writeString(deviceType);
        dest.writeString(serverUrl);
        dest.writeString(additionalHeader);
        dest.writeString(networkDeviceId);
        dest.writeString(jSessionId);
    }

    /**
     * Creator必须述调用的构造函数
     *
     * @param in 传递数据的存储数据包
     */
    public DrmCertReq(Parcel in) {
        // Reads in writeToParcel's order; a null written there comes back as null here.
        this.drmType = in.readString();
        this.deviceType = in.readString();
        this.serverUrl = in.readString();
        this.additionalHeader = in.readString();
        this.networkDeviceId = in.readString();
        this.jSessionId = in.readString();
    }

    /**
     * A concrete implementation of the tool being delivered data objects.
     */
    public static final Creator<DrmCertReq> CREATOR = new Creator<DrmCertReq>() {
        // Android calls this to rebuild a request from a Parcel through DrmCertReq(Parcel) and to
        // allocate typed arrays.
        @Override
        public DrmCertReq createFromParcel(Parcel in) {
            return new DrmCertReq(in);
        }

        @Override
        public DrmCertReq[] newArray(int size) {
            return new DrmCertReq[size];
        }
    };
}
