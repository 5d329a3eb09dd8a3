/*
 * Draws a circular progress control: a filled inner disc, a full background ring, a progress arc
 * over it, and in the centre either a text label or a check bitmap. The size is fixed by the radii
 * and padding, and onMeasure also caches the centre and arc bounds used by onDraw. A touch-down
 * calls the listener's startClick until start() has run. start() resets progress and posts MyT,
 * which adds one to progress every 10 ms until maxProgress. It then clears the text so the check
 * bitmap appears, and calls finish. progress, text and isStart are shared between the touch
 * handler, the runnable and onDraw.
 */
package com.huawei.fairypunchclock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.fairypunchclock.R;

public class SleepPlanCircle extends View {

    private static final String TAG = "8989";

    /**
     * Current value; the arc's sweep is this value's share of the range from minProgress to
     * maxProgress.
     */
    private int progress;

    private Bitmap bitmap;

    /**
     * Defaults to 0 and is changed only through setMinProgress.
     */
    private int minProgress;

    private int textSize;

    private int maxProgress;

    private int centerBackgroundColor;

    private int roundBackgroundColor;

    private int roundProgressColor;

    private int textColor;

    private int roundWidth;

    /**
     * Radius of the whole control, derived in the constructor from innerRadius and roundWidth.
     */
    private int outsideRadius;

    private int innerRadius;

    private Paint sleepCirclePaint;

    private Paint sleepArcPaint;

    private Paint sleepTextPaint;

    private RectF sleepRectF;

    private float sleepX; // 圆心坐标

    private float sleepY;

    /**
     * Angle in degrees where the progress arc begins, using Canvas angles where 0 points right and
     * angles grow clockwise.
     */
    private int startAngle;//开始角度

    /**
     * Applied to the text paint on each draw when set; until then the bold default typeface from
     * initPaint is used.
     */
    private Typeface typeface; //文字字体

    private SleepPlanCircle.OnClickListener onClickListener;

    private Handler handler;

    private String text;

    /**
     * Set by start() so that later touch-downs no longer call startClick.
     */
    private boolean isStart;

    public SleepPlanCircle(Context context) {
        this(context, null);
    }

