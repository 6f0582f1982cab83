package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

import app.crashlytics.CrashlyticsProvider
import app.model.GetPdfUrlBody
import app.model.GetPdfUrlRequest
import app.model.StringHelper
import app.model.User
import app.view2.PdfErrorView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import G.PdfUrlInteractor
import persistence.Persistence
import base.BasePresenter
import model.PowerDecreaseDraftModel
import com.google.firebase.ktx.Firebase

/**
 * MVP base presenter with [PowerDecreaseDraftModel] model to retrieve the url of a draft PDF.
 */
class PowerDecreaseDraftPdfPresenter(
    view: PdfErrorView,
    persistence: Persistence,
    private val getPDFUrlUseCase: PdfUrlInteractor
) : BasePresenter<PdfErrorView>(view, persistence, PowerDecreaseDraftModel()),
    PowerDecreaseSecondPageFragmentPresenter {

    // Firebase Crashlytics instance used for sending back errors
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Request the PDF url of a draft.
     * @param user [User] to use for the request.
     * @param draftID draft ID to use for the request.
     */
    override fun getPDFUrl(user: User, draftID: String) {
        // Only the draft ID changes between calls; the other request fields stay fixed.
        view.showLoading()
        val request = GetPdfUrlRequest(
            "mc1",
            GetPdfUrlBody(
                1,
                draftID
            )
        )
        // A missing session id does not stop the call: the header is sent as the bare "Bearer "
        // prefix.
        val tokenId = "Bearer ${user.token.result?.sessionId ?: ""}"
        // The id starts with "Android-" and StringHelper appends the user's id to it.
        val uniqueId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val methodName = "PdfPreMC1"
        StringHelper.logMessage("New request to $methodName for ID ", draftID, crashlytics)
        // The error handler gets the same request object that is sent here.
        getPDFUrlUseCase.execute(
            tokenId,
            uniqueId,
            methodName,
            request,
            PdfUrlResponseHandler(this),
            PdfUrlErrorHandler(this, request)
        )
    }

    /** @see [BasePresenter.destroy] */
    override fun destroy() {
        super.destroy()
        // Base teardown runs first, then the interactor passed in at construction is cleared.
        getPDFUrlUseCase.clear()
    }
}
