package unnamed;

/**
 * A simple value holder class
 * <p>
 * 一个简单的值保持器类
 * </p>
 */
public class ValueHolder3 {

    /**
     * Public and mutable, so callers may change the value directly without using the getter.
     */
    public int intValue;

    public ValueHolder3(int initialValue) {
        this.intValue = initialValue;
    }

    public int getValue() {
        return intValue;
    }
}
