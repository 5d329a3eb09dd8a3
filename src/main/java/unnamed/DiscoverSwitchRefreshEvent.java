package unnamed;

/**
 * Posted when the stored state of the discover tab switch changed, so a shown switch reads it again.
 */
public class DiscoverSwitchRefreshEvent {
}
