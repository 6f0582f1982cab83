/*
 * Reacts to a province choice on the first collective-connection page. Position 0 is the
 * placeholder entry: it disables save and hides both the commune and CAP lists. Any other position
 * requests the communes for the province's sigla. Unlike the municipality listener, this branch
 * leaves the save state unchanged.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionFirstPageFragmentPresenter

class CollectiveConnectionProvinceSelectedListener(private val fragment : CollectiveConnectionFirstPageFragment) :
        AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if(position != 0) {
            val provincia = adapterView.selectedItem as Provincia
            // The commune lookup runs only when a listener and user exist. The cast throws if the
            // presenter is not a CollectiveConnectionFirstPageFragmentPresenter.
            fragment.collectiveConnectionListener?.user?.apply {
                (fragment.presenter as CollectiveConnectionFirstPageFragmentPresenter).getUserviceCommon(this, provincia.sigla)
            }
        } else {
            fragment.disableSave()
            fragment.hideCommonsAndCAPs()
        }
    }

    /**
     * Clearing the selection leaves the form as it is.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
