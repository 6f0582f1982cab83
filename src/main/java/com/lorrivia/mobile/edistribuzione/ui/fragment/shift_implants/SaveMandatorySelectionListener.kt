/*
 * Identical in effect to SaveAndGoAheadSelectionListener: each selection runs the save check, then
 * the go-ahead check, and an empty selection is ignored.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView

class SaveMandatorySelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkSaveMandatory()
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
