/*
 * A countdown ring view. It draws a filled centre disc, a full background ring, a progress arc
 * from startAngle and a centred line of text. It counts planProgress up by one each second until
 * it reaches planMaxProgress, and shows the remaining time as "mm : ss". The constructor reads
 * colours and sizes from XML attributes and builds the paints once, and onMeasure fixes the centre
 * and arc bounds that onDraw then uses. start() sets the starting progress and posts
 * CountdownTicker, which re-posts itself, reports each step to the OnClickListener and calls
 * finish at the end; stop() halts it and drops the handler and ticker, which the next start()
 * recreates.
 */
package com.huawei.fairypunchclock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.fairypunchclock.R;

public class PlanCircle extends View {
    private int roundBackgroundColor;

    private int roundProgressColor;

    private int centerBackgroundColor;

    private int textColor;

    private int textSize;

    private int roundWidth;

    private int innerRadius;

    private int outsideRadius;

    /**
     * Degrees where the progress arc begins, passed straight to Canvas.drawArc, where 0 points
     * right and angles grow clockwise.
     */
    private int startAngle;

    /**
     * Current value; the arc sweeps 360 degrees times its share of the range from planMinProgress
     * to planMaxProgress.
     */
    private int planProgress;

    private int planMaxProgress;

    /**
     * Stays 0 unless setPlanMinProgress is called, since no XML attribute sets it.
     */
    private int planMinProgress;

    private Paint planArcPaint;

    private Paint planCirclePaint;

    private Paint planTextPaint;

    /**
     * Centre of the disc and ring, set in onMeasure from outsideRadius plus the left and top
     * padding.
     */
    private float planX;

    private float planY;

    private Handler handler;

    private RectF planRectF;

    /**
     * Set by start() and not cleared anywhere here, so once the countdown has started, taps no
     * longer reach startClick.
     */
    private boolean isStart;

    private Typeface planTypeface;

    private OnClickListener planClickListener;

    private String text;

    private CountdownTicker countdownTicker;

    /**
     * Checked at the top of each tick, so a tick already dequeued when stop() runs ends without
     * re-posting.
     */
    private boolean isStop;

    public PlanCircle(Context context) {
        this(context, null);
    }

