/*
 * Draws a circular score gauge. It paints a centre disc and a full background ring. For positive
 * progress it adds a progress arc, the number or centerStr in bold, a caption below and an icon
 * above. Construction reads styled attributes with resource fallbacks, including a caption taken
 * from a string resource through the application context, then builds the paints. onMeasure sets
 * the size, centre and arc bounds; onSizeChanged builds the gradient from those bounds; onDraw
 * uses all of them. setProgress validates against maxProgress and schedules a redraw, while the
 * other setters only store values for the next draw.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

public class HomeCircleBar extends View {
    /**
     * Text color
     */
    public int textColor;

    /**
     * Text size
     *
     */
    public int textSize;

    /**
     * Text size of countText
     *
     */
    public int textSize2;

    /**
     * Circle width
     */
    public int roundWidth;

    /**
     * Background color of circle
     */
    public int roundBackgroundColor;

    /**
     * Progress color of circle
     *
     */
    public int roundProgressColor;

    /**
     * Center background color in a circle
     *
     */
    public int centerBackgroundColor;

    /**
     * Max progress of circle
     *
     */
    public int maxProgress;

    /**
     * Min progress of circle
     *
     */
    public int minProgress;

    /**
     * Start angle in degrees for Canvas.drawArc, from the startAngle attribute with default 0; 0
     * is three o'clock and the sweep runs clockwise.
     */
    public int startAngle;

    // Inner radius
    public int innerRadius;

    // Radius of circle
    public int radius;

    /**
     * countText
     *
     */
    public String countText;

    /**
     * Text shown in the center instead of the progress value
     */
    public String centerStr;

    /**
     * Optional typeface for the centre text; while it is null, onDraw keeps the bold default set
     * in initPaints.
     */
    public Typeface textTypeface;

    /**
     * Paint in circle
     */
    public Paint circlePaint;

    /**
     * Paint for the centre number or centerStr; centred on centerX, bold by default, and onDraw
     * may change its typeface and size.
     */
    public Paint textPaint;

    /**
     * Paint countText
     */
    public Paint countPaint;

    /**
     * Stroke paint shared by the background ring and the progress arc; onDraw resets its shader
     * and colour before the ring so settings do not carry over between draws.
     */
    public Paint arcPaint;

    // Draw the rectangle in arc
    public RectF arcRect;

    /**
     * Icon above the centre text, taken from the iconBitmap attribute when it is a BitmapDrawable,
     * otherwise decoded from a fixed drawable; onDraw skips it when null.
     */
    public Bitmap iconBitmap;

    /**
     * Gradient across arcRect, rebuilt in onSizeChanged; used for the arc only when
     * roundProgressColor is not the white colour resource.
     */
    public LinearGradient progressGradient;

    /**
     * Circle centre, padding plus radius, written in onMeasure; 0 before the first measure.
     */
    public float centerX;
    public float centerY;

    /**
     * Value shown; anything at 0 or below draws only the disc and background ring.
     */
    public int progress;


    public HomeCircleBar(Context context) {
        this(context, null);
    }

    public HomeCircleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attribute falls back to a resource or a constant when unset; minProgress gets no
     * attribute and stays 0, while maxProgress defaults to 100. radius = innerRadius + roundWidth
     * is the ring's outer edge and drives both the measured size and the arc bounds.
     */
    public HomeCircleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeCircleBar);
        roundBackgroundColor = typedArray.getColor(R.styleable.HomeCircleBar_roundBackgroundColor, getResources().getColor(R.color.grey));
        roundProgressColor = typedArray.getColor(R.styleable.HomeCircleBar_roundProgressColor, getResources().getColor(R.color.white));
        centerBackgroundColor = typedArray.getColor(R.styleable.HomeCircleBar_centerBackgroundColor, Color.WHITE);
        textColor = typedArray.getColor(R.styleable.HomeCircleBar_textColor, getResources().getColor(R.color.textIntegralScoreColor));
        textSize = typedArray.getDimensionPixelOffset(R.styleable.HomeCircleBar_textSize, getResources().getDimensionPixelOffset(
                R.dimen.circle_progress_bar_text_size));
        textSize2 = typedArray.getDimensionPixelOffset(R.styleable.HomeCircleBar_textSize2, getResources().getDimensionPixelOffset(
                R.dimen.circle_progress_bar_text_size2));
        roundWidth = typedArray.getDimensionPixelOffset(R.styleable.HomeCircleBar_roundWidth, getResources().getDimensionPixelOffset(R.dimen.round_width));
        innerRadius = typedArray.getDimensionPixelOffset(R.styleable.HomeCircleBar_innerRadius, getResources().getDimensionPixelOffset(
                R.dimen.inner_radius));
        countText = typedArray.getString(R.styleable.HomeCircleBar_countText);

        radius = innerRadius + roundWidth;
        maxProgress = typedArray.getInt(R.styleable.HomeCircleBar_max, 100);
        startAngle = typedArray.getInt(R.styleable.HomeCircleBar_startAngle, 0);
        Drawable drawable = typedArray.getDrawable(R.styleable.HomeCircleBar_iconBitmap);
        if (drawable instanceof BitmapDrawable) {
            iconBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            iconBitmap = SafeBitmapFactory.decodeResourceSafe(getResources(), R.drawable.composite_score_img);
        }
        if (TextUtils.isEmpty(countText)) {
            // An empty or missing countText attribute is replaced by the together_score_str
            // string, read through the application context.
            countText = AppContext.getContext().getString(R.string.together_score_str);
        }
        // The TypedArray is recycled only after the last attribute is read; it must not be used
        // afterwards.
        typedArray.recycle();
        initPaints();
        arcRect = new RectF();
    }

    /**
     * Paints copy the field values once here; later field changes do not alter them. textPaint
     * starts bold, and a non-null textTypeface replaces that in onDraw.
     */
    public final void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(centerBackgroundColor);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(roundWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        countPaint = new Paint();
        countPaint.setAntiAlias(true);
        countPaint.setDither(true);
        countPaint.setTextSize(textSize2);
        countPaint.setColor(textColor);
        countPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, innerRadius, circlePaint);
        if (arcPaint != null) {
            arcPaint.setShader(null);
            arcPaint.setColor(roundBackgroundColor);
            // Full 360 degree ring in the background colour, drawn before any progress so the arc
            // paints over it.
            canvas.drawArc(arcRect, 0, 360, false, arcPaint);

            if (progress > 0) {
                // Gradient is applied only when the progress colour differs from the white
                // resource; otherwise the arc uses roundProgressColor as a solid colour.
                if (roundProgressColor != getResources().getColor(R.color.white)) {
                    arcPaint.setShader(progressGradient);
                }
                arcPaint.setStrokeCap(Paint.Cap.ROUND);
                arcPaint.setColor(roundProgressColor);
                int sweepAngle;
                // Integer math truncates: with min 20, max 120 and progress 70, 360 * 50 / 100 =
                // 180 degrees. Equal min and max would divide by zero, so the sweep becomes 0 and
                // a zero-length arc is drawn.
                if (maxProgress - minProgress != 0) {
                    sweepAngle = 360 * (progress - minProgress) / (maxProgress - minProgress);
                } else {
                    sweepAngle = 0;
                }
                canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);

                String centerText = String.valueOf(progress);
                if (textTypeface != null) {
                    textPaint.setTypeface(textTypeface);
                }
                // top is negative and bottom positive; the baseline centerY - top / 2 - bottom / 2
                // centres the text box on the circle, e.g. top -40 and bottom 10 give centerY +
                // 15.
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top;
                float bottom = fontMetrics.bottom;
                float centerY2 = centerY - top / 2 - bottom / 2;
                // With centerStr set, the text switches to the title size and the layout moves by
                // fixed pixel amounts. In the example, the baseline goes up 8 to centerY + 7, top
                // becomes -26 and bottom 16. The metrics used here were read before this size
                // change.
                if (!TextUtils.isEmpty(centerStr)) {
                    centerText = centerStr;
                    textPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.textSize_title));
                    top = top + 14;
                    bottom = bottom + 6;
                    centerY2 = centerY2 - 8;
                }
                canvas.drawText(centerText, centerX, centerY2, textPaint);
                // Caption baseline is bottom plus 18 px below the main baseline: centerY + 15 + 10
                // + 18 = centerY + 43 normally, or centerY + 41 in the centerStr example.
                canvas.drawText(countText, centerX, centerY2 + bottom + 18, countPaint);
                // The icon is centred on centerX, and its bottom edge is at centerY2 + top + 6,
                // i.e. centerY - 19 normally or centerY - 13 with centerStr in the example.
                if (iconBitmap != null) {
                    canvas.drawBitmap(iconBitmap, centerX - iconBitmap.getWidth() / 2f, centerY2 - iconBitmap.getHeight() + top + 6, textPaint);
                }
            }
        } else {
            Logger.e("HomeCircleBar", "the arcPaint is null.");
        }
    }

    /**
     * The measure specs are not consulted; the requested size is always padding plus 2 * radius.
     * arcRect is inset by half the stroke, since a stroke straddles its path: radius 120 and width
     * 20 put the path at 110 px from the centre, so the ring's outer edge reaches 120.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        centerX = paddingLeft + radius;
        centerY = paddingTop + radius;

        int stroke = radius - roundWidth / 2;
        arcRect.left = centerX - stroke;
        arcRect.top = centerY - stroke;
        arcRect.right = centerX + stroke;
        arcRect.bottom = centerY + stroke;

        setMeasuredDimension(paddingLeft + radius * 2 + paddingRight, paddingTop + radius * 2 + paddingBottom);
    }

    /**
     * Called after measurement, so arcRect is already set; the gradient runs corner to corner
     * between two fixed colours and clamps beyond its ends.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int colorStart = Color.parseColor("#FF5052");
        int colorEnd = Color.parseColor("#FF47A8");
        progressGradient = new LinearGradient(arcRect.left, arcRect.top, arcRect.right, arcRect.bottom, colorStart, colorEnd, Shader.TileMode.CLAMP);
    }

    /**
     * Stores the text only; it is drawn on the next redraw and only while progress is above 0.
     */
    public void setCenterStr(String centerStr) {
        this.centerStr = centerStr;
    }

    /**
     * No validation; setProgress compares against whatever value is stored here at the time of
     * that call.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Only used in the sweep formula; a value equal to maxProgress makes the sweep 0.
     */
    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    /**
     * Throws IllegalArgumentException above maxProgress, so raise the maximum first; lower values,
     * including negatives, are accepted. postInvalidate allows calls from a worker thread.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress) {
            throw new IllegalArgumentException("progress can not bigger than maxProgress");
        }
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Used on the next draw only when not null; clearing it does not restore the bold default.
     */
    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }
}
