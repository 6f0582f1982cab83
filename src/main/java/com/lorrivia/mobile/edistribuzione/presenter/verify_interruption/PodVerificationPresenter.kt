/*
 * Presenter for a FullVerifyInterruptionView that loads the current user and then works with that
 * user's PODs: listing them, fetching one with its supplies, saving one, and checking outages for
 * a POD. Each use case reports back through small action objects that are given this presenter,
 * not through inline lambdas. The user field must be set before any method that reads user is
 * called.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import base.BasePresenter
import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.model.Pod
import app.model.User
import outage.interactor.GetOutagesInfoInteractor
import persistence.Persistence
import app.pod.GetPod
import app.pod.GetPodsByProvince
import app.pod.SavePod
import router.NexiSuccessCallback
import app.data.repository.GetSuppliesUseCase
import app.view2.FullVerifyInterruptionView
import app.usecase2.GetCurrentUserUseCase

class PodVerificationPresenter(
    view: FullVerifyInterruptionView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getPodsUseCase: GetPodsByProvince,
    val getSuppliesUseCase : GetSuppliesUseCase,
    private val getPODUseCase : GetPod,
    private val savePODUseCase : SavePod,
    private val getOutagesInfoUseCase : GetOutagesInfoInteractor
) : BasePresenter<FullVerifyInterruptionView>(view, persistence, NexiSuccessCallback()), FullVerifyInterruptionPresenter {

    /**
     * Filled through the user-loading callback started in onViewStartReady. getPods and
     * executeVerifyInterruption read it, so they fail if it is still unset.
     */
    lateinit var user: User

    var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * The third argument to SavePod is always true. Only switchOnSelected varies between calls,
     * and success, request errors and network errors each go to their own action.
     */
    fun executeSavePOD(user: User, pod: Pod, switchOnSelected: Boolean) {
        savePODUseCase.execute(
            user.id,
            pod,
            true,
            switchOnSelected,
            NoOpPodAction,
            ShowErrorOnRequestAction(this@PodVerificationPresenter),
            HandleNetworkErrorAction(this@PodVerificationPresenter)
        )
    }

    /**
     * The POD is looked up by user id and POD string. On success, FetchSuppliesForPodAction
     * receives the user it was given.
     */
    fun getSupplyByPod(user: User, pod: String) {
        getPODUseCase.execute(
            user.id,
            pod,
            FetchSuppliesForPodAction(user, this@PodVerificationPresenter),
            ShowGenericErrorCallback(this@PodVerificationPresenter),
            HandleGenericErrorAction(this@PodVerificationPresenter)
        )
    }

    /**
     * Uses the lateinit user's id, so this must run only after the user has been stored.
     */
    fun getPods() {
        getPodsUseCase.execute(
            userId = user.id,
            onSuccess = PodsLoadedAction(this@PodVerificationPresenter),
            onEmpty = HideLoadingAndErrorAction(this@PodVerificationPresenter),
            onError = HideLoadingOnErrorAction(this@PodVerificationPresenter)
        )
    }

    /**
     * Calls the base cleanup first, then clears each of the six use cases this presenter holds.
     */
    override fun destroy() {
        super.destroy()

        getCurrentUserUseCase.clear()
        getPodsUseCase.clear()
        getSuppliesUseCase.clear()

        getPODUseCase.clear()
        savePODUseCase.clear()
        getOutagesInfoUseCase.clear()
    }

    override fun executeVerifyInterruption(pod: String) {

        getView().showLoading()

        // The header is null only for an empty-string session id. Otherwise "Bearer " is
        // prepended.
        val authorization = if (user.token.result?.sessionId != "") {
            "Bearer " + (user.token.result?.sessionId ?: "")
        } else null

        // The lead id is preferred over data.userId when it is non-empty.
        val userAgent = if (user.leadId == "") {
            "Android-" + context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName + "-" + user.data.userId
        } else {
            "Android-" + context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName + "-" + user.leadId
        }

        crashlytics.log("New request to getOutegesInfo")
        // The POD string is handed to both callbacks, so they can report which POD the result or
        // error belongs to.
        getOutagesInfoUseCase.execute(
            token = authorization,
            methodUser = "getOutegesInfo",
            userAgent = userAgent,
            pod = pod,
            onSuccess = OnPodDetailsLoadedAction(this@PodVerificationPresenter, pod),
            onError = LogRequestErrorAction(this@PodVerificationPresenter, "getOutegesInfo", pod)
        )
    }

    override fun onViewStartReady() {
        // The loading indicator is shown before the user fetch. Nothing in this method hides it,
        // so that is left to the callbacks.
        getView().showLoading()
        getCurrentUserUseCase.execute(
            onSuccess = StoreUserAndLoadPodsAction(this@PodVerificationPresenter),
            onEmpty = ShowGenericErrorFallback(this@PodVerificationPresenter),
            onError = ShowErrorOnlyAction(this@PodVerificationPresenter)
        )
    }
}
