/*
 * Sorts image sizes into TreeSet buckets keyed by aspect ratio. addToBucket looks for an existing
 * ratio that matches the size and adds the size there unless it is already present. If no ratio
 * matches, it opens a new bucket keyed by the size's own ratio.
 */
package unnamed;

import android.util.ArrayMap;

import com.huawei.commonlib.camera.AspectRatio;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Groups sizes into sorted buckets keyed by their {@link AspectRatio}.
 */
public class AspectRatioBuckets {

    public final ArrayMap<AspectRatio, SortedSet<ImageSizeInfo>> buckets = new ArrayMap<>();

    public boolean addToBucket(ImageSizeInfo sizeInfo) {
        // The loop stops at the first matching ratio, so each call adds the size to at most one
        // bucket.
        for (AspectRatio ratio : buckets.keySet()) {
            if (ratio.matches(sizeInfo)) {
                final SortedSet<ImageSizeInfo> sizes = buckets.get(ratio);
                // A duplicate returns false and leaves the set unchanged.
                if (sizes.contains(sizeInfo)) {
                    return false;
                } else {
                    sizes.add(sizeInfo);
                    return true;
                }
            }
        }
        // No existing ratio matched, so a one-element bucket is created and the call reports true.
        SortedSet<ImageSizeInfo> sizes = new TreeSet<>();
        sizes.add(sizeInfo);
        buckets.put(AspectRatio.of(sizeInfo.getWidth(), sizeInfo.getHeight()), sizes);
        return true;
    }

    public void clearBuckets() {
        buckets.clear();
    }

    public SortedSet<ImageSizeInfo> getBucket(final AspectRatio ratio) {
        return buckets.get(ratio);
    }
}
