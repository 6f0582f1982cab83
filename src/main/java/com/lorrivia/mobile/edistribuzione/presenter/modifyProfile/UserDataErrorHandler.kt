/*
 * Records each GET_PROFILE failure in Crashlytics, with the response code for HTTP failures. It
 * then gives the presenter's token check the first chance to handle the failure and its network
 * check the second, and otherwise shows an error and returns home.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.GetUserDataRequest
import app.model.StringHelper
import app.view2.BusinessNameView
import retrofit2.HttpException

/**
 * Failure callback for the GET_PROFILE request:
 * - first try controlTokenFlow
 * - then try generic network error
 * - else showErrorAndGoToHome
 */
class UserDataErrorHandler(
    private val presenter: MainModifyMenuPresenterImpl,
    private val getUserData: GetUserDataRequest
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_PROFILE")
        if (t is HttpException) {
            presenter.crashlytics.recordException(
                Exception(StringHelper.appendResponseCodeString(t, StringBuilder("Error code "), " for request GET_PROFILE"))
            )
        } else {
            StringHelper.recordException("Error for request GET_PROFILE", presenter.crashlytics)
        }
        //controllo token scaduto
        if(presenter.controlTokenFlow(t)){
            return
        }
        //controllo connessione
        if(presenter.checkAndDisplayNetworkError(t)){
            return
        }
        (presenter.view as BusinessNameView).showErrorAndGoToHome()
    }
}
