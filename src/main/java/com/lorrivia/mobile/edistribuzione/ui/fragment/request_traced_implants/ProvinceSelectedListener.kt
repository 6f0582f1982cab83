/*
 * Reacts to a province choice. A real choice calls the presenter's getUserviceCommon with the user
 * and the province's sigla, while the first entry disables saving and calls hideCommonsAndCAPs.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.view.View
import android.widget.AdapterView

import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.UserviceLocationPresenter
import app.model.User

class ProvinceSelectedListener(private val fragment: RequestTracedImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 counts as no choice. Unlike the municipality listener, a real choice here
        // does not enable saving, and without a user nothing is requested.
        if (position != 0) run {
            val provincia = adapterView.selectedItem as Provincia
            val requestTracedImplantsListener = fragment.requestTracedImplantsListener
            val user: User? = requestTracedImplantsListener?.user
            if (user != null) {
                (fragment.presenter as UserviceLocationPresenter).getUserviceCommon(user, provincia.sigla)
            }
        } else {
            fragment.disableSave()
            fragment.hideCommonsAndCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
