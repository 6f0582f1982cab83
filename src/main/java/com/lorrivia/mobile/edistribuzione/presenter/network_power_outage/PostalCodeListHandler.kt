/*
 * Fills the CAP spinner from a postal-code reply. Success needs meta code 0 and a non-null,
 * non-empty postalCodeList. Otherwise the loading indicator is hidden and the user goes to the
 * services menu.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.response.GetUserviceCAPsResponse

/**
 * Response handler for postal code list retrieval.
 * Handles success response and populates CAP spinner.
 */
class PostalCodeListHandler(
    private val presenter: NetworkPowerOutageFirstPageFragmentPresenterImpl
) : (GetUserviceCAPsResponse) -> Unit {
    override fun invoke(response: GetUserviceCAPsResponse) {
        if (response.meta?.code == 0 && response.data?.postalCodeList != null && response.data?.postalCodeList?.isNotEmpty() == true) {
            val capList = ArrayList<String>()

            // A single code is added without a prompt. Otherwise "Seleziona CAP" comes first,
            // followed by the codes in natural string order, so ["20100","00100"] becomes
            // ["Seleziona CAP","00100","20100"].
            if (response.data?.postalCodeList?.size == 1) {
                capList.add(response.data!!.postalCodeList!![0])
            } else {
                capList.add("Seleziona CAP")
                for (cap in response.data!!.postalCodeList!!.sorted()) {
                    capList.add(cap)
                }
            }
            presenter.view.initCAPsSpinner(capList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
