/*
 * Drives the supply search screen and sends the user on to the feature they picked with a chosen
 * POD. onViewStartReady loads the current user, resets the filter and attaches the search view.
 * executeGetSupplyByPOD then reads that user's session token, asks GET_SUPPLIES for the POD and
 * hands a match to executeSavePOD. executeSavePOD saves it and navigates according to the service
 * string. The filter is mutable state that the view reads and updates through the filter methods,
 * and destroy releases all three use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.search_supplies

import action.PasswordChangedDismissAction
import app.crashlytics.CrashlyticsProvider
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.GetSuppliesRequest
import app.model.Pod
import app.model.StringHelper
import app.model.User
import app.view2.OutagesNavigationView
import com.google.firebase.ktx.Firebase
import app.pod.SavePod
import app.data.repository.GetSuppliesUseCase
import retrofit2.HttpException
import persistence.Persistence
import app.usecase2.GetCurrentUserUseCase

class SuppliesPresenter (
    view: OutagesNavigationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getSuppliesUseCase: GetSuppliesUseCase,
    private val savePODUseCase: SavePod
) : BasePresenter<OutagesNavigationView>(view, persistence, PasswordChangedDismissAction()), SearchSuppliesPresenter {

    /**
     * Used to log each GET_SUPPLIES request and to record its failures.
     */
    private var crashlytics: FirebaseCrashlytics =
        CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * This stays an empty User until onViewStartReady succeeds, so a search made earlier goes out
     * without a session id.
     */
    private var user = User()
    private var suppliesFilter = SuppliesFilter()
    override fun getUser(): User = user
    override fun getSuppliesFilter(): SuppliesFilter = suppliesFilter

    // Ottiene dal servizio GET_SUPPLIES la lista di elementi da cui poter filtrare. Uno di questi
    // è corrispondente al codice POD, passato per parametro, dal quale possono essere ricavati tutti
    // i parametri necessari per effettuare qualsiasi tipo di request successiva.
    override fun executeGetSupplyByPOD(pod: Pod, service: String){
        view.showLoading()

        // If the token result or its sessionId is null, the header becomes "Bearer " with nothing
        // after the space.
        val sessionId = user.token.result?.sessionId ?: ""
        val bearerToken = "Bearer $sessionId"

        // The request filters only by POD id; every other criterion is sent as null.
        val getSupplyParam = GetSuppliesRequest(
            istatCode = null,
            cap = null,
            supplyStatusId = null,
            province = null,
            city = null,
            voltageLevelId = null,
            podId = pod.PED_POD
        )

        crashlytics.log("New request to GET_SUPPLIES")
        getSuppliesUseCase.execute(bearerToken, getSupplyParam, { response ->
            if (response.meta?.status == "OK") {
                var podFound = false
                // Only the first data entry is searched. A null data list, an empty list or an
                // empty pods list all leave podFound false and end in the generic error.
                if(response.data?.firstOrNull()?.pods?.isNotEmpty() == true) {
                    for (i in 0 until response.data?.get(0)?.pods?.size!!) {
                        // Pods are matched on PED_POD, and the break stops at the first match.
                        // Loading stays visible here because executeSavePOD hides it.
                        if (pod.PED_POD == response.data?.get(0)?.pods!![i].PED_POD) {
                            val podTmp = response.data?.get(0)?.pods!![i]

                            // For example, a pod whose retrieveInfoOrarieta is non-null gives
                            // true.
                            val hasInfoOrarietà = podTmp.retrieveInfoOrarieta != null
                            executeSavePOD(user, podTmp, service, hasInfoOrarietà)
                            podFound = true

                            break
                        }
                    }
                }
                if (!podFound) {
                    view.hideLoading()
                    view.showGenericError()
                }
            } else {
                view.hideLoading()
                view.showGenericError()
            }
        }, { error ->
            crashlytics.setCustomKey("method_user", "GET_SUPPLIES")

            // HTTP failures are recorded with their response code in the message; any other error
            // gets a fixed message.
            if (error is HttpException) {
                val responseCode = StringHelper.appendResponseCodeString(
                    error, StringBuilder("Error code "), " for request GET_SUPPLIES")
                crashlytics.recordException(Exception(responseCode))
            } else {
                StringHelper.recordException("Error for request GET_SUPPLIES", crashlytics)
            }

            // The refine-search popup is shown only when controlTokenFlow reports that it did not
            // handle the error.
            if (!controlTokenFlow(error)) {
                view.showPopupErrorRefineSearch()
            }
        })
    }

    //region ### UseCase handling ###
    // Chiama il servizio SAVE_POD per salvare il POD ottenuto da GET_SUPPLIES e ridirigere l'app
    // alla funzionalità scelta dall'utente ad inizio flusso (dalla quale chiama GET_SUPPLIES)
    internal fun executeSavePOD(user: User, POD: Pod, service: String, hasInfoOrarietà: Boolean) {
        savePODUseCase.execute(user.id, POD, true, hasInfoOrarietà,
            {
                view.hideLoading()
                // A service value not listed below hides the loading indicator but navigates
                // nowhere.
                when (service) {
                    "home" -> view.goToHomeWithPod(POD)
                    "fullReportInterruption" -> {
                        // When outages are disabled in AlertSettings, a popup replaces the
                        // report-interruption screen.
                        if (AlertSettings.isOutagesDisabled()) {
                            view.showOutagesDisabledPopup()
                        } else {
                            view.goToReportInterruption(POD)
                        }
                    }
                    "fullVerifyInterruption" -> view.goToVerifyInterruption(POD)
                    "podList" -> view.goToPODListPage(POD)
                    "GSETerna" -> view.goToGSETerna(POD)
                    "measures" -> view.goToMeasures(POD)
                    "openMeter" -> view.goToOpenMeter(POD)
                }
            },
            {
                view.hideLoading()
                view.showGenericError()
            }, { error ->
                if (!checkAndDisplayNetworkError(error)) {
                    view.hideLoading()
                    view.showGenericError()
                }
            })
    }
    // endregion


    override fun getEmailFromFullUser(): String {
        return user.data.contactData?.email ?: "" // Ottiene l'email dall'istanza dell'utente
    }

    // region ### Gestione filtri ###
    override fun onNewSuppliesFilter() {
        // The fields are cleared on the existing instance, so a filter the view got from
        // getSuppliesFilter sees the reset.
        suppliesFilter.apply {
            this.pod = null
            this.province = null
            this.common = null
            this.istatCode = null
            this.CAP = null
            this.tensionTypology = null
        }
    }

    /**
     * Incoming fields are merged, and only non-null ones overwrite. For example, an input with
     * just province set changes the province and keeps the current pod.
     */
    override fun setInfoSuppliesFilterFields(suppliesFilter: SuppliesFilter) {
        suppliesFilter.pod?.let { this.suppliesFilter.pod = it }
        suppliesFilter.province?.let { this.suppliesFilter.province = it}
        suppliesFilter.istatCode?.let { this.suppliesFilter.istatCode = it }
        suppliesFilter.CAP?.let { this.suppliesFilter.CAP = it }
        suppliesFilter.tensionTypology?.let { this.suppliesFilter.tensionTypology = it }
        suppliesFilter.common?.let { this.suppliesFilter.common = it }
    }
    // endregion

    // region  ### Gestione activity ###
    override fun onViewStartReady() {
        // Ottiene l'utente attraverso il getCurrentUser
        getCurrentUserUseCase.execute({
            // A new SuppliesFilter instance replaces the old one, so a filter reference the view
            // obtained earlier no longer matches the presenter's state.
            user = it
            suppliesFilter = SuppliesFilter()
            view.attachSearchSupplies()
        }, {
            view.showGenericError()
        }, { error ->
            if (!checkAndDisplayNetworkError(error)) {
                view.showGenericError()
            }
        })
    }

    /**
     * Each use case is cleared before the base class tears down.
     */
    override fun destroy() {
        getCurrentUserUseCase.clear()
        getSuppliesUseCase.clear()
        savePODUseCase.clear()
        super.destroy()
    }
    // endregion
}
