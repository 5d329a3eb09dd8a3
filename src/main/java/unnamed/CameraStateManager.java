/*
 * A lazily created singleton holds one enabled flag, guarded by the instance's lock. release drops
 * the singleton under the class lock, so the next getInstance builds a new instance with the flag
 * off.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the skin test camera pages may analyse camera frames.
 */
public class CameraStateManager {
    private static CameraStateManager instance;

    private boolean enabled;

    public static synchronized CameraStateManager getInstance() {
        if (instance == null) {
            instance = new CameraStateManager();
        }
        return instance;
    }

    public synchronized void enable(Context context) {
        enabled = true;
    }

    public synchronized void disable() {
        enabled = false;
    }

    public synchronized void reset() {
        enabled = false;
    }

    public void release() {
        synchronized (CameraStateManager.class) {
            instance = null;
        }
    }
}
