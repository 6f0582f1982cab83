/*
 * Handles province choices on the first page. A real province starts a getUserviceCommon request
 * on the address presenter; the entry at position 0 instead hides the commons and CAP fields.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsAddressPresenter

class ProvinceSelectionListener(private val fragment: ShiftImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 is the no-province entry. For example, choosing position 3 casts the selected
        // item to Provincia and passes its sigla.
        if (position != 0) {
            val provincia: Provincia = adapterView.selectedItem as Provincia
            // If the listener or its user is null, the request is skipped without any error.
            fragment.shiftImplantsListener?.user?.let {
                (fragment.presenter as ShiftImplantsAddressPresenter).getUserviceCommon(
                    it,
                    provincia.sigla
                )
            }
        } else {
            fragment.hideCommonsAndCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
