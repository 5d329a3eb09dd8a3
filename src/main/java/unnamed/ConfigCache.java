package unnamed;

/**
 * The configuration cache that LazyCacheHolder makes on first use.
 */
public class ConfigCache {
}
