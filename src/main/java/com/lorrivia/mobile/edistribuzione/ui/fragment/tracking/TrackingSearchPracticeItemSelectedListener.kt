/*
 * Handles the province spinner: position 0 makes the fragment hide its commons, and any other
 * position asks the presenter, through getCommon, for the commons of the selected province's
 * sigla.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.view.View
import android.widget.AdapterView

import com.lorrivia.mobile.edistribuzione.model.Provincia

class TrackingSearchPracticeItemSelectedListener(private val fragment: TrackingSearchPracticeFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
        // Position 0 counts as no province chosen. If trackingListener or its user is null,
        // nothing is requested and the current commons stay unchanged.
        if (i != 0) {
            val provincia: Provincia = adapterView.selectedItem as Provincia
            fragment.trackingListener?.user?.let {
                fragment.presenter.getCommon(it, provincia.sigla)
            }
        } else {
            fragment.hideCommons()
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
