/*
 * A seek bar that decides, for each touch gesture, whether a drag belongs to it or to its parent.
 * On touch-down it stops the parent from intercepting and records the start point. On each move,
 * until a horizontal drag is locked in, it compares the x and y travel with the system touch slop
 * and hands vertical drags back to the parent. Every event still reaches the normal seek bar
 * handling.
 */
package com.huawei.mirror.discover.video.smallvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DiscoverSeekBar extends AppCompatSeekBar {
    /**
     * Touch-down coordinates, reset on each ACTION_DOWN and used as the origin for the move
     * deltas.
     */
    public float downX;
    public float downY;
    /**
     * Set once a horizontal drag passes the slop. Later moves then skip the direction check, so
     * the parent stays blocked for the rest of the gesture.
     */
    public boolean intercepted;

    public DiscoverSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocks parent interception from the very first event, so a scrolling parent
                // cannot take the gesture before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downY = event.getY();
                intercepted = false;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (!intercepted) {
                    float currentX = event.getX();
                    float currentY = event.getY();

                    float diffX = Math.abs(currentX - downX);
                    float diffY = Math.abs(currentY - downY);

                    // Vertical drags go back to the parent, horizontal drags stay with the seek bar
                    if ((diffY > diffX) && (diffY >= ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                        // For example, with a slop of 16 px, a move of 3 px across and 20 px down
                        // returns the gesture to the parent. A move of 20 px across and 3 px down
                        // sets intercepted instead.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if ((diffX > diffY)
                            && (diffX >= ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                        intercepted = true;
                    }
                }

                break;
            default:
                break;
        }

        // The result comes from the seek bar's own handling whichever branch ran, so progress
        // dragging still works.
        return super.onTouchEvent(event);
    }

}
