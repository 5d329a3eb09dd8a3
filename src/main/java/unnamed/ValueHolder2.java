/*
 * Mutable float holder whose constructor sets the initial value through setValue; the field is
 * also public and can be written directly.
 */
package unnamed;

public final class ValueHolder2 {
    public float value = 0.0f;

    public ValueHolder2(float faceInvalidProb) {
        setValue(faceInvalidProb);
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
