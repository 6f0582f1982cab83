/*
 * Whenever any item is selected, including position 0, asks the first-page fragment to run
 * checkGoAheadMandatory again; clearing the selection does nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import android.view.View
import android.widget.AdapterView

class GoAheadMandatoryListener(private val fragment: SubdivisionFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
