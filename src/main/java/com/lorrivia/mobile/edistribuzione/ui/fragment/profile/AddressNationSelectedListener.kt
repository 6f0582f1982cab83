package com.lorrivia.mobile.edistribuzione.ui.fragment.profile

import android.view.View
import android.widget.AdapterView

/**
 * Classe che gestisce il listener per la selezione della nazione tramite lo spinner opportunamente creato.
 */
class AddressNationSelectedListener(private val fragment: AddressProfileFragment) :
    AdapterView.OnItemSelectedListener {

    /**
     * Gestisce la selezione di una nazione.
     *
     * @param parent Parent con riferimento all'adapter.
     * @param view View a cui si riferisce.
     * @param pos Posizione del campo attualmente selezionato.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Position and id are not passed on. The fragment handles every selection, including
        // repeats of the same nation.
        fragment.onNationSelected()
    }

    /**
     * Nessuna azione quando non è selezionato alcun elemento.
     *
     * @param arg0 Parent con riferimento all'adapter.
     */
    override fun onNothingSelected(arg0: AdapterView<*>) {

    }

}
