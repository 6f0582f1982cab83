/*
 * Records a failed talvelio check in Crashlytics and then updates the view. An HttpException adds
 * its response code to the recorded message, and any other throwable gets a plain message naming
 * the request. Loading is then hidden, and the presenter's controlTokenFlow gets the throwable
 * before the generic error is shown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.CheckTalvelio
import app.model.StringHelper
import retrofit2.HttpException

/**
 * Reports a failed talvelio check to Crashlytics and tells the user, unless controlTokenFlow
 * takes over the failure.
 */
internal class CheckTalvelioErrorHandler(
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val checkTalvelio: CheckTalvelio
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        with(presenter) {
            // Set before recordException so the exception is reported with the request name
            // attached as a custom key.
            crashlytics.setCustomKey("method_user", methodUser)
            val exception =
                when (throwable) {
                    is HttpException -> {
                        val errorMessage = Exception(
                            buildString {
                                append("Error code ")
                                // The builder and separator are passed in so the response code
                                // sits between "Error code " and the request name.
                                StringHelper.appendResponseCode(
                                    throwable,
                                    this,
                                    " for request "
                                )
                                append(methodUser)
                            }
                        )
                        errorMessage
                    }
                    else -> {
                        Exception("Error for request $methodUser")
                    }
                }
            crashlytics.recordException(exception)
            // Hidden before the token check, so loading ends even when controlTokenFlow takes over
            // the failure.
            view.hideLoading()

            if (controlTokenFlow(throwable).not()) {
                view.showGenericError()
            }
        }
    }
}
