/*
 * Re-runs the first page's mandatory-field check on every spinner selection, including the
 * placeholder at position 0; clearing the selection triggers nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.view.View
import android.widget.AdapterView

class CollectiveConnectionMandatoryCheckListener(private val fragment : CollectiveConnectionFirstPageFragment) :
        AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
