/*
 * Width:height ratio that is reduced to lowest terms and interned in a static two-level cache. of
 * divides both values by their gcd and returns the cached instance, creating it on the first
 * request. Parceling writes width and height, and unparceling goes back through of, so a ratio
 * read from a parcel is the cached instance. Equality compares both fields, while ordering
 * compares the float ratio.
 */
package com.huawei.commonlib.camera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import unnamed.ImageSizeInfo;

/**
 * AspectRatio
 *
 */
public class AspectRatio implements Comparable<AspectRatio>, Parcelable {
    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            // Reads width then height, matching the order in writeToParcel, because Java evaluates
            // arguments left to right.
            return AspectRatio.of(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };

    /**
     * The outer array is keyed by reduced width and each inner array by reduced height.
     */
    public static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> CACHE =
            new SparseArrayCompat<>(16);

    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Euclid's algorithm. For (16, 9) the steps are (9, 7), (7, 2), (2, 1), (1, 0), giving 1; for
     * (1920, 1080) the result is 120.
     */
    public static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    /**
     * Returns an instance of {@link AspectRatio} specified by {@code x} and {@code y} values.
     *
     * @param x Horizontal proportion
     * @param y Vertical proportion
     * @return The instance of {@link AspectRatio} created
     */
    public static AspectRatio of(int x, int y) {
        // Reducing first makes 1920x1080 and 16x9 share one key pair, (16, 9), and therefore one
        // instance.
        int gcd = gcd(x, y);
        x /= gcd;
        y /= gcd;
        SparseArrayCompat<AspectRatio> arrayX = CACHE.get(x);
        if (arrayX == null) {
            AspectRatio ratio = new AspectRatio(x, y);
            arrayX = new SparseArrayCompat<>();
            arrayX.put(y, ratio);
            CACHE.put(x, arrayX);
            return ratio;
        } else {
            AspectRatio ratio = arrayX.get(y);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                arrayX.put(y, ratio);
            }
            return ratio;
        }
    }

    @Override
    public int compareTo(@NonNull AspectRatio another) {
        if (equals(another)) {
            return 0;
        } else if (getRatio() - another.getRatio() > 0f) {
            return 1;
        }
        return -1;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * reverse
     * @return AspectRatio
     */
    public AspectRatio inverse() {
        // Swaps the parts through the cache, so 16:9 becomes 9:16.
        return of(height, width);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            return width == ratio.width && height == ratio.height;
        }
        return false;
    }

    /**
     * 匹配长宽比
     *
     * @param size ImageSizeInfo
     * @return boolean
     */
    public boolean matches(ImageSizeInfo size) {
        // Reduces the size the same way of does. For example, 1280x720 has gcd 80, reduces to
        // 16:9, and matches the ratio 16:9.
        int gcd = gcd(size.getWidth(), size.getHeight());
        int x = size.getWidth() / gcd;
        int y = size.getHeight() / gcd;
        return width == x && height == y;
    }

    public float getRatio() {
        // Float division, so 4:3 gives about 1.333 rather than the integer 1.
        return (float) width / height;
    }

    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @NonNull
    @Override
    public String toString() {
        return width + ":" + height;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
