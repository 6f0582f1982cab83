/*
 * Shared failure handler for presenter requests named by methodUser. It records a Crashlytics
 * exception that includes the HTTP response code when the throwable is an HttpException, then
 * hides loading. Unless controlTokenFlow handles the throwable, it shows an error that returns the
 * user to the draft list.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import app.model.StringHelper
import retrofit2.HttpException

internal class RequestErrorHandler(
    private val presenter: VerifyTensionPresenter,
    private val methodUser: String,
    private val reqType: String
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        with(presenter) {
            // Tagging comes first so the exception recorded below carries the request name.
            crashlytics.setCustomKey("method_user", methodUser)
            val exception =
                when (throwable) {
                    is HttpException -> {
                        val errorMessage = Exception(
                            buildString {
                                append("Error code ")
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
            view.hideLoading()

            if (controlTokenFlow(throwable).not()) {
                // Unlike the compilation-help and talvelio handlers, failure here sends the user
                // back to the draft list instead of showing a generic error.
                view.showErrorAndGoToDraftList()
            }
        }
    }
}
