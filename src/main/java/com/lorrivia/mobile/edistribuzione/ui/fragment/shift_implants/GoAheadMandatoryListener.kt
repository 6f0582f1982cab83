/*
 * Each new selection in the attached adapter view re-runs the first page's go-ahead mandatory
 * check; losing the selection does nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView

class GoAheadMandatoryListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
