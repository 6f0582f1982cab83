/*
 * Routes a tap on a home-menu service to the screen or popup the view should show, after loading
 * the current user through GetCurrentUserUseCase. Most services gate on the user's tier: a full
 * user reaches the feature, a basic user goes home when hasPOD is set and otherwise gets a popup
 * or a reduced variant, and any other user goes to login or full registration. Three services
 * first fetch the user's PODs through GetPodsByProvince and hand the outcome to callback objects
 * built with this presenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.service

import app.module.ActivityModuleProvider
import persistence.Persistence
import app.pod.GetPodsByProvince
import base.BasePresenter
import app.usecase2.GetCurrentUserUseCase
import app.view2.HomeMenuView
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder

/**
 * The view and persistence go only to BasePresenter, along with a new ActivityModuleProvider; the
 * two use cases are held here and shared by every service branch.
 */
class ServicesPresenter(
    view: HomeMenuView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    val getPODsUseCase: GetPodsByProvince
) : BasePresenter<HomeMenuView>(view, persistence, ActivityModuleProvider()), ServicesListPresenter {

    /**
     * The base teardown runs before the two use cases held by this presenter are cleared.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getPODsUseCase.clear()
    }

    override fun onServiceSelected(service: ServicesListItemView) {
        // Read once per selection, before the user request starts, and passed to the POD callbacks
        // of MISURE, OPEN_METER_PLAN and GSE_TERNA; it is false when the key is absent.
        val isMultisite = PreferencesHolder.getPreferences().getBoolean("MULTISITE", false)
        // The user is loaded on every selection, even for services that never read it. The three
        // lambdas are: success, a no-argument callback, and a throwable callback that lets
        // checkAndDisplayNetworkError handle the failure first and falls back to the generic error
        // when it returns false.
        getCurrentUserUseCase.execute({ user ->
            when (service.serviceType) {
                // No tier check: any loaded user reaches this screen, as with EPIN and
                // COMUNICAZIONI_E_DOCUMENTI.
                ServiceType.VERIFICA_INTERRUZIONI -> view.showVerifyInterruption()

                ServiceType.SEGNALA_INTERRUZIONE -> {
                    // When AlertSettings reports outages disabled, a popup replaces the report
                    // screen whatever the user's tier.
                    if (AlertSettings.isOutagesDisabled()) {
                        view.showOutagesDisabledPopup()
                    } else {
                        view.showReportInterruption()
                    }
                }

                ServiceType.ENOTIFY -> {
                    // Tier pattern repeated below: isFull is tested before isBasic, so a user
                    // matching both counts as full. A basic user with hasPOD goes to openHome
                    // instead of the feature. A user in neither tier opens login when the
                    // alreadyRegistered check passes, else full registration.
                    if (user.isFull())
                        view.showENotify()
                    else if (user.isBasic()) {
                        if (user.hasPOD)
                            view.openHome()
                        else
                            view.showNoPODPopup()
                    }
                    else if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                            view.openLoginPage()
                    else
                        view.openFullRegistration()
                }

                ServiceType.EPIN -> view.showEpin()

                ServiceType.TRACKING -> {
                    if (user.isFull())
                        // TRACKING and E_PAYMENT depart from the pattern: a basic user without a
                        // POD still opens the feature with true, where other services show the
                        // no-POD popup; a full user passes false.
                        view.showTracking(false)
                    else if (user.isBasic()) {
                        if (user.hasPOD)
                            view.openHome()
                        else
                            view.showTracking(true)
                    }
                    else if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                        view.openLoginPage()
                    else
                        view.openFullRegistration()
                }

                ServiceType.COMUNICAZIONI_E_DOCUMENTI -> {
                    view.showCommunicationsAndDocuments()

                }
                ServiceType.MISURE-> {
                    if (user.isFull())
                        // PODs are requested by user id with the other four arguments null; the
                        // result goes to the measures callback, which also gets the multisite
                        // flag.
                        getPODsUseCase.execute(user.id, null, null, null, null, ShowMeasuresOrPodPopupCallback(isMultisite, this),
                            ShowSelectPodPopupAction(this),
                            ShowSelectPodPopupErrorCallback(this))
                    else if (user.isBasic()) {
                        if (user.hasPOD)
                            view.openHome()
                        else
                            view.showNoPODPopup()
                    }
                    else if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                        view.openLoginPage()
                    else
                        view.openFullRegistration()
                }
                ServiceType.E_PAYMENT -> {
                    if (user.isFull())
                        view.showEPayment(false)
                    else if (user.isBasic()) {
                        if (user.hasPOD)
                            view.openHome()
                        else
                            view.showEPayment(true)
                    }
                    else if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                        view.openLoginPage()
                    else
                        view.openFullRegistration()
                }

                ServiceType.OPEN_METER_PLAN -> {
                    if (user.isFull()) {
                        // Same POD request as MISURE, with the open-meter-plan callbacks.
                        getPODsUseCase.execute(user.id, null, null, null, null, ShowOpenMeterPlanCallback(isMultisite, this),
                            ShowNoPodPopupAction(this),
                            ShowNoPodPopupErrorCallback(this))
                    } else if (user.isBasic()) {
                        if (user.hasPOD)
                            view.openHome()
                        else
                            view.showNoPODPopup()
                    }
                    else if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                        view.openLoginPage()
                    else
                        view.openFullRegistration()

                }

                ServiceType.GSE_TERNA -> {
                    if (user.isFull())
                        getPODsUseCase.execute(user.id, null, null, null, null, ShowGseTernaCallback(isMultisite, this),
                            ShowNoPodPopupOnEmptyAction(this),
                            ShowNoPodPopupOnErrorCallback(this))
                    else if (user.isBasic()) {
                        if (user.hasPOD)
                            view.openHome()
                        else
                            view.showNoPODPopup()
                    }
                    else if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                        view.openLoginPage()
                    else
                        view.openFullRegistration()
                }

                ServiceType.SIMULATORE_PREVENTIVO -> {
                    if (user.isFull())
                        view.showQuoteSimulator()
                    else if (user.isBasic()) {
                        if (user.hasPOD)
                            view.openHome()
                        else
                            view.showNoPODPopup()
                    }
                    else if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                        view.openLoginPage()
                    else
                        view.openFullRegistration()
                }

                else -> Unit
            }
        }, {
            // Runs when the user use case fires its no-argument callback; no user is available, so
            // no service opens.
            view.showGenericError()
        }, { e ->
            if (!checkAndDisplayNetworkError(e)) {
                view.showGenericError()
            }
        })
    }
    /**
     * Shows the service list once the view is ready; taps then arrive through onServiceSelected.
     */
    override fun onViewStartReady() {
        view.showServices()
    }

}
