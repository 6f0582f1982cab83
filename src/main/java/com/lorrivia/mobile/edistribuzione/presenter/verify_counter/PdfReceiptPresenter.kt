/*
 * Fetches the PDF receipt URL for a draft and hands the outcome to the view. getPDFUrl builds a
 * bearer authorization from the user's session id, a client id starting with "Android-", and a
 * body wrapping the draft id with version "v01". It then runs the interactor, passing
 * PdfReceiptResponseHandler for success and an inline lambda for failure. Failures are logged to
 * Crashlytics, loading is hidden, and a generic error is shown only when controlTokenFlow returns
 * false. destroy clears the interactor after the base cleanup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import base.BasePresenter
import G.PdfReceiptUrlInteractor
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import retrofit2.HttpException
import scheduler.PresenterScheduler
import persistence.Persistence
import app.view2.PdfDocumentView

/**
 * Presenter for getting the pdf receipt of the draft
 *
 * @constructor
 *
 * @param view The PdfDocumentView
 * @param persistence The Persistence
 * @param getPDFReceiptUrlUseCase The Interactor for the request of the pdf
 */
class PdfReceiptPresenter(
        view: PdfDocumentView,
        persistence: Persistence,
        private val getPDFReceiptUrlUseCase: PdfReceiptUrlInteractor
): BasePresenter<PdfDocumentView>(view, persistence, PresenterScheduler()),
        VerifyCounterFourthPageFragmentPresenter
{
    // Crashlytics instance used both for the request log line and for every failure report in
    // getPDFUrl.
    internal var crashlytics = Firebase.crashlytics

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()
        val token = user.token.result?.sessionId?:""
        val authorization = "Bearer $token"
        val endPointVersion = "v01"
        val endPointMethod = "PdfPostV01"
        val clientID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val getPdfUrlBody = GetPdfUrlBody(draftID = draftID)
        val body = GetPdfUrlRequest(endPointVersion, getPdfUrlBody)
        StringHelper.logMessage("New request to PdfPostV01 for ID ", draftID, crashlytics)
        getPDFReceiptUrlUseCase.execute(
            authorization,
            clientID,
            endPointMethod,
            body,
            PdfReceiptResponseHandler(this),
            {
                // The method_user key is set before recording, so it accompanies the exception
                // recorded below.
                crashlytics.setCustomKey("method_user", endPointMethod)
                // HTTP failures put their response code in the message ("Error code ... for
                // request PdfPostV01"); any other throwable gets a fixed message.
                if(it is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(
                                it,
                                StringBuilder("Error code "),
                                " for request ${endPointMethod}"
                            )
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request $endPointMethod", crashlytics)
                }
                // Loading is hidden on every failure before the token check, whichever branch
                // follows.
                view.hideLoading()
                if(!controlTokenFlow(it)) {
                    view.showGenericError()
                }
            }
        )
    }

    override fun destroy() {
        // Base cleanup runs first, then the interactor's work is cleared.
        super.destroy()
        getPDFReceiptUrlUseCase.clear()
    }
}
