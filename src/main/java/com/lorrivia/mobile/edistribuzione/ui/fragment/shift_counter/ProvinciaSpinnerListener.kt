/*
 * Reacts to choices in a province spinner: the first row hides both the commons and CAP delivery
 * controls, and any other row passes the province's sigla to the presenter's getCommon.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.AddressDataPresenter

class ProvinciaSpinnerListener(private val fragment: ShiftCounterSecondPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position == 0) {
            fragment.hideCommonsAndCAPsDelivery()
        } else {
            // The presenter cast below fails if the fragment holds another presenter type, and
            // without a user no call is made.
            val provincia = adapterView.selectedItem as Provincia
            fragment.shiftCounterListener?.user?.let {
                (fragment.presenter as AddressDataPresenter).getCommon(it, provincia.sigla)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
