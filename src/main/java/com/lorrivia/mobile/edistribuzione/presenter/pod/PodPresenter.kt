/*
 * Loads a POD and its recent energy readings for a PodReadingsView2. onViewStartReady chains the
 * steps: the current user, then the pod, then either the production PODs of an exchange pod or
 * getReadings directly. getReadings requests readings from the first day five months back to the
 * end of the current month, choosing GET_READINGS or GET_READINGS_PRODUCTION by metering point
 * type. It copies the F1–F3 slot values into the pod before showing it. Failed lookups end in
 * checkAndDisplayNetworkError or the generic error, while failed readings still show the pod;
 * destroy clears every use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.pod

import app.crashlytics.CrashlyticsProvider
import app.model.Pod
import app.model.StringHelper
import app.model.User
import app.pod.GetPod
import app.pod.GetProductivePods
import app.response.PublishingInfoResponse
import app.response.ReadingsProductionInputResponse
import app.response.ReadingsResponse
import app.usecase.ReadingsInteractor
import app.usecase.ReadingsProductionInputInteractor
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodReadingsView2
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import helper.PresenterHelper
import retrofit2.HttpException
import com.google.firebase.ktx.Firebase
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Magnitude codes matched against each slot's magnitude: getMagnitude chooses EA or A1 for
 * GET_READINGS results, and production results always use A2.
 */
const val MAGNITUDE_EA = "EA"
const val MAGNITUDE_A1 = "A1"
const val MAGNITUDE_A2 = "A2"
/**
 * meteringPointType values that choose between the GET_READINGS and GET_READINGS_PRODUCTION
 * requests.
 */
const val METERING_POINT_TYPE_M1 = "M1"
const val METERING_POINT_TYPE_M2 = "M2"
/**
 * Slot energy value meaning not valorized; like a null, it leaves the pod's current energy string
 * untouched.
 */
const val ACTIVE_CONSUMED_NOT_VALORIZED = -1
/**
 * Slot ids: T1 supplies F1, T2 supplies F2 and T3 supplies F3.
 */
const val SLOT_1 = "T1"
const val SLOT_2 = "T2"
const val SLOT_3 = "T3"
/**
 * Months added to today to get the start of the readings range, before the day is set to 1.
 */
const val MONTHS_OFFSET = -5

