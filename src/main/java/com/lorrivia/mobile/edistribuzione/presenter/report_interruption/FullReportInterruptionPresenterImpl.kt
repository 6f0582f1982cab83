/*
 * Drives the report-interruption screen. When the view is ready it loads the current user, stores
 * it in user, and then loads that user's PODs. Other entry points look up a single POD and its
 * supplies, save a POD, or verify outages for a POD code. Every request goes through an injected
 * use case with success, empty and error callbacks that update the HomePodListView. The user field
 * must be loaded before any method that reads it, and destroy clears all six use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.data.repository.GetSuppliesUseCase
import app.model.GetSuppliesRequest
import app.model.Pod
import app.model.StringHelper
import app.model.User
import app.crashlytics.CrashlyticsProvider
import app.pod.GetPod
import app.pod.GetPodsByProvince
import app.pod.SavePod
import app.usecase2.GetCurrentUserUseCase
import app.view2.HomePodListView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import outage.interactor.GetOutagesInfoInteractor
import schedulers.ReportSchedulers
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase

class FullReportInterruptionPresenterImpl(
    view: HomePodListView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getPODsUseCase: GetPodsByProvince,
    val getSuppliesUseCase: GetSuppliesUseCase,
    private val getPODUseCase: GetPod,
    private val savePODUseCase: SavePod,
    private val getOutagesInfoUseCase: GetOutagesInfoInteractor
) : BasePresenter<HomePodListView>(view, persistence, ReportSchedulers()), FullReportInterruptionPresenter {

    /**
     * Assigned only in the success callback of onViewStartReady; getPods and
     * executeVerifyInterruption read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    fun executeSavePOD(user: User, pod: Pod, forceAlertsUpdate: Boolean) {
        // An empty result shows a generic error; a failure goes first to
        // checkAndDisplayNetworkError, and the generic error is shown only when that returns
        // false.
        savePODUseCase.execute(user.id, pod, true, forceAlertsUpdate,
            onSuccess = NoOpPodHandler,
            onEmpty = { view.showGenericError() },
            onError = { if (!checkAndDisplayNetworkError(it)) view.showGenericError() })
    }

    fun getSupplyByPod(user: User, pod: String) {
        getPODUseCase.execute(user.id, pod, { podResult ->
            if (!podResult.requestByPod) {
                // A missing token result or session id becomes an empty string, so the header is
                // then just "Bearer ".
                val sessionId = user.token.result?.sessionId ?: ""
                val authorization = "Bearer $sessionId"
                // Only the last request field is filled, with the POD's PED_POD value; the other
                // six are null.
                val getSupplies = GetSuppliesRequest(null, null, null, null, null, null, podResult.PED_POD)

                crashlytics.log("New request to GET_SUPPLIES")
                getSuppliesUseCase.execute(authorization, getSupplies,
                    PodMatchHandler(podResult, this, user),
                    {
                        // Failures are tagged for Crashlytics first. An HttpException is recorded
                        // with its response code inside "Error code ... for request GET_SUPPLIES",
                        // and anything else with a fixed message. In both cases the error then
                        // goes to controlTokenFlow.
                        crashlytics.setCustomKey("method_user", "GET_SUPPLIES")
                        if (it is HttpException) {
                            crashlytics.recordException(
                                Exception(StringHelper.appendResponseCodeString(
                                    it,
                                    StringBuilder("Error code "),
                                    " for request GET_SUPPLIES"
                                ))
                            )
                        } else {
                            StringHelper.recordException("Error for request GET_SUPPLIES", crashlytics)
                        }
                        controlTokenFlow(it)
                    })
            }
        }, { view.showGenericError() },
            { if (!checkAndDisplayNetworkError(it)) view.showGenericError() })
    }    fun getPods() {
        // Each outcome is delegated to a handler object built with this presenter, and those
        // handlers update the view.
        getPODsUseCase.execute(user.id, onSuccess = PodsListHandler(this),
            onEmpty = HideLoadingAndShowErrorAction(this),
            onError = LoadingNetworkErrorHandler(this))
    }



    override fun destroy() {
        // Base teardown runs first, then every use case this presenter holds is cleared.
        super.destroy()
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
        getSuppliesUseCase.clear()
        getPODUseCase.clear()
        savePODUseCase.clear()
        getOutagesInfoUseCase.clear()
    }

    override fun executeVerifyInterruption(pod: String) {
        view.showLoading()
        // Only an exactly empty session id drops the header to null; a null token result still
        // yields "Bearer " with nothing after it.
        val sessionBearer =
            if (user.token.result?.sessionId != "") "Bearer ${user.token.result?.sessionId ?: ""}" else null
        // Builds Android-<versionName>-<id>, using data.userId when leadId is empty and leadId
        // otherwise; e.g. leadId "" with userId u1 gives Android-<versionName>-u1.
        val identificationHeader = if (user.leadId == "") {
            "Android-${context.packageManager.getPackageInfo(context.packageName, 0).versionName}-${user.data.userId}"
        } else {
            "Android-${context.packageManager.getPackageInfo(context.packageName, 0).versionName}-${user.leadId}"
        }

        // The same name is logged to Crashlytics and passed to both the use case and the error
        // handler.
        val methodName = "getOutegesInfo"
        crashlytics.log("New request to $methodName")
        getOutagesInfoUseCase.execute(sessionBearer, methodName, identificationHeader, pod,
            PodSupplyResponseHandler(this, pod),
            PodRequestErrorHandler(this, methodName, pod))
    }

    override fun onViewStartReady() {
        view.showLoading()
        // The success callback must assign user before getPods, which reads it; the empty and
        // error callbacks hide the loading indicator before reporting.
        getCurrentUserUseCase.execute({
            user = it
            getPods()
        }, {
            view.hideLoading()
            view.showGenericError()
        }, {
            view.hideLoading()
            if (!checkAndDisplayNetworkError(it)) {
                view.showGenericError()
            }
        })
    }
}
