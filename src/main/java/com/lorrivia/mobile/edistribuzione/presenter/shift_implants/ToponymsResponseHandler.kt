/*
 * Fills the toponym spinner from a successful response, placing a placeholder with an empty code
 * before the prefixes sorted by ShiftImplantsStreetPrefixComparator. Unlike the other response
 * handlers, neither failure branch calls hideLoading. Both failure branches only show the error
 * and go to the services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.ToponymResponse
import com.lorrivia.mobile.edistribuzione.model.Toponym

/*
    Handler for the event of correct loading of toponyms
 */
class ToponymsResponseHandler(private val presenter: ShiftImplantsAddressPresenter) : ((ToponymResponse) -> (Unit))
{
    override fun invoke(response: ToponymResponse) {
        if (response.meta?.code != null && response.meta!!.code == 0) {
            if (response.data?.streetPrefixList != null && (response.data)!!.streetPrefixList != null && response.data!!.streetPrefixList!!.isNotEmpty()) {
                val prefixes = ArrayList<Toponym>()
                prefixes.add(Toponym("", "Seleziona il toponimo"))
                response.data!!.streetPrefixList!!
                    .sortedWith(ShiftImplantsStreetPrefixComparator())
                    .forEach {
                    // Entries are dropped when the prefix or the code is null, or when the code is
                    // exactly "---", so the spinner can hold only the placeholder.
                    if (it.streetPrefix != null && it.streetPrefixCode != null && it.streetPrefixCode != "---") {
                        prefixes.add(Toponym(it.streetPrefixCode!!, it.streetPrefix!!))
                    }
                }
                presenter.view.initToponymSpinner(prefixes)
            } else {
                presenter.view.showErrorAndGoToServicesMenu()
            }
        } else {
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
