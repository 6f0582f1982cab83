/*
 * Turns a successful provinces response into the entries of the province spinner, ordered by
 * ProvinceComparator after a placeholder. A meta code other than 0, or a missing or empty province
 * list, hides the loading and shows the error before the services menu. Provincia takes the name
 * first and the acronym second, which is the reverse of the code-then-name order that Municipality
 * uses in the cities handler.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.GetUserviceProvincesResponse
import com.lorrivia.mobile.edistribuzione.model.Provincia

/*
    Handler for the event of correct loading of provinces
 */
class ProvincesResponseHandler(private val presenter: ShiftImplantsAddressPresenter) : ((GetUserviceProvincesResponse) -> (Unit))
{
    override fun invoke(response: GetUserviceProvincesResponse) {
        if (response.meta?.code != null && response.meta!!.code == 0) {
            if (response.data?.provinceList != null && (response.data)!!.provinceList != null && response.data!!.provinceList!!.isNotEmpty()) {
                val provinces = ArrayList<Provincia>()
                // The placeholder has an empty acronym and sits at index 0, ahead of every real
                // province.
                provinces.add(Provincia("Seleziona Provincia", ""))
                response.data!!.provinceList!!
                    .sortedWith(ProvinceComparator())
                    .forEach {
                    // Provinces lacking a name or an acronym are left out rather than added with
                    // empty values.
                    if (it.province != null && it.provincialAcronym != null) {
                        provinces.add(Provincia(it.province!!, it.provincialAcronym!!))
                    }
                }
                presenter.view.initProvincesSpinner(provinces)
            } else {
                presenter.view.hideLoading()
                presenter.view.showErrorAndGoToServicesMenu()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
