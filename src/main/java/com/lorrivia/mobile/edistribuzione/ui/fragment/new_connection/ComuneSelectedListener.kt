/*
 * Handles a municipality pick on the first new-connection page. A real entry asks the lookup
 * presenter for its postal codes by the municipality's istat value, while index 0 hides the
 * postal-code field instead.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.view.View
import android.widget.AdapterView
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.UserviceLookupPresenter

class ComuneSelectedListener(private val fragment: NewConnectionFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if(position != 0) {
            val municipality = adapterView.selectedItem as Municipality

            val user = fragment.newConnectionListener?.user
            // If the fragment's listener has no user, the lookup is skipped without notice.
            if(user != null) {
                (fragment.presenter as UserviceLookupPresenter).getCAPs(user, municipality.istat)
            }

        }else{
            fragment.hideCAPsDelivery()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        /*NOP*/
    }
}
