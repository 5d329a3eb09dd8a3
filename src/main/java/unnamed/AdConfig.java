package unnamed;

/**
 * Advertising settings handed to the stats instances; no field is read yet.
 */
public class AdConfig {
}
