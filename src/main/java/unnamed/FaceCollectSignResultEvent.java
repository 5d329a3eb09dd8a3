/*
 * Immutable event whose one flag is fixed at construction and can only be read afterwards.
 */
package unnamed;

/**
 * Tells the waiting page whether the user signed the face collection agreement.
 */
public class FaceCollectSignResultEvent {
    private final boolean signed;

    public FaceCollectSignResultEvent(boolean signed) {
        this.signed = signed;
    }

    public boolean isSigned() {
        return signed;
    }
}
