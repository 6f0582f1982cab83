/*
 * Stores the loaded user on the presenter and resets its filter to state "Tutti", with every other
 * criterion empty. It then shows the start fragment.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter
import app.model.User

class UserLoadedHandler(private val presenter: EPaymentPresenterImpl) :
    (User) -> Unit {
    override fun invoke(it: User) {
        presenter.user = it
        presenter.ePaymentFilter = EPaymentFilter(null,null,"Tutti", null,null,null,null, java.util.ArrayList())
        presenter.view.showStartFragment()
    }
}
