package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import base.BasePresenter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import contract.PdfView
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.User
import model.DemolitionGripSpidModel
import G.PdfUrlInteractor
import retrofit2.HttpException
import persistence.Persistence
import app.usecase.UserDataInteractor

/**
 * Presenter that checks the user's SPID code before either previewing the draft PDF or starting
 * the sign-and-send flow.
 */
class DemolitionGripSpidPresenter(
    view: PdfView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor,
    private val getUserDataUseCase: UserDataInteractor
) : BasePresenter<PdfView>(view, persistence, DemolitionGripSpidModel()), DemolitionGripSpidFlagView {

    var crashlytics = Firebase.crashlytics

    /**
     * Loading is shown here but hidden only in getPDFUrl's callbacks, so it stays on through the
     * PDF request when a draft ID is present.
     */
    override fun checkSPIDFlag(user: User, draftID: String?) {
        view.showLoading()
        val getUserDataRequest = GetUserDataRequest(
            user.email
        )
        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(
            "Bearer ${user.token.result?.sessionId ?: ""}",
            StringHelper.appendUserId(user, StringBuilder("Android-")),
            getUserDataRequest,
            {
                // Needs both an "OK" result and a non-empty SPID code; if either is missing, the
                // SPID popup is shown rather than a generic error.
                if (it.result == "OK" && !it.spidCode.isNullOrEmpty()) {
                    // A null or empty draft ID skips the PDF preview and goes straight to the
                    // "signAndSend" step.
                    if (!draftID.isNullOrEmpty()) {
                        getPDFUrl(user, draftID)
                    } else {
                        view.startAlgorithm("signAndSend")
                    }
                } else {
                    view.showSPIDPopupError()
                }
            },
            {
                crashlytics.setCustomKey("method_user", "GET_PROFILE")
                if (it is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request GET_PROFILE")
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request GET_PROFILE", crashlytics)
                }
                // Errors are always logged first; the SPID popup follows only if controlTokenFlow
                // returns false.
                if (!controlTokenFlow(it)) {
                    view.showSPIDPopupError()
                }
            }
        )
    }

    /**
     * Requests the "PdfPreDM1" URL for a "dm1" body built from the value 1 and the draft ID, then
     * opens it.
     */
    internal fun getPDFUrl(user: User, draftID: String) {
        val sessionID = "Bearer ${user.token.result?.sessionId ?: ""}"
        val idUser = StringHelper.appendUserId(user, StringBuilder("Android-"))

        val getPdfDM1Request = GetPdfUrlRequest(
            "dm1",
            GetPdfUrlBody(
                1,
                draftID
            )
        )
        StringHelper.logMessage("New request to PdfPreDM1 for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            sessionID,
            idUser,
            "PdfPreDM1",
            getPdfDM1Request,
            {
                //SUCCESS Response
                view.hideLoading()
                // Error code "11" is checked before the URL, so it gets its own message even if a
                // URL came back.
                if (it.errorCode == "11") {
                    view.showErrorPDFResponse()
                } else {
                    val url = it.getPDFUrlResponseData?.url

                    // A null or empty URL counts as a failure.
                    if (url != null && url != "") {
                        view.openPDF(url)
                    } else {
                        view.showGenericError()
                    }
                }
            },
            {
                //ERROR Response
                crashlytics.setCustomKey("method_user", "PdfPreDM1")
                if (it is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request PdfPreDM1")
                        )
                    )
                } else {
                    StringHelper.recordException("Error for request PdfPreDM1", crashlytics)
                }

                // Both callbacks hide loading, so the spinner goes away on success or error.
                view.hideLoading()

                if (!controlTokenFlow(it)) {
                    view.showGenericError()
                }
            }
        )
    }

    /**
     * Clears both interactors after the base teardown.
     */
    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
        getUserDataUseCase.clear()
    }
}
