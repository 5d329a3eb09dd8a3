package unnamed;

/**
 * Posted when a skin tip page asks to show its picture full screen.
 */
public class SkinImageEvent {
}
