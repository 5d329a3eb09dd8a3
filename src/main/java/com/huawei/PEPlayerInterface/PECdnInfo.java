/*
 * Describes one CDN node and server, including a switch reason, and copies it through a Parcel in
 * a fixed order: three ints, then four strings. The constructor taking a Parcel must read in
 * exactly the order writeToParcel writes.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * CDN信息
 *
 */
public class PECdnInfo implements Parcelable {
    /** 切换原因 */
    public int switchReason;

    /** 服务器权重 */
    public int serverWeight;

    /** 集群等级 */
    public int clusterLevel;

    /** 节点的唯一标识 */
    public String cdnId;

    /** 服务器的唯一标识 */
    public String serverId;

    /** 所在集群的唯一标识 */
    public String clusterId;

    /** cdnURL */
    public String cdnUrl;

    public int describeContents() {
        return 0;
    }

    public PECdnInfo() {
    }

    public PECdnInfo(Parcel in) {
        this.switchReason = in.readInt();
        this.serverWeight = in.readInt();
        this.clusterLevel = in.readInt();
        this.cdnId = in.readString();
        this.serverId = in.readString();
        this.clusterId = in.readString();
        this.cdnUrl = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.switchReason);
        dest.writeInt(this.serverWeight);
        dest.writeInt(this.clusterLevel);
        dest.writeString(this.cdnId);
        dest.writeString(this.serverId);
        dest.writeString(this.clusterId);
        dest.writeString(this.cdnUrl);
    }

    public static final Creator<PECdnInfo> CREATOR = new Creator<PECdnInfo>() {

        public PECdnInfo[] newArray(int size) {
            return new PECdnInfo[size];
        }

        public PECdnInfo createFromParcel(Parcel source) {
            return new PECdnInfo(source);
        }
    };

    @Override
    public int hashCode() {
        // Sums the two int fields that equals compares, so equal objects always hash alike.
        // Different objects can still collide: weight 3 with level 2 and weight 2 with level 3
        // both give 5.
        return clusterLevel + serverWeight;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o || !(o instanceof PECdnInfo)) {
            return false;
        }

        PECdnInfo info = (PECdnInfo) o;
        // switchReason is left out of the comparison, so two infos that differ only in it are
        // equal. TextUtils.equals treats two null strings as equal.
        return serverWeight == info.serverWeight && clusterLevel == info.clusterLevel
                && TextUtils.equals(cdnId, info.cdnId)
                && TextUtils.equals(serverId, info.serverId)
                && TextUtils.equals(clusterId, info.clusterId)
                && TextUtils.equals(cdnUrl, info.cdnUrl);
    }

    @Override
    public String toString() {
        // The field order here differs from the Parcel order, and switchReason is printed last.
        return "serverWeight" + ":" + serverWeight + " " + "clusterLevel" + ":" + clusterLevel + " "
                + "cdnId" + ":" + cdnId + " " + "serverId" + ":" + serverId + " " + "clusterId"
                + ":" + clusterId + " " + "cdnUrl" + ":" + cdnUrl + " " + "switchReason" + ":"
                + switchReason;

    }

}
