/*
 * Fetches open meter plan details for a chosen POD, then sends the plan document, logging each
 * request and failure to Crashlytics. onViewStartReady stores the current user, whose session id
 * and id feed the bearer header and user agent of both requests; user is lateinit, so selecting a
 * POD or sending before it loads throws. getOpenMeterPlan stores the first item's idFilenet, which
 * the send request reuses, so sending before a successful fetch passes an empty id. Both requests
 * share one error path: record to Crashlytics, hide loading, then show the generic error unless
 * controlTokenFlow takes over.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

import app.usecase2.GetCurrentUserUseCase
import app.crashlytics.CrashlyticsProvider
import base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.SocketTimeoutException
import app.model.OpenMeterPlanRequest
import app.model.Pod
import app.model.StringHelper
import app.model.User
import app.usecase.OpenMeterPlanInteractor
import app.usecase.SendOpenMeterPlanInteractor
import retrofit2.HttpException
import app.view2.PodInfoView
import persistence.Persistence
import com.google.firebase.ktx.Firebase
import viewstate.OpenMeterPlanSendModel

class OpenMeterPlanSendPresenter(view: PodInfoView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getOpenMeterPlanUseCase: OpenMeterPlanInteractor,
    private val getSendOpenMeterPlanUseCase: SendOpenMeterPlanInteractor) : BasePresenter<PodInfoView>(view, persistence, OpenMeterPlanSendModel()), OpenMeterPlanActivityPresenter {

    private var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    private lateinit var user: User
    /**
     * Null until a fetch returns at least one item; a later successful fetch overwrites it, while
     * an empty result leaves the earlier value in place.
     */
    private var idFilenet: String? = null

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute({
            user = it
        }, {
            view.showGenericError()
        }, {
            if (!checkAndDisplayNetworkError(it)) {
                view.showGenericError()
            }
        })
    }

    private fun getOpenMeterPlan(pod: Pod) {
        view.showLoading()
        // A missing sessionId yields the header "Bearer " with nothing after it instead of
        // failing.
        val authorization = "Bearer " + (user.token.result?.sessionId ?: "")
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val request = OpenMeterPlanRequest(pod.PED_POD)
        crashlytics.log("New request to OPEN_METER_PLAN")
        getOpenMeterPlanUseCase.execute(authorization, userAgent, request, {
            view.hideLoading()
            // An empty item list counts as an error; otherwise only the first item is used and any
            // others are ignored.
            if (it.items.isEmpty()) {
                view.showGenericError()
            } else {
                idFilenet = it.items[0].idFilenet
                view.attachPodInfo(it.items[0], pod.PED_POD)
            }
        }, {
            crashlytics.setCustomKey("method_user", "OPEN_METER_PLAN")
            // An HttpException is recorded with its response code in the message; any other
            // failure gets a fixed message.
            if (it is HttpException) {
                crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request OPEN_METER_PLAN")))
            } else
                StringHelper.recordException("Error for request OPEN_METER_PLAN", crashlytics)
            view.hideLoading()
            // When controlTokenFlow returns true it has handled the failure, so no generic error
            // is shown.
            if (!controlTokenFlow(it)) {
                if (it is SocketTimeoutException) {
                    // Timeouts get no dedicated handling; the generic error is shown in every case.
                }
                view.showGenericError()
            }
        })
    }

    private fun getStatusOpenMeterPlanSent() {
        view.showLoading()
        val authorization = "Bearer ${user.token.result?.sessionId ?: ""}"
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        crashlytics.log("New request to OPEN_METER_PLAN-INVIO_DOC")
        // A missing idFilenet or userId is sent as an empty string rather than stopping the
        // request.
        getSendOpenMeterPlanUseCase.execute(authorization, userAgent, idFilenet ?: "", user.data.userId
                ?: "", {
            view.hideLoading()
            // Any esito other than exactly "OK" is treated as a failed send.
            if (it.esito != "OK") {
                view.showPopupSendOpenMeterPlanError()
            } else {
                view.showPopupSendOpenMeterPlanSuccess()
            }
        }, {
            crashlytics.setCustomKey("method_user", "OPEN_METER_PLAN-INVIO_DOC")
            if (it is HttpException) {
                crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(it, StringBuilder("Error code "), " for request OPEN_METER_PLAN-INVIO_DOC")))
            } else
                StringHelper.recordException("Error for request OPEN_METER_PLAN-INVIO_DOC", crashlytics)
            view.hideLoading()
            if (!controlTokenFlow(it)) {
                if (it is SocketTimeoutException) {
                    // Timeouts get no dedicated handling; the generic error is shown in every case.
                }
                view.showGenericError()
            }
        })
    }

    /**
     * Both interactors and the user use case are cleared before the base cleanup.
     */
    override fun destroy() {
        getCurrentUserUseCase.clear()
        getOpenMeterPlanUseCase.clear()
        getSendOpenMeterPlanUseCase.clear()
        super.destroy()
    }

    override fun onPodSelected(podItem: Pod) {
        getOpenMeterPlan(podItem)
    }

    override fun onSendOpenMeterPlanPress() {
        getStatusOpenMeterPlanSent()
    }
}
