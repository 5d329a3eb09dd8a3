/*
 * Callbacks a slide-up gesture drives: a gate check, a start, each move's offset, the end with the
 * final translation and fling flag, and fling velocities.
 */
package com.huawei.mirror.slide;

/**
 * The host of the older mirror page (MirrorFragment) that follows a slide up on the preview: it
 * says whether the page may slide, and moves the page with the finger and after a fling.
 */
public interface SlideUpListener {
    boolean shouldSlideUp();

    void onSlideUpStart();

    void onSlideUp(int offset);

    void onSlideUpEnd(int translationY, boolean fling);

    boolean onFlingUp(int velocityX, int velocityY);
}
