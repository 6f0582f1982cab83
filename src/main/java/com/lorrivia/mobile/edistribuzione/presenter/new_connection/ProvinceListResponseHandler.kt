/*
 * Turns a provinces response into the entries for the province spinner, or sends the view to the
 * error screen. It is a function object that receives the response and works only through
 * presenter.view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.GetUserviceProvincesResponse
import app.response.GetUserviceProvincesResponseDataProvinceList
import com.lorrivia.mobile.edistribuzione.model.Provincia

class ProvinceListResponseHandler(private val presenter: UserviceLookupPresenter) :
    Function1<GetUserviceProvincesResponse, Unit> {
    override fun invoke(provinceResponse: GetUserviceProvincesResponse) {
        // Success needs a meta code of 0 and a non-empty province list. A null meta, null data or
        // an empty list all go to the else branch.
        if (provinceResponse.meta?.code == 0 && provinceResponse.data?.provinceList != null && !provinceResponse.data?.provinceList.isNullOrEmpty()) {
            val provinceSpinnerList: ArrayList<Provincia> = ArrayList()
            // The placeholder with an empty acronym is added before the sorted items, so it always
            // stays first in the spinner.
            provinceSpinnerList.add(Provincia("Seleziona Provincia", ""))
            for (item in provinceResponse.data?.provinceList?.sortedWith(ProvinceComparator()) as List<GetUserviceProvincesResponseDataProvinceList>) {
                // Items with no name or no acronym are skipped, so the spinner may end up holding
                // only the placeholder.
                if (item.province != null && item.provincialAcronym != null) provinceSpinnerList.add(
                    Provincia(
                        item.province!!, item.provincialAcronym!!
                    )
                )
            }
            presenter.view.initProvincesSpinner(provinceSpinnerList)
        } else {
            // Only this failure path calls hideLoading here.
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
