/*
 * Fetches the final receipt PDF for a saved draft and passes its URL to the view. getPDFUrl shows
 * loading and builds the auth header, the caller id and an "sp1" request that carries only the
 * draft id. It logs the request with that id and runs the interactor with two lambdas. On success
 * the PDF opens only for error code "00" with a non-empty URL. On failure the error goes to
 * Crashlytics, and a generic error appears unless controlTokenFlow returns true. destroy clears
 * the interactor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import com.google.firebase.crashlytics.ktx.crashlytics
import app.view2.PdfLoadingView5
import G.PdfReceiptUrlInteractor
import persistence.Persistence
import base.BasePresenter
import state.PdfReceiptState
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class PdfReceiptPresenter(
    view: PdfLoadingView5,
    persistence: Persistence,
    private val getPDFReceiptUrlUseCase: PdfReceiptUrlInteractor
) : BasePresenter<PdfLoadingView5>(view, persistence, PdfReceiptState()),
    ShiftCounterFourthPageFragmentPresenter {

    var crashlytics = Firebase.crashlytics

    override fun getPDFUrl(user: User, draftID: String) {
        getView().showLoading()
        val token = "Bearer ".plus(user.token.result?.sessionId ?: "")
        val requestID = "PdfPostSP1"
        val msisdn: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // Only draftID is set by name, so the other GetPdfUrlBody fields keep their defaults,
        // unlike the "PdfPreSP1" call, which passes 1 as well.
        val request = GetPdfUrlRequest("sp1",
            GetPdfUrlBody(draftID = draftID))
        StringHelper.logRequest("New request to $requestID for ID ", draftID, crashlytics)
        getPDFReceiptUrlUseCase.execute(
            token, msisdn, requestID,
            request,
            { getPDFResponse ->
                getView().hideLoading()
                // All three conditions must hold: code "00" with a null or empty URL still ends in
                // the generic error, and this check is what makes the !! below hold.
                if (getPDFResponse.errorCode.equals("00") && getPDFResponse.getPDFReceiptUrlResponseData?.url != "" &&
                    getPDFResponse.getPDFReceiptUrlResponseData?.url != null) {
                    getView().openPDF(getPDFResponse.getPDFReceiptUrlResponseData?.url!!)
            } else{
                            getView().showGenericError()
                        }
            },
            { throwable ->
                crashlytics.setCustomKey("method_user", requestID)
                // The custom key is set first so the record carries the request id. HTTP failures
                // put the response code into the message; any other throwable is recorded with
                // plain text naming the request.
                if (throwable is HttpException) {
                    crashlytics.
                    recordException(
                        Exception(StringHelper
                            .appendResponseCodeString(throwable, StringBuilder("Error code "), " for request $requestID")
                        )
                    )
                } else {
                    StringHelper.recordError("Error for request $requestID", crashlytics)
                }
                getView().hideLoading()
                // Loading is hidden on every failure; the generic error is shown only when
                // controlTokenFlow returns false.
                if (!controlTokenFlow(throwable)) {
                    getView().showGenericError()
                }
            }
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFReceiptUrlUseCase.clear()
    }
}
