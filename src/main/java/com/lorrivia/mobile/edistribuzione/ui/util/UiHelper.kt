/*
 * UiHelper joins strings with a separator, converts dp to unrounded float pixels and reads whether
 * the layout has a left drawer.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.content.Context
import android.util.TypedValue
import com.lorrivia.mobile.edistribuzione.R

object UiHelper {
    fun getStrSeparated(
        inputList: List<String?>,
        separator: String,
        useEmptyStringForNulls: Boolean): String {
        var result = ""
        var firstString = true
        for (item in inputList) {
            // Empty strings are always dropped; without the flag a null becomes the text "null"
            // and is kept, so ["a", null, "", "b"] joined with "," gives "a,b" with the flag and
            // "a,null,b" without it.
            val itemString = if (item == null && useEmptyStringForNulls) "" else item + ""
            if (itemString.isNotEmpty()) {
                if (firstString) {
                    firstString = false
                    result = result + itemString
                } else {
                    result += separator + itemString
                }
            }
        }
        return result
    }

    fun dpToPixels(context: Context, dp: Int): Float =
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp.toFloat(),
                    context.getResources().getDisplayMetrics())

    /**
     * The value is read from resources, so it can differ between resource configurations.
     */
    fun isLeftDrawerPresent(context: Context): Boolean =
    context.resources.getBoolean(R.bool.isLeftDrawerPresent)
}
