/*
 * Listens to a spinner of municipalities. Picking a real entry asks the presenter for the CAPs
 * matching that municipality's istat code for the current user, while picking position 0 hides the
 * CAPs on the first-page fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.view.View
import android.widget.AdapterView
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.UserviceLookupPresenter

class ComuneSelectionListener(private val fragment: NewConnectionFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
        // Position 0 is treated as the placeholder entry, so only later positions start a lookup.
        if (position != 0) {
            // The cast assumes every non-placeholder spinner item is a Municipality.
            val comune = parent.selectedItem as Municipality

            // If the listener or its user is null, no request is made and any CAPs already shown
            // stay as they are.
            fragment.newConnectionListener?.user?.let { user ->
                (fragment.presenter as UserviceLookupPresenter).getUserviceCAPs(user, comune.istat)
            }
        } else {
            fragment.hideCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // Do nothing
    }
}
