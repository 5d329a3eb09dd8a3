/*
 * Sizes a preview container to a width-to-height ratio, so its content covers the offered area,
 * then shifts it sideways to keep it centred. onMeasure works out the target size from the aspect
 * field, adds the system bar sizes, and applies a horizontal translation that is mirrored for
 * right-to-left layouts. setAspectRatio fits the ratio to the orientation and asks for a new
 * layout only when the ratio changes. Touches go to whichever of two gesture handlers is set, with
 * the commonlib one checked first.
 */
package com.huawei.mirror.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.huawei.commonlib.view.PreviewGesture;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.CastUtils;

import unnamed.MathUtil;
import unnamed.SystemUiUtil;
import unnamed.ViewVisibilityUtil;

/**
 * A RelativeLayout for remote video view.
 */
public class PreviewFrameLayout extends RelativeLayout {
    private static final String TAG = "PreviewFrameLayout";

    /**
     * Width divided by height; the default 0.5625 is 9:16 portrait.
     */
    public double aspect = 0.5625; //9/16

    /**
     * 类构造函数
     * 
     * @param context context
     * @param attrs attrs
     */
    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * get aspect ratio.
     * 
     * @return aspect
     */
    public double getAspect() {
        return this.aspect;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int previewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int previewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Logger.d(TAG, "onMeasure previewWidth: " + previewWidth + ", previewHeight: " + previewHeight);

        int p_padding_width = getPaddingLeft() + getPaddingRight();
        int p_padding_height = getPaddingTop() + getPaddingBottom();
        Logger.d(TAG, "onMeasure previewWidth: " + p_padding_width + ", previewHeight: " + p_padding_height);

        // Padding is taken off before the ratio is applied, and it is added back further down for
        // the centring sum.
        previewWidth -= p_padding_width;
        previewHeight -= p_padding_height;

        int frameTargetWidth = previewWidth;
        int frameTargetHeight = previewHeight;

        // The side that is too small for the ratio is grown, so the frame covers the space and
        // overflows it on one side. Example at 0.5625: 1200x1920 gives 1200 > 1080, so height
        // becomes (int)(2133.33+0.5) = 2133. 1080x1920 is not greater, so width becomes
        // (int)(1080+0.5) = 1080.
        if (previewWidth > previewHeight * aspect) {
            frameTargetHeight = (int) (previewWidth / aspect + 0.5);
        } else {
            frameTargetWidth = (int) (previewHeight * aspect + 0.5);
        }

        frameTargetHeight +=
                ViewVisibilityUtil.getBarSize(CastUtils.cast(getContext(), Activity.class), false);
        frameTargetWidth += ViewVisibilityUtil.getBarSize(CastUtils.cast(getContext(), Activity.class), true);

        previewWidth = previewWidth + p_padding_width;
        previewHeight = previewHeight + p_padding_height;
        // The offered width minus the frame width is halved, which centres the frame. Example:
        // 1080 offered and a 1440 frame give -180.
        float translationX = MathUtil.divide(previewWidth - frameTargetWidth, 2);
        Logger.i(TAG, "onMeasure pw=" + previewWidth + ", fpw=" + frameTargetWidth
            + ", ph=" + previewHeight + ", fph=" + frameTargetHeight + ", tx=" + translationX + " aspect ration: "
                + aspect);

        // In right-to-left layouts the sign flips so the shift goes the matching way.
        if (SystemUiUtil.isRtlLayout()) {
            setTranslationX(-translationX);
        } else {
            setTranslationX(translationX);
        }

        // Any earlier vertical shift is cleared, so the frame stays at the top and extra height
        // extends downward.
        setTranslationY(0);

        super.onMeasure(MeasureSpec.makeMeasureSpec(frameTargetWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(frameTargetHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Set aspect ratio.
     *
     * @param aspect aspect
     */
    public void setAspect(double aspect) {
        this.aspect = aspect;
    }

    /**
     * Set aspect ratio, inverted to match the current orientation.
     *
     * @param finalRatio finalRatio
     */
    public void setAspectRatio(double finalRatio) {
        // Zero or negative ratios throw, because they could not be inverted or divided by in
        // onMeasure.
        if (finalRatio <= 0.0) {
            throw new IllegalArgumentException();
        }
        // Portrait wants a ratio of 1 or less and landscape 1 or more; a ratio that disagrees is
        // inverted. Example: 1.777 in portrait becomes 0.5625.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && finalRatio > 1.0
                || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && finalRatio < 1.0) {
            finalRatio = 1.0 / finalRatio;
        }
        // The 0.0001 tolerance skips a relayout when the ratios differ only by rounding.
        if (Math.abs(getAspect() - finalRatio) > 0.0001) {
            setAspect(finalRatio);
            requestLayout();
        }
    }

    /**
     * Takes priority over mirrorPreviewGesture in onTouchEvent.
     */
    public PreviewGesture previewGesture;

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // When either handler is set the event is consumed; otherwise default handling applies.
        if (previewGesture != null) {
            previewGesture.handleTouchEvent(event);
            return true;
        }
        if (mirrorPreviewGesture != null) {
            mirrorPreviewGesture.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setPreviewGesture(PreviewGesture previewGesture) {
        this.previewGesture = previewGesture;
    }

    /**
     * Used only while previewGesture is null.
     */
    public com.huawei.mirror.PreviewGesture mirrorPreviewGesture;

    /**
     * The older mirror page's gestures (MirrorFragment).
     */
    public void setPreviewGesture(com.huawei.mirror.PreviewGesture previewGesture) {
        // Overload for the other gesture type; it sets mirrorPreviewGesture and leaves
        // previewGesture as it was.
        this.mirrorPreviewGesture = previewGesture;
    }
}
