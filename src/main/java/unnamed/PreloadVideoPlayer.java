/*
 * An eager singleton of ShortVideoPlayer. The private constructor makes getInstance the only way
 * to reach the one shared player.
 */
package unnamed;

/**
 * The player of the discover feed; launches from skin tips use {@link ShortVideoPlayer} instead.
 */
public class PreloadVideoPlayer extends ShortVideoPlayer {
    private static final PreloadVideoPlayer INSTANCE = new PreloadVideoPlayer();

    private PreloadVideoPlayer() {
    }

    public static PreloadVideoPlayer getInstance() {
        return INSTANCE;
    }
}
