/*
 * Builds the toponym spinner from a street-prefix response, accepted only when meta.code is 0 and
 * the list is non-empty; a "Seleziona il toponimo" prompt with an empty code heads the list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.ToponymResponse
import com.lorrivia.mobile.edistribuzione.model.Toponym

class ToponymLoadedHandler(private val presenter: AddressDataPresenter) :
    Function1<ToponymResponse, Unit> {
    override fun invoke(it: ToponymResponse) {
        if (it.meta?.code != null && it.meta!!.code == 0 && it.data?.streetPrefixList?.isNotEmpty() == true) {

            val itemsList =  ArrayList<Toponym>()
            itemsList.add(Toponym("","Seleziona il toponimo"))
            val listSorted = it.data!!.streetPrefixList!!.sortedWith(StreetPrefixComparator())
            for (item in listSorted) {
                // Items with a null prefix or code, or with code "---", are skipped, after sorting
                // by StreetPrefixComparator.
                if(item.streetPrefix != null && item.streetPrefixCode != null && item.streetPrefixCode!="---")
                    itemsList.add(Toponym(item.streetPrefixCode!!,item.streetPrefix!!))
            }
            presenter.getView()!!.initToponymSpinner(itemsList)

        } else {
            // Any rejected response, including one with no meta or no data, goes straight to the
            // first page.
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }
    }
}
