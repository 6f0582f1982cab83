/*
 * Requests the URL of a draft's PDF for the third page. getPDFUrl shows the loader, builds the
 * bearer and user-id headers and a "v02" request body, and logs the call. It then hands the call
 * to PdfUrlInteractor together with PdfUrlResponseHandler and PdfUrlErrorHandler. Those handlers
 * hide the loader and either open the PDF or show an error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import base.BasePresenter
import app.crashlytics.CrashlyticsProvider
import helper.PdfPresenterHelper2
import com.google.firebase.ktx.Firebase
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import G.PdfUrlInteractor
import app.view2.VerifyTensionThirdPageView

class PdfPresenter(
    view: VerifyTensionThirdPageView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor
) : BasePresenter<VerifyTensionThirdPageView>(view, persistence, PdfPresenterHelper2()), VerifyTensionThirdPageFragmentPresenter {

    /**
     * Kept public and mutable because PdfUrlErrorHandler records failures through it.
     */
    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun getPDFUrl(user: User, draftID: String) {
        view.showLoading()

        // A missing token result or session id gives just "Bearer " rather than a null.
        val bearer = "Bearer " + user.token.result?.sessionId.orEmpty()
        val userID = StringHelper.appendUserId(
            user, StringBuilder("Android-")
        )

        val getPDFUrl = GetPdfUrlRequest(
            "v02",
            GetPdfUrlBody(
                1,
                draftID
            )
        )
        StringHelper.logMessage(
            "New request to PdfPreV02 for ID ", draftID, crashlytics
        )

        // "PdfPreV02" is also the method_user key that PdfUrlErrorHandler tags failures with.
        getPDFUrlUseCase.execute(
            bearer,
            userID,
            "PdfPreV02",
            getPDFUrl,
            PdfUrlResponseHandler(this),
            PdfUrlErrorHandler(this, getPDFUrl)
        )
    }

    /**
     * The base presenter's teardown runs first, and the interactor is cleared after it.
     */
    override fun destroy() {
        super.destroy()
        getPDFUrlUseCase.clear()
    }
}
