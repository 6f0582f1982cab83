/*
 * Turns a CAP response into spinner entries: exactly one CAP yields a list holding only that
 * value, while several get a "Seleziona CAP" prompt first, then the CAPs in server order.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.response.GetCapResponse

class CapsLoadedHandler(private val presenter: AddressDataPresenter) : Function1<GetCapResponse, Unit> {
    override fun invoke(it: GetCapResponse) {
        if (it.result.equals("OK", true) && it.comuni.isNotEmpty()) {
            val items = ArrayList<String>()
            if (it.comuni.size == 1) {
                val cap = it.comuni[0]
                items.add(cap)
            }else{
                items.add("Seleziona CAP")
                for (cap in it.comuni){
                    items.add(cap)
                }
            }

            presenter.getView()!!.initCAPsDeliverySpinner(items)

        } else {
            // A non-OK result or empty list hides loading and returns to the first page; the
            // success branch leaves loading as it is.
            presenter.getView()!!.hideLoading()
            presenter.getView()!!.showErrorAndGoToFirstPage()
        }

    }
}
