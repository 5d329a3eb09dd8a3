/*
 * getCache creates one ConfigCache on first use, under a lock, and returns it afterwards.
 */
package unnamed;

public class LazyCacheHolder {
    public ConfigCache cache;

    public synchronized ConfigCache getCache() {
        if (cache == null) {
            cache = new ConfigCache();
        }
        return cache;
    }
}
