/*
 * Extension functions hide the soft keyboard for an activity, fragment or view, and convert dp to
 * whole pixels; KeyboardUtils forwards to them for static-style callers.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * With nothing focused, a new View stands in so the helper below always receives a non-null view.
 */
fun Activity.hideKeyboard() = hideKeyboard(currentFocus ?: View(this))
fun Context.hideKeyboard(view: View?) {
    view?.let {
        with(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
fun Fragment.hideKeyboard() {
    // Nothing happens for a fragment without an activity, or with a null view.
    activity?.let {
        it.hideKeyboard(view)
    }
}

/**
 * The result is truncated, not rounded: 10 dp at density 2.625 gives 26.25, returned as 26.
 */
fun Resources.dpToPx(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()

/**
 * The same helpers for the callers that name their holder: KeyboardUtils.hideKeyboard(activity or
 * fragment), KeyboardUtils.dpToPx(resources, dp).
 */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int) = resources.dpToPx(dp)
}
