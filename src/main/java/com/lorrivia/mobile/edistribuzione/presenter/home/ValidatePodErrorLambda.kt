/*
 * Error callback for the VALIDA_POD request. It sets the method_user key in Crashlytics. For an
 * HttpException, it records an exception whose message StringHelper.appendResponseCodeString
 * builds between "Error code " and " for request VALIDA_POD"; otherwise it records a fixed
 * message. It then tries controlTokenFlow and then checkAndDisplayNetworkError, showing a generic
 * error only when both return false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.StringHelper
import app.model.ValidatePodRequest
import retrofit2.HttpException

class ValidatePodErrorLambda(
    private val presenter: PodValidationPresenter,
    private val validatePod: ValidatePodRequest
) : (Throwable) -> Unit {
    override operator fun invoke(mess: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "VALIDA_POD")
        if (mess is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        mess,
                        StringBuilder("Error code "),
                        " for request VALIDA_POD"
                    )
                )
            )
        } else {
            StringHelper.recordException("Error for request VALIDA_POD", presenter.crashlytics)
        }
        if (!presenter.controlTokenFlow(mess)) {
            if (!presenter.checkAndDisplayNetworkError(mess)) {
                presenter.view.showGenericError()
            }
        }
    }

}
