/*
 * Image view whose height follows its width (or its width follows its height) by a ratio from XML
 * attributes, with optional rounded corners. The constructor reads the ratio (default 1), the
 * corner radius (default 0) and the basedOnVertical flag, then applies the radius. onMeasure takes
 * the default size, turns the derived dimension into an EXACTLY spec and hands both specs to the
 * superclass.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.mirror.common.R;

import unnamed.RoundOutlineProvider;

public class SquareImageView extends AppCompatImageView {
    /**
     * Height divided by width when sizing from width; when sizing from height, width is height
     * divided by this value.
     */
    public float ratio;
    public float cornerRadius;
    public boolean basedOnHeight;

    public SquareImageView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typed array is recycled straight after the three reads, so it is not kept.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
        this.ratio = array.getFloat(R.styleable.SquareImageView_squareRatio, 1.0F);
        this.cornerRadius = array.getDimension(R.styleable.SquareImageView_squareRadius, 0.0F);
        this.basedOnHeight = array.getBoolean(R.styleable.SquareImageView_basedOnVertical, false);
        array.recycle();
        this.applyRadius();
    }

    private void applyRadius() {
        setRadius(cornerRadius);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures once to learn the driving dimension; the final size comes from the super call
        // with the adjusted spec.
        int viewWidth = getDefaultSize(0, widthMeasureSpec);
        int viewHeight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        if (this.basedOnHeight) {
            int height = this.getMeasuredHeight();
            // Example: height 300 with ratio 1.5 gives width 200. If the ratio is 0 or below, the
            // original width spec is kept.
            int width = (int) ((float) height / this.ratio);
            if (this.ratio > 0.0F) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        } else {
            int width = this.getMeasuredWidth();
            // Example: width 300 with ratio 1.5 gives height 450, which becomes an exact height
            // spec.
            int height = (int) ((float) width * this.ratio);
            if (this.ratio > 0.0F) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // A radius of 0 or below changes nothing, so any earlier outline and clipping stay in
        // place.
        if (cornerRadius > 0.0F) {
            this.setOutlineProvider(RoundOutlineProvider.create(cornerRadius));
            this.setClipToOutline(true);
        }

    }
}
