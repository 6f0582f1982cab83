package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.ModifyProfilePresenter
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation

/**
 * Classe che gestisce il listener per la selezione del comune tramite lo spinner opportunamente creato.
 */
class AddressComuneSelectedListener(private val fragment: AddressProfileFragment) :
    AdapterView.OnItemSelectedListener {

    /**
     * Gestisce la selezione di un comune.
     *
     * @param parent Parent con riferimento all'adapter.
     * @param view View a cui si riferisce.
     * @param pos Posizione del campo attualmente selezionato.
     * @param id Identificativo dell'elemento corrente.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // When the list is empty, common and istat keep their previous values.
        if (fragment.temporalComuneList.isNotEmpty()) {
            val action = fragment.view!!.findViewById<Spinner>(R.id.s_common).selectedItem.toString()
            val comuneTemp =
                fragment.temporalComuneList.single { it.comune == action }
            fragment.common = comuneTemp.comune
            fragment.istat = comuneTemp.istat
        }
        // With no municipality selected, the CAP spinner is reset to an empty list.
        if (fragment.common == "") {
            fragment.capSpinnerAdapter = DisableablePositionSpinnerAdapter(
                fragment.ctx,
                fragment.emptyList
            )
            fragment.view!!.findViewById<Spinner>(R.id.s_CAP).adapter = fragment.capSpinnerAdapter
        } else if (fragment.istat.isNotEmpty()) {
            // The orientation stays locked while the presenter loads the CAPs. The return keeps
            // the loader visible until that load finishes.
            fragment.showLoading(true)
            ScreenOrientation.lockOrientation(fragment, true)
            (fragment.presenter as ModifyProfilePresenter).setDataCAP(fragment.istat)
            return
        }
        fragment.showLoading(false)
    }

    /**
     * Nessuna azione quando non è selezionato alcun elemento.
     *
     * @param arg0 Parent con riferimento all'adapter.
     */
    override fun onNothingSelected(arg0: AdapterView<*>) {

    }
}
