package unnamed;

/**
 * Posted when a sign-in failed.
 */
public class LoginErrorEvent {
}
