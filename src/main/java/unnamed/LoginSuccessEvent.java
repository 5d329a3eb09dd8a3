/*
 * Carries the requesting screen's code, set at construction and read through the public final
 * field.
 */
package unnamed;

/**
 * Posted when a sign-in succeeded; the code names the screen that asked for it.
 */
public class LoginSuccessEvent {
    public final String code;

    public LoginSuccessEvent(String code) {
        this.code = code;
    }
}
