/*
 * Helpers for formatting chart value labels and hiding a modal layout.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.view.View
import android.widget.LinearLayout

// Drops trailing decimal zeros one digit at a time, then uses a comma as decimal separator
fun getValueWithoutDecimalZero(formattedValue: String, notFormattedValue: String): String {
    var formattedValue = formattedValue
    // Example: "3.00" with "3" becomes "3.00", then "3.0", then "3". "12.50" with "12.5" ends as
    // "12,5". Only a value ending in "0" is parsed, so only then can a non-numeric raw value
    // throw.
    if (formattedValue.endsWith("0")) {
        formattedValue = java.lang.String.format("%.2f", notFormattedValue.toFloat())
        if (formattedValue.endsWith("0")) {
            formattedValue = java.lang.String.format("%.1f", notFormattedValue.toFloat())
            if (formattedValue.endsWith("0")) {
                formattedValue = java.lang.String.format("%.0f", notFormattedValue.toFloat())
            }
        }
    }
    return formattedValue.replace(".", ",")
}

/**
 * INVISIBLE or GONE layouts are left unchanged.
 */
internal fun hideModalLayout(modalLayout: LinearLayout) {
    if (modalLayout.visibility == View.VISIBLE) {
        modalLayout.visibility = View.GONE
    }
}
