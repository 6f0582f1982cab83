/*
 * Drives a home screen that lists a user's pods and shows readings for the selected one.
 * onViewStartReady loads the current user and hands it to LoadPodsForUserHandler. getPodReadings
 * shows a loading state, then either fetches readings through the current user and
 * PodReadingsRequester or shows the pod straight away. getPodWithEnergies and
 * getPodProductionWithEnergies copy per-slot energy values from responses into the pod's energiaF1
 * to energiaF3 fields. destroy clears all seven use cases before the base class tears down.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.CrashlyticsProvider
import app.model.Pod
import app.model.User
import persistence.Persistence
import com.google.firebase.ktx.Firebase
import app.pod.GetPod
import app.pod.GetPodsByProvince
import app.pod.SavePod
import app.usecase.ReadingsInteractor
import app.usecase.ReadingsProductionInputInteractor
import app.response.PublishingInfoResponse
import app.response.ReadingsProductionInputResponse
import app.response.ReadingsResponse
import subscription.HomeSubscriptionHolder
import app.data.repository.GetSuppliesUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.PodReadingsView

class HomePresenter(
    view: PodReadingsView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    internal val getReadingsUseCase: ReadingsInteractor,
    internal val getReadingsProductionUseCase: ReadingsProductionInputInteractor,
    internal val getPODsUseCase: GetPodsByProvince,
    internal val getSuppliesUseCase: GetSuppliesUseCase,
    private val savePODUseCase: SavePod,
    private val getPODUseCase: GetPod
) :
    BasePresenter<PodReadingsView>(view, persistence, HomeSubscriptionHolder()), HomeWelcomePODMultisitePresenter {

    /**
     * Declared lateinit but always assigned in init, so it is set once construction finishes.
     */
    internal lateinit var crashlytics: FirebaseCrashlytics
    internal val dateFormat = ItalianDateFormat()

    init {
        crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    }

    /**
     * The success callback ignores its result, and failures go to GenericErrorRetryAction and
     * GenericNetworkErrorHandler2.
     */
    internal fun executeSavePOD(user: User, selectedPOD: Pod, isSelected: Boolean) {
        savePODUseCase.execute(
            user.id,
            selectedPOD,
            true,
            isSelected,
            { },
            GenericErrorRetryAction(this),
            GenericNetworkErrorHandler2(this)
        )
    }

    /**
     * Picks the magnitude to read from published slots. A non-empty measType with a non-empty
     * publishingTs gives "EA", a non-empty measType without publishingTs gives "A1", and an empty
     * or null measType gives "".
     */
    private fun getMagnitude(publishingInfo: PublishingInfoResponse): String {
        var magnitude = ""
        if ((publishingInfo.measType != null && publishingInfo.measType != "") && (publishingInfo.publishingTs != null && publishingInfo.publishingTs != "")) {
            magnitude = "EA"
        } else if ((publishingInfo.publishingTs == null || publishingInfo.publishingTs == "") && (publishingInfo.measType != null && publishingInfo.measType != "")) {
            magnitude = "A1"
        }
        return magnitude
    }

    /**
     * Mutates and returns the same selectedPOD instance. Items are visited in order, so a later
     * match overwrites an earlier one: two T1 slots of the matching magnitude holding 100 and then
     * 200 leave energiaF1 as "200". Null or -1 values are skipped, so the field keeps its previous
     * value.
     */
    internal fun getPodWithEnergies(selectedPOD: Pod, podReadings: ReadingsResponse): Pod {
        var magnitude: String
        for (readingsItem in podReadings.items) {
            if (readingsItem.publishingInfoResponse != null) {
                if (readingsItem.publishingInfoResponse!!.measType != null && readingsItem.publishingInfoResponse!!.measType != "") {
                    magnitude = getMagnitude(readingsItem.publishingInfoResponse!!)
                    // An empty magnitude means the item has no usable publishing info, so its
                    // slots are ignored.
                    if (magnitude != "") {
                        for (publishedSlotItem in readingsItem.publishedSlotResponse) {
                            // Slot T1 feeds energiaF1, T2 feeds energiaF2 and T3 feeds energiaF3,
                            // each only when the slot's magnitude equals the one chosen for its
                            // item.
                            if (publishedSlotItem.magnitude == magnitude && publishedSlotItem.slotId == "T1" && publishedSlotItem.activeEnergyF1 != null && publishedSlotItem.activeEnergyF1 != -1) {
                                selectedPOD.energiaF1 = publishedSlotItem.activeEnergyF1.toString()
                            }
                            if (publishedSlotItem.magnitude == magnitude && publishedSlotItem.slotId == "T2" && publishedSlotItem.activeEnergyF2 != null && publishedSlotItem.activeEnergyF2 != -1) {
                                selectedPOD.energiaF2 = publishedSlotItem.activeEnergyF2.toString()
                            }
                            if (publishedSlotItem.magnitude == magnitude && publishedSlotItem.slotId == "T3" && publishedSlotItem.activeEnergyF3 != null && publishedSlotItem.activeEnergyF3 != -1) {
                                selectedPOD.energiaF3 = publishedSlotItem.activeEnergyF3.toString()
                            }
                        }
                    }
                }
            }
        }
        return selectedPOD
    }

    /**
     * Same overwrite-in-order rule as getPodWithEnergies, but magnitude is fixed to "A2", values
     * come from eattn1 to eattn3, and only items whose validFrom is non-empty count.
     */
    internal fun getPodProductionWithEnergies(
        selectedPOD: Pod,
        podProductionReadings: ReadingsProductionInputResponse
    ): Pod {
        for (readingsProductionInputItem in podProductionReadings.items) {
            if (readingsProductionInputItem.validateMeasureInfoResponse != null && (readingsProductionInputItem.validateMeasureInfoResponse!!.validFrom != null && readingsProductionInputItem.validateMeasureInfoResponse!!.validFrom != "")) {
                for (validatedSlotItem in readingsProductionInputItem.validatedSlotsResponse) {
                    if (validatedSlotItem.magnitude == "A2" && validatedSlotItem.slotId == "T1" && validatedSlotItem.eattn1 != null && validatedSlotItem.eattn1 != -1) {
                        selectedPOD.energiaF1 = validatedSlotItem.eattn1.toString()
                    }
                    if (validatedSlotItem.magnitude == "A2" && validatedSlotItem.slotId == "T2" && validatedSlotItem.eattn2 != null && validatedSlotItem.eattn2 != -1) {
                        selectedPOD.energiaF2 = validatedSlotItem.eattn2.toString()
                    }
                    if (validatedSlotItem.magnitude == "A2" && validatedSlotItem.slotId == "T3" && validatedSlotItem.eattn3 != null && validatedSlotItem.eattn3 != -1) {
                        selectedPOD.energiaF3 = validatedSlotItem.eattn3.toString()
                    }
                }
            }
        }
        return selectedPOD
    }

    /**
     * An empty outCustomerId is passed to PodReadingsRequester along with the pod.
     */
    internal fun getPodReadings(selectedPOD: Pod?) {
        val outCustomerId = ""
        view.showLoadingPodReadings(selectedPOD)
        // A null pod, or one whose retrieveInfoOrarieta is null or false, goes through the user
        // lookup. Only an explicit true shows the pod as it is.
        if (selectedPOD?.retrieveInfoOrarieta == null || selectedPOD.retrieveInfoOrarieta == false) {
            getCurrentUserUseCase.execute(
                PodReadingsRequester(this, selectedPOD, outCustomerId),
                HideLoadingAndShowError(this),
                HideLoadingOnPodError(this)
            )
        } else {
            updatePODReadings(selectedPOD)
        }
    }

    /**
     * Hides the loading state that getPodReadings showed before pushing the pod to the view.
     */
    internal fun updatePODReadings(pod: Pod?) {
        view.hideLoadingPodReadings()
        view.updatePODReadings(pod)
    }

    /**
     * Does nothing when the pod or its PED_POD is null. Otherwise it looks the pod up by PED_POD
     * through getPODUseCase and hands the result to PodSelectionHandler.
     */
    override fun executeGetSupplies(user: User, selectedPOD: Pod?) {
        if (selectedPOD != null) {
            val pedPod = selectedPOD.PED_POD
            if (pedPod != null) {
                getPODUseCase.execute(
                    user.id,
                    pedPod,
                    PodSelectionHandler(this, user, selectedPOD),
                    GenericErrorAction2(this),
                    NetworkErrorHandler(this)
                )
            }
        }

    }

    /**
     * Clears every use case given to the constructor before the base presenter is destroyed.
     */
    override fun destroy() {
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
        getReadingsUseCase.clear()
        getReadingsProductionUseCase.clear()
        getSuppliesUseCase.clear()
        savePODUseCase.clear()
        getPODUseCase.clear()
        super.destroy()
    }

    /**
     * The first error callback always shows the generic error. The second shows it only when
     * checkAndDisplayNetworkError returns false.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            LoadPodsForUserHandler(this),
            {
                view.showGenericError()
            },
            {
                if (!checkAndDisplayNetworkError(it)) {
                    view.showGenericError()
                }
            }
        )
    }
}
