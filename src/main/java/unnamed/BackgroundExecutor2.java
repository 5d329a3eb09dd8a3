package unnamed;

public class BackgroundExecutor2 {
    public static ThreadPoolHelper smallPool;

    public static ThreadPoolHelper largePool;

    /**
     * Lazy creation is unsynchronised, so concurrent first calls may each create a pool; small
     * pool uses 3, 3.
     */
    public static ThreadPoolHelper getSmallPool() {
        if  (smallPool == null) {
            smallPool = new ThreadPoolHelper(3, 3);
        }
        return smallPool;
    }

    /**
     * Same lazy pattern as the small pool, with 10, 10.
     */
    public static ThreadPoolHelper getLargePool() {
        if  (largePool == null) {
            largePool = new ThreadPoolHelper(10, 10);
        }
        return largePool;
    }
}
