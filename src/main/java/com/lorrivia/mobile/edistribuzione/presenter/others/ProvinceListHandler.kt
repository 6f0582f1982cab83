/*
 * Turns a province list reply into the entries of the province spinner, with a placeholder first
 * and the provinces sorted with ProvinceComparator; a reply that cannot be used hides loading and
 * calls showPopupErrorAndGoBack.
 */
package com.lorrivia.mobile.edistribuzione.presenter.others

import com.lorrivia.mobile.edistribuzione.model.Provincia
import app.response.GetUserviceProvincesResponse

internal class ProvinceListHandler(
    private val presenter: CompilationHelpFilterPresenterImpl
) : Function1<GetUserviceProvincesResponse, Unit> {

    override fun invoke(response: GetUserviceProvincesResponse) {
        val meta = response.meta
        if (meta != null) {
            val code = meta.code
            if (code != null && code == 0) {
                val provinceList = response.data?.provinceList
                if (provinceList != null && !provinceList.isEmpty()) {
                    // Unlike the city and postal code handlers, this one hides loading as soon as
                    // the list is known to be usable.
                    presenter.view.hideLoading()
                    val arrayList = ArrayList<Provincia>()
                    // Provincia takes the name first and the acronym second, so the placeholder's
                    // label sits in the name slot and its acronym is empty.
                    arrayList.add(Provincia("Seleziona Provincia", ""))
                    for (provinceItem in provinceList.sortedWith(ProvinceComparator())) {
                        val province = provinceItem.province
                        val provincialAcronym = provinceItem.provincialAcronym
                        if (province != null && provincialAcronym != null) {
                            arrayList.add(Provincia(province, provincialAcronym))
                        }
                    }
                    presenter.view.initProvincesSpinner(arrayList)
                    return
                }
            }
        }
        presenter.view.hideLoading()
        presenter.view.showPopupErrorAndGoBack()
    }
}
