/*
 * Fetches a PDF URL for a draft from the PdfPostMC1 service and opens it in the view. getPDFUrl
 * shows loading, builds a bearer token and an app-source ID from the user, and passes a success
 * callback and an error callback to the interactor. Both callbacks hide loading before deciding
 * what to show. Failures are recorded in Crashlytics and first offered to the inherited
 * controlTokenFlow, so a token-related error can be handled there. destroy clears the interactor
 * after the base teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import base.BasePresenter
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import app.crashlytics.CrashlyticsProvider
import model.PdfReceiptModel
import G.PdfReceiptUrlInteractor
import persistence.Persistence
import com.google.firebase.ktx.Firebase
import retrofit2.HttpException
import app.view2.PdfLoadingView

class PdfReceiptPresenter(
    view: PdfLoadingView,
    persistence: Persistence,
    private val getPDFReceiptUrlUseCase: PdfReceiptUrlInteractor
) :  BasePresenter<PdfLoadingView>(view, persistence, PdfReceiptModel()), PowerDecreaseSPIDThirdPageFragmentPresenter {

    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        // Show loading
        view.showLoading()

        // When the token has no result or no session ID, an empty string takes the session ID's
        // place and the request is still sent.
        val token = "Bearer " + (user.token.result?.sessionId ?: "")

        val serviceRequested = "mc1"
        val appSource = StringHelper.appendUserId(user, StringBuilder("Android-"))

        val getPDFReceiptUrl = GetPdfUrlRequest(serviceRequested, GetPdfUrlBody(draftID = draftID))
        StringHelper.logRequest("New request to PdfPostMC1 for ID ", draftID, crashlytics)
        getPDFReceiptUrlUseCase.execute(token,
            appSource,
            "PdfPostMC1",
            getPDFReceiptUrl,
            { response ->
                // Hide loading
                view.hideLoading()
                // Only errorCode "00" with a non-null, non-empty URL opens the PDF, and that null
                // check is what makes the !! below hold. Any other code, or a blank URL, ends in
                // the generic error.
                if (response.errorCode == "00" && response.getPDFReceiptUrlResponseData?.url != "" && response.getPDFReceiptUrlResponseData?.url != null) {
                    // Open the PDF
                    view.openPDF(response.getPDFReceiptUrlResponseData?.url!!)
                } else
                    // Show generic error
                    view.showGenericError()
               },
            { error ->
                crashlytics.setCustomKey("method_user", "PdfPostMC1")
                // HTTP failures are recorded with their response code. Any other throwable goes
                // through StringHelper.recordError with a fixed message.
                when (error) {
                     is HttpException -> {
                     val errorMessage = StringHelper.appendResponseCodeString(
                     error,
                     StringBuilder("Error code "),
                     " for request PdfPostMC1"
                     )
                     crashlytics.recordException(Exception(errorMessage))
                     }
                     else -> StringHelper.recordError("Error for request PdfPostMC1", crashlytics)
                    }
                view.hideLoading()
                // When controlTokenFlow returns true, the error is left to that flow and no error
                // is shown here.
                val isErrorHandled = controlTokenFlow(error)
                if (isErrorHandled) {
                    return@execute
                } else {
                  view.showGenericError()
                }
            })
    }

    override fun destroy() {
        super.destroy()
        getPDFReceiptUrlUseCase.clear()
    }
}
