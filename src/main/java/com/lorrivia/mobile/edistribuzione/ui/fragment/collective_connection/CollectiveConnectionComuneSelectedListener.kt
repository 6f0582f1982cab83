/*
 * Reacts to a municipality choice on the first collective-connection page. Position 0 is the
 * placeholder entry: picking it disables save and hides the CAPs. Any other position asks the
 * presenter for that municipality's CAPs using its istat code, then enables save.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.view.View
import android.widget.AdapterView
import app.model.Municipality
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionFirstPageFragmentPresenter

class CollectiveConnectionComuneSelectedListener(private val fragment : CollectiveConnectionFirstPageFragment) :
        AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position != 0) {
            val municipality = adapterView.selectedItem as Municipality
            // The CAP lookup is skipped when no listener or user is attached, but save is still
            // enabled below.
            fragment.collectiveConnectionListener?.user?.apply {(fragment.presenter as CollectiveConnectionFirstPageFragmentPresenter).getUserviceCAPs(this, municipality.istat)
            }
            fragment.enableSave()
        } else {
            fragment.disableSave()
            fragment.hideCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
