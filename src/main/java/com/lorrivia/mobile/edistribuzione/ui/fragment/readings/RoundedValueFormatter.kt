/*
 * Formats chart values as whole numbers by rounding each float to the nearest integer before
 * formatting, so 12.5 becomes 13 and 12.4 becomes 12.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import kotlin.math.roundToInt

class RoundedValueFormatter(private val readingsGraphFragment: ReadingsGraphFragment) : IValueFormatter {
    private val mFormat = DecimalFormat("##")
    override fun getFormattedValue(value: Float, entry: Entry, index: Int, viewPortHandler: ViewPortHandler): String {
        return mFormat.format(value.roundToInt())
    }
}
