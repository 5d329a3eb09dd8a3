/*
 * Wraps one int that the constructor sets; it is read with getValue or directly through the field.
 */
package unnamed;

/**
 * A simple value holder class
 * <p>
 * 一个简单的值保持器类
 * </p>
 */
public class TermsAgreedEvent {

    /**
     * Public and mutable, so callers may change the value directly without using the getter.
     */
    public int intValue;

    public TermsAgreedEvent(int initialValue) {
        this.intValue = initialValue;
    }

    public int getValue() {
        return intValue;
    }
}
