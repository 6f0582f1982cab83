/*
 * Turns a failed invoice request into a crash report and, when errors are wanted, sends the user
 * back. The exception is first logged with the request name as a custom key, then the token check
 * decides whether the error screen is still needed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.model.GetInvoicesRequest
import app.model.StringHelper
import retrofit2.HttpException

class InvoiceListErrorHandler(
    private val presenter: EPaymentPresenterImpl,
    private val methodUser: String,
    private val getInvoices: GetInvoicesRequest,
    private val showErrors: Boolean,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            when (it) {
                is HttpException -> {
                    val builder = StringBuilder("Error code ")
                    // For an HTTP failure the message reads "Error code ", then the response code
                    // and " for request ", then the request name.
                    StringHelper.appendResponseCode(
                        it,
                        builder,
                        " for request "
                    )
                    Exception(builder.append(methodUser).toString())
                }
                else -> Exception("Error for request $methodUser")
            }
        )

        // The error screen appears only when showErrors is set and controlTokenFlow returns false
        // for this throwable.
        if (showErrors && !presenter.controlTokenFlow(it)) {
            presenter.view.showErrorAndGoBack()
        }
    }
}
