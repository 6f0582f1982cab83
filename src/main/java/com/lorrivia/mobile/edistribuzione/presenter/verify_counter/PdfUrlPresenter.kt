/*
 * Requests the URL of a draft's PDF through PdfUrlInteractor and lets the view open it. getPDFUrl
 * shows loading, builds the bearer token, the "Android-" user id and a "v01" request for the
 * draft, logs it and runs the call. Both callbacks hide loading before they show the result or an
 * error. destroy releases the interactor after the base presenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import base.BasePresenter
import com.google.firebase.ktx.Firebase
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import G.PdfUrlInteractor
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import retrofit2.HttpException
import state.PdfPresenterState
import app.view2.VerifyCounterThirdPageView

class PdfUrlPresenter(
    view: VerifyCounterThirdPageView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor
) : BasePresenter<VerifyCounterThirdPageView>(view, persistence, PdfPresenterState()), VerifyCounterThirdPageFragmentPresenter {

    internal var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()
        // A null session id yields the header "Bearer " with nothing after it.
        val sessionToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val request = GetPdfUrlRequest("v01", GetPdfUrlBody(1, draftID))

        StringHelper.logMessage("New request to PdfPreV01 for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            sessionToken,
            userID,
            "PdfPreV01",
            request,
            {
                view.hideLoading()
                // Only code "11" gets its own message. Any other code, not just a success code,
                // falls through to the URL check, and an empty or null URL shows a generic error.
                if (it.errorCode == "11") {
                    view.showErrorPDFResponse()
                } else {
                    if (it.getPDFUrlResponseData?.url != null && it.getPDFUrlResponseData?.url != "") {
                        view.openPDF(it.getPDFUrlResponseData?.url!!)
                    } else {
                        view.showGenericError()
                    }
                }
            },
            {
                // The error is tagged with the method name and recorded with the HTTP code when
                // there is one. It is then shown as a generic error unless controlTokenFlow
                // handles it.
                crashlytics.setCustomKey("method_user", "PdfPreV01")
                if (it is HttpException) {
                    crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request PdfPreV01")))
                } else {
                    StringHelper.recordException("Error for request PdfPreV01", crashlytics)
                }
                view.hideLoading()
                if (!controlTokenFlow(it)) {
                    view.showGenericError()
                }
            }
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
    }
}
