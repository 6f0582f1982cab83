/*
 * Turns a municipality list reply into the entries of the commune spinner, with a placeholder
 * first and the cities sorted with CityComparator; any reply that cannot be used hides loading and
 * calls showPopupErrorAndGoBack.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import app.model.Municipality
import app.response.GetUserviceCommonsResponse

internal class CityListHandler(
    private val presenter: CompilationHelpFilterPresenterImpl
) : Function1<GetUserviceCommonsResponse, Unit> {

    override fun invoke(response: GetUserviceCommonsResponse) {
        val meta = response.meta
        if (meta != null) {
            val code = meta.code
            if (code != null && code == 0) {
                val cityList = response.data?.cityList
                if (cityList != null && !cityList.isEmpty()) {
                    val arrayList = ArrayList<Municipality>()
                    // The placeholder has an empty code and stays first because it is added before
                    // the sorted cities.
                    arrayList.add(Municipality("", "Seleziona comune"))
                    for (cityItem in cityList.sortedWith(CityComparator())) {
                        val istatCode = cityItem.istatCode
                        val city = cityItem.city
                        // Cities missing either field are dropped, so three cities with one null
                        // name give a spinner of three entries, the placeholder included.
                        if (istatCode != null && city != null) {
                            arrayList.add(Municipality(istatCode, city))
                        }
                    }
                    presenter.view.initCommonsSpinner(arrayList)
                    return
                }
            }
        }
        // Reached when meta or its code is null, the code is not 0, or the list is null or empty.
        presenter.view.hideLoading()
        presenter.view.showPopupErrorAndGoBack()
    }
}
