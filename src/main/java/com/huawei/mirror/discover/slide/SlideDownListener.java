package com.huawei.mirror.discover.slide;

/**
 * Card view gravity slide for full screen.
 */
public interface SlideDownListener {
    /**
     * Card view have a fling event by user.
     *
     * @param velocityY fling velocity
     * @return Returns true if the event was consumed, false if it was not.
     */
    boolean onFlingDown(int velocityY);

    /**
     * Card view should slide down by user.
     *
     * @return Returns true if the card view should slide down.
     */
    boolean shouldSlideDown();

    /**
     * Card view slide down start for full screen.
     */
    void onSlideDownStart();

    /**
     * Card view slide down call back for full screen.
     *
     * @param offset view offset
     */
    void onSlideDown(int offset);

    /**
     * Card view slide down end call back for full screen.
     *
     * @param finish slide down end state
     */
    void onSlideDownEnd(boolean finish);
}
