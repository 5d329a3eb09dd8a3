/*
 * Holds one flag, fixed at construction: true asks for the red spot and false clears it.
 */
package unnamed;

/**
 * Posted when the skin albums' red spot is to be shown or cleared.
 */
public class SkinRedSpotEvent {
    public final boolean showRedSpot;

    public SkinRedSpotEvent(boolean showRedSpot) {
        this.showRedSpot = showRedSpot;
    }
}
