package com.huawei.commonlib.view.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The pull layout of the discover feed: a pull-up at the list's end loads more, with the footer showing. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {
    @Test
    public void theFooterStaysShownWhileALoadMoreRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        View list = new View(activity);
        list.setClickable(true);
        layout.addView(list);
        layout.setLoadMore(true);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // A finger pulls the list up by far more than the footer's height and lifts.
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 1200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 300, 1150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 300, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 300, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(layout.loadingMore);
        assertEquals(View.VISIBLE, layout.footer.getVisibility());
    }

    /** A layout taken off the screen and put back keeps one header and one footer beside its list. */
    @Test
    public void aLayoutAttachedAgainKeepsOneHeaderAndFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        layout.addView(new View(activity));
        FrameLayout page = new FrameLayout(activity);
        page.addView(layout);
        activity.setContentView(page);
        page.removeView(layout);
        page.addView(layout);
        assertEquals(3, layout.getChildCount());
    }
}
