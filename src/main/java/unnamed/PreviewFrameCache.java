/*
 * An eager singleton whose frame data, kept as a bitmap, raw bytes and a rotation, is read and
 * reset through synchronized methods, so callers on different threads see one consistent state.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Holds the last preview frame handed over from the outer screen, until it is shown or cleared.
 */
public class PreviewFrameCache {
    private static final PreviewFrameCache INSTANCE = new PreviewFrameCache();

    private Bitmap bitmap;

    private byte[] bytes;

    private int rotation;

    public static PreviewFrameCache getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized byte[] getBytes() {
        return bytes;
    }

    public synchronized int getRotation() {
        return rotation;
    }

    /**
     * Resets all three fields together, after which the getters return null, null and 0.
     */
    public synchronized void clear() {
        bitmap = null;
        bytes = null;
        rotation = 0;
    }
}