    public SleepPlanCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepPlanCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SleepPlanCircle);
        roundBackgroundColor = attributes.getColor(R.styleable.SleepPlanCircle_roundBackgroundColor, getResources().getColor(R.color.grey));
        roundProgressColor = attributes.getColor(R.styleable.SleepPlanCircle_roundProgressColor, getResources().getColor(R.color.colorAccent));
        centerBackgroundColor = attributes.getColor(R.styleable.SleepPlanCircle_centerBackgroundColor, Color.WHITE);
        textColor = attributes.getColor(R.styleable.SleepPlanCircle_textColor, getResources().getColor(R.color.textIntegralScoreColor));
        textSize = attributes.getDimensionPixelOffset(R.styleable.SleepPlanCircle_textSize, getResources().getDimensionPixelOffset(R.dimen.circle_progress_bar_text_size));
        roundWidth = attributes.getDimensionPixelOffset(R.styleable.SleepPlanCircle_roundWidth, getResources().getDimensionPixelOffset(R.dimen.round_width));
        innerRadius = attributes.getDimensionPixelOffset(R.styleable.SleepPlanCircle_innerRadius, getResources().getDimensionPixelOffset(R.dimen.inner_radius));
        // Adds the ring width and a 12 px gap to the inner radius, so an inner radius of 100 px
        // and a ring width of 20 px give 132 px.
        outsideRadius = innerRadius + roundWidth + 12;
        maxProgress = attributes.getInt(R.styleable.SleepPlanCircle_max, 100);
        startAngle = attributes.getInt(R.styleable.SleepPlanCircle_startAngle, 0);
        text = attributes.getString(R.styleable.SleepPlanCircle_text);
        attributes.recycle();
        initPaint();
        sleepRectF = new RectF();
        // This Handler is bound to the looper of the thread that builds the view, which start()
        // then posts to.
        handler = new Handler();
        bitmap = getBitmap(getContext(), R.drawable.ic_check_40dp);
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap. It returns null when
     * the resource yields no drawable, and onDraw then skips the bitmap.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
        if (vectorDrawable != null) {
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Takes this class's own OnClickListener, so it overloads View.setOnClickListener and does not
     * replace it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Progress is reset before the runnable is posted, so each run counts up again from 0.
     */
    public void start() {
        setProgress(0);
        handler.post(new MyT());
        this.isStart = true;
    }

    private void initPaint() {
        sleepCirclePaint = new Paint();
        sleepCirclePaint.setAntiAlias(true);
        sleepCirclePaint.setDither(true);
        sleepCirclePaint.setStyle(Paint.Style.FILL);
        sleepCirclePaint.setColor(centerBackgroundColor);

        sleepArcPaint = new Paint();
        sleepArcPaint.setAntiAlias(true);
        sleepArcPaint.setDither(true);
        sleepArcPaint.setStyle(Paint.Style.STROKE);
        sleepArcPaint.setStrokeWidth(roundWidth);

        sleepTextPaint = new Paint();
        sleepTextPaint.setAntiAlias(true);
        sleepTextPaint.setDither(true);
        sleepTextPaint.setColor(textColor);
        sleepTextPaint.setTextSize(textSize);
        sleepTextPaint.setTextAlign(Paint.Align.CENTER);
        sleepTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 计算得出宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The centre sits one outer radius in from the top-left padding. The arc rectangle uses a
        // radius reduced by half the stroke width, so the stroke fits inside the outer radius: 132
        // - 20 / 2 = 122, and the stroke covers 112 to 132 px, 12 px clear of a 100 px inner disc.
        sleepX = getPaddingLeft() + outsideRadius;
        sleepY = getPaddingTop() + outsideRadius;
        int arcRadius = outsideRadius - roundWidth / 2;
        sleepRectF.left = sleepX - arcRadius;
        sleepRectF.top = sleepY - arcRadius;
        sleepRectF.right = sleepX + arcRadius;
        sleepRectF.bottom = sleepY + arcRadius;
        // The incoming measure specs are ignored: the size is always the padding plus twice the
        // outer radius, which is 264 px square with zero padding and the numbers above.
        int widthSize = getPaddingLeft() + outsideRadius * 2 + getPaddingRight();
        int heightSize = getPaddingTop() + outsideRadius * 2 + getPaddingBottom();
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(sleepX, sleepY, innerRadius, sleepCirclePaint);
        sleepArcPaint.setColor(roundBackgroundColor);
        // The full grey ring is drawn first so the progress arc paints over it. The round cap set
        // next affects only the ends of the progress arc, because a full circle has no ends.
        canvas.drawArc(sleepRectF, 0, 360, false, sleepArcPaint);
        sleepArcPaint.setStrokeCap(Paint.Cap.ROUND);
        sleepArcPaint.setColor(roundProgressColor);
        // Multiplying by 360.0 makes the division floating point; with min 0, max 100 and progress
        // 25 the sweep is 90 degrees.
        float sweepAngle = (float) (360.0 * (progress - minProgress) / (maxProgress - minProgress));
        canvas.drawArc(sleepRectF, startAngle, sweepAngle, false, sleepArcPaint);
        if (typeface != null) {
            sleepTextPaint.setTypeface(typeface);
        }
        Paint.FontMetrics ft = sleepTextPaint.getFontMetrics();
        // Moves the baseline so the text's middle sits on the centre. With top -40 and bottom 10
        // the baseline is sleepY + 20 - 5 = sleepY + 15.
        float textOffsetY = sleepY - ft.top / 2 - ft.bottom / 2;
        // Text takes precedence; the bitmap is centred in the disc only when the text is null or
        // empty.
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, sleepX, textOffsetY, sleepTextPaint);
        } else {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, sleepX - (bitmap.getWidth() / 2), sleepY - (bitmap.getHeight() / 2), sleepTextPaint);
            }
        }
    }

    public void setProgress(int progress) {
        // Values at or above maxProgress are ignored, leaving the previous progress on screen.
        // postInvalidate allows calls from threads other than the UI thread.
        if (progress < maxProgress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is acted on. Returning true for every event keeps the gesture in this
        // view, and because super is not called, View's own click handling does not run from here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onClickListener != null && !isStart) {
                    onClickListener.startClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Runs on the main looper: once through handler.post, then again through the view's
     * postDelayed. Counting from 0 to 100 takes about 100 steps of 10 ms.
     */
    private class MyT implements Runnable {

        public void run() {
            if (progress < maxProgress) {
                progress++;

                postDelayed(this, 10);
                invalidate();
            } else {
                // Clearing the text makes onDraw switch to the check bitmap in the finished state.
                text = "";
                invalidate();
                if (onClickListener != null) {
                    onClickListener.finish();
                }
            }
        }
    }

    /**
     * Callbacks from this view: startClick on a touch-down before start(), and finish once
     * progress reaches maxProgress.
     */
    public interface OnClickListener {
        void startClick();

        void finish();
    }
}
