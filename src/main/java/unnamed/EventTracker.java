/*
 * A process-wide singleton. Its instance fields are read and written through synchronized
 * accessors under its own lock, so the camera page, the outer screen and the analysis share one
 * consistent state. The static resume time is kept apart from the instance and is outside that
 * lock.
 */
package unnamed;

/**
 * State of the running skin test shared by the inner camera page, the outer screen and the
 * analysis: the test state (17 idle, 18 measuring, 19 makeup advice, 20 person info, 21 analysing,
 * 22 error, 23 result), the photo time and the last result.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * Static and unsynchronized, unlike the instance fields. trackResume writes the wall-clock
     * time in ms here.
     */
    private static long lastResumeTime;

    /**
     * Starts at 17, the idle state, as does outerState.
     */
    private int state = 17;

    private int outerState = 17;

    private boolean startInner;

    private boolean takingPhoto;

    /**
     * Starts as an empty string, not null, so a reader gets "" before any result is set.
     */
    private String resultString = "";

    private long takePhotoTime;

    private int errorCode;

    private int scene;

    private boolean cameraMode;

    private boolean aiMode;

    private boolean testOther;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Records when the check tab was last shown.
     */
    public static void trackResume() {
        lastResumeTime = System.currentTimeMillis();
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public synchronized void setOuterState(int outerState) {
        this.outerState = outerState;
    }

    public synchronized boolean isStartInner() {
        return startInner;
    }

    public synchronized void setStartInner(boolean startInner) {
        this.startInner = startInner;
    }

    /**
     * The outer screen may take the next step unless the inner page is analysing.
     */
    public synchronized boolean canDoNext() {
        // Only the analysing state 21 blocks. Every other value, including the error state 22,
        // allows the next step.
        return state != 21;
    }

    /**
     * Whether the personal info (year of birth) has been saved.
     */
    public boolean hasPersonInfo() {
        // Not synchronized and not stored here; it asks SkinTypeMapper, and a year of 0 or less
        // means no info.
        return SkinTypeMapper.getSkinYear() > 0;
    }

    public synchronized void setTakingPhoto(boolean takingPhoto) {
        this.takingPhoto = takingPhoto;
    }

    public synchronized String getResultString() {
        return resultString;
    }

    public synchronized void setResultString(String resultString) {
        this.resultString = resultString;
    }

    public synchronized void recordTakePhotoTime(long takePhotoTime) {
        this.takePhotoTime = takePhotoTime;
    }

    public synchronized long getTimestamp() {
        return takePhotoTime;
    }

    /**
     * Writes the same field as recordTakePhotoTime, so getTimestamp returns whichever of the two
     * ran last.
     */
    public synchronized void setDelayTime(long delayTime) {
        this.takePhotoTime = delayTime;
    }

    public synchronized void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public synchronized void setScene(int scene) {
        this.scene = scene;
    }

    public synchronized void setCameraMode(boolean cameraMode) {
        this.cameraMode = cameraMode;
    }

    public synchronized void setAiMode(boolean aiMode) {
        this.aiMode = aiMode;
    }

    public synchronized void setTestOther(boolean testOther) {
        this.testOther = testOther;
    }
}
