/*
 * Requests a preview PDF URL for a draft and opens it in the third-page view. getPDFUrl shows
 * loading, builds the token, the user id and an "mc1" request whose body is (1, draftID), and
 * passes result and error lambdas to execute; each lambda hides loading first. destroy clears the
 * interactor after the base teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.CrashlyticsProvider
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.User
import app.response.GetPDFUrlResponse
import G.PdfUrlInteractor
import persistence.Persistence
import base.BasePresenter
import validator.PdfUrlValidator
import app.view2.PowerIncreaseThirdPageView
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class PdfUrlPresenter(
    view: PowerIncreaseThirdPageView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor
) : BasePresenter<PowerIncreaseThirdPageView>(view, persistence, PdfUrlValidator()), PowerIncreaseThirdPageFragmentPresenter
{
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()

        val bearerToken = "Bearer " + (user.token.result?.sessionId ?: "")
        val userID = "Android-" + user.token.result?.userId
        val getPDFUrlRequest = GetPdfUrlRequest(
            reqType = "mc1",
            getPDFUrlBody = GetPdfUrlBody(1, draftID))
        // The breadcrumb is logged before the request, so it comes before any exception recorded
        // in the error lambda.
        crashlytics.log("New request to PdfPreMC1 for ID $draftID")

        getPDFUrlUseCase.execute( bearerToken, userID, "PdfPreMC1", getPDFUrlRequest,
            { response: GetPDFUrlResponse ->
                view.hideLoading()
                // Unlike the receipt request, this one does not require "00". Code "11" shows the
                // dedicated PDF error, and any other code opens a non-empty url; for example, code
                // "05" with a url present still opens the PDF.
                when (response.errorCode) {
                    "11" -> view.showErrorPDFResponse()
                    else -> {
                        val receiptUrl = response.getPDFUrlResponseData?.url
                        if (receiptUrl != null && receiptUrl != "") {
                            view.openPDF(receiptUrl)
                        }
                        else {
                            view.showGenericError()
                        }
                    }
                }
            },
            { throwable: Throwable ->
                crashlytics.setCustomKey("method_user", "PdfPreMC1")
                // The status code goes into the message only for an HttpException.
                if (throwable is HttpException) {
                    crashlytics.recordException(Exception("Error code ${throwable.code()} for request PdfPreMC1"))
                } else {
                    crashlytics.recordException(Exception("Error for request PdfPreMC1"))
                }
                view.hideLoading()
                // The generic error is shown only when controlTokenFlow returns false.
                if(!controlTokenFlow(throwable))
                    view.showGenericError()
            })

    }

    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
    }
}
