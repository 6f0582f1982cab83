/*
 * Success callback for the province list: when the result is "OK" it sorts the entries with
 * ProvinciaNameComparator, turns each into a Provincia and hands the mutable list to the view; any
 * other result shows a fixed error text.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.response.GetSiglaProvinciaResponse
import app.view2.UserDataFormView
import com.lorrivia.mobile.edistribuzione.model.Provincia

class ProvinceListSuccessHandler(
    private val presenter: ModifyProfilePresenter
) : (GetSiglaProvinciaResponse) -> Unit {
        override fun invoke(response: GetSiglaProvinciaResponse) {
            if (response.result == "OK") {
                (presenter.view as UserDataFormView).setProvinciaList(
                    response.sigle
                        .sortedWith(ProvinciaNameComparator())
                        .map { Provincia(it.provincia!!, it.sigla!!) }
                        .toMutableList()
                )
            } else
                (presenter.view as UserDataFormView).showError("Impossibile recuperare le provinceSigla.Riprova.")
        }
    }
