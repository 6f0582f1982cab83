package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.view.View
import android.widget.AdapterView

/**
 * Check if fields marked as mandatory for the user to continue to the next page / to the confirmation are valid.
 */
class GoAheadMandatoryListener(private val fragment: NetworkPowerOutageFirstPageFragment) : AdapterView.OnItemSelectedListener {

    /**
     * Only the go-ahead check runs here, unlike MandatoryFieldsSelectionListener, which also
     * re-checks saving.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {

        //check if can go ahead
        fragment.checkGoAheadMandatory()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
