/*
 * Failure callback for the UTENTE_FULL-SET_CELL request: it tags and records the error in
 * Crashlytics like the other registration error handlers, HTTP errors with their code detail.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.StringHelper
import app.model.UpdatePrimaryPhone
import app.model.User
import retrofit2.HttpException

class SetCellErrorHandler(
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val updatePrimaryPhone: UpdatePrimaryPhone,
    private val user: User
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "UTENTE_FULL-SET_CELL")
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.buildHttpErrorMessage(
                        throwable,
                        StringBuilder("Error code "),
                        " for request UTENTE_FULL-SET_CELL"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request UTENTE_FULL-SET_CELL", presenter.crashlytics)
        }
        // No error is shown to the user: a failed phone update still opens showInfoRegister, the
        // same screen that ShowRegisterInfoOnSuccess opens.
        presenter.view.showInfoRegister(user)
    }
}
