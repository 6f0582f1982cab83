package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * This class will be used to format
 * the chart values
 *
 * @property fragment
 */
class IntegerValueFormatter(private val fragment: GSETernaGraphFragment) : IValueFormatter {
    /**
     * The format object
     */
    private val format = DecimalFormat("##")

    /**
     * Use this to format chart labels
     *
     */
    override fun getFormattedValue(
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler
    ): String {
        // Values are rounded half up before formatting, so 2.5 shows as 3 and -2.5 as -2. A NaN
        // value throws. The pattern adds no grouping separator.
        return format.format(value.roundToInt())
    }


}
