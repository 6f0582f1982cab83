/*
 * Success callback that ignores the ApiResponse content and always shows the registration info for
 * the user given at construction.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.ApiResponse
import app.model.User

class ShowRegisterInfoOnSuccess(private val presenter: FullRegistrationNoExistSetPswPresenterImpl, private val user: User) :
    (ApiResponse) -> Unit {
    override fun invoke(setPasswordResponse: ApiResponse) {
        presenter.view.showInfoRegister(user)
    }
}
