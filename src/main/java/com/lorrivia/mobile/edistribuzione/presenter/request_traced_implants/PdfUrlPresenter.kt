/*
 * Requests a PDF URL for a draft and reports failures to Crashlytics. getPDFUrl shows loading and
 * builds a request from the user's session token and the draft id. It sends that request through
 * the interactor and hands success to OnPdfUrlResponse. On error it records an exception, hides
 * loading and shows a generic error unless controlTokenFlow handles it. destroy clears the
 * interactor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import G.PdfUrlInteractor
import app.crashlytics.CrashlyticsProvider
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import app.view2.RequestTracedImplantsThirdPageView
import persistence.Persistence
import base.BasePresenter
import app.presentermodel.PdfModel
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class PdfUrlPresenter(view: RequestTracedImplantsThirdPageView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor,
): BasePresenter<RequestTracedImplantsThirdPageView>(view, persistence, PdfModel()), RequestTracedImplantsThirdPageFragmentPresenter {

    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()
        // A missing session id does not stop the request; the header is still built with the
        // Bearer prefix.
        val auth = "Bearer ${user.token.result?.sessionId ?: ""}"
        val tag = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val requestBody = GetPdfUrlRequest(
            "rgn",
            GetPdfUrlBody(1, draftID)
        )
        StringHelper.logMessage("New request to PdfPreRGN for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            auth,
            tag,
            "PdfPreRGN",
            requestBody,
            OnPdfUrlResponse(this),
            { error ->
                crashlytics.setCustomKey("method_user", "PdfPreRGN")
                // HTTP failures are recorded with their response details, and any other error only
                // with a fixed message.
                if (error is HttpException)
                    crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(
                        error, StringBuilder("Error code "), " for request PdfPreRGN")))
                else StringHelper.recordException("Error for request PdfPreRGN", crashlytics)
                view.hideLoading()
                if (!controlTokenFlow(error))
                    view.showGenericError()
            }
        )
    }

    /**
     * Parent teardown runs first, then the interactor is cleared.
     */
    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
    }
}
