/*
 * Turns a successful province response into a list of Provincia for the print view, or shows a
 * fixed error when result is not exactly "OK".
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.response.GetSiglaProvinciaResponse
import app.view2.PrintDataView
import com.lorrivia.mobile.edistribuzione.model.Provincia

/**
 * Handles successful province sigla responses
 */
class ProvinceListHandler(
    private val presenter: ModifyProfileCommunePresenterImpl
) : (GetSiglaProvinciaResponse) -> Unit {
    override fun invoke(response: GetSiglaProvinciaResponse) {
        // Each entry must have both provincia and sigla; !! throws on the first entry that lacks
        // either, and then no list is set.
        if (response.result == "OK") {
            // Provinces are sorted with ProvinceComparator before being mapped
            (presenter.view as PrintDataView).setProvincesList(
                response.sigle.sortedWith(ProvinceComparator()).map { Provincia(it.provincia!!, it.sigla!!) }.toMutableList()
            )
        } else {
            (presenter.view as PrintDataView).showError("Impossibile recuperare le provinceSigla.Riprova.")
        }
    }
}
