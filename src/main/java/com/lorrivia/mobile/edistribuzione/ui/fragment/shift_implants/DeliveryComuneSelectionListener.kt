/*
 * Handles the delivery municipality spinner: an entry past the first asks the address presenter
 * for CAPs by the user and the municipality's istat code, and the first entry hides the delivery
 * CAPs.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView

import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsAddressPresenter

class DeliveryComuneSelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position != 0) {
            val comune = adapterView.selectedItem as Municipality
            // A null listener or user skips the request silently.
            fragment.shiftImplantsListener?.getUser()?.let {
                (fragment.presenter as ShiftImplantsAddressPresenter).getCAPs(it, comune.istat)
            }

        } else {
            fragment.hideCAPsDelivery()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
