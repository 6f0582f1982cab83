/*
 * Acts on the basic-user check that comes before a cart is made. A true check asks the view to
 * create the shopping cart, while a false one shows the basic-user error. Missing data shows a
 * generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.response.GetDetailTrackingBasicUserResponse

class ShoppingCartCheckHandler(
    private val presenter: EPaymentPresenterImpl
) : Function1<GetDetailTrackingBasicUserResponse, Unit> {
    
    override fun invoke(it: GetDetailTrackingBasicUserResponse) {
        if (it.data != null) {
            // A null check is treated like false.
            if (it.data!!.check == true) {
                presenter.view.createShoppingCart()
            } else {
                presenter.view.hideLoading()
                presenter.view.showBasicUserError()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
