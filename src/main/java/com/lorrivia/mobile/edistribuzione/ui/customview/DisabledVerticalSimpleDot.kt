/*
 * Draws a column of equal dots, one every 20 pixels down the view's height, with a fixed radius of
 * 5 and the colour set in init.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DisabledVerticalSimpleDot @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    private val circlePaint = Paint()

    init {
        circlePaint.color = Color.parseColor("#686868")
        circlePaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = 5.0f
        val dotStep = 20
        val centerX = radius - 1

        // Dots are spaced every dotStep pixels and centred along the height
        val dotsLength: Double = Math.floor(height / 20.0) * dotStep
        // The first dot starts half the leftover height down: height 95 gives dotsLength 80 and
        // start floor(7.5) = 7, so dots sit at 7, 27, 47, 67 and 87.
        for(yPosition: Int in ((Math.floor((height - dotsLength) / 2)).toInt() until height).step(dotStep)) {
            canvas.drawCircle(centerX, yPosition.toFloat(), radius, circlePaint)
        }
    }
}
