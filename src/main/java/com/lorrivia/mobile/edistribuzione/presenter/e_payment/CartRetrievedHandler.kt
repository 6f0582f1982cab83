/*
 * Handles the create-cart response. When status, code and the first item's id all pass, it stores
 * that id as the presenter's cart ID and goes on to load the cart's items. Any failed check shows
 * an error and navigates back, but only when showErrors is set.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.response.CreateShoppingCartResponse

class CartRetrievedHandler(
    private val presenter: EPaymentPresenterImpl,
    private val showErrors: Boolean
) : Function1<CreateShoppingCartResponse, Unit> {
    
    override fun invoke(it: CreateShoppingCartResponse) {
        if (it.meta?.status == "succeeded" || it.meta?.status == "OK") {
            if (it.meta?.code == 0 && it.data != null) {
                // Only the first element's id is used as the cart ID.
                if (it.data!![0].id != null && it.data!![0].id!!.isNotEmpty()) {
                    presenter.crashlytics.log("New cart retrieved: " + it.data!![0].id!!)
                    presenter.shoppingCartID = it.data!![0].id!!
                    presenter.executeGetCartItems(showErrors)
                } else {
                    if (showErrors)
                        presenter.view.showErrorAndGoBack()
                }
            } else {
                if (showErrors)
                    presenter.view.showErrorAndGoBack()
            }
        } else {
            if (showErrors)
                presenter.view.showErrorAndGoBack()
        }
    }
}
