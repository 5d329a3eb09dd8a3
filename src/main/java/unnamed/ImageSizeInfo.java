/*
 * Width-height pair ordered by area but equal and hashed on both dimensions, so 2x6 and 3x4
 * compare as 0 yet are not equal.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.log.Logger;

/**
 * Image size sorted by area
 */
public class ImageSizeInfo implements Comparable<ImageSizeInfo> {
    public final int width;

    public final int height;

    public ImageSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(@NonNull ImageSizeInfo another) {
        // Area difference gives the sign, e.g. 4x3 against 2x5 gives 2.
        return this.width * this.height - another.width * another.height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            Logger.d("Size", "equals obj is null");
            return false;
        }
        // identity
        if (this == obj) {
            return true;
        }
        // See if 2 dimensions are the same
        if (obj instanceof ImageSizeInfo) {
            ImageSizeInfo other = (ImageSizeInfo) obj;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // rotate width by 16 bits and XOR with height
        return this.height ^ ((this.width << (Integer.SIZE / 2)) | (this.width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
