/*
 * Pairs an event id string with a value string and sends both through a Parcel, id then value. It
 * also holds two constants: a string id and an int code.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PE HA需要的数据
 *
 */
public class PEHAData implements Parcelable {

    /**
     * 录制绑定打点
     */
    public static final String HA_EVENT_ID_OM100 = "OM100";


    /**
     * 事件ID
     */
    public String eventId;
    /**
     * 数据
     */
    public String value;


    /**
     * DRM之前网络状态数据
     */
    public static final int PE_HA_DRM_NET_INFO = 242316819;

    public PEHAData() {
    }

    /**
     * Neither argument is checked. Nulls are kept and survive a Parcel round trip as null.
     */
    public PEHAData(String eventId, String value) {
        this.eventId = eventId;
        this.value = value;
    }

    /**
     * Getter.
     *
     * @return the eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Setter.
     *
     * @param eventId eventId
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Getter.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Setter.
     *
     * @param value the value
     */
    public void setValue(String value) {
        this.value = value;
    }

    public PEHAData(Parcel in) {
        // Reads the id before the value, matching writeToParcel. Either may come back null if null
        // was written.
        this.eventId = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.value);
    }

    public static final Creator<PEHAData> CREATOR = new Creator<PEHAData>() {

        public PEHAData[] newArray(int size) {
            return new PEHAData[size];
        }

        public PEHAData createFromParcel(Parcel source) {
            return new PEHAData(source);
        }
    };
}
