/*
 * Listens to a spinner of provinces. Picking a real entry calls the presenter's getCommon with the
 * current user and the province's sigla, while picking position 0 hides both the municipality list
 * and the CAP delivery fields.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.UserviceLookupPresenter

class ProvinciaSelectionListener(private val fragment: NewConnectionFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        // Only positions above 0 are cast to Provincia and looked up.
        if (position != 0) {
            val provincia = parent.selectedItem as Provincia
            // Without a listener or a user, nothing is requested and the current lists stay as
            // they are.
            fragment.newConnectionListener?.user?.let { user ->
                (fragment.presenter as UserviceLookupPresenter).getCommon(user, provincia.sigla)
            }
        } else {
            fragment.hideCommonsAndCAPsDelivery()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // Do nothing
    }
}
