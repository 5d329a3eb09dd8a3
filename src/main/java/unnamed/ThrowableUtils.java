/*
 * Returns the throwable held by an ErrorResult; a null argument throws NullPointerException.
 */
package unnamed;

/**
 * 从错误结果中取出异常
 */
public final class ThrowableUtils {

    public static Throwable extractThrowable(final ErrorResult errorResult) {
        return errorResult.getThrowable();
    }
}
