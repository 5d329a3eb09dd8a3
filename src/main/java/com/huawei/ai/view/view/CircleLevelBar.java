package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.ai.R;

/**
 * 圆形进度条
 *
 */
public class CircleLevelBar extends BaseCircleBar {
    /**
     * 画笔对象
     */
    public Paint textPaint;

    /**
     * 圆环上的文字
     */
    public String text;

    /**
     * Whether text was picked in onDraw from the progress rather than given.
     */
    private boolean isLevelText;

    /**
     * 字体样式
     */
    public Typeface typeface;

    /**
     * 文字的颜色
     */
    public int textColor;

    /**
     * 文字的大小
     */
    public int textSize;

    public CircleLevelBar(Context context) {
        this(context, null);
    }

    public CircleLevelBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLevelBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLevelBar);
        textColor = typeArray.getColor(R.styleable.CircleLevelBar_textColor,
                getResources().getColor(R.color.textIntegralScoreColor));

        textSize = typeArray.getDimensionPixelOffset(R.styleable.CircleLevelBar_textSize,
                getResources().getDimensionPixelOffset(R.dimen.circle_progress_bar_text_size));

        text = typeArray.getString(R.styleable.CircleLevelBar_text);
        typeArray.recycle();

        initPaints();

        // Replaces the RectF made by the base constructor; it stays valid because onMeasure fills
        // it before drawing.
        arcBounds = new RectF();
    }

    /**
     * Hides the base class's private initPaints; the base paints were created by the super
     * constructor.
     */
    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 将内容绘制到canvas(画布)上
     *
     * @param canvas 画布对象
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*
         * 绘制文字
         */

        /*
         * 当前进度大于0,才显示文字
         */
        if (progress > 0) {
            // The level text is picked from the current progress while text is empty or was
            // picked here before, so a later progress gets its own level; a text set by setText
            // or the layout stays.
            if (TextUtils.isEmpty(text) || isLevelText) {
                if (progress <= 10) {
                    text = getResources().getString(R.string.level_03);
                } else if (progress <= 30) {
                    text = getResources().getString(R.string.level_02);
                } else {
                    text = getResources().getString(R.string.level_01);
                }
                isLevelText = true;

                // The typeface applies only when the level text is chosen here, so a typeface used
                // with an explicit text is ignored.
                if (typeface != null) {
                    textPaint.setTypeface(typeface);
                }
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Moves the baseline so the text is centred vertically on centerY.
            float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseLine = centerY + distance;
            canvas.drawText(text, centerX, baseLine, textPaint);
        }
    }

    /**
     * 设置圆环上的显示的文字
     *
     * @param text 显示的文字
     */
    public void setText(String text) {
        this.text = text;
        isLevelText = false;
    }

    /**
     * 设置字体样式
     *
     * @param typeface 字体样式
     */
    public void setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
