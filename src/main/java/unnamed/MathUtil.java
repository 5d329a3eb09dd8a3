/*
 * Returns 0 instead of dividing when the divisor is zero; for example, divide(5f, 0f) gives 0.
 */
package unnamed;

/**
 * Float arithmetic that does not fail on a zero divisor.
 */
public class MathUtil {
    public static float divide(float dividend, float divisor) {
        if (divisor == 0f) {
            return 0f;
        }
        return dividend / divisor;
    }
}
