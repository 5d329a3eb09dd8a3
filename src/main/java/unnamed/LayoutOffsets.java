/*
 * Static helpers for the mirror page's card, hint arrow and swipe panel geometry. prepare and
 * setDisplayWidth store values in static fields that createSlideUpAnimator and applyLayout read,
 * so until they run those fields read zero. The swipe panel slides by its own height with view
 * animations, while the hint bounce uses a property animator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.cardview.widget.CardView;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.mirror.ui.BaseMirrorSwipeView;

/**
 * Sizes, offsets and slide animations of the mirror page's card, hint arrow and swipe panel.
 */
public class LayoutOffsets {
    private static final float HINT_DISTANCE_DP = 12f;

    private static final float CARD_RADIUS_DP = 24f;

    private static final float SEEK_OFFSET_DP = 8f;

    private static final long SLIDE_DURATION = 300L;

    /**
     * Pixels; zero until prepare runs with a context, which makes the hint animator move nothing.
     */
    private static int hintDistance;

    /**
     * Zero means not set, and applyLayout then leaves the card width alone.
     */
    private static int displayWidth;

    public static void prepare(Context context) {
        if (context != null) {
            hintDistance = ScreenUiUtils.dpToPx(context, HINT_DISTANCE_DP);
        }
    }

    public static ObjectAnimator createSlideUpAnimator(View view, long duration) {
        // Moves up by hintDistance and back to 0, so the view ends where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -hintDistance, 0f);
        animator.setDuration(duration);
        return animator;
    }

    public static void setDisplayWidth(int width) {
        displayWidth = width;
    }

    /**
     * The card is square-cornered in frame mode and on a large screen, rounded otherwise; while
     * frozen on a normal screen it keeps the width recorded at freeze time.
     */
    public static void applyLayout(Context context, CardView cardView, View saveTopView, boolean inSkin,
            boolean largeScreen, boolean previewing, boolean frozenLarge) {
        if (context == null || cardView == null) {
            return;
        }
        cardView.setRadius(inSkin || largeScreen ? 0f : ScreenUiUtils.dpToPx(context, CARD_RADIUS_DP));
        // The width is forced only outside preview and when frozenLarge is false; the layout
        // params are changed in place, so requestLayout is needed for the new width to take
        // effect.
        if (!previewing && !frozenLarge && displayWidth > 0 && cardView.getLayoutParams() != null) {
            cardView.getLayoutParams().width = displayWidth;
            cardView.requestLayout();
        }
        if (saveTopView != null) {
            // GONE during preview, so the save bar takes no space then.
            saveTopView.setVisibility(previewing ? View.GONE : View.VISIBLE);
        }
    }

    public static void startSwipeDownAnimation(View arrowView, BaseMirrorSwipeView swipeView,
            Animation.AnimationListener listener) {
        // Y values are fractions of the panel's own height: 0 to 1 moves it down by its full
        // height.
        slide(swipeView, 0f, 1f, listener);
        if (arrowView != null) {
            arrowView.clearAnimation();
        }
    }

    public static void startSlideUpAnimation(View arrowView, BaseMirrorSwipeView swipeView,
            Animation.AnimationListener listener) {
        if (arrowView != null) {
            arrowView.clearAnimation();
        }
        slide(swipeView, 1f, 0f, listener);
    }

    private static void slide(View view, float fromY, float toY, Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        // A view animation moves only the drawing and does not fill after, so when it ends the
        // panel is drawn at its laid-out place again.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void resetSlideView(View view) {
        if (view != null) {
            view.clearAnimation();
            // Both kinds of motion are reset: clearAnimation stops a view animation and
            // translationY undoes the property animator.
            view.setTranslationY(0f);
        }
    }

    public static float getSeekTranslation(boolean atStart) {
        // Returns the raw 8 with no dp-to-pixel conversion, unlike hintDistance.
        return atStart ? SEEK_OFFSET_DP : -SEEK_OFFSET_DP;
    }

    public static float getSeekBarOffset(boolean atStart) {
        // Gives the same value as getSeekTranslation for the same argument.
        return atStart ? SEEK_OFFSET_DP : -SEEK_OFFSET_DP;
    }
}
