/*
 * Error callback that lets checkAndDisplayNetworkError handle the throwable and shows database
 * error code "11" only when it returns false.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class NetworkOrDatabaseErrorLambda(
    private val presenter: PodValidationPresenter
) : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) {
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            presenter.view.showDatabaseGenericError("11")
        }
    }
}
