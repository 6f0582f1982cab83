/*
 * Draws a row of equal dots, one every 25 pixels across the view's width, with a fixed radius of 5
 * and the colour set in init.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SimpleDot @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    private val circlePaint = Paint()

    init {
        circlePaint.color = Color.parseColor("#CDCDCD")
        circlePaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = 5.0f
        val dotStep = 25
        val centerY = radius - 1

        // Dots are spaced every dotStep pixels and centred along the width
        val dotsLength: Double = Math.floor(width / 25.0) * dotStep
        // The first dot starts half the leftover width in: width 110 gives dotsLength 100 and
        // start 5, so dots sit at 5, 30, 55, 80 and 105.
        for(xPosition: Int in ((Math.floor((width - dotsLength) / 2)).toInt() until width).step(dotStep)) {
            canvas.drawCircle(xPosition.toFloat(), centerY, radius, circlePaint)
        }
    }
}
