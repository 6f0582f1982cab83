/*
 * Requests a PDF link for a draft and routes the outcome to a PdfViewerView. getPDFUrl shows
 * loading, builds bearer and user-agent headers from the user's token, logs the request and passes
 * success and error lambdas to PdfUrlInteractor. Both lambdas hide loading before choosing what to
 * show. destroy runs the base teardown and then clears the interactor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import app.crashlytics.CrashlyticsProvider
import app.view2.PdfViewerView
import G.PdfUrlInteractor
import persistence.Persistence
import base.BasePresenter
import contract.ModifyProfileAltContract
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.User
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class NewConnectionThirdPageFragmentPresenterImpl(
    view: PdfViewerView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor
) : BasePresenter<PdfViewerView>(view, persistence, ModifyProfileAltContract()),
    NewConnectionThirdPageFragmentPresenter {

    /**
     * One Crashlytics instance per presenter, used for the request log line and for error reports.
     */
    val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        (view as PdfViewerView).showLoading()
        // If the token result is missing, the session is empty and the header becomes "Bearer "
        // with nothing after it.
        val session = user.token.result?.sessionId.orEmpty()
        val authorization = "Bearer $session"
        // A null userId is written as text, giving "Android-null".
        val userAgent = "Android-${user.token.result?.userId}"

        // The body is fixed except for the draft ID.
        val requestBody = GetPdfUrlRequest("n01", GetPdfUrlBody(1, draftID))

        crashlytics.log("New request to $TAG for ID $draftID")

        // On success, errorCode "11" is checked first and wins over any URL in the same reply.
        // Otherwise a non-null, non-empty URL opens the PDF, and anything else shows the generic
        // error.
        getPDFUrlUseCase.execute(
            authorization,
            userAgent,
            TAG,
            requestBody,
            onSuccess = { response ->

                (view as PdfViewerView).hideLoading()

                if (response.errorCode == "11") {
                    (view as PdfViewerView).showErrorPDFResponse()
                } else if (response.getPDFUrlResponseData?.url != null &&
                    response.getPDFUrlResponseData?.url != ""
                ) {
                    (view as PdfViewerView).openPDF(
                        response.getPDFUrlResponseData?.url!!
                    )
                } else {
                    (view as PdfViewerView).showGenericError()
                }
            },
            onError = { t ->

                crashlytics.setCustomKey("method_user", TAG)

                if (t is HttpException) {
                    // The status code goes into the message. A null response is written as "Error
                    // code null for request PdfPreN01".
                    crashlytics.recordException(
                        Exception(
                            "Error code ${t.response()?.code()} for request $TAG"
                        )
                    )
                } else {
                    // After recording, loading is hidden, and the generic error appears only if
                    // controlTokenFlow returns false.
                    crashlytics.recordException(
                        Exception("Error for request $TAG")
                    )
                }

                (view as PdfViewerView).hideLoading()

                if (!controlTokenFlow(t)) {
                    (view as PdfViewerView).showGenericError()
                }
            }
        )
    }

    /**
     * Runs the base teardown first, then clears the interactor that getPDFUrl used.
     */
    override fun destroy() {
        super.destroy()

        getPDFUrlUseCase.clear()
    }

    companion object {
        /**
         * Used as the request tag passed to the interactor, as the Crashlytics method key, and in
         * each log and exception message.
         */
        const val TAG = "PdfPreN01"
    }
}
