/*
 * Requests the PDF preview URL for a draft. getPDFUrl shows the loader, builds the auth header,
 * user id and request, logs the request, and hands everything to the interactor with the response
 * and error handlers, which hide the loader and update the view. destroy clears the interactor
 * after the base cleanup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.crashlytics.CrashlyticsProvider
import app.helper.PdfPresenterHelper3
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import base.BasePresenter
import G.PdfUrlInteractor
import com.google.firebase.ktx.Firebase
import app.view2.DemolitionGripSecondPageView

class DemolitionGripPdfPresenter(
    view : DemolitionGripSecondPageView,
    persistence : Persistence,
    private val getPDFUrlUseCase : PdfUrlInteractor
) : BasePresenter<DemolitionGripSecondPageView>(
    view,
    persistence,
    PdfPresenterHelper3()
), DemolitionGripSecondPageFragmentPresenter {

    /**
     * Read by PdfPreviewErrorHandler to tag and record failures.
     */
    var crashlytics = CrashlyticsProvider.getCrashlytics(
        Firebase
    )

    override fun getPDFUrl(
        user : User,
        draftID : String
    ) {
        view.showLoading()
        val authorization = "Bearer ${user.token.result?.sessionId ?: ""}"
        // The user id starts with "Android-", followed by whatever appendUserId adds from the
        // user.
        val userId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val getPDFUrl = GetPdfUrlRequest(
            "dm1",
            GetPdfUrlBody(
                1,
                draftID
            )
        )
        StringHelper.logMessage("New request to PdfPreDM1 for ID ", draftID, crashlytics)
        getPDFUrlUseCase.execute(
            authorization,
            userId,
            "PdfPreDM1",
            getPDFUrl,
            PdfUrlResponseHandler(this),
            PdfPreviewErrorHandler(this, getPDFUrl)
        )
    }

    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
    }
}