    public PlanCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PlanCircle);
        roundBackgroundColor =
                typedArray.getColor(
                        R.styleable.PlanCircle_roundBackgroundColor,
                        getResources().getColor(R.color.grey));
        roundProgressColor =
                typedArray.getColor(
                        R.styleable.PlanCircle_roundProgressColor,
                        getResources().getColor(R.color.colorAccent));
        centerBackgroundColor =
                typedArray.getColor(R.styleable.PlanCircle_centerBackgroundColor, Color.WHITE);
        textColor =
                typedArray.getColor(
                        R.styleable.PlanCircle_textColor,
                        getResources().getColor(R.color.textIntegralScoreColor));
        textSize =
                typedArray.getDimensionPixelOffset(
                        R.styleable.PlanCircle_textSize,
                        getResources().getDimensionPixelOffset(R.dimen.circle_progress_bar_text_size));
        roundWidth =
                typedArray.getDimensionPixelOffset(
                        R.styleable.PlanCircle_roundWidth,
                        getResources().getDimensionPixelOffset(R.dimen.round_width));
        innerRadius =
                typedArray.getDimensionPixelOffset(
                        R.styleable.PlanCircle_innerRadius,
                        getResources().getDimensionPixelOffset(R.dimen.inner_radius));
        // The stroke is centred at outsideRadius minus half the width. With innerRadius 100 and
        // roundWidth 20 this gives 132, the ring spans radii 112 to 132, and a 12 pixel gap
        // separates it from the centre disc.
        outsideRadius = innerRadius + roundWidth + 12;
        planMaxProgress = typedArray.getInt(R.styleable.PlanCircle_max, 100);
        startAngle = typedArray.getInt(R.styleable.PlanCircle_startAngle, 0);
        // Recycled only after the last attribute read; the TypedArray must not be used afterwards.
        typedArray.recycle();
        // Must follow the reads above, because the paints take their colours, stroke width and
        // text size from those fields.
        initPaint();
        planRectF = new RectF();
        text = getContext().getString(R.string.start_time_count_str);
        handler = new Handler();
        countdownTicker = new CountdownTicker();
    }

    public void setPlanClickListener(OnClickListener listener) {
        planClickListener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * startTime uses the same units as the max, one unit per second of ticking. The first tick
     * already adds one, so start(0) with max 60 shows progress 1 and "00 : 59".
     */
    public void start(int startTime) {
        isStop = false;
        setPlanProgress(startTime);
        // stop() nulls both, so a restart after stop needs fresh instances.
        if (handler == null) {
            handler = new Handler();
        }
        if (countdownTicker == null) {
            countdownTicker = new CountdownTicker();
        }
        handler.post(countdownTicker);
        isStart = true;
    }

    public void stop() {
        isStop = true;
        if (handler != null) {
            handler.removeCallbacks(countdownTicker);
            handler = null;
        }
        // Done before countdownTicker is nulled, because removal matches the ticker instance that
        // was posted.
        removeCallbacks(countdownTicker);
        countdownTicker = null;
    }

    /**
     * The arc paint gets no colour here; onDraw sets it on each call because the same paint draws
     * both the background ring and the progress arc.
     */
    private void initPaint() {
        planCirclePaint = new Paint();
        planCirclePaint.setAntiAlias(true);
        planCirclePaint.setDither(true);
        planCirclePaint.setStyle(Paint.Style.FILL);
        planCirclePaint.setColor(centerBackgroundColor);
        planArcPaint = new Paint();
        planArcPaint.setAntiAlias(true);
        planArcPaint.setDither(true);
        planArcPaint.setStyle(Paint.Style.STROKE);
        planArcPaint.setStrokeWidth(roundWidth);
        planTextPaint = new Paint();
        planTextPaint.setAntiAlias(true);
        planTextPaint.setDither(true);
        planTextPaint.setColor(textColor);
        planTextPaint.setTextSize(textSize);
        planTextPaint.setTextAlign(Paint.Align.CENTER);
        planTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and the view is always the ring diameter plus padding; for
        // example, outsideRadius 132 with 10 pixels of padding on each side gives 284 by 284.
        planX = outsideRadius + getPaddingLeft();
        planY = outsideRadius + getPaddingTop();
        // the ring is drawn along the middle of its stroke
        int roundTmpRadius = outsideRadius - roundWidth / 2;
        planRectF.left = planX - roundTmpRadius;
        planRectF.top = planY - roundTmpRadius;
        planRectF.right = planX + roundTmpRadius;
        planRectF.bottom = planY + roundTmpRadius;
        setMeasuredDimension(getPaddingLeft()
                        + getPaddingRight()
                        + outsideRadius * 2,
                getPaddingTop()
                        + getPaddingBottom()
                        + outsideRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn first so the ring and text land on top of the disc.
        canvas.drawCircle(planX, planY, innerRadius, planCirclePaint);
        planArcPaint.setColor(roundBackgroundColor);
        canvas.drawArc(planRectF, 0, 360, false, planArcPaint);
        // Set after the full ring, which has no ends to round; it stays set for later frames.
        planArcPaint.setStrokeCap(Paint.Cap.ROUND);
        planArcPaint.setColor(roundProgressColor);
        // For example, progress 30 with min 0 and max 120 gives 90 degrees. Equal min and max
        // divide by zero in double arithmetic, giving NaN or infinity rather than an exception.
        float sweepAngle =
                (float)
                        ((planProgress - planMinProgress) * 360.0
                                / (planMaxProgress - planMinProgress));
        canvas.drawArc(planRectF, startAngle, sweepAngle, false, planArcPaint);
        if (planTypeface != null) {
            planTextPaint.setTypeface(planTypeface);
        }
        Paint.FontMetrics fontMetrics = planTextPaint.getFontMetrics();
        // top is negative and bottom positive, so this lowers the baseline by half the glyph box
        // to centre the text; top -40 and bottom 10 put the baseline 15 pixels below planY.
        float textY = planY - fontMetrics.top / 2 - fontMetrics.bottom / 2;
        canvas.drawText(text, planX, textY, planTextPaint);
    }

    public void setPlanProgress(int planProgress) {
        // Values above the max are dropped without a redraw, and values below the min are not
        // checked. postInvalidate lets this be called off the UI thread.
        if (planProgress <= planMaxProgress) {
            this.planProgress = planProgress;
            postInvalidate();
        }
    }

    /**
     * Neither range setter redraws; a new range shows on the next invalidate.
     */
    public void setPlanMaxProgress(int planMaxProgress) {
        this.planMaxProgress = planMaxProgress;
    }

    public void setPlanMinProgress(int planMinProgress) {
        this.planMinProgress = planMinProgress;
    }

    public void setTextTypeface(Typeface typeface) {
        this.planTypeface = typeface;
    }

    /**
     * startClick fires on a touch down before start(), progress fires after each one-step increase
     * with the new value, and finish fires on the tick after the max is reached.
     */
    public interface OnClickListener {
        void startClick();

        void progress(int progress);

        void finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view consumes the whole gesture; only ACTION_DOWN
        // leads to startClick and performClick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (planClickListener != null && !isStart) {
                    planClickListener.startClick();
                }
                performClick();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Splits seconds into zero-padded minutes and seconds, so 125 gives "02 : 05". Minutes are not
     * capped, so 6000 gives "100 : 00".
     */
    private String getMyText(int danceSeconds) {
        int minutes = danceSeconds / 60;
        String minuteStr;
        if (minutes < 10) {
            minuteStr = "0" + minutes;
        } else {
            minuteStr = minutes + "";
        }
        int seconds = danceSeconds % 60;
        String secondsStr;
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }
        return minuteStr + " : " + secondsStr;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private class CountdownTicker implements Runnable {
        @Override
        public void run() {
            if (isStop) {
                return;
            }
            // The tick that raises progress to the max still re-posts, so the following tick lands
            // in the else branch, calls finish once and stops re-posting.
            if (planProgress < planMaxProgress) {
                planProgress++;
                text = getMyText(planMaxProgress - planProgress);
                // Re-posts through the View's own queue, not through handler; stop() removes it
                // from the View's queue as well, and the isStop check at the top also ends the
                // loop.
                postDelayed(this, 1000);
                invalidate();
                if (planClickListener != null) {
                    planClickListener.progress(planProgress);
                }
            } else {
                if (planClickListener != null) {
                    planClickListener.finish();
                }
            }
        }
    }
}
