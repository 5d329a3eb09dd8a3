/*
 * A singleton holding flags for the AR camera's life cycle: prepare sets prepared and clears
 * paused, pause only sets paused, and release clears both. Every method is synchronized, so the
 * state logged by setCameraBlocked matches a single point in that cycle.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;

/**
 * AR美妆页面使用相机的状态：准备、暂停、释放，以及相机权限被拒时的相机开关
 */
public final class ArCameraController {
    private static final String TAG = "ArCameraController";

    private static final ArCameraController INSTANCE = new ArCameraController();

    private boolean prepared;

    private boolean paused;

    private boolean cameraBlocked;

    private ArCameraController() {
    }

    public static ArCameraController getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare() {
        Logger.i(TAG, "prepare");
        prepared = true;
        paused = false;
    }

    public synchronized void pause() {
        Logger.i(TAG, "pause");
        paused = true;
    }

    public synchronized void release() {
        Logger.i(TAG, "release");
        prepared = false;
        paused = false;
    }

    public synchronized void setCameraBlocked(boolean blocked) {
        Logger.i(TAG, "setCameraBlocked " + blocked + ", prepared " + prepared + ", paused " + paused);
        cameraBlocked = blocked;
    }
}
