package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.view.View
import android.widget.AdapterView

/**
 * Check if fields marked as mandatory for the user to continue to the next page / to the confirmation are valid.
 */
class MandatoryFieldsSelectionListener(private val fragment: NetworkPowerOutageFirstPageFragment) : AdapterView.OnItemSelectedListener {

    /**
     * Runs on every selection, the placeholder included, so both checks follow each change of
     * value.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
        //check if can save
        fragment.checkSaveMandatory()

        //check if can go ahead
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
