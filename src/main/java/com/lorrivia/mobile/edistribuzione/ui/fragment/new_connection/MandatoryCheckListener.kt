/*
 * Reruns the first page's mandatory-field check on every spinner selection, whatever position was
 * picked, while a cleared selection does nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.view.View
import android.widget.AdapterView

class MandatoryCheckListener(private val fragment: NewConnectionFirstPageFragment): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        /*NOP*/
    }
}
