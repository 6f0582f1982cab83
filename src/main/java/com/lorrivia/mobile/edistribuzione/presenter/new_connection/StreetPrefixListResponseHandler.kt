/*
 * Builds the toponym spinner list from a street prefix response, or sends the view to the error
 * screen.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.response.StreetPrefixItem
import app.response.ToponymResponse
import com.lorrivia.mobile.edistribuzione.model.Toponym

class StreetPrefixListResponseHandler(private val presenter: UserviceLookupPresenter) :
    Function1<ToponymResponse, Unit> {
    override fun invoke(streetPrefixResponse: ToponymResponse) {
        if (streetPrefixResponse.meta?.code == 0 && streetPrefixResponse.data?.streetPrefixList != null && !streetPrefixResponse.data?.streetPrefixList.isNullOrEmpty()) {
            val list: ArrayList<Toponym> = ArrayList()
            // Toponym takes the code first and the label second, so this placeholder has an empty
            // code and stays first in the list.
            list.add(Toponym("", "Seleziona il toponimo"))
            for (item in streetPrefixResponse.data?.streetPrefixList?.sortedWith(StreetPrefixComparator()) as List<StreetPrefixItem>) {
                // Sorting runs on the whole list first. Items are then dropped if they lack a code
                // or label, or if their code is "---".
                if (item.streetPrefix != null && item.streetPrefixCode != null && item.streetPrefixCode != "---") list.add(
                    Toponym(item.streetPrefixCode!!, item.streetPrefix!!)
                )
            }
            presenter.view.initToponymSpinner(list)
        } else {
            // No hideLoading call is made on this failure path.
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
