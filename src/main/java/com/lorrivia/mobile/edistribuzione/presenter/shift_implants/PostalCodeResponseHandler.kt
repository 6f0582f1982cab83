/*
 * Builds the list for the postal code spinner from a successful response. An empty list or a meta
 * code other than 0 hides the loading and sends the user back to the services menu. The list
 * includes a placeholder only when there is more than one code to choose from.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.GetUserviceCAPsResponse

/*
    Handler for the event of correct loading of postal codes
 */
class PostalCodeResponseHandler(private val presenter: ShiftImplantsAddressPresenter) : ((GetUserviceCAPsResponse) -> (Unit)) {
    override fun invoke(response: GetUserviceCAPsResponse) {
        if (response.meta?.code != null && response.meta!!.code == 0) {
            if (response.data?.postalCodeList != null && (response.data)!!.postalCodeList != null && response.data!!.postalCodeList!!.isNotEmpty()) {
                val postalCodes = ArrayList<String?>()
                // A single code is shown alone, with no placeholder, so it is the only entry.
                if (response.data!!.postalCodeList!!.size == 1){
                    postalCodes.add(response.data?.postalCodeList!![0])
                } else {
                    // With two or more codes, the placeholder comes first and the codes follow in
                    // natural string order; ["20121", "00184"] becomes ["Seleziona CAP", "00184",
                    // "20121"].
                    postalCodes.add("Seleziona CAP")
                    response.data?.postalCodeList!!.sorted().forEach { response -> postalCodes.add(response) }
                }
                presenter.view.initCAPsSpinner(postalCodes)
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
