/*
 * Holds the outcome of one HTTP probe: the URL, a result value, the response code and the response
 * delay. A Parcel carries them as one string and three ints, in the order writeToParcel sets and
 * the Parcel constructor follows.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * http探测事件数据
 */
public class PEHttpDownInfo implements Parcelable {

    /**
     * URL
     */
    public String url;

    /**
     * 结果
     */
    public int result;

    /**
     * HTTP响应
     */
    public int respCode;

    /**
     * HTTP响应延迟
     */
    public int respDelay;

    /**
     * Getter.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Setter.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Getter.
     *
     * @return the result
     */
    public int getResult() {
        return result;
    }

    /**
     * Setter.
     *
     * @param result result
     */
    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Getter.
     *
     * @return the respCode
     */
    public int getRespCode() {
        return respCode;
    }

    /**
     * Setter.
     *
     * @param respCode the respCode
     */
    public void setRespCode(int respCode) {
        // Any int is accepted; nothing keeps it within the HTTP status range.
        this.respCode = respCode;
    }

    /**
     * Getter.
     *
     * @return the respDelay
     */
    public int getRespDelay() {
        return respDelay;
    }

    /**
     * Setter.
     *
     * @param respDelay the respDelay
     */
    public void setRespDelay(int respDelay) {
        // Stored as given; this class does not fix the unit.
        this.respDelay = respDelay;
    }

    public PEHttpDownInfo() {
    }

    public PEHttpDownInfo(Parcel in) {
        // Must mirror writeToParcel: url, result, respCode, respDelay. The three ints share a
        // type, so a changed order would not fail but would put, for example, a 200 response code
        // into result.
        this.url = in.readString();
        this.result = in.readInt();
        this.respCode = in.readInt();
        this.respDelay = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.result);
        dest.writeInt(this.respCode);
        dest.writeInt(this.respDelay);
    }

    public static final Parcelable.Creator<PEHttpDownInfo> CREATOR = new Parcelable.Creator<PEHttpDownInfo>() {

        public PEHttpDownInfo[] newArray(int size) {
            return new PEHttpDownInfo[size];
        }

        public PEHttpDownInfo createFromParcel(Parcel source) {
            return new PEHttpDownInfo(source);
        }
    };
}
