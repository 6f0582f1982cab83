/*
 * Fetches the URL of the PDF receipt for a draft on the fourth verify-tension page. getPDFUrl
 * builds a bearer token from the user's session, a user agent from the user ID and a v02 request
 * body, then passes them to the interactor with response and error handlers that both receive this
 * presenter. destroy runs the base teardown first and then clears the interactor.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.AuthSession
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import scheduler.SchedulersFacade
import app.view2.VerifyTensionFourthPageView
import G.PdfReceiptUrlInteractor

class PdfReceiptUrlPresenter(
        view: VerifyTensionFourthPageView,
        persistence: Persistence,
        private val getPDFReceiptUrlUseCase: PdfReceiptUrlInteractor
) : BasePresenter<VerifyTensionFourthPageView>(view, persistence, SchedulersFacade()), VerifyTensionFourthPageFragmentPresenter {

    internal val crashlytics: FirebaseCrashlytics = Firebase.crashlytics

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()
        val result: AuthSession? = user.token.result
        val sessionId = result?.sessionId

        // With no session the header becomes "Bearer " with an empty value instead of failing
        // here.
        val token: String = "Bearer ${sessionId ?: ""}"
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // The same request object is handed to the error handler, so a failure can refer back to
        // it.
        val request = GetPdfUrlRequest("v02", GetPdfUrlBody(draftID = draftID))
        StringHelper.logMessage("New request to PdfPostV02 for ID ", draftID, crashlytics)
        getPDFReceiptUrlUseCase.execute(
                token = token,
                userAgent = userAgent,
                methodUser = "PdfPostV02",
                getPDFReceiptUrl = request,
                onSuccess = PdfReceiptResponseHandler(this),
                onError = PdfReceiptErrorHandler(this, request)
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFReceiptUrlUseCase.clear()
    }
}
