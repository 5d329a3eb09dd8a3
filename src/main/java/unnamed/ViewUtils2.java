/*
 * Static, null-tolerant helpers for Android views: lookup, visible-area ratio, layout params,
 * size, margins, padding, visibility, mirroring, tint, rotation, animation and theme text colors.
 * A null argument makes each helper return quietly, log a warning, or return 0, false or null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.fairy.history.R;
import com.huawei.hvi.foundation.log.Logger;

public final class ViewUtils2 {

    /**
     * The result type is inferred from the caller. A mismatched target type fails with a
     * ClassCastException at the caller.
     */
    public static <T extends View> T findView(View view, int resourceId) {
        if (view != null) {
            return view.findViewById(resourceId);
        }

        return null;
    }

    /**
     * Returns the on-screen fraction of the measured area. Example: a 200x100 view with a 200x50
     * visible rect gives 10000/20000 = 0.5. A view that is off screen, or has a non-positive
     * measured area, gives 0.
     */
    public static float getVisibleAreaRatio(View view) {
        if (view == null) {
            return 0.0f;
        }

        Rect location = new Rect();
        if (view.getGlobalVisibleRect(location)) {
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();
            int measuredArea = viewWidth * viewHeight;
            if (measuredArea <= 0) {
                return 0.0f;
            }
            float showAreaRatio = location.width() * location.height() == 0 || measuredArea == 0
                ? 1.0f
                : (float) (location.width() * location.height()) / measuredArea;
            return (location.width() == viewWidth && location.height() == viewHeight)
                ? 1.0f
                : showAreaRatio;
        } else {
            return 0.0f;
        }
    }

    /**
     * Returns the params cast to clazz only when they are an instance of it. Missing or other
     * params give null.
     */
    public static <T> T getLayoutParamsAs(View view, Class<T> clazz) {
        if (view != null && clazz != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (clazz.isInstance(lp)) {
                return (T) lp;
            }
        }

        return null;
    }

    public static int getTouchSlop(Context context) {
        if (context == null) {
            return 0;
        }

        // A density-scaled pixel distance. It is 0 when there is no context.
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both count as not visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view == null) {
            Logger.w("ViewUtils", "setMirrorRation view is null!");
            return;
        }

        view.setAlpha(alpha);
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setImageTint(ImageView iconAcne, ColorStateList colorStateList) {
        if (iconAcne == null) {
            Logger.w("ViewUtils", "setImageTintList view is null!");
            return;
        }

        iconAcne.setImageTintList(colorStateList);
    }

    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setLayoutSize(View view, int width, int height) {
        if (view == null) {
            Logger.w("ViewUtils", "setLayoutParams, view is null!");
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views with no layout params are left untouched. Passing the params back to
        // setLayoutParams makes the view request a new layout, which changing the fields alone
        // does not do.
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public static void setMargins(View view, int start, int top, int end, int bottom) {
        if (view == null) {
            Logger.w("ViewUtils", "setMarginLayoutParams, view is null!");
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only MarginLayoutParams are changed; other params are ignored silently. Start and end
        // follow the layout direction.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMarginStart(start);
            mlp.topMargin = top;
            mlp.bottomMargin = bottom;
            mlp.setMarginEnd(end);
            view.setLayoutParams(mlp);
        }
    }

    public static void setMirrored(View view, boolean mirrored) {
        if (view == null) {
            return;
        }

        // A scaleX of -1 flips the view horizontally, and scaleY is reset to 1, which clears any
        // vertical scaling.
        view.setScaleX(mirrored ? -1.0f : 1.0f);
        view.setScaleY(1.0f);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickCallback(View view, final ClickListener callback) {
        if (view != null) {
            // The ClickListener is set directly as the view's OnClickListener.
            view.setOnClickListener(callback);
        }
    }

    public static void setViewRotation(View view, float rotation) {
        if (view == null) {
            Logger.w("ViewUtils", "setRotation view is null!");
            return;
        }

        view.setRotation(rotation);
    }

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            // false gives GONE rather than INVISIBLE, so the view gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void startViewAnimation(View view, Animation animation) {
        if (view == null) {
            Logger.w("ViewUtils", "startAnimation view is null!");
            return;
        }

        // The view and the animation are checked separately, each with its own warning.
        if (animation == null) {
            Logger.w("ViewUtils", "startAnimation animation is null!");
            return;
        }

        view.startAnimation(animation);
    }

    public static void setPadding(View view, int start, int top, int end, int bottom) {
        if (view == null) {
            Logger.w("ViewUtils", "setPadding view is null!");
            return;
        }

        // Relative padding: start and end follow the layout direction.
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static void requestLayout(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }

    public static void applyFrontStyle(TextView view) {
        if (view != null) {
            // The color is resolved through the view's own context, so it follows that context's
            // theme.
            view.setTextColor(view.getContext().getColor(R.color.theme_history_text_front));
        }
    }

    public static void applyBackStyle(TextView view) {
        if (view != null) {
            view.setTextColor(view.getContext().getColor(R.color.theme_history_text_back));
        }
    }

    /** On the dark page of an immersive screen, a title text or icon turns white. */
    public static void adaptImmersiveMode(View view) {
        // A null view, or any view that is neither a TextView nor an ImageView, is left unchanged
        // because both instanceof checks fail.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }
}
