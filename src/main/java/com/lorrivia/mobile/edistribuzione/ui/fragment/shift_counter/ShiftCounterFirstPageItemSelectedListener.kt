/*
 * Reacts to spinner selections on the first page. The item at position 2 shows the extra title
 * label and its input, and any other position hides them. Each selection then re-runs the
 * fragment's mandatory-field check.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R

class ShiftCounterFirstPageItemSelectedListener(
    private val fragment: ShiftCounterFirstPageFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.run {
            // Position is zero-based, so this is the third entry; the fragment's view must exist
            // here, since view!! throws otherwise.
            if (position == 2) {
                fragment.view!!.findViewById<TextView>(R.id.txt_title_other_title).visibility = View.VISIBLE
                fragment.view!!.findViewById<EditText>(R.id.txt_data_other_title).visibility = View.VISIBLE
            } else {
                fragment.view!!.findViewById<TextView>(R.id.txt_title_other_title).visibility = View.GONE
                fragment.view!!.findViewById<EditText>(R.id.txt_data_other_title).visibility = View.GONE
            }
            fragment.checkGoAheadMandatory()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
