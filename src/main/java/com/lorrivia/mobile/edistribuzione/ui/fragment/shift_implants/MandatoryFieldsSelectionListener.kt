/*
 * Re-runs the first page's mandatory-field check on every spinner selection, position 0 included,
 * so the check follows each change.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView

/** Listener che ricontrolla i campi obbligatori a ogni selezione. */
class MandatoryFieldsSelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        fragment.checkGoAheadMandatory()
    }

    /**
     * Clearing the selection triggers no check.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
