// Stand-in for the HMS base library's parcel reader: finds each field by id, absent fields give the default.
package com.huawei.hms.base.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import java.util.List;

public class ParcelReader {
    private final Parcel parcel;
    private final SparseIntArray positions = new SparseIntArray();
    private final SparseIntArray sizes = new SparseIntArray();
    private final int end;

    public ParcelReader(Parcel parcel) {
        this.parcel = parcel;
        int header = parcel.readInt();
        if (header != ParcelWriter.OBJECT_HEADER) {
            throw new IllegalArgumentException("Not an object header: " + Integer.toHexString(header));
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        this.end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Object size out of range: " + size);
        }
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int fieldSize = parcel.readInt();
            positions.put(id, parcel.dataPosition());
            sizes.put(id, fieldSize);
            parcel.setDataPosition(parcel.dataPosition() + fieldSize);
        }
    }

    public int readInt(int id, int defaultValue) {
        return positioned(id) ? parcel.readInt() : defaultValue;
    }

    public Integer readIntegerObject(int id, Integer defaultValue) {
        if (!positioned(id)) {
            return isNull(id) ? null : defaultValue;
        }
        return Integer.valueOf(parcel.readInt());
    }

    public long readLong(int id, long defaultValue) {
        return positioned(id) ? parcel.readLong() : defaultValue;
    }

    public float readFloat(int id, float defaultValue) {
        return positioned(id) ? parcel.readFloat() : defaultValue;
    }

    public Float readFloatObject(int id, Float defaultValue) {
        if (!positioned(id)) {
            return isNull(id) ? null : defaultValue;
        }
        return Float.valueOf(parcel.readFloat());
    }

    public boolean readBoolean(int id, boolean defaultValue) {
        return positioned(id) ? parcel.readInt() != 0 : defaultValue;
    }

    public String createString(int id, String defaultValue) {
        if (!positioned(id)) {
            return isNull(id) ? null : defaultValue;
        }
        return parcel.readString();
    }

    public byte[] createByteArray(int id, byte[] defaultValue) {
        if (!positioned(id)) {
            return isNull(id) ? null : defaultValue;
        }
        return parcel.createByteArray();
    }

    public Bundle readBundle(int id, Bundle defaultValue) {
        if (!positioned(id)) {
            return isNull(id) ? null : defaultValue;
        }
        return parcel.readBundle(getClass().getClassLoader());
    }

    public <T extends Parcelable> T readParcelable(int id, Parcelable.Creator<? extends T> creator, T defaultValue) {
        if (!positioned(id)) {
            return isNull(id) ? null : defaultValue;
        }
        return creator.createFromParcel(parcel);
    }

    public <T> List<T> createTypedList(int id, Parcelable.Creator<T> creator, List<T> defaultValue) {
        if (!positioned(id)) {
            return isNull(id) ? null : defaultValue;
        }
        return parcel.createTypedArrayList(creator);
    }

    /**
     * Leaves the parcel just after this object.
     */
    public void finish() {
        parcel.setDataPosition(end);
    }

    private boolean isNull(int id) {
        return positions.indexOfKey(id) >= 0 && sizes.get(id) == 0;
    }

    /**
     * Moves to the value of the field when the parcel holds a non-null value for it.
     */
    private boolean positioned(int id) {
        int index = positions.indexOfKey(id);
        if (index < 0 || sizes.get(id) == 0) {
            return false;
        }
        parcel.setDataPosition(positions.valueAt(index));
        return true;
    }
}
