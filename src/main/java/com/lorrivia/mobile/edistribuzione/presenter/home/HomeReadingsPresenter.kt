/*
 * Drives a GraphsView that shows energy readings for the user's PODs. onViewStartReady fetches the
 * current user, stores it in localUser and then requests the user's PODs, passing the result to
 * GetPodsHandler; getSupplyByPOD later sends localUser.id. getPodWithEnergies and
 * getPodProductionWithEnergies copy per-slot values from a readings or production response onto a
 * Pod's energiaF1, energiaF2 and energiaF3. Error callbacks try controlTokenFlow first, then
 * checkAndDisplayNetworkError, before any fallback. destroy clears all seven injected use cases
 * after the base cleanup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.data.repository.GetSuppliesUseCase
import app.model.Pod
import app.model.User
import app.pod.GetPod
import app.pod.GetPodsByProvince
import app.pod.SavePod
import app.response.PublishingInfoResponse
import app.response.ReadingsProductionInputResponse
import app.response.ReadingsResponse
import app.usecase.ReadingsInteractor
import app.usecase.ReadingsProductionInputInteractor
import app.usecase2.GetCurrentUserUseCase
import app.view2.GraphsView
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.HomeReadingsModel
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics

class HomeReadingsPresenter(
        view: GraphsView,
        persistence: Persistence,
        private val getCurrentUserUseCase: GetCurrentUserUseCase,
        val getReadingsUseCase: ReadingsInteractor,
        val getReadingsProductionUseCase: ReadingsProductionInputInteractor,
        val getPODsUseCase: GetPodsByProvince,
        private val getPODUseCase: GetPod,
        val getSuppliesUseCase: GetSuppliesUseCase,
        private val savePODUseCase: SavePod

) :
        BasePresenter<GraphsView>(view, persistence, HomeReadingsModel()), HomeWelcomePODPresenter {
    var crashlytics: FirebaseCrashlytics = Firebase.crashlytics
    val dateFormat = ItalianDateFormat()
    /**
     * Holds a default User until onViewStartReady's user callback replaces it.
     */
    var localUser: User = User()
    /**
     * The third argument to savePODUseCase is always true. The first callback does nothing and the
     * second hides the fragment loading indicator. The error callback also hides it, then passes
     * the throwable to controlTokenFlow and then to checkAndDisplayNetworkError.
     */
    fun executeSavePOD(user: User, pod: Pod, isUserFlowCompleted: Boolean) {
        savePODUseCase.execute(user.id, pod, true, isUserFlowCompleted, {
        }, {
            (view as GraphsView).hideLoadingFromFragment()
        }) { throwable ->
            (view as GraphsView).hideLoadingFromFragment()
            if (!controlTokenFlow(throwable)) {
                if (!checkAndDisplayNetworkError(throwable)) {
                    return@execute
                }
            }
        }
    }

    /**
     * Chooses which slot magnitude getPodWithEnergies reads. It returns "EA" when measType and
     * publishingTs are both non-empty. It returns "A1" when measType is non-empty but publishingTs
     * is null or empty. Otherwise it returns an empty string. Example: measType set and
     * publishingTs "" gives "A1".
     */
    private fun getMagnitude(publishingInfoResponse: PublishingInfoResponse): String {
        return if (publishingInfoResponse.measType != null && publishingInfoResponse.measType != "" && publishingInfoResponse.publishingTs != null && publishingInfoResponse.publishingTs != "") {
            "EA"
        } else if ((publishingInfoResponse.publishingTs == null || publishingInfoResponse.publishingTs == "") && publishingInfoResponse.measType != null && publishingInfoResponse.measType != "") {
            "A1"
        } else {
            ""
        }
    }

    /**
     * Mutates and returns the same pod. Only items whose validateMeasureInfoResponse has a
     * non-empty validFrom are used, and only slots with magnitude "A2". T1 sets energiaF1 from
     * eattn1, T2 sets energiaF2 from eattn2, and T3 sets energiaF3 from eattn3. A null or -1 value
     * leaves the field as it was. Later items overwrite earlier ones: T1 values 5 then 7 leave
     * energiaF1 as "7", while 5 then -1 leaves "5".
     */
    fun getPodProductionWithEnergies(
            pod: Pod,
            readingsProduction: ReadingsProductionInputResponse,
    ): Pod {
        for (i in readingsProduction.items.indices) {
            if (readingsProduction.items[i].validateMeasureInfoResponse != null) {
                if (readingsProduction.items[i].validateMeasureInfoResponse!!.validFrom != null && readingsProduction.items[i].validateMeasureInfoResponse!!.validFrom != "") {
                    for (j in readingsProduction.items[i].validatedSlotsResponse.indices) {
                        if (readingsProduction.items[i].validatedSlotsResponse[j].magnitude == "A2" && readingsProduction.items[i].validatedSlotsResponse[j].slotId == "T1" && readingsProduction.items[i].validatedSlotsResponse[j].eattn1 != null && readingsProduction.items[i].validatedSlotsResponse[j].eattn1 != -1) {
                            pod.energiaF1 = readingsProduction.items[i].validatedSlotsResponse[j].eattn1.toString()
                        }
                        if (readingsProduction.items[i].validatedSlotsResponse[j].magnitude == "A2" && readingsProduction.items[i].validatedSlotsResponse[j].slotId == "T2" && readingsProduction.items[i].validatedSlotsResponse[j].eattn2 != null && readingsProduction.items[i].validatedSlotsResponse[j].eattn2 != -1) {
                            pod.energiaF2 = readingsProduction.items[i].validatedSlotsResponse[j].eattn2.toString()
                        }
                        if (readingsProduction.items[i].validatedSlotsResponse[j].magnitude == "A2" && readingsProduction.items[i].validatedSlotsResponse[j].slotId == "T3" && readingsProduction.items[i].validatedSlotsResponse[j].eattn3 != null && readingsProduction.items[i].validatedSlotsResponse[j].eattn3 != -1) {
                            pod.energiaF3 = readingsProduction.items[i].validatedSlotsResponse[j].eattn3.toString()
                        }
                    }
                }
            }
        }
        return pod
    }

    /**
     * Starts the per-POD loading state. When retrieveInfoOrarieta is true, it shows the pod
     * directly. Otherwise it fetches the current user and passes the result to
     * ReadingsRequestBuilder along with this pod; ShowReadingsError23 and PodReadingsErrorHandler
     * receive the other outcomes.
     */
    fun getPodReadings(podToCheck: Pod?) {
        (view as GraphsView).showLoadingPodReadings(podToCheck)
        // The ?. call makes flag null for a null pod, so a null pod takes the fetch branch, just
        // like a false or null flag.
        val flag = podToCheck?.retrieveInfoOrarieta
        if (flag != null && flag == true) {

            updatePODReadings(podToCheck)
        } else {
            getCurrentUserUseCase.execute(
                ReadingsRequestBuilder(
                    homeReadingsPresenter = this,
                    selectedPod = podToCheck
                ),
                ShowReadingsError23(this),
                PodReadingsErrorHandler(this)
            )
        }


    }

    /**
     * Works like getPodProductionWithEnergies, but over published readings. An item needs a
     * publishingInfoResponse with a non-empty measType, and a slot counts only when its magnitude
     * equals getMagnitude's result. Example: an empty publishingTs gives "A1", so a T2 slot with
     * magnitude "A1" and activeEnergyF2 120 sets energiaF2 to "120", while an "EA" slot is
     * skipped.
     */
    fun getPodWithEnergies(
        pod: Pod,
        readings: ReadingsResponse,
    ): Pod {
        for (i in readings.items.indices) {
            if (readings.items[i].publishingInfoResponse != null) {
                if (readings.items[i].publishingInfoResponse!!.measType != null && readings.items[i].publishingInfoResponse!!.measType != "") {
                    val magnitudeToUse =
                        getMagnitude(readings.items[i].publishingInfoResponse!!)

                    if (magnitudeToUse != "") {
                        for (j in readings.items[i].publishedSlotResponse.indices) {
                            if (readings.items[i].publishedSlotResponse[j].magnitude == magnitudeToUse
                                && readings.items[i].publishedSlotResponse[j].slotId == "T1"
                                && readings.items[i].publishedSlotResponse[j].activeEnergyF1 != null
                                && readings.items[i].publishedSlotResponse[j].activeEnergyF1 != -1
                            ) {
                                pod.energiaF1 =
                                    readings.items[i].publishedSlotResponse[j].activeEnergyF1.toString()
                            }
                            if (readings.items[i].publishedSlotResponse[j].magnitude == magnitudeToUse
                                && readings.items[i].publishedSlotResponse[j].slotId == "T2"
                                && readings.items[i].publishedSlotResponse[j].activeEnergyF2 != null
                                && readings.items[i].publishedSlotResponse[j].activeEnergyF2 != -1
                            ) {
                                pod.energiaF2 =
                                    readings.items[i].publishedSlotResponse[j].activeEnergyF2.toString()
                            }
                            if (readings.items[i].publishedSlotResponse[j].magnitude == magnitudeToUse
                                && readings.items[i].publishedSlotResponse[j].slotId == "T3"
                                && readings.items[i].publishedSlotResponse[j].activeEnergyF3 != null
                                && readings.items[i].publishedSlotResponse[j].activeEnergyF3 != -1
                            ) {
                                pod.energiaF3 =
                                    readings.items[i].publishedSlotResponse[j].activeEnergyF3.toString()
                            }
                        }
                    }
                }
            }
        }
        return pod
    }

    /**
     * Ends the loading that getPodReadings started before passing the pod, which may be null, to
     * the view.
     */
    fun updatePODReadings(pod: Pod?) {
        (view as GraphsView).hideLoadingPodReadings()
        (view as GraphsView).updatePODReadings(pod)
    }


    /**
     * Does nothing when the pod or its PED_POD is null. The request uses localUser.id, so it
     * depends on onViewStartReady having stored the user.
     */
    override fun getSupplyByPOD(pod: Pod?) {
        if (pod != null) {
            if (pod.PED_POD != null) {
                val podName = pod.PED_POD
                // PodRequestHandler receives the whole pod, while only PED_POD goes into the
                // request.
                getPODUseCase.execute(localUser.id,
                        podName!!,
                        PodRequestHandler(this, pod),
                        GenericErrorAction(this),
                        GenericNetworkErrorHandler(this))
            }
        }
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
        getReadingsUseCase.clear()
        getReadingsProductionUseCase.clear()
        getPODUseCase.clear()
        getSuppliesUseCase.clear()
        savePODUseCase.clear()
    }

    /**
     * An empty POD list shows a generic error and hides loading. In the user stage, an error shows
     * the generic error only when controlTokenFlow returns false, with no network check; the POD
     * stage tries checkAndDisplayNetworkError first. Loading is shown only after the user arrives,
     * so user-stage failures have no loading to hide.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute({ user ->
            localUser = user
            (view as GraphsView).showLoadingFromFragment()
            getPODsUseCase.execute(user.id, onSuccess = GetPodsHandler(this, user), onEmpty = {
                (view as GraphsView).showGenericError()
                (view as GraphsView).hideLoadingFromFragment()
            }, onError = { throwable ->
                (view as GraphsView).hideLoadingFromFragment()
                if (!controlTokenFlow(throwable)) {
                    if (!checkAndDisplayNetworkError(throwable)) {
                        (view as GraphsView).showGenericError()
                    }
                }
            })
        }, {
            (view as GraphsView).showGenericError()
        }) { throwable ->
            if (!controlTokenFlow(throwable)) {
                (view as GraphsView).showGenericError()
            }
        }
    }
}
