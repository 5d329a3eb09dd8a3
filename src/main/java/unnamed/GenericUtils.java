/*
 * Returns its argument unchanged, typed as whatever the caller passes.
 */
package unnamed;

public abstract class GenericUtils {
    public static <T> T identity(T t) {
        return t;
    }
}
