/*
 * Same effect as GoAheadMandatoryListener: every new selection re-runs the first page's go-ahead
 * mandatory check, and an empty selection is ignored.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView

class GoAheadSelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
