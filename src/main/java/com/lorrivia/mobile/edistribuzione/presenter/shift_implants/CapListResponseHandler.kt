/*
 * Turns a GET_CAP reply into the entries of the CAP spinner, or hides loading and leaves for the
 * services menu when the result is not OK or the list is empty.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.response.GetCapResponse

class CapListResponseHandler(private val presenter: ShiftImplantsAddressPresenter) : (GetCapResponse) -> Unit {
    override fun invoke(it: GetCapResponse) {
        if (it.result.equals("OK", ignoreCase = true) && it.comuni.isNotEmpty()) {
            val capList: ArrayList<String> = ArrayList()
            // A single CAP is added alone with no prompt; two or more get a leading prompt, so [a,
            // b] gives three entries.
            if (it.comuni.size == 1)
                capList.add(it.comuni[0])
            else {
                capList.add("Seleziona CAP")
                for (cap in it.comuni) {
                    capList.add(cap)
                }
            }
            presenter.view.initCAPsDeliverySpinner(capList)
        } else {
            presenter.view.hideLoading()
            presenter.view.showErrorAndGoToServicesMenu()
        }
    }
}
