/*
 * Holds three color resource ids in a companion, reachable only through its getters, and prepares
 * a filled, anti-aliased paint in the first of them while drawing is left to View.
 */
package com.huawei.ai.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.huawei.ai.R
import unnamed.dp2Pixel

class ResultView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        @ColorRes
        private val COLOR_FFCDC5 = R.color.color_FFCDC5

        @ColorRes
        private val COLOR_FFE2BA = R.color.color_FFE2BA

        @ColorRes
        private val COLOR_A8FAF8 = R.color.color_A8FAF8

        /**
         * Returns a resource id, not a color value, so callers must resolve it, for example with
         * ContextCompat.getColor.
         */
        @ColorRes
        fun getColorA8FAF8(): Int {
            return COLOR_A8FAF8
        }

        @ColorRes
        fun getColorFFE2BA(): Int {
            return COLOR_FFE2BA
        }

        @ColorRes
        fun getColorFFCDC5(): Int {
            return COLOR_FFCDC5
        }
    }


    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 8f.dp2Pixel()
        // Turns the resource id into an actual color once, when the view is constructed.
        color = ContextCompat.getColor(context, COLOR_FFCDC5)
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

}
