/*
 * Draws a two-tone dot: a disc in the outer-ring color with a smaller disc in the inner-ring color
 * on top, both centred in the view at fixed dp radii.
 */
package com.huawei.ai.view.preskinviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.huawei.ai.R
import unnamed.dp2Pixel

class PreSkinSliderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Resolved lazily, so the color lookup happens on the first draw rather than when the view is
     * built.
     */
    private val bgColor by lazy {
        ContextCompat.getColor(context, R.color.front_pre_skin_outer_ring_bg)
    }
    private val innerColor by lazy {
        ContextCompat.getColor(context, R.color.front_pre_skin_inner_ring_bg)
    }

    init {
        paint.setStyle(Paint.Style.FILL)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.setColor(bgColor)
        // The larger disc is drawn first; drawing it after the 6dp one would cover it completely.
        canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, 11f.dp2Pixel(), paint)

        paint.setColor(innerColor)
        canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, 6f.dp2Pixel(), paint)
    }
}