class PodPresenter(
    view: PodReadingsView2,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getPODUseCase: GetPod,
    private val getReadingsUseCase: ReadingsInteractor,
    private val getReadingsProductionInputUseCase: ReadingsProductionInputInteractor,
    private val getProductivePODsUseCase: GetProductivePods,
) : BasePresenter<PodReadingsView2>(view, persistence, PresenterHelper()),
    PODInfoPresenter {

    /**
     * Receives breadcrumb logs, a custom key and recorded exceptions for failed readings requests;
     * as an internal var it can be replaced within the module.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    /**
     * Only used to turn the two range boundaries into strings that inputFormatter then parses
     * back.
     */
    private val dateFormat = ItalianDateFormat()

    /**
     * Runs the base teardown first, then calls clear on all five injected use cases.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getPODUseCase.clear()
        getReadingsUseCase.clear()
        getReadingsProductionInputUseCase.clear()
        getProductivePODsUseCase.clear()
    }


    /**
     * Each step runs inside the success callback of the one before, so the pod is requested only
     * once the user is known, and readings only once the pod is.
     */
    override fun onViewStartReady(podInfo: String) {
        getCurrentUserUseCase.execute(
            { user ->

                getPODUseCase.execute(
                    user.id,
                    podInfo,
                    { pod ->

                        if (pod.checkboxPODScambio == true) {
                            // On an exchange pod, the page lists its production PODs and
                            // readings use the first one (getPodProduttivi).
                            getPodProduttivi(user, pod)
                        } else{
                            // Blanks the three energies so that, if the readings request fails or
                            // returns no usable slot, the view shows empty values.
                            pod.energiaF1 = ""
                            pod.energiaF2 = ""
                            pod.energiaF3 = ""
                            // Null is passed for the list of production PODs, which only the
                            // exchange path supplies.
                            view!!.onViewStart(pod, null)
                            getReadings(user, pod)
                        }
                },
                    {

                        view!!.showGenericError()
                    },
                    {
                        // Throwable error callback: the generic error is shown only when
                        // checkAndDisplayNetworkError returns false.
                        if (!checkAndDisplayNetworkError(it)) {
                            view!!.showGenericError()
                        }
                    }
                )

            },
            {

                view!!.showGenericError()
            },
            {
                if (!checkAndDisplayNetworkError(it)) {
                    view!!.showGenericError()
                }
            }
        )
    }


    internal fun getPodProduttivi(user: User, pod: Pod) {

        // Throws if the pod has no PED_POD.
        getProductivePODsUseCase.execute(user.id,pod.PED_POD!!,
            { pods: List<Pod> ->
                if (pods.isEmpty()) {
                    // An empty list gives no pod to read, so the view gets the generic error and
                    // onViewStart is never called.
                    view!!.showGenericError()
                } else {
                    // The view receives the exchange pod itself plus the full list, while readings
                    // are fetched for the first production POD only.
                    view!!.onViewStart(pod, pods)
                    getReadings(user, pods.first())
                }
            },
            {

                view!!.showGenericError()
            },
            {
                if (!checkAndDisplayNetworkError(it)) {
                    view!!.showGenericError()
                }
            }
        )
    }

    internal fun getReadings(user: User, pod: Pod) {
        // Pods flagged retrieveInfoOrarieta are shown at once, with no readings request and no
        // date range.
        if (pod.retrieveInfoOrarieta != null && pod.retrieveInfoOrarieta == true) {
            view!!.showReadings(pod)
        } else {
            // Example: on 17 August, adding -5 months gives 17 March and setting day 1 gives 1
            // March; the end date below is 31 August, so the range spans six calendar months
            // including the current one.
            val firstDayInFiveMonthsAgo = Calendar.getInstance().apply {
                add(Calendar.MONTH, MONTHS_OFFSET)
                set(Calendar.DAY_OF_MONTH, 1)
            }.time
            val lastDayOfCurrentMonth = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }.time
            // A missing token result falls back to an empty session id, and the header is still
            // sent.
            val sessionId: String = user.token.result?.sessionId.orEmpty()
            val sessionHeader = "Bearer $sessionId"
            val italy = Locale.ITALY
            // The boundary dates are rendered by dateFormat, parsed back with this pattern and
            // re-rendered as yyyy-MM-dd, the form sent as from and to.
            val inputFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:s", italy)
            val outputFormatter = SimpleDateFormat("yyyy-MM-dd", italy)
            var mFrom = ""
            var mTo = ""
            // If parsing fails, the stack trace is printed and the request goes ahead with mFrom
            // and mTo still at their initial values.
            try {
                val startDate = inputFormatter.parse(dateFormat.format(firstDayInFiveMonthsAgo))!!
                val endDate = inputFormatter.parse(dateFormat.format(lastDayOfCurrentMonth))!!

                mFrom = outputFormatter.format(startDate)
                mTo = outputFormatter.format(endDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }



            // Only M1 and M2 pods trigger a request; any other type gets no showReadings call
            // here.
            if (pod.meteringPointType == METERING_POINT_TYPE_M1) {
                crashlytics.log("New request to GET_READINGS")
                getReadingsUseCase.execute(sessionHeader,"GET_READINGS", pod.PED_POD!!, mFrom, mTo,
                    { response: ReadingsResponse ->
                        view!!.showReadings(getPodWithEnergies(pod, response))
                    },
                    { throwable: Throwable ->
                        crashlytics.setCustomKey("method_user", "GET_READINGS")
                        // HTTP failures record the response code appended by StringHelper plus the
                        // request name; any other throwable records a fixed message.
                        if (throwable is HttpException) {
                            val builder = StringBuilder("Error code ")
                            StringHelper.appendResponseCode(throwable, builder, " for request ")
                            crashlytics.recordException(Exception(builder.append("GET_READINGS").toString()))
                        } else {
                            crashlytics.recordException(Exception("Error for request GET_READINGS"))
                        }
                        // Even after a failure the view gets showReadings, with the pod's energies
                        // left as they were.
                        view!!.showReadings(pod)
                    }
                )
            } else if (pod.meteringPointType == METERING_POINT_TYPE_M2) {
                crashlytics.log("New request to GET_READINGS_PRODUCTION")

                getReadingsProductionInputUseCase.execute(
                    sessionHeader,
                    "GET_READINGS_PRODUCTION",
                    pod.PED_POD!!, mFrom, mTo,
                    { response: ReadingsProductionInputResponse ->
                        view!!.showReadings(getPodProductionWithEnergies(pod, response))
                    },
                    { throwable: Throwable ->
                        crashlytics.setCustomKey("method_user", "GET_READINGS_PRODUCTION")
                        // Same reporting as for GET_READINGS, under this request's name.
                        if (throwable is HttpException) {
                            val builder = StringBuilder("Error code ")
                            StringHelper.appendResponseCode(throwable, builder, " for request ")
                            crashlytics.recordException(Exception(builder.append("GET_READINGS_PRODUCTION").toString()))
                        } else {
                            crashlytics.recordException(Exception("Error for request GET_READINGS_PRODUCTION"))
                        }
                        view!!.showReadings(pod)
                    }
                )

            }
        }
    }
    /**
     * With a non-empty measType the result is EA when publishingTs is also non-empty and A1 when
     * it is empty; an empty measType yields the empty string, which getPodWithEnergies treats as
     * skip. Its only caller already requires a non-empty measType.
     */
    private fun getMagnitude(publishingInfo: PublishingInfoResponse): String {
        return when {
            publishingInfo.measType.isNullOrEmpty().not() && publishingInfo.publishingTs.isNullOrEmpty().not() -> MAGNITUDE_EA
            (publishingInfo.publishingTs.isNullOrEmpty().not() || publishingInfo.measType.isNullOrEmpty()) -> ""
            else -> MAGNITUDE_A1
        }
    }

    /**
     * Mutates and returns the same pod. Items are scanned in order, so a later valid value
     * overwrites an earlier one, while null or -1 keeps the previous value. Example: two items
     * with measType and publishingTs set (magnitude EA), with T1 activeEnergyF1 of 120 and then
     * -1, give energiaF1 = "120".
     */
    internal fun getPodWithEnergies(pod : Pod, response: ReadingsResponse): Pod {
        response.items.forEach { item ->
            val publishingInfo = item.publishingInfoResponse
            if (publishingInfo != null && !publishingInfo.measType.isNullOrEmpty()) {
                val magnitude = getMagnitude(publishingInfo)
                if (magnitude != "") {
                    // A slot counts only when its magnitude equals the item's computed magnitude,
                    // so an A1 slot in an EA item is ignored.
                    for (slot in item.publishedSlotResponse) {
                        if (slot.magnitude == magnitude && slot.slotId == SLOT_1) {
                            if (slot.activeEnergyF1 != null && slot.activeEnergyF1 != ACTIVE_CONSUMED_NOT_VALORIZED) {
                                pod.energiaF1 = slot.activeEnergyF1.toString()
                            }
                        }
                        if (slot.magnitude == magnitude && slot.slotId == SLOT_2) {
                            if (slot.activeEnergyF2 != null && slot.activeEnergyF2 != ACTIVE_CONSUMED_NOT_VALORIZED) {
                                pod.energiaF2 = slot.activeEnergyF2.toString()
                            }
                        }
                        if (slot.magnitude == magnitude && slot.slotId == SLOT_3) {
                            if (slot.activeEnergyF3 != null && slot.activeEnergyF3 != ACTIVE_CONSUMED_NOT_VALORIZED) {
                                pod.energiaF3 =  slot.activeEnergyF3.toString()
                            }
                        }
                    }
                }
            }
        }
        return pod
    }

    /**
     * Uses the same in-place merge as getPodWithEnergies, but keeps only items whose
     * validateMeasureInfoResponse has a non-null, non-empty validFrom. The magnitude is always A2,
     * and the values come from eattn1 to eattn3.
     */
    internal fun getPodProductionWithEnergies(pod : Pod, response: ReadingsProductionInputResponse): Pod{
      response.items.forEach { item ->
            if (item.validateMeasureInfoResponse?.validFrom?.isEmpty() == false) {
            for(slot in item.validatedSlotsResponse) {
                if (slot.magnitude == MAGNITUDE_A2 && slot.slotId == SLOT_1) {
                    if (slot.eattn1 != null && slot.eattn1 != ACTIVE_CONSUMED_NOT_VALORIZED) {
                        pod.energiaF1 = slot.eattn1.toString()
                    }
                }
                if (slot.magnitude == MAGNITUDE_A2 && slot.slotId == SLOT_2) {
                    if (slot.eattn2 != null && slot.eattn2 != ACTIVE_CONSUMED_NOT_VALORIZED) {
                        pod.energiaF2 = slot.eattn2.toString()
                    }
                }
                if (slot.magnitude == MAGNITUDE_A2 && slot.slotId == SLOT_3) {
                    if (slot.eattn3 != null && slot.eattn3 != ACTIVE_CONSUMED_NOT_VALORIZED) {
                        pod.energiaF3 =  slot.eattn3.toString()
                    }
                }
            }
        }
    }
         return pod
    }

}
