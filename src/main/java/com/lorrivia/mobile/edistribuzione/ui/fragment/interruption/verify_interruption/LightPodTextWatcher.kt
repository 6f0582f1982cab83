/*
 * Shows the continue button and the save-in-rubric text only while the typed POD has 8 or 9
 * characters, and hides both for any other length, including empty.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class LightPodTextWatcher(private val fragment: LightVerifyInterruptionFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs on each edit, using view!!, so it throws if triggered without a fragment view. For
     * example, typing the ninth character keeps both views visible, and a tenth hides them again.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length == 8 || s.length == 9) {
            fragment.view!!.findViewById<Button>(ViewIdentifiers.btn_continue).visibility =
                View.VISIBLE
            fragment.view!!.findViewById<TextView>(ViewIdentifiers.save_in_rubric).visibility =
                View.VISIBLE
        } else {
            fragment.view!!.findViewById<Button>(ViewIdentifiers.btn_continue).visibility =
                View.GONE
            fragment.view!!.findViewById<TextView>(ViewIdentifiers.save_in_rubric).visibility =
                View.GONE
        }
    }
}
