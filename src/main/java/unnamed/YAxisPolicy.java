/*
 * isInversionBlocked always returns false, so callers never see the inversion blocked.
 */
package unnamed;

/**
 * Policy over the Y-axis inversion of the accelerometer samples; no device here blocks it.
 */
public final class YAxisPolicy {
    private YAxisPolicy() {
    }

    public static boolean isInversionBlocked() {
        return false;
    }
}
