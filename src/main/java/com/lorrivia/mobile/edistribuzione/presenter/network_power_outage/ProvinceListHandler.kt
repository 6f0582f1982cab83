/*
 * Converts a province reply into spinner rows. On an "OK" result with at least one entry,
 * provinces are sorted with the province comparator and placed after a "Seleziona Provincia"
 * placeholder. On failure or an empty list, the loading indicator is hidden and the user goes to
 * the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import com.lorrivia.mobile.edistribuzione.model.Provincia
import app.response.GetSiglaProvinciaResponse
import app.response.GetSiglaProvinciaSigleResponse

/**
 * Response handler for province list retrieval.
 * Handles success response and populates province spinner.
 */
class ProvinceListHandler(
    private val presenter: NetworkPowerOutageFirstPageFragmentPresenterImpl
) : (GetSiglaProvinciaResponse) -> Unit {
    override fun invoke(response: GetSiglaProvinciaResponse) {
        if (response.result.equals("OK", true) && response.sigle.isNotEmpty()) {
            val provinceList = ArrayList<Provincia>()
            provinceList.add(Provincia("Seleziona Provincia", ""))

            for (province: GetSiglaProvinciaSigleResponse in response.sigle.sortedWith(NetworkPowerOutageProvinceComparator())) {
                // Entries missing either sigla or provincia are dropped without notice, so the
                // spinner can end up holding only the placeholder if every entry lacks a field.
                if (province.sigla != null && province.provincia != null) {
                    provinceList.add(
                        Provincia(
                            province.provincia!!,
                            province.sigla!!
                        )
                    )
                }
            }

            presenter.view.initProvincesDeliverySpinner(provinceList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
