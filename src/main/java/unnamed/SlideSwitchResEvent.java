package unnamed;

/**
 * EventBus event of the mirror page.
 */
public class SlideSwitchResEvent {
}
