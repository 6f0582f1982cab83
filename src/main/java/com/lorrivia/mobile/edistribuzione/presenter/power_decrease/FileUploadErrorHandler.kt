/*
 * Error callback for an attachment upload: it records the failure in Crashlytics under methodUser,
 * with the HTTP status when one is available, and clears both loading indicators.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import com.lorrivia.mobile.edistribuzione.R
import java.net.SocketTimeoutException
import okhttp3.RequestBody
import retrofit2.HttpException

internal class FileUploadErrorHandler(
    private val presenter: PowerDecreasePresenterImpl,
    private val methodUser: String,
    private val draftID: RequestBody,
    private val fileTypology: RequestBody
) : (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", methodUser)
        presenter.crashlytics.recordException(
            if (it is HttpException)
                Exception("Error code ${it.code()} for request $methodUser")
            else
                Exception("Error for request $methodUser")
        )

        presenter.view.hideLoading()
        presenter.view.hideLoadingTextView()

        // When controlTokenFlow returns false, a popup is shown instead of the generic error: a
        // socket timeout gets a fixed Italian retry-later message, and every other failure gets
        // the service_not_available string.
        if (!presenter.controlTokenFlow(it))
            presenter.showPopupError(
                if (it is SocketTimeoutException)
                    "L'operazione richiesta è stata interrotta, si prega di riprovare più tardi."
                else presenter.context.getString(R.string.service_not_available)
            )
    }
}
