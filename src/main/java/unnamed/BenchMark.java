package unnamed;

import com.huawei.hvi.foundation.log.Logger;

/**
 * Logs how long play takes until ready and until the first frame is rendered,
 * and whether the video was cached.
 *
 */
public class BenchMark {
    /**
     * Benchmark tag
     */
    private static final String BENCH_TAG = "BenchMark";

    /**
     * Shared static state, so only one playback is measured at a time.
     */
    public static long frameStartTime;
    public static long playStartTime;
    public static boolean cached;

    /**
     * MarkCached
     */
    public static void markCached() {
        cached = true;
    }

    /**
     * logTimings
     */
    public static void logTimings() {
        Logger.d(BENCH_TAG, "total play ready cost " + (System.currentTimeMillis() - playStartTime) + " ms");
        Logger.i(BENCH_TAG, "render first frame cost "+ (System.currentTimeMillis() - frameStartTime) + " ms" + " cached: " + cached);
    }

    /**
     * markFrameStart
     */
    public static void markFrameStart() {
        frameStartTime = System.currentTimeMillis();
    }

    /**
     * reset
     */
    public static void reset() {
        playStartTime = System.currentTimeMillis();
        frameStartTime = System.currentTimeMillis();
        cached = false;
    }

}
