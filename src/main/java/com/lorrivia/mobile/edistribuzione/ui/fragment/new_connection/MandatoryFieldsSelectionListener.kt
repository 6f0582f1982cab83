/*
 * Reruns the first page's save and go-ahead mandatory-field checks, in that order, on every
 * selection in a spinner it is attached to, including the placeholder at position 0.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.view.View
import android.widget.AdapterView

class MandatoryFieldsSelectionListener(private val fragment: NewConnectionFirstPageFragment): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // Do nothing
    }

}
