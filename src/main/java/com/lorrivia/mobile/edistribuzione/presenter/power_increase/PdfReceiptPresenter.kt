/*
 * Requests a receipt PDF URL for a draft through the interactor and opens it in the view.
 * getPDFUrl shows loading, builds the bearer token, user id and an "mc1" request, then passes
 * success and error lambdas to execute, and both lambdas hide loading. destroy clears the
 * interactor after the base teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.CrashlyticsProvider
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.User
import app.response.GetPDFReceiptUrlResponse
import G.PdfReceiptUrlInteractor
import persistence.Persistence
import base.BasePresenter
import validator.PdfReceiptValidator
import app.view2.PdfView
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class PdfReceiptPresenter(
    view: PdfView,
    persistence: Persistence,
    private val getPDFReceiptUrlUseCase: PdfReceiptUrlInteractor
) : BasePresenter<PdfView>(view, persistence, PdfReceiptValidator()), PowerIncreaseFourthPageFragmentPresenter
{
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()
        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")
        val userID = "Android-" + user.token.result?.userId
        val getPDFUrlRequest = GetPdfUrlRequest(
            reqType = "mc1",
            getPDFUrlBody = GetPdfUrlBody(draftID = draftID)
        )
        // The breadcrumb is logged before the call, so the draft id comes before any exception the
        // error lambda records.
        crashlytics.log("New request to PdfPostMC1 for ID $draftID")

        getPDFReceiptUrlUseCase.execute(
            bearerToken, userID, "PdfPostMC1", getPDFUrlRequest,
            { response: GetPDFReceiptUrlResponse ->
                view.hideLoading()
                val receiptUrl = response.getPDFReceiptUrlResponseData?.url
                // Opening needs all three conditions: errorCode "00", a non-null url and a
                // non-empty url. Any other code, or a missing url, shows the generic error.
                if (response.errorCode == "00" && receiptUrl != null && receiptUrl != "") {
                    view.openPDF(receiptUrl)
                }
                else {
                    view.showGenericError()
                }
            },
            { throwable: Throwable ->
                crashlytics.setCustomKey("method_user", "PdfPostMC1")
                // An HttpException adds its status code to the recorded message; other throwables
                // get a message without one.
                if (throwable is HttpException) {
                    crashlytics.recordException(Exception("Error code ${throwable.code()} for request PdfPostMC1"))
                } else {
                    crashlytics.recordException(Exception("Error for request PdfPostMC1"))
                }
                view.hideLoading()
                // The generic error appears only when controlTokenFlow returns false.
                if(!controlTokenFlow(throwable))
                    view.showGenericError()
            })

    }

    override fun destroy() {
        super.destroy()
        getPDFReceiptUrlUseCase.clear()
    }
}
