/*
 * Handles the delivery province spinner: an entry past the first passes the user and the
 * province's sigla to the address presenter's getCommon, and the first entry calls
 * hideCommonsAndCAPsDelivery instead.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView

import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsAddressPresenter

class DeliveryProvinceSelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position != 0) {
            // The cast throws ClassCastException if the adapter holds anything but Provincia
            // items.
            val provincia = adapterView.selectedItem as Provincia

            fragment.shiftImplantsListener?.getUser()?.let {
                (fragment.presenter as ShiftImplantsAddressPresenter).getCommon(it, provincia.sigla)
            }
        } else {
            fragment.hideCommonsAndCAPsDelivery()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
