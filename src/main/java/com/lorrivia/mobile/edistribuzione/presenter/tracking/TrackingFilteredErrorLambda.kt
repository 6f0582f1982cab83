/*
 * Error callback for the filtered tracking-list request: it tags Crashlytics with the method name,
 * records the failure with its HTTP status when present, and shows an error and leaves the screen
 * unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import retrofit2.HttpException

internal class TrackingFilteredErrorLambda(
    private val presenter: TrackingListPresenter,
    private val methodUser: String,
    private val orderType: String?,
    private val customerProvince: String?,
    private val istatCode: String?,
    private val startDate: String?,
    private val endDate: String?,
    private val state: String?
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For example, a 401 response is recorded as "Error code 401 for request " followed by
        // methodUser.
        if (it is HttpException) {
            presenter.crashlytics.recordException(
                Exception("Error code ${it.code()} for request $methodUser")
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }

        if(!presenter.controlTokenFlow(it)) {
            presenter.getView()!!.showErrorAndGoBack()
        }
    }
}
