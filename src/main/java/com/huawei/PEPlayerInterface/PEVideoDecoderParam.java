/*
 * Describes a request to prepare a video decoder: an operation type, a name, and a string-keyed
 * map of extra values such as views, surfaces, width, height and rotation. Callers fill the map
 * with putInt and putObject and read it back with getInt and getObject. The object crosses a
 * Parcel as opType, name and then the map, and CREATOR reads the same three values in the same
 * order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PEVideoDecoderParam implements Parcelable {
    public static final int OP_TYPE_CREATE_DECODER_AHEAD = 1;

    public static final int OP_TYPE_CREATE_MULTIPLE_DECODER = 2;

    /**
     * VIEW_NUM_ONE and VIEW_NUM_TWO are 0 and 1, and VIEW_NUM_MAX is 2, one past the last of them.
     */
    public static final int VIEW_NUM_ONE = 0;

    public static final int VIEW_NUM_TWO = 1;

    public static final int VIEW_NUM_MAX = 2;

    public static final String KEY_AVC_VIEW = "avcView";

    public static final String KEY_HEVC_VIEW = "hevcView";

    public static final String KEY_AVC_SURFACE = "avcSurface";

    public static final String KEY_HEVC_SURFACE = "hevcSurface";

    public static final String KEY_WIDTH = "width";

    public static final String KEY_HEIGHT = "height";

    public static final String KEY_ROTATION = "rotation";

    /**
     * PEVideoInfo.getVmosCodecType compares its codec field against these two strings.
     */
    public static final String CODEC_AVC = "avc";

    public static final String CODEC_HEVC = "hevc";

    /**
     * Stays OP_TYPE_CREATE_DECODER_AHEAD unless setOpType is called.
     */
    private int opType = OP_TYPE_CREATE_DECODER_AHEAD;

    private String name;

    /**
     * Values are stored as boxed Objects, so int entries and object entries share one key space
     * and a later put replaces an earlier one under the same key.
     */
    private Map<String, Object> map = new HashMap<>();

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void putInt(String key, int value) {
        map.put(key, value);
    }

    public int getInt(String key) {
        // The cast to Integer means a key that putObject filled with a non-Integer value throws
        // ClassCastException here.
        Integer temp = (Integer) map.get(key);
        // A missing key reads as 0, so a stored 0 and an absent key can't be told apart.
        return (temp != null) ? temp : 0;
    }

    public void putObject(String key, Object value) {
        map.put(key, value);
    }

    public void removeObject(String key) {
        map.remove(key);
    }

    public Object getObject(String key) {
        // Yields null both for an absent key and for a key mapped to null.
        Object temp = map.get(key);
        return (temp != null) ? temp : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opType);
        dest.writeString(name);
        // writeMap can only flatten values the Parcel knows how to write, so each map entry must
        // be such a type, for example an Integer or a Parcelable.
        dest.writeMap(map);
    }

    public static final Creator<PEVideoDecoderParam> CREATOR = new Creator<PEVideoDecoderParam>() {
        @Override
        public PEVideoDecoderParam[] newArray(int size) {
            return new PEVideoDecoderParam[size];
        }

        @Override
        public PEVideoDecoderParam createFromParcel(Parcel in) {
            PEVideoDecoderParam peVideoDecoderConfig = new PEVideoDecoderParam();
            peVideoDecoderConfig.setOpType(in.readInt());
            peVideoDecoderConfig.setName(in.readString());
            // Replaces the empty map from the constructor with the one read from the parcel; the
            // class loader is used to resolve the classes of the values.
            peVideoDecoderConfig.map = in.readHashMap(HashMap.class.getClassLoader());
            return peVideoDecoderConfig;
        }
    };
}
