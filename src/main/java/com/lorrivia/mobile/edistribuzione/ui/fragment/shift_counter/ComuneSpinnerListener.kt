/*
 * Reacts to choices in a municipality spinner: the first row hides the CAP delivery controls, and
 * any other row asks the fragment's presenter for the CAPs of that municipality's istat code.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.AddressDataPresenter
import app.model.Municipality

class ComuneSpinnerListener(private val fragment: ShiftCounterSecondPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position == 0)
            fragment.hideCAPsDelivery()
        else {
            // Every row past 0 is cast to Municipality; if no user is set, no request is sent.
            val municipality = adapterView.selectedItem as Municipality
            fragment.shiftCounterListener?.user?.let {
                (fragment.presenter as AddressDataPresenter).getCAPs(it, municipality.istat)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
