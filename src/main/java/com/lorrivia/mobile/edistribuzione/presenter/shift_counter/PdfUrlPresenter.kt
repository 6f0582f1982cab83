/*
 * Fetches the preview PDF for a draft on the third shift-counter page and passes its URL to the
 * view. The flow matches the receipt presenter: show loading, build the bearer header and caller
 * id, send an "sp1" request, and log it with the draft id. It differs in two ways: the body is
 * built positionally with 1 before the draft id, and the success lambda treats error code "11" as
 * its own case. Failures are recorded the same way, and destroy clears the interactor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter

import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import com.google.firebase.crashlytics.ktx.crashlytics
import app.view2.PdfResponseLoadingView
import G.PdfUrlInteractor
import persistence.Persistence
import base.BasePresenter
import state.PdfUrlState
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class PdfUrlPresenter(
    view: PdfResponseLoadingView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor
) : BasePresenter<PdfResponseLoadingView>(view, persistence, PdfUrlState()),
    ShiftCounterThirdPageFragmentPresenter {

    var crashlytics = Firebase.crashlytics

    override fun getPDFUrl(user: User, draftID: String) {
        getView().showLoading()
        val token = "Bearer ".plus(user.token.result?.sessionId ?: "")
        val requestID = "PdfPreSP1"
        val msisdn: String = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // The body takes 1 and the draft id by position, so the constructor's parameter order
        // decides which field each value fills.
        val request = GetPdfUrlRequest("sp1",
            GetPdfUrlBody(1,draftID))
        StringHelper.logRequest("New request to $requestID for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            token, msisdn, requestID,
            request,
            { getPDFResponse ->
                getView().hideLoading()
                // Code "11" is checked before the URL and gets its own view message. Any other
                // code falls through to the URL check.
                if (getPDFResponse.errorCode.equals("11")) {
                    getView().showErrorPDFResponse()
                    } else {
                        // A null or empty URL gives the generic error; for example, code "00" with
                        // url "" ends there. This check guarantees the !! on the next line.
                        if (getPDFResponse.getPDFUrlResponseData?.url != null && getPDFResponse.getPDFUrlResponseData?.url != "") {
                            getView().openPDF(getPDFResponse.getPDFUrlResponseData?.url!!)
                        } else{
                            getView().showGenericError()
                        }
                    }
            },
            { throwable ->
                crashlytics.setCustomKey("method_user", requestID)
                // HTTP failures record "Error code " with the response code and the request id;
                // anything else is recorded as a plain error for the request.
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
                // Loading is already hidden here; the generic error appears only when
                // controlTokenFlow returns false.
                if (!controlTokenFlow(throwable)) {
                    getView().showGenericError()
                }
            }
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
    }
}
