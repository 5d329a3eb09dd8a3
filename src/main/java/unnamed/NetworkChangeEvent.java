package unnamed;

/**
 * Posted when the network connectivity changed.
 */
public class NetworkChangeEvent {
}
