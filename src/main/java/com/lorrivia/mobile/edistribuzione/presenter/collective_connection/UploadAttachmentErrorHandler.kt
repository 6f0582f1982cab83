/*
 * Failure callback for an attachment upload. It records the error for the crash reporter, tagged
 * with methodUser, and clears both the loading indicator and its text. Unless controlTokenFlow
 * returns true, it then picks the message to show by exception type.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import app.model.StringHelper
import okhttp3.RequestBody
import retrofit2.HttpException
import java.net.SocketTimeoutException

internal class UploadAttachmentErrorHandler(
    private val presenter: CollectiveConnectionPresenterImpl,
    private val methodUser: String,
    private val draftID: RequestBody,
    private val fileTypology: RequestBody,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        // For an HttpException, the crash message includes the response code. Other throwables,
        // including timeouts, get "Error for request" followed by methodUser.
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
        presenter.view.hideLoadingTextView()
        if (!presenter.controlTokenFlow(throwable)) {
            presenter.view.hideLoading()
            when (throwable) {
                is SocketTimeoutException -> {
                    presenter.view.showNotCancelableError(
                        "L'operazione richiesta \u00e8 stata interrotta, si prega di riprovare pi\u00f9 tardi.",
                    )
                }

                else -> {
                    presenter.view.showGenericError()
                }
            }
        }
    }
}
