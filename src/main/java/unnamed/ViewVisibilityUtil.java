package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.mirror.common.R;

import java.util.Locale;

/**
 * Utility methods for dealing with views.
 */
public class ViewVisibilityUtil {
    /**
     * setText only if TextView is valid
     *
     * @param textview TextView
     * @param text string
     */
    public static void setTextSafe(TextView textview, String text) {
        if (textview != null) {
            textview.setText(text);
        }
    }

    /**
     * showView.
     *
     * @param vw View that want to show
     */
    public static void showView(View vw) {
        // Visibility is left untouched when the view is already visible.
        if (vw != null && vw.getVisibility() != View.VISIBLE) {
            vw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setViewVisible
     *
     * @param vw View that want to set visible or invisible
     * @param isVisible flag to set visible or invisible
     */
    public static void setViewVisible(View vw, boolean isVisible) {
        if (isVisible) {
            showView(vw);
        } else {
            // Hiding uses GONE, so the view also gives up its layout space.
            hideView(vw);
        }
    }

    /**
     * Query for view fully visible
     *
     * @param view View to be queried for visibility
     * @return boolean if view fully visible
     */
    public static boolean isViewFullyVisible(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when nothing of the view is on screen. Only height is
        // compared, so horizontal clipping still counts as fully visible. Example: measured 200
        // with 150 visible gives false.
        boolean visible = view.getGlobalVisibleRect(rect);
        int height = view.getMeasuredHeight();
        return visible && rect.height() >= height;
    }

    /**
     * Converts dp unit to equivalent pixels, depending on device density.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp A value in dp (density independent pixels) unit. Which we need to
     *            convert into pixels
     * @return An int value to represent px equivalent to dp depending on device
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel. Example:
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28. A null context gives 0.
        return (int) (dp * scale + 0.5);
    }

    /**
     * Converts dp unit to pixels use system.
     *
     * @param dp dp
     * @return A float value to represent px equivalent to dp depending on device
     */
    public static float dpToPxSystem(float dp) {
        // Reads density from system resources, so no Context is needed. The result is an unrounded
        // float.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Converts dp unit to pixels use context.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp dp
     * @return A float value to represent px equivalent to dp depending on device
     */
    public static float dpToPxContext(Context context, float dp) {
        // Unlike dpToPx, a null context is not handled here.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * fadeIn the view
     *
     * @param view View to fadeIn
     */
    public static void fadeInView(View view) {
        final long fadeDurationMillis = 400L;
        if (view != null) {
            // A view that is already visible is not animated.
            fadeAnimate(view, 0.0f, 1.0f, fadeDurationMillis);
            // Runs even if no fade started. This undoes the disabling done in fadeOutAndRun.
            view.setEnabled(true);
        }
    }

    /**
     * View animation replaces opacity fadeIn and fadeout of view
     *
     * @param view View need to animate
     * @param from Start Value for the opacity
     * @param to End value for the opacity
     * @param duration animation time
     */
    public static void fadeAnimate(
        final View view, final float from, final float to, final long duration) {
        // An already visible view returns here, and the from value is not applied.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        final Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Fades out and hides the view.
     *
     * @param view View to fade out
     */
    public static void hideWithFade(View view) {
        fadeOutAndRun(view, null);
    }

    /**
     * Fade out the view.
     *
     * @param view View to fade out
     * @param durationMillis animation time
     */
    public static void fadeOutView(View view, long durationMillis) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(durationMillis);
        view.startAnimation(animation);
        // Visibility becomes GONE right after the animation starts, so isViewVisible reports false
        // immediately.
        view.setVisibility(View.GONE);
    }

    /**
     * Performs a fade out operation on given view
     *
     * @param view View to fadeOut
     * @param action Runnable called when fadeOut finishes
     */
    public static void fadeOutAndRun(View view, final Runnable action) {
        final float alphaFrom = 1.0f;
        final float alphaTo = 0.0f;
        final int fadeDurationMillis = 400;

        if (view == null) {
            return;
        }

        // A hidden view gets no animation, but the action is still posted. For any non-null view
        // the action runs exactly once. A null view means it never runs.
        if (view.getVisibility() != View.VISIBLE) {
            if (action != null) {
                view.post(action);
            }
            return;
        }

        // The view stays disabled after the fade. Only fadeInView in this class enables it again.
        view.setEnabled(false);
        Animation animation = new AlphaAnimation(alphaFrom, alphaTo);
        animation.setDuration(fadeDurationMillis);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (action != null) {
                    // Posted rather than run inline, so the action runs after the end callback
                    // returns.
                    view.post(action);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /**
     * Get the rotation of the activity's default display.
     *
     * @param activity activity use for get windows
     * @return rotation same as WindowManager.getDefaultDisplay().getRotation()
     */
    public static int getRotation(final Activity activity) {
        if (activity == null) {
            return 0;
        }
        // One of Surface.ROTATION_0 through ROTATION_270, which are 0 to 3. A null activity gives
        // 0.
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }
    /**
     * getScreenRatio
     *
     * @return getScreenRatio
     */
    public static float getScreenRatio() {
        final int baseRadio = 360;

        // Screen width relative to 360. Example: a width of 1080 gives 3.0.
        return ScreenUiUtils.getScreenWidth()/(float)baseRadio;
    }

    /**
     * get the ratio of the screen from the activity
     *
     * @param context activity param
     * @return the ratio of the screen
     */
    public static float getActivityScreenRatio(Activity context) {
        final int baseRadio = 360;

        return ScreenUiUtils.getRealScreenWidth(context)/(float)baseRadio;
    }

    /**
     * get the ratio of the screen from the activity
     *
     * @param activity activity param
     * @return the ratio of the screen
     */
    public static float getActivityScreenRatioAlt(final Activity activity) {
        final int baseRadio = 360;

        return ScreenUiUtils.getRealScreenWidth(activity)/(float)baseRadio;
    }

    /**
     * Get the orientation flag of the screen
     *
     * @param activity activity
     * @param isFootStage isFootStage
     * @return 1 if the rotation is 0 (foot stage) or 1 (otherwise), else 0
     */
    public static int getOrientationFlag(Activity activity, boolean isFootStage) {
        if (activity == null) {
            return 0;
        }
        int orientation = 0;

        int rotate = getRotation(activity);
        // In foot stage only rotation 0 gives 1. Otherwise only rotation 1 (ROTATION_90) gives 1.
        if (isFootStage) {
            if (rotate == 0) {
                orientation = 1;
            } else {
                orientation = 0;
            }
        } else {
            if (rotate == 1) {
                orientation = 1;
            } else {
                orientation = 0;
            }
        }
        return orientation;
    }
    /**
     * Verify that the current phone is special
     *
     * @return Return true for special cases
     */
    public static boolean isUltraTallScreen() {
        final int baseHeight = 667;
        final float maxRatioDiff = 1.88f;
        // Height / 667 minus width / 360. Example: 2340 by 1080 gives 3.508 - 3.0 = 0.508, which
        // is under 1.88, so the result is false.
        float isScreenNoNormal = ScreenUiUtils.getScreenHeight()/(float)baseHeight - getScreenRatio();
        return (Math.abs(isScreenNoNormal) >= maxRatioDiff);
    }

    /**
     * Verify the current activity screen
     *
     * @param context activity param
     * @return Return true for special cases
     */
    public static boolean isUltraTallActivityScreen(Activity context) {
        final int baseHeight = 667;
        final float maxRatioDiff = 1.88f;
        float isScreenNoNormal = ScreenUiUtils.getRealScreenHeight(context)/(float)baseHeight -
            getActivityScreenRatioAlt(context);
        return Math.abs(isScreenNoNormal) >= maxRatioDiff;
    }

    /**
     * Determine whether it is in landscape
     *
     * @param context activity
     * @return boolean
     */
    public static boolean isLandscape(Activity context) {
        int rotateMode = context.getWindowManager().getDefaultDisplay().getRotation();
        // Surface.ROTATION_90 and ROTATION_270. There is no null check, so a null activity throws.
        return (rotateMode == 1) || (rotateMode == 3);
    }

    /**
     * Check whether the layout direction of the current system is from right to left
     *
     * @return RTL TRUE Returns the current layout method
     */
    public static boolean isRtlLayout() {
        Locale locale = Locale.getDefault();
        // Uses the default locale, not the resolved layout direction of any view.
        final int LAYOUT_DIRECTION =  TextUtils.getLayoutDirectionFromLocale(locale);
        Logger.i("com.huawei.commonlib.util.UiUtil", "LAYOUT_DIRECTION:" + LAYOUT_DIRECTION);
        return (LAYOUT_DIRECTION == View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Judging UI is visible or not
     *
     * @param view View that need to judge
     * @return whether the UI is visible or not
     */
    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Load the interpolator and use AccelerateInterpolator when the loading fails
     *
     * @param context needed param
     * @param interpolatorId interpolator ID
     * @return Interpolator
     */
    public static Interpolator loadInterpolator(final Context context, int interpolatorId) {
        Interpolator interpolator = null;
        try {
            // Only a missing resource falls back to AccelerateInterpolator. Other exceptions
            // propagate.
            interpolator = AnimationUtils.loadInterpolator(context, interpolatorId);
        } catch (Resources.NotFoundException notFoundException) {
            Logger.e("com.huawei.commonlib.util.UiUtil",
                "setAnimationInterpolator NotFoundException:", notFoundException);
            interpolator = new AccelerateInterpolator();
        }
        return interpolator;
    }

    /**
     * Hides the view if it is visible.
     *
     * @param view view to hide
     */
    public static void hideView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * setImmersiveMode
     *
     * @param activity activity
     */
    public static void setImmersiveMode(Activity activity) {
        // Hides the navigation bar and keeps it hidden until the user swipes. LAYOUT_STABLE keeps
        // the content insets fixed while the bars show and hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * setRtlAwareImage
     *
     * @param imageView imageView
     * @param ltrResourceid ltrResourceid
     * @param rtlResourceId rtlResourceId
     */
    public static void setRtlAwareImage(final ImageView imageView, final int ltrResourceid,
                                        final int rtlResourceId) {
        // The choice depends on the default locale's direction when called. It is not re-evaluated
        // on a locale change.
        if (isRtlLayout()) {
            imageView.setImageResource(rtlResourceId);
        } else {
            imageView.setImageResource(ltrResourceid);
        }
    }

    /**
     * Makes the view invisible.
     *
     * @param view view to make invisible
     */
    public static void setViewInvisible(View view) {
        if (view != null) {
            // Unlike hideView, INVISIBLE keeps the view's layout space.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Setting Dynamic Text Size
     *
     * @param fitToContent fitToContent
     * @param context Context
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void enableAutoSizeText(TextView fitToContent, Context context) {
        fitToContent.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The preset sizes from the resource array, in dip, replace the default uniform steps set
        // on the line above.
        fitToContent.setAutoSizeTextTypeUniformWithPresetSizes(
            context.getResources().getIntArray(R.array.auto_text_code_sizes),
            TypedValue.COMPLEX_UNIT_DIP);
    }

    /**
     * set page rotation event
     *
     * @param activity activity
     */
    public static void setSensorOrientation(Activity activity) {
        // A missing preference defaults to "1".
        String startRotateFlag = SPStoreUtil.getString(
            "conf_support_rotate", "conf_support_rotate", "1");
        Logger.i("com.huawei.commonlib.util.UiUtil", "setPortraitSensor :" + startRotateFlag);
        final String startRotate = "1";
        // Sensor rotation needs both the expand check and the flag "1". Anything else locks the
        // activity to portrait.
        if (!AccountManager.getInstance().isAGExpand(activity) || !startRotateFlag.equals(startRotate)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * The size of the navigation bar on the given side of the activity's window.
     *
     * @param activity the activity
     * @param horizontal true for the bar at the left or right edge, false for the bar at the bottom
     * @return the bar size in pixels, 0 when there is none
     */
    public static int getBarSize(Activity activity, boolean horizontal) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return 0;
        }
        Insets insets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
        return horizontal ? insets.left + insets.right : insets.bottom;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static void setMargin(View view, int marginStart) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMarginStart(marginStart);
            view.setLayoutParams(params);
        }
    }
}
