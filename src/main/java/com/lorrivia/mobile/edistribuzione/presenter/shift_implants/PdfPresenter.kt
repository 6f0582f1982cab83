/*
 * Fetches the URL of a draft's preview PDF. getPDFUrl shows loading, builds the bearer token, the
 * user id and an "sp2" request, then passes them to the interactor together with
 * PdfUrlResponseHandler and PdfUrlErrorHandler. Those handlers hide loading and report back
 * through this presenter's view and crashlytics. destroy clears the interactor after the base
 * teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import base.BasePresenter
import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import screen.RequestTracedImplantsView
import G.PdfUrlInteractor
import app.view2.PdfResponseView

class PdfPresenter(
    view: PdfResponseView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor
) : BasePresenter<PdfResponseView>(view, persistence, RequestTracedImplantsView()), ShiftImplantsThirdPageFragmentPresenter {

    /**
     * It is public because both PDF handlers record their failures through it.
     */
    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()
        val token: String = "Bearer ".plus(
            user.token.result?.sessionId ?: ""
        )
        // The user id begins with "Android-", and appendUserId adds to that builder.
        val userID = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val getPDFUrlRequest: GetPdfUrlRequest =
            GetPdfUrlRequest("sp2", GetPdfUrlBody(1, draftID))
        StringHelper.logMessage("New request to PdfPreSP2 for ID ", draftID, crashlytics)

        getPDFUrlUseCase.execute(
            token,
            userID,
            "PdfPreSP2",
            getPDFUrlRequest,
            PdfUrlResponseHandler(this),
            PdfUrlErrorHandler(this, getPDFUrlRequest)
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
    }
}
