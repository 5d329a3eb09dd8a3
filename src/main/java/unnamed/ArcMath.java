/*
 * Divides an int by a double, but returns a caller-chosen fallback instead of dividing when the
 * denominator is exactly zero.
 */
package unnamed;

public class ArcMath {
    public static double divide(int numerator, double denominator) {
        return divideOrDefault(numerator,denominator, 0.0F);
    }

    public static double divideOrDefault(int numerator, double denominator, float defaultValue) {
        double res = 0;
        // Only an exact 0.0 (or -0.0) takes the fallback: divide(3, 0.0) gives 0.0, while
        // divide(3, 2.0) gives 1.5.
        if(denominator == 0.0D) {
            res = defaultValue;
        } else {
            res = numerator / denominator;
        }
        return res;
    }
}
