/*
 * Requests the URL of a receipt PDF for a draft and hands it to the view to open. getPDFUrl shows
 * loading, builds a bearer token and a user id string from the user, and sends a "dm1" request
 * through the interactor. Loading is hidden in both the success and the error callback. Errors are
 * recorded to Crashlytics under a method key before the view is told, and destroy clears the
 * interactor after the base presenter is torn down.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import base.BasePresenter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import app.view2.PdfLoadingView
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import model.DemolitionGripReceiptModel
import G.PdfReceiptUrlInteractor
import retrofit2.HttpException
import persistence.Persistence

class DemolitionGripReceiptPresenter(
    view: PdfLoadingView,
    persistence: Persistence,
    private val getPDFReceiptUrlUseCase: PdfReceiptUrlInteractor
) : BasePresenter<PdfLoadingView>(view, persistence, DemolitionGripReceiptModel()), DemolitionGripSPIDThirdPageFragmentPresenter {

    var crashlytics = Firebase.crashlytics

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()
        // A null token result or session id yields "Bearer " with nothing after it.
        val sessionID = "Bearer ${user.token.result?.sessionId ?: ""}"
        val idUser = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val getPdfDM1Request = GetPdfUrlRequest(
            "dm1",
            GetPdfUrlBody(
                draftID = draftID
            )
        )
        StringHelper.logMessage("New request to PdfPostDM1 for ID ", draftID, crashlytics)
        getPDFReceiptUrlUseCase.execute(
            sessionID,
            idUser,
            "PdfPostDM1",
            getPdfDM1Request,
            {
                //SUCCESS Response
                view.hideLoading()
                val url = it.getPDFReceiptUrlResponseData?.url
                // Success needs errorCode "00" and a non-null, non-empty URL; a "00" response with
                // an empty URL still shows the generic error.
                if (it.errorCode == "00" && url != null && url != "") {
                    view.openPDF(url)
                } else {
                    view.showGenericError()
                }
            },
            {
                //ERROR Response
                crashlytics.setCustomKey("method_user", "PdfPostDM1")
                // HTTP failures are recorded with their response code in the message; any other
                // throwable gets a fixed message.
                if (it is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request PdfPostDM1")
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request PdfPostDM1", crashlytics)
                }

                view.hideLoading()

                // When controlTokenFlow returns true the failure is left to it and no generic
                // error is shown here.
                if (!controlTokenFlow(it)) {
                    view.showGenericError()
                }
            }
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFReceiptUrlUseCase.clear()
    }
}
