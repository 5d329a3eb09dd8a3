/*
 * Tracks one album at a time in static fields. A new start overwrites the one being tracked
 * without reporting it.
 */
package unnamed;

/**
 * Measures how long the skin album tab that is showing stays selected and reports it as a visit of
 * that album when another tab is chosen.
 */
public final class AlbumTracker {
    private static String albumId;

    private static long startTime;

    private AlbumTracker() {
    }

    public static synchronized void startTracking(String id) {
        albumId = id;
        startTime = System.currentTimeMillis();
    }

    public static synchronized void stopTracking() {
        if (albumId == null) {
            return;
        }
        // The elapsed milliseconds are sent as text: a start at 1000 and a stop at 4500 report
        // "3500". Clearing albumId afterwards makes a second stop do nothing.
        AnalyticsReports.reportPageVisit(albumId, String.valueOf(System.currentTimeMillis() - startTime));
        albumId = null;
    }
}
