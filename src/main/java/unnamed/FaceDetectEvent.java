/*
 * Immutable event holding one hasFace flag, fixed at construction.
 */
package unnamed;

/**
 * 实时画面人脸检测结果事件
 */
public class FaceDetectEvent {
    private final boolean hasFace;

    public FaceDetectEvent(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public boolean hasFace() {
        return hasFace;
    }
}
