/*
 * Shows the first page's other-title label and input only while the selected item is at position
 * 2, and re-checks the go-ahead requirement on every selection.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class OtherTitleSelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Alla posizione 2 mostra i campi dell'altro titolo
        val visibility = if (position == 2) View.VISIBLE else View.GONE
        // Both views always share one visibility; GONE also removes them from the layout, so no
        // blank gap remains. The fragment's view must exist, or !! throws.
        fragment.view!!.findViewById<TextView>(ViewIdentifiers.txt_other_title).visibility = visibility
        fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_other_title).visibility = visibility
        // Runs for every position, so the go-ahead check also runs again when the fields are
        // hidden.
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {}
}
