package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid

import base.BasePresenter
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.User
import app.crashlytics.CrashlyticsProvider
import model.CityItem
import G.PdfUrlInteractor
import persistence.Persistence
import com.google.firebase.ktx.Firebase as CrashlyticsInstance
import retrofit2.HttpException
import app.view2.SpidAlgorithmView
import app.usecase.UserDataInteractor

/**
 * Checks the user's SPID code. It then either starts the signing algorithm or fetches the draft's
 * PDF.
 */
class PowerDecreaseSpidPresenter(
    view: SpidAlgorithmView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor,
    private val getUserDataUseCase: UserDataInteractor
) : BasePresenter<SpidAlgorithmView>(view, persistence, CityItem()), SpidFlagView {

    var crashlytics = CrashlyticsProvider.getCrashlytics(CrashlyticsInstance)

    // Get the URL for the document
    internal fun getPDFUrl(user: User, draftID: String) {
        // A missing session ID leaves the header as "Bearer " with nothing after it.
        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val appSource = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val serviceRequested = "mc1"
        // Type 1 is sent explicitly here. The receipt request instead relies on GetPdfUrlBody's
        // default.
        val pdfTipology = 1
        val getPDFUrl = GetPdfUrlRequest(serviceRequested, GetPdfUrlBody(pdfTipology, draftID))
        StringHelper.logRequest("New request to PdfPreMC1 for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            token,
            appSource,
            "PdfPreMC1",
            getPDFUrl,
            // onGetPdfUrlSuccess
            { response ->
                view.hideLoading()
                // Error code "11" has its own PDF error and is checked before the URL.
                if (response.errorCode == "11")
                    view.showErrorPDFResponse()
                else {
                    // A null or empty URL falls back to the generic error rather than opening
                    // anything.
                    if (response.getPDFUrlResponseData?.url != null && response.getPDFUrlResponseData?.url != "") {
                        // Open the PDF
                        view.openPDF(response.getPDFUrlResponseData?.url!!)
                    } else {
                        // Show generic error
                        view.showGenericError()
                    }
                }

            },
            // onErrorAction
            { error ->
                crashlytics.setCustomKey("method_user", "PdfPreMC1")
                when (error) {
                    is HttpException -> {
                        val errorMessage = StringHelper.appendResponseCodeString(
                            error,
                            StringBuilder("Error code "),
                            " for request PdfPreMC1"
                        )
                        crashlytics.recordException(Exception(errorMessage))
                    }
                    else -> StringHelper.recordError("Error for request PdfPreMC1", crashlytics)
                }
                view.hideLoading()
                // When the token flow handles the error, the lambda returns without showing the
                // generic error.
                val isErrorHandled = controlTokenFlow(error)
                if (isErrorHandled) {
                    return@execute
                } else {
                    view.showGenericError()
                }
            })
    }

    /**
     * Requires a successful profile result and a non-empty SPID code before any signing or PDF
     * step.
     */
    override fun checkSPIDFlag(user: User, draftID: String?) {
        view.showLoading()

        val token = "Bearer " + (user.token.result?.sessionId ?: "")
        val appSource = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val getUserData = GetUserDataRequest(user.email)
        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(token, appSource, getUserData,
            {  response ->
        if (response.result == "OK" && !response.spidCode.isNullOrEmpty()) {
            // No draft ID means a fresh signing ("signAndSend"). Otherwise the existing draft's
            // PDF is fetched.
            if (draftID.isNullOrEmpty()) {
                view.startAlgorithm("signAndSend")
            } else {
                // Get the PDF document
                getPDFUrl(user,draftID)
            }
        } else {
            // Either a non-OK result or a missing SPID code ends here.
            view.showSPIDPopupError()
        }
            } ,
        { original ->
                 crashlytics.setCustomKey("method_user", "GET_PROFILE")
            when (original) {
                 is HttpException -> {
                   val errorMessage = StringHelper.appendResponseCodeString(
                   original,
                   StringBuilder("Error code "),
                   " for request GET_PROFILE"
                   )
                   crashlytics.recordException(Exception(errorMessage))
                 }
                 else -> StringHelper.recordError("Error for request GET_PROFILE", crashlytics)
                }
            // The SPID popup error is shown only when the token flow did not handle the failure.
            val isErrorHandled = controlTokenFlow(original)
            if (!isErrorHandled) {
                   view.showSPIDPopupError()
                     }
        })
    }

    /**
     * Clears both use cases after the base teardown, so pending callbacks from either request are
     * dropped.
     */
    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
        getUserDataUseCase.clear()
    }
}
