/*
 * Fills the province spinner from a GET_PROVINCIA reply: a prompt with an empty code comes first,
 * then the provinces sorted by the comparator; a non-OK result or an empty list hides loading and
 * leaves for the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import com.lorrivia.mobile.edistribuzione.model.Provincia
import app.response.GetSiglaProvinciaResponse

class ProvinciaListResponseHandler(private val presenter: ShiftImplantsAddressPresenter) : (GetSiglaProvinciaResponse) -> Unit {
    override fun invoke(it: GetSiglaProvinciaResponse) {
        if (it.result.equals("OK", ignoreCase = true) && it.sigle.isNotEmpty()) {
            val provinceList: ArrayList<Provincia> = ArrayList()
            provinceList.add(Provincia("Seleziona Provincia", ""))
            for (provincia in it.sigle.sortedWith(
                ShiftImplantsProvinciaComparator()
            )) {
                // Entries missing either the name or the code are dropped, so an OK reply in which
                // every entry lacks one yields only the prompt.
                if (provincia.sigla != null && provincia.provincia != null) {
                    provinceList.add(Provincia(provincia.provincia!!, provincia.sigla!!))
                }
            }
            presenter.view.initProvincesDeliverySpinner(provinceList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
