/*
 * Reports a failed readings request to Crashlytics and restores the readings screen. The date
 * selection is reattached using the presenter's start date, end date and meter type. After that,
 * the description tab buttons and the loading indicator are hidden.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import retrofit2.HttpException

internal class ReadingsErrorHandler(
    private val presenter: MeasuresPresenter,
    private val methodUser: String
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            presenter.crashlytics.recordException(
                Exception("Error code ${throwable.code()}" + " for request $methodUser")
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.attachReadingsDatesSelection(
            presenter.startDate,
            presenter.endDate,
            presenter.selectedPod.meteringPointType
        )
        presenter.view.hideDescriptionTabButtons()
        presenter.view.hideLoading()
        // The generic error is shown only when both the network check and controlTokenFlow return
        // false.
        if (!presenter.checkAndDisplayNetworkError(throwable)) {
            if (!presenter.controlTokenFlow(throwable)) {
                presenter.view.showGenericError()
            }
        }
    }
}
