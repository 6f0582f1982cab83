/*
 * Reacts to a municipality choice. A real choice asks the presenter for that municipality's CAPs
 * and enables saving, while the first entry disables saving and calls hideCAPs.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.view.View
import android.widget.AdapterView

import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.UserviceLocationPresenter
import app.model.Municipality
import app.model.User

class ComuneSelectedListener(private val fragment: RequestTracedImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 counts as no choice. enableSave runs even when there is no user, and in that
        // case no CAP request is made.
        if (position != 0) run {
            val municipality = adapterView.selectedItem as Municipality
            val requestTracedImplantsListener = fragment.requestTracedImplantsListener
            val user: User? = requestTracedImplantsListener?.user
            if (user != null) {
                (fragment.presenter as UserviceLocationPresenter).getUserviceCAPs(user, municipality.istat)
            }
            fragment.enableSave()
        } else {
            fragment.disableSave()
            fragment.hideCAPs()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
