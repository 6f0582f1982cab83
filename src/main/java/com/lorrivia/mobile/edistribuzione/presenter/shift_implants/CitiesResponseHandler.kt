/*
 * Turns a successful commons response into the entries of the municipality spinner, or abandons
 * the flow when the response is not usable. The spinner is filled only when the meta code is 0 and
 * the city list is non-empty. Every other case hides the loading and shows the error before going
 * back to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.model.Municipality
import app.response.GetUserviceCommonsResponse

/*
    Handler for the event of correct loading of cities
 */
class CitiesResponseHandler(private val presenter: ShiftImplantsAddressPresenter) : ((GetUserviceCommonsResponse) -> (Unit))
{
    override fun invoke(response: GetUserviceCommonsResponse) {
        if (response.meta?.code != null && response.meta!!.code == 0) {
            if (response.data?.cityList != null && (response.data)!!.cityList != null && response.data!!.cityList!!.isNotEmpty()) {
                val cities = arrayOf<Municipality>()
                    .toCollection(ArrayList())
                // The placeholder is added before the sorted cities, so it stays at index 0 with
                // an empty code.
                cities.add(Municipality("", "Seleziona comune"))
                response.data!!.cityList!!
                    .sortedWith(CityComparator())
                    .forEach {
                    // Cities missing either the code or the name are skipped, so the spinner can
                    // hold fewer cities than the response.
                    if (it.istatCode != null && it.city != null){
                        cities.add(Municipality(it.istatCode!!, it.city!!))
                    }
                }
                presenter.view.initCommonsSpinner(cities)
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
