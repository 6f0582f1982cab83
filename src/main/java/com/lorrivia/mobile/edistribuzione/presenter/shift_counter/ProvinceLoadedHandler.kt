/*
 * Builds the province spinner from a response's sigle: a prompt entry comes first, then entries
 * sorted by ProvinciaComparator; a non-OK or empty response hides loading and returns to the first
 * page.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.GetSiglaProvinciaResponse
import com.lorrivia.mobile.edistribuzione.model.Provincia

class ProvinceLoadedHandler(private val presenter: AddressDataPresenter) : Function1<GetSiglaProvinciaResponse, Unit> {
    override fun invoke(it: GetSiglaProvinciaResponse) {
        if (it.result.equals("OK", true) && it.sigle.isNotEmpty()) {
            val items =  ArrayList<Provincia>()
            // Provincia takes the name first and the code second, so the prompt's code is empty.
            items.add(Provincia("Seleziona Provincia", ""))
            val sigleSorted = it.sigle.sortedWith(ProvinciaComparator())
            for (sigla in sigleSorted) {
                // Entries missing either field are dropped: three sigle with one lacking provincia
                // give three items, the prompt plus two.
                if (sigla.sigla != null && sigla.provincia != null) {
                    items.add(Provincia(sigla.provincia!!, sigla.sigla!!))
                }
            }
            presenter.getView()!!.initProvincesDeliverySpinner(items)

        } else {
            presenter.getView()!!.hideLoading()
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }

    }
}
