package unnamed;

/**
 * Posted when the automatic capture countdown of the skin test starts.
 */
public class AutoTakeCountdownEvent {
}
