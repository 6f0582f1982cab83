package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

import app.usecase2.GetCurrentUserUseCase
import app.crashlytics.CrashlyticsProvider
import android.content.Context
import base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.Pod
import app.model.User
import app.pod.GetPod
import app.pod.GetPodsByProvince
import app.pod.SavePod
import app.view2.PodListView2
import persistence.Persistence
import app.data.repository.GetSuppliesUseCase
import com.google.firebase.ktx.Firebase
import viewstate.ActivityResultCallbackListener

/**
 * Loads the user, lists PODs by province, and saves the response POD that matches the selected
 * one.
 */
class OpenMeterPlanPodsPresenter(view: PodListView2,
                                 persistence: Persistence,
                                 private val getCurrentUserUseCase: GetCurrentUserUseCase,
                                 private val getPODsUseCase: GetPodsByProvince,
                                 internal val getSuppliesUseCase: GetSuppliesUseCase,
                                 private val getPODUseCase: GetPod,
                                 private val savePODUseCase: SavePod) :
        BasePresenter<PodListView2>(view, persistence, ActivityResultCallbackListener()),
        OpenMeterPlanSupplyView {

    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Stays an empty User until onViewStartReady succeeds, so earlier calls send this empty user's
     * id.
     */
    var user: User = User()

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(UserLoadedHandler(this), ShowGenericErrorAction(this), TokenNetworkErrorHandler(this))
    }

    fun getPODs(province: String) {
        getPODsUseCase.execute(province, null, null, null, null, {
            view.displayPods(it)
        }, {
            // This callback shows an empty list instead of an error.
            view.displayPods(ArrayList())
        }, {
            // A generic error is shown only when checkAndDisplayNetworkError returns false.
            if (!checkAndDisplayNetworkError(it)) {
                view.showGenericError()
            }
        })
    }

    override fun getSupplyByPod(pod: Pod) {
        // A POD with a null PED_POD triggers no request.
        pod.PED_POD?.let {
            getPODUseCase.execute(user.id, it, GetSuppliesRequestHandler(this), ShowGenericErrorOnFailureAction(this), PodsNetworkErrorHandler(this))
        }
    }

    fun executeSavePOD(user: User, pod: Pod, podFound: Boolean) {
        savePODUseCase.execute(user.id, pod, true, podFound, {
        }, {
            view.showGenericError()
        }, {
            if(!checkAndDisplayNetworkError(it))
                view.showGenericError()
        })
    }

    override fun getContext(): Context {
        return view.ctx
    }

    override fun destroy() {
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
        getSuppliesUseCase.clear()
        getPODUseCase.clear()
        savePODUseCase.clear()
        // Every use case is cleared before the base teardown.
        super.destroy()
    }
}
