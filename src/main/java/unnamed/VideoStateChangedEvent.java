package unnamed;

/**
 * Posted when the discover feed moves on to the next video.
 */
public class VideoStateChangedEvent {
}
