/*
 * Carries a sleep or wake request for the skin test pages, with face detection and cancel flags
 * fixed at construction.
 */
package unnamed;

/**
 * Tells the skin test pages to sleep (camera off, wake-up mask shown) or to wake up.
 */
public class SkinMeasureSleepEvent {
    private final boolean sleep;

    private final boolean faceDetect;

    private final boolean canceled;

    public SkinMeasureSleepEvent(boolean sleep, boolean faceDetect) {
        // The two-argument form leaves canceled false.
        this(sleep, faceDetect, false);
    }

    public SkinMeasureSleepEvent(boolean sleep, boolean faceDetect, boolean canceled) {
        this.sleep = sleep;
        this.faceDetect = faceDetect;
        this.canceled = canceled;
    }

    public boolean isSleep() {
        return sleep;
    }

    public boolean isFaceDetect() {
        return faceDetect;
    }
}
