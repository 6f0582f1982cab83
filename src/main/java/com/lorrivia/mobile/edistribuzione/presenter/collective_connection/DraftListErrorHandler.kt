/*
 * Reports a failed draft-list request to the crash reporter and then sends the user back to the
 * draft list. It tags the report with methodUser and records an exception that includes the HTTP
 * response code when there is one. It then hides loading and lets the presenter's token check
 * decide whether the error screen appears.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.StringHelper
import retrofit2.HttpException

internal class DraftListErrorHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val methodUser: String,
    private val reqType: String,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        if (throwable is HttpException) {
            val builder = StringBuilder("Error code ")
            StringHelper.appendResponseCode(throwable, builder, " for request ")
            presenter.crashlytics.recordException(
                Exception(
                    builder
                        .append(methodUser)
                        .toString(),
                ),
            )
        } else {
            presenter.crashlytics.recordException(Exception("Error for request $methodUser"))
        }
        presenter.view.hideLoading()
        // When controlTokenFlow returns true, this handler shows no error screen.
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.showErrorAndGoToDraftList()
        }
    }
}
