/*
 * Shows the continue button and the save-in-rubric link only while the light report's POD field
 * holds 8 or 9 characters, and hides both otherwise. It is re-evaluated on every text change, with
 * the view elements looked up each time.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class PodTextWatcher(private val fragment: LightReportInterruptionFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The actions are offered only for input of 8 or 9 characters
        if (s.length != 8 && s.length != 9) {
            // For example, a 7-character input hides both, typing an 8th shows them, and a 10th
            // hides them again. view!! throws if the fragment has no view.
            fragment.view!!.findViewById<Button>(ViewIdentifiers.btn_continue).visibility = View.GONE
            fragment.view!!.findViewById<TextView>(ViewIdentifiers.save_in_rubric).visibility = View.GONE
        } else {
            fragment.view!!.findViewById<Button>(ViewIdentifiers.btn_continue).visibility = View.VISIBLE
            fragment.view!!.findViewById<TextView>(ViewIdentifiers.save_in_rubric).visibility = View.VISIBLE
        }
    }
}
