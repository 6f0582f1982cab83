/*
 * Drives a screen where the user picks a POD and the app asks for outage information about it. On
 * start it requests the current user; OnUserLoaded stores that user in `user`, and an empty or
 * failed lookup shows the generic error. onPODSelected builds the Authorization and user-agent
 * values from that stored user, writes a Crashlytics breadcrumb and runs the outages request.
 * Success goes to PodInfoHandler and failure to OnOutagesRequestError. destroy clears both use
 * cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import app.usecase2.GetCurrentUserUseCase
import app.model.User
import app.view2.PodInformationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import outage.interactor.GetOutagesInfoInteractor
import app.response.DraftListResponse

class LightReportInterruptionPresenterImpl(
    view: PodInformationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getOutagesInfoUseCase: GetOutagesInfoInteractor
) : BasePresenter<PodInformationView>(view, persistence, DraftListResponse()), LightReportInterruptionPresenter {

    /**
     * Set only by OnUserLoaded; onPODSelected reads it, so calling that before the user arrives
     * throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    /**
     * Internal so the callback classes can write keys and exceptions through the presenter.
     */
    internal var crashlytics: FirebaseCrashlytics = Firebase.crashlytics

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            onSuccess = OnUserLoaded(
                presenter = this
            ),
            onEmpty = OnGenericErrorAction(
                presenter = this
            ),
            onError = OnUserLoadError(
                presenter = this
            )
        )
    }

    override fun destroy() {
        getCurrentUserUseCase.clear()
        getOutagesInfoUseCase.clear()
    }

    override fun onPODSelected(pod: String) {

        getView().showLoading()

        // header
        val authorization = if (user.token.result?.sessionId != "") "Bearer ${user.token.result?.sessionId ?: ""}" else null
        // Gives "Android-<versionName>-<id>", where id is leadId, or data.userId when leadId is
        // empty; e.g. version 3.2 with empty leadId gives "Android-3.2-" plus the userId.
        val brand = "Android" + "-" + context.packageManager.getPackageInfo(context.packageName, 0).versionName + "-" + if (user.leadId == "") user.data.userId else user.leadId

        crashlytics.log("New request to getOutegesInfo")

        // The same "getOutegesInfo" string is sent as the content type and used as the Crashlytics
        // method key. onSuccess goes to PodInfoHandler.
        getOutagesInfoUseCase.execute(
            token = authorization,
            methodUser = "getOutegesInfo",
            userAgent = brand,
            pod = pod,
            onSuccess = PodInfoHandler(
                presenter = this,
                pod = pod
            ),
            onError = OnOutagesRequestError(
                presenter = this,
                methodUser = "getOutegesInfo",
                pod = pod
            )
        )
    }
}
