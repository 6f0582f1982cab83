/*
 * User callback that passes each received user to HomePresenter2.checkPhoneNumber.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

class PhoneNumberCheckCallback(private val presenter: HomePresenter2) :
    (User) -> Unit {
    override fun invoke(it: User) {
        presenter.checkPhoneNumber(it)
    }

}
