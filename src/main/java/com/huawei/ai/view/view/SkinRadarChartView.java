/*
 * Draws a radar chart made of five concentric rings. When scores are present, it adds one dashed
 * spoke per score and a gradient-filled polygon whose corners sit on the spokes at the score's
 * percentage of the radius. setSkinScores supplies the scores and triggers a redraw. setAutoAngle
 * sets the direction of the first spoke and only takes effect on the next draw. Paints and colors
 * are prepared once in the constructor.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.ai.R;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 皮肤雷达图View
 *
 */
public class SkinRadarChartView extends View {
    private static final String TAG = "SkinRadarChartView";

    public Paint stepPaint;

    public Paint dashPaint;

    public Paint fillPaint;

    public int[] skinScores;

    public Shader gradientShader;

    public int scoreStartColor;

    public int scoreEndColor;

    /**
     * Starting rotation in degrees for the first spoke; -90 points it straight up.
     */
    public float autoAngle = -90;

    public SkinRadarChartView(Context context) {
        this(context, null);
    }

    public SkinRadarChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SkinRadarChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        int stepStrokeColor = getResources().getColor(R.color.skin_radar_chart_step_color, null);
        stepPaint = new Paint();
        stepPaint.setAntiAlias(true);
        stepPaint.setColor(stepStrokeColor);
        stepPaint.setStyle(Paint.Style.STROKE);
        stepPaint.setStrokeWidth(ScreenUiUtils.dpToPx(getContext(), 0.92f));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(stepStrokeColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Each spoke is drawn as 8 px dashes with 4 px gaps.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        dashPaint.setStrokeWidth(ScreenUiUtils.dpToPx(getContext(), 0.92f));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(ScreenUiUtils.dpToPx(getContext(), 0.92f));

        scoreStartColor = getResources().getColor(R.color.skin_radar_chart_score_start, null);
        scoreEndColor = getResources().getColor(R.color.skin_radar_chart_score_end, null);
    }

    public final void addScorePoint(Path path, int position, float centerX, float centerY,
            int score, int radius, float angle) {
        // Converts degrees to radians, for example 90 to π/2. The y term is subtracted from
        // centerY, so with the angle -i*angleStep that draw passes, point i lands on spoke i,
        // which lies i*angleStep clockwise in the rotated canvas. A score of 50 with radius 200
        // places the point 100 px from the center.
        double x = Math.cos(angle / 180 * Math.PI);
        double y = Math.sin(angle / 180 * Math.PI);
        float scorePointX = (float) (x * (radius * score / 100f)) + centerX;
        float scorePointY = centerY - (float) (y * (radius * score / 100f));
        Log.d(TAG, "score point: " + scorePointX + ", " + scorePointY);
        // The first point starts the path and the others join it; draw closes the shape
        // afterwards.
        if (position == 0) {
            path.moveTo(scorePointX, scorePointY);
        } else {
            path.lineTo(scorePointX, scorePointY);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        float radarChartCenterX = width / 2f;
        float radarChartCenterY = height / 2f;

        int radarStepCount = 5;
        // Ring spacing uses integer division. For example, width 440 gives (440 - 40) / 10 = 40
        // and rings of radius 40 to 200, so the outer ring matches radarChartRadius, width / 2 -
        // 20.
        int radarStepSpace = (width - 40) / (2 * radarStepCount);
        for (int i = 0; i < radarStepCount; i++) {
            canvas.drawCircle(radarChartCenterX, radarChartCenterY,
                    radarStepSpace * (i + 1), stepPaint);
        }

        // With no scores only the rings are drawn.
        if (ArrayUtils.isEmpty(skinScores)) {
            return;
        }

        int dimens = skinScores.length;
        float angleStep = 360f / dimens;

        // 旋转到起始角度
        float startAngle = autoAngle;
        // Spokes are drawn by rotating the canvas instead of computing endpoints. Each spoke is
        // the same horizontal line from the center to width - 20, turned by autoAngle plus
        // i*angleStep.
        canvas.rotate(startAngle, radarChartCenterX, radarChartCenterY);
        canvas.drawLine(radarChartCenterX, radarChartCenterY,
                width - 20, radarChartCenterY, dashPaint);
        for (int i = 1; i < dimens; i++) {
            float rotationAngle = angleStep;
            canvas.rotate(rotationAngle, radarChartCenterX, radarChartCenterY);
            canvas.drawLine(radarChartCenterX, radarChartCenterY,
                    width - 20, radarChartCenterY, dashPaint);
        }
        // This final turn completes 360 degrees and brings the canvas back to autoAngle, so
        // polygon point 0 lines up with the first spoke.
        canvas.rotate(angleStep, radarChartCenterX, radarChartCenterY);

        // The spokes reach this same radius, so a score of 100 touches the outer ring.
        int radarChartRadius = width / 2 - 20;
        Path radarPath = new Path();

        for (int i = 0; i < dimens; i++) {
            addScorePoint(radarPath, i, radarChartCenterX, radarChartCenterY,
                    skinScores[i], radarChartRadius, -i * angleStep);
        }
        radarPath.close();
        // The gradient runs horizontally in the rotated canvas, from scoreStartColor at the right
        // edge to scoreEndColor at the left. It is built only once, so it keeps the width from the
        // first draw that had scores.
        if (gradientShader == null) {
            gradientShader = new LinearGradient(width, radarChartCenterY,
                0, radarChartCenterY, scoreStartColor, scoreEndColor, Shader.TileMode.CLAMP);
            fillPaint.setShader(gradientShader);
        }
        canvas.drawPath(radarPath, fillPaint);
    }

    /**
     * Does not invalidate; callers set the angle before setSkinScores, which triggers the redraw.
     */
    public void setAutoAngle(float autoAngle) {
        this.autoAngle = autoAngle;
    }

    /**
     * 设置皮肤分数
     *
     * @param skinScores 皮肤分数
     */
    public void setSkinScores(int[] skinScores) {
        this.skinScores = skinScores;
        invalidate();
    }

}
