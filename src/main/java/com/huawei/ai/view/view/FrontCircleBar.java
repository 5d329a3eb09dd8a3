/*
 * Draws a circular score gauge. It paints a filled centre disc and a full background ring. Once
 * the progress is above zero, it also paints a progress arc, the value or a level label, a caption
 * under it and an icon above it. The constructor reads styled attributes with resource fallbacks
 * and builds the paints. onMeasure fixes the view size from radius and padding and stores the
 * centre and the arc bounds. onSizeChanged uses those bounds to build the gradient shader, and
 * onDraw uses them for every shape. Callers set the range and typeface before setFrontProgress,
 * which checks against maxProgress and schedules a redraw.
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

public class FrontCircleBar extends View {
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
     * Angle in degrees where the progress arc begins, passed straight to Canvas.drawArc, so 0 is
     * the three o'clock position and the sweep runs clockwise; read from the startAngle attribute,
     * default 0.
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
     * Typeface of the center text
     */
    public Typeface textTypeface;

    /**
     * Level text
     */
    public String levelText;

    /**
     * Paint in circle
     */
    public Paint circlePaint;

    /**
     * Paint for the large centre text, which is either the progress number or levelText; it is
     * centred horizontally, and onDraw may replace its size and typeface.
     */
    public Paint textPaint;

    /**
     * Paint countText
     */
    public Paint countPaint;

    // Paint of the arc
    public Paint arcPaint;

    // Draw the rectangle in arc
    public RectF arcRect;

    /**
     * Icon drawn above the centre text. It comes from the iconBitmap attribute when that is a
     * BitmapDrawable, otherwise it is decoded from a fixed drawable; onDraw skips it when null.
     */
    public Bitmap iconBitmap;

    /**
     * Diagonal gradient across arcRect, rebuilt in onSizeChanged and used for the progress arc
     * only when roundProgressColor differs from the white colour resource.
     */
    public LinearGradient progressGradient;

    /**
     * Centre of both circles in view coordinates, set in onMeasure as padding plus radius; both
     * stay 0 until the first measure.
     */
    public float centerX;
    public float centerY;

    /**
     * Current value; onDraw draws the arc and texts only while it is above 0, and setFrontProgress
     * rejects values above maxProgress.
     */
    public int frontProgress;


    public FrontCircleBar(Context context) {
        this(context, null);
    }

    public FrontCircleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes left unset fall back to dimension and colour resources; maxProgress defaults to
     * 100, while minProgress stays 0 because no attribute feeds it. radius is the outer edge of
     * the ring, inner radius plus ring width, e.g. 100 + 20 = 120 px. Paints are built only after
     * every value is read, because initPaints copies colours and sizes into them.
     */
    public FrontCircleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrontCircleBar);
        textSize = typedArray.getDimensionPixelOffset(R.styleable.FrontCircleBar_textSize, getResources().getDimensionPixelOffset(
                R.dimen.circle_progress_bar_text_size));
        textSize2 = typedArray.getDimensionPixelOffset(R.styleable.FrontCircleBar_textSize2, getResources().getDimensionPixelOffset(
                R.dimen.circle_progress_bar_text_size2));
        roundBackgroundColor = typedArray.getColor(R.styleable.FrontCircleBar_roundBackgroundColor, getResources().getColor(R.color.grey));
        roundProgressColor = typedArray.getColor(R.styleable.FrontCircleBar_roundProgressColor, getResources().getColor(R.color.white));
        centerBackgroundColor = typedArray.getColor(R.styleable.FrontCircleBar_centerBackgroundColor, Color.WHITE);
        textColor = typedArray.getColor(R.styleable.FrontCircleBar_textColor, getResources().getColor(R.color.textIntegralScoreColor));
        roundWidth = typedArray.getDimensionPixelOffset(R.styleable.FrontCircleBar_roundWidth, getResources().getDimensionPixelOffset(R.dimen.round_width));
        innerRadius = typedArray.getDimensionPixelOffset(R.styleable.FrontCircleBar_innerRadius, getResources().getDimensionPixelOffset(R.dimen.inner_radius));
        countText = typedArray.getString(R.styleable.FrontCircleBar_countText);
        levelText = typedArray.getString(R.styleable.FrontCircleBar_levelText);
        radius = innerRadius + roundWidth;
        maxProgress = typedArray.getInt(R.styleable.FrontCircleBar_max, 100);
        startAngle = typedArray.getInt(R.styleable.FrontCircleBar_startAngle, 0);
        Drawable drawable = typedArray.getDrawable(R.styleable.FrontCircleBar_iconBitmap);
        if (drawable instanceof BitmapDrawable) {
            iconBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            iconBitmap = SafeBitmapFactory.decodeResourceSafe(getResources(), R.drawable.img_home_value);
        }
        // An empty or absent countText attribute is replaced by a fixed default caption.
        if (TextUtils.isEmpty(countText)) {
            countText = "综合得分";
        }
        // The TypedArray is recycled once every attribute has been read; nothing after this may
        // read from it.
        typedArray.recycle();
        initPaints();
        arcRect = new RectF();
    }

    /**
     * Builds the four paints from the fields as they stand now, so later changes to textColor,
     * textSize or roundWidth do not reach drawing unless this runs again. arcPaint is shared by
     * the background ring and the progress arc, which is why onDraw resets it.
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
        // Draw order is disc, background ring, progress arc, texts, icon; later shapes paint over
        // earlier ones.
        canvas.drawCircle(centerX, centerY, innerRadius, circlePaint);
        if (arcPaint != null) {
            // The shader is cleared first because the previous draw may have left the gradient on
            // this shared paint, which would tint the background ring.
            arcPaint.setShader(null);
            arcPaint.setColor(roundBackgroundColor);
            canvas.drawArc(arcRect, 0, 360, false, arcPaint);
            // At zero or below only the disc and ring appear; no number, caption or icon is drawn.
            if (frontProgress > 0) {
                if (roundProgressColor != getResources().getColor(R.color.white)) {
                    arcPaint.setShader(progressGradient);
                }
                arcPaint.setStrokeCap(Paint.Cap.ROUND);
                arcPaint.setColor(roundProgressColor);
                int sweepAngle = 0;
                // The sweep is the progress share of a full turn, and integer division truncates:
                // with min 0 and max 100, progress 75 gives 270 degrees and progress 33 gives
                // 11880 / 100 = 118. Equal min and max would divide by zero, so the arc is skipped
                // while the texts below are still drawn.
                if (maxProgress - minProgress != 0) {
                    sweepAngle = 360 * (frontProgress - minProgress) / (maxProgress - minProgress);
                    canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
                }

                String centerText = String.valueOf(frontProgress);
                if (textTypeface != null) {
                    textPaint.setTypeface(textTypeface);
                }
                // A non-empty levelText replaces the number and switches the paint to the title
                // text size; that size stays on the paint for later draws.
                if (!TextUtils.isEmpty(levelText)) {
                    centerText = levelText;
                    textPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.textSize_title));
                }

                // top is negative and bottom positive relative to the baseline. Each is widened by
                // 12 px, and the baseline is unchanged because the two shifts cancel. With top -40
                // and bottom 10, centerY2 = centerY + 26 - 11 = centerY + 15, which centres the
                // text box on the circle.
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top - 12;
                float bottom = fontMetrics.bottom + 12;
                float centerY2 = centerY - top / 2 - bottom / 2;
                canvas.drawText(centerText, centerX, centerY2, textPaint);
                // The caption baseline sits the padded descent plus 18 px below the main baseline;
                // continuing the example, centerY + 15 + 22 + 18 = centerY + 55.
                canvas.drawText(countText, centerX, centerY2 + bottom + 18, countPaint);
                if (iconBitmap != null) {
                    // The icon is centred horizontally, and its bottom edge lands 6 px below the
                    // padded text top: in the example, centerY + 15 - 52 + 6 = centerY - 31.
                    canvas.drawBitmap(iconBitmap, centerX - iconBitmap.getWidth() / 2, centerY2 - iconBitmap.getHeight() + top + 6, textPaint);
                }
            }
        } else {
            Logger.e("HomeCircleBar", "the arcPaint is null.");
        }
    }

    /**
     * Ignores the measure specs and requests padding plus the circle diameter. The ring stroke is
     * centred on its path, so arcRect is inset by half the stroke width: radius 120 and width 20
     * give stroke 110 and, with no padding, a 240 px view whose arc box runs from 10 to 230.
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
     * Runs after measurement, so arcRect already holds the ring bounds. The gradient spans from
     * its top-left to its bottom-right corner between two fixed colours and is clamped outside
     * that span.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int colorStart = Color.parseColor("#FF5052");
        int colorEnd = Color.parseColor("#FF47A8");
        progressGradient = new LinearGradient(arcRect.left, arcRect.top, arcRect.right,
                arcRect.bottom, colorStart, colorEnd, Shader.TileMode.CLAMP);
    }

    /**
     * Only the upper bound is checked, against the current maxProgress, so a larger maximum must
     * be set first or this throws IllegalArgumentException. postInvalidate schedules the redraw
     * and may be called off the UI thread.
     */
    public void setFrontProgress(int frontProgress) {
        if (frontProgress > maxProgress) {
            throw new IllegalArgumentException("progress can not bigger than maxProgress");
        }
        this.frontProgress = frontProgress;
        postInvalidate();
    }

    /**
     * Stores the label only; it shows on the next redraw, for example after setFrontProgress.
     */
    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    /**
     * The text shown in the center instead of the progress value: the level text.
     */
    public void setCenterStr(String centerStr) {
        // Writes the same field as setLevelText, so whichever is called last decides the centre
        // text.
        this.levelText = centerStr;
    }

    /**
     * Not checked against minProgress or the current progress; it only affects later
     * setFrontProgress checks and the next draw's sweep.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }
    /**
     * Applied to textPaint in onDraw when not null; setting null afterwards leaves the last
     * typeface on the paint.
     */
    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }
}
