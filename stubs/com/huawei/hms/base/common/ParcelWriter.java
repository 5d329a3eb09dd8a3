// Stand-in for the HMS base library's parcel writer: an object header, then each field as id, size and value.
package com.huawei.hms.base.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    static final int OBJECT_HEADER = 0x4F45;

    private final Parcel parcel;

    public ParcelWriter(Parcel parcel) {
        this.parcel = parcel;
    }

    /**
     * Writes the object header; returns the position that finishObjectHeader needs.
     */
    public int beginObjectHeader() {
        parcel.writeInt(OBJECT_HEADER);
        int position = parcel.dataPosition();
        parcel.writeInt(0);
        return position;
    }

    public void finishObjectHeader(int position) {
        patchSize(position);
    }

    public void writeInt(int id, int value) {
        int position = beginField(id);
        parcel.writeInt(value);
        patchSize(position);
    }

    public void writeIntegerObject(int id, Integer value, boolean writeNull) {
        if (value == null) {
            writeNull(id, writeNull);
            return;
        }
        writeInt(id, value);
    }

    public void writeLong(int id, long value) {
        int position = beginField(id);
        parcel.writeLong(value);
        patchSize(position);
    }

    public void writeFloat(int id, float value) {
        int position = beginField(id);
        parcel.writeFloat(value);
        patchSize(position);
    }

    public void writeFloatObject(int id, Float value, boolean writeNull) {
        if (value == null) {
            writeNull(id, writeNull);
            return;
        }
        writeFloat(id, value);
    }

    public void writeBoolean(int id, boolean value) {
        int position = beginField(id);
        parcel.writeInt(value ? 1 : 0);
        patchSize(position);
    }

    public void writeString(int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(id, writeNull);
            return;
        }
        int position = beginField(id);
        parcel.writeString(value);
        patchSize(position);
    }

    public void writeByteArray(int id, byte[] value, boolean writeNull) {
        if (value == null) {
            writeNull(id, writeNull);
            return;
        }
        int position = beginField(id);
        parcel.writeByteArray(value);
        patchSize(position);
    }

    public void writeBundle(int id, Bundle value, boolean writeNull) {
        if (value == null) {
            writeNull(id, writeNull);
            return;
        }
        int position = beginField(id);
        parcel.writeBundle(value);
        patchSize(position);
    }

    public void writeParcelable(int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(id, writeNull);
            return;
        }
        int position = beginField(id);
        value.writeToParcel(parcel, flags);
        patchSize(position);
    }

    public <T extends Parcelable> void writeTypedList(int id, List<T> value, boolean writeNull) {
        if (value == null) {
            writeNull(id, writeNull);
            return;
        }
        int position = beginField(id);
        parcel.writeTypedList(value);
        patchSize(position);
    }

    private void writeNull(int id, boolean writeNull) {
        if (writeNull) {
            parcel.writeInt(id);
            parcel.writeInt(0);
        }
    }

    private int beginField(int id) {
        parcel.writeInt(id);
        int position = parcel.dataPosition();
        parcel.writeInt(0);
        return position;
    }

    private void patchSize(int sizePosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - sizePosition - 4);
        parcel.setDataPosition(end);
    }
}
