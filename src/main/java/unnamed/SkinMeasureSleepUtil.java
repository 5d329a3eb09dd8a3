/*
 * Runs two delayed sleep timers on one Handler and reports their expiry, and their cancellation,
 * as SkinMeasureSleepEvent posts on the default EventBus. Starting the face timer removes any
 * pending long-stay timer, and each start removes its own pending message first, so at most one of
 * each is queued. release drops the handler and the singleton, so the next getInstance builds a
 * fresh one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.huawei.hvi.foundation.log.Logger;

import org.greenrobot.eventbus.EventBus;

public class SkinMeasureSleepUtil {

    private static final String TAG = "SkinMeasureSleepUtil";

    private static final int LONG_STAY_PREVIEW_PAGE = 257;

    private static final int FACE_NOT_DETECTED = 258;

    private static final long SKIN_SLEEP_LONG_STAY_PREVIEW = 60000L;

    private static final long SKIN_FACE_NOT_DETECTED = 180000L;

    public static SkinMeasureSleepUtil instance;

    public Handler handler;


    public static synchronized SkinMeasureSleepUtil getInstance() {
        if (instance == null) {
            instance = new SkinMeasureSleepUtil();
        }
        return instance;
    }

    public SkinMeasureSleepUtil() {
        // Handler(Callback) binds to the Looper of the thread that first calls getInstance, so
        // that thread must have one.
        handler = new Handler(message -> handleSleepMessage(message));

    }

    public static boolean handleSleepMessage(Message message) {
        switch (message.what) {
            case FACE_NOT_DETECTED:
                Logger.i(TAG, "Go to sleep after 3 minutes without detecting a face");
                EventBus.getDefault().post(new SkinMeasureSleepEvent(true, false));
                break;
            case LONG_STAY_PREVIEW_PAGE:
                Logger.i(TAG, "Long stay preview page to enable sleep");
                EventBus.getDefault().post(new SkinMeasureSleepEvent(true, true));
                break;
            default:
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing here.
        return false;
    }

    /**
     * Starts the long stay timer: 1 minute
     */
    public void startLongStayTimer() {
        // Removing the pending message first restarts the 60 s countdown instead of queuing a
        // second message.
        if (handler.hasMessages(LONG_STAY_PREVIEW_PAGE)) {
            handler.removeMessages(LONG_STAY_PREVIEW_PAGE);
        }
        handler.sendEmptyMessageDelayed(LONG_STAY_PREVIEW_PAGE, SKIN_SLEEP_LONG_STAY_PREVIEW);
    }


    /**
     * Timing starts when the face is not detected: 3 minutes
     */
    public void startSleepTimer() {
        // Also drops the long-stay timer, so only the 3 minute face timer remains pending.
        handler.removeMessages(LONG_STAY_PREVIEW_PAGE);
        handler.removeMessages(FACE_NOT_DETECTED);
        handler.sendEmptyMessageDelayed(FACE_NOT_DETECTED,
            SKIN_FACE_NOT_DETECTED);
    }

    /**
     * Cancels both sleep timers
     */
    public void cancelSleepTimers() {
        handler.removeMessages(FACE_NOT_DETECTED);
        handler.removeMessages(LONG_STAY_PREVIEW_PAGE);
        EventBus.getDefault().post(new SkinMeasureSleepEvent(false, false, true));
    }

    public void resetSleepState() {
        cancelSleepTimers();
        EventBus.getDefault().post(new SkinMeasureSleepEvent(false, false));
    }

    public void release() {
        if (handler != null) {
            handler.removeMessages(FACE_NOT_DETECTED);
            handler.removeMessages(LONG_STAY_PREVIEW_PAGE);
        }
        // This object must not be used after release, because its handler is now null.
        handler = null;
        instance = null;
    }
}
