/*
 * Asks the interactor for a PDF receipt URL for a draft and passes the outcome to the fourth-page
 * view. getPDFUrl shows loading, builds the auth header and user agent from the user, and logs the
 * request. It then runs the call with a success lambda and an error lambda, and both hide loading
 * before doing anything else. destroy runs the base cleanup and then clears the interactor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import base.BasePresenter
import app.crashlytics.CrashlyticsProvider
import defaults.PdfReceiptDefaults
import com.google.firebase.ktx.Firebase
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import G.PdfReceiptUrlInteractor
import retrofit2.HttpException
import app.view2.NewConnectionFourthPageView

class PdfReceiptPresenter(
    view: NewConnectionFourthPageView,
    persistence: Persistence,
    private val getPDFReceiptUrlUseCase: PdfReceiptUrlInteractor
) : BasePresenter<NewConnectionFourthPageView>(view, persistence, PdfReceiptDefaults()),
    NewConnectionFourthPageFragmentPresenter {
    @JvmField
    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        getView().showLoading()
        // A missing session id gives an empty token, so the header is just "Bearer " and no error
        // is raised here.
        val token = user.token.result?.sessionId.orEmpty()
        val authToken = "Bearer $token"
        val userAgent: String = StringHelper.appendUserId(user, StringBuilder("Android-"))

        val body = GetPdfUrlRequest(
            "n01",
            GetPdfUrlBody(draftID = draftID)
        )

        StringHelper.logMessage("New request to PdfPostN01 for ID ", draftID, crashlytics)

        getPDFReceiptUrlUseCase.execute(
            authToken,
            userAgent,
            "PdfPostN01",
            body,
            {
                getView().hideLoading()
                // The URL opens only when errorCode is "00" and the URL is neither null nor empty.
                // For example, "00" with an empty URL still shows the generic error.
                if (it.errorCode == "00" && (it.getPDFReceiptUrlResponseData?.url != "") && (it.getPDFReceiptUrlResponseData?.url != null))
                    // The !! cannot throw because the condition above already ruled out null.
                    getView().openPDF(it.getPDFReceiptUrlResponseData?.url!!)
                else
                    getView().showGenericError()
            },
            {
                crashlytics.setCustomKey("method_user", "PdfPostN01")
                // HTTP failures are recorded with their response code in the message, while any
                // other throwable is recorded with a fixed text.
                if (it is HttpException)
                    crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request PdfPostN01")))
                else
                    StringHelper.recordException("Error for request PdfPostN01", crashlytics)
                getView().hideLoading()
                // The generic error appears only when controlTokenFlow returns false. When it
                // returns true, this callback shows nothing more.
                if (!controlTokenFlow(it))
                    getView().showGenericError()
            }
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFReceiptUrlUseCase.clear()
    }
}
