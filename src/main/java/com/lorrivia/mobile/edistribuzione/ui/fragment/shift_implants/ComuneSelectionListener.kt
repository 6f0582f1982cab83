/*
 * Turns a municipality spinner selection into a CAP lookup: any entry past the first sends the
 * user and the municipality's istat code to the address presenter, while the first entry hides the
 * CAPs.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsAddressPresenter

class ComuneSelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position != 0) {
            val comune: Municipality = adapterView.selectedItem as Municipality
            // With no listener or no user, nothing happens, not even hiding.
            fragment.shiftImplantsListener?.user?.let {
                (fragment.presenter as ShiftImplantsAddressPresenter).getUserviceCAPs(
                    it,
                    comune.istat
                )
            }
        } else {
            fragment.hideCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
