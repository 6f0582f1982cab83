/*
 * Handles a province pick on the first new-connection page. A real entry passes the province's
 * sigla to the lookup presenter's getUserviceCommon, while index 0 hides both the commons and
 * postal-code fields.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.view.View
import android.widget.AdapterView
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.UserviceLookupPresenter

class ProvinciaSelectedListener(private val fragment: NewConnectionFirstPageFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if(position != 0){
            // The cast assumes that every adapter item past index 0 is a Provincia.
            val provincia = (adapterView.selectedItem as Provincia)

            val user = fragment.newConnectionListener?.user
            // If the fragment's listener has no user, the request is skipped without notice.
            if(user != null) {
                (fragment.presenter as UserviceLookupPresenter).getUserviceCommon(user, provincia.sigla)
            }

        }else{
            fragment.hideCommonsAndCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        /*NOP*/
    }
}
