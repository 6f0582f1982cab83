/*
 * Handles a failed draft request by tagging the crash report with methodUser and recording an
 * exception that includes the HTTP status when present. It then hides loading and shows the error
 * that returns home unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import retrofit2.HttpException

internal class DraftErrorGoHomeHandler(
    private val presenter: DemolitionGripPresenter,
    private val methodUser: String,
    private val reqType: String
) : (Throwable) -> Unit {
    override fun invoke(response: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)

        var crashlyticsException = Exception("Error for request $methodUser")
        if (response is HttpException) {
            crashlyticsException = Exception("Error code ${response.code()} for request $methodUser")
        }
        presenter.crashlytics.recordException(crashlyticsException)

        presenter.view.hideLoading()
        if (!presenter.controlTokenFlow(response)) presenter.view.showErrorAndGoToHome()
    }
}
