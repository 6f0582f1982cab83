/*
 * Runs the home screen's startup chain: it loads the saved user, checks that a phone number is on
 * record, and then fills the clipboard, shows the SPID reminder dialog and sets analytics
 * properties. The results of each use case come back through small handler objects that take this
 * presenter. Those handlers call back into the internal methods here, such as the profile, POD and
 * supplies requests and the save methods. So the chain moves step by step without nesting lambdas.
 * The user and crashlytics fields are shared across these steps, and destroy releases every
 * injected use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import android.content.ClipData
import android.content.ClipboardManager
import analytics.AnalyticsProvider
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat
import app.crashlytics.CrashlyticsProvider
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import com.google.firebase.ktx.Firebase
import app.model.GetSuppliesRequest
import app.model.GetUserDataRequest
import app.model.Pod
import app.model.User
import outage.interactor.EndOutageProcessInteractor
import persistence.Persistence
import app.pod.GetPodsByProvince
import app.pod.SavePods
import app.response.GetUserDataResponse
import app.data.repository.GetSuppliesUseCase
import uimodel.HomeModel
import app.usecase.UserDataInteractor
import app.view2.ServiceFlowView

/**
 * Handles logic of the home screen
 */
class HomePresenter2(
    view: ServiceFlowView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    private val getUserDataUseCase: UserDataInteractor,
    private val savePODsUseCase: SavePods,
    private val getPODsUseCase: GetPodsByProvince,
    internal val endOutageProcessUseCase: EndOutageProcessInteractor,
    private val getSuppliesUseCase: GetSuppliesUseCase
) : BasePresenter<ServiceFlowView>(
    view, persistence,
    HomeModel()
), HomeSavedUserView {

    /**
     * Lateinit: getUser throws if it is read before any step has assigned a user.
     */
    internal lateinit var user: User
    override fun getUser(): User = user

    /**
     * Breadcrumb logger for the GET_PROFILE and GET_SUPPLIES requests. setAnalyticsInfo fetches
     * its own instance instead of using this field.
     */
    internal var crashlytics: FirebaseCrashlytics =
        CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Clears each of the seven injected use cases so that no callback reaches a view that has been
     * destroyed.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        getUserDataUseCase.clear()
        savePODsUseCase.clear()
        endOutageProcessUseCase.clear()
        getSuppliesUseCase.clear()
        getPODsUseCase.clear()
    }

    /**
     * get saved user
     */
    override fun getSavedUser() {
        getCurrentUserUseCase.execute(
            UserLoadedHandler2(this),
            ShowDatabaseErrorOnRefresh(this),
            ShowDatabaseErrorOnUserFail(this)
        )
    }

    /**
     * Reads the current user twice. The first read only ends a pending outage session and ignores
     * errors, and the second read starts the step-1 chain.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            EndOutageSessionHandler(this),
            NoOpAction,
            IgnoreErrorHandler
        )
        executeGetCurrentUser()
    }

    override fun requestENotifyConfig() {
        getCurrentUserUseCase.execute(
            HomeStatusHandler(this),
            DatabaseError00Callback(this),
            DatabaseError01Handler(this)
        )
    }

    //----- step 1: getting current user -----//
    /**
     * Call the [GetCurrentUserUseCase] to get a saved user
     */
    private fun executeGetCurrentUser() {
        getCurrentUserUseCase.execute(
            UserAccessLambda(this),
            ShowDatabaseErrorCode02Lambda(this),
            DatabaseErrorHandler(this)
        )
    }

    //-----step 2: verifying if a phone number is available-----//
    /**
     * Check if the user has a phone number and if not shows a popup asking for it
     * If user has a phone number proceed to [onHomeInitialized]
     * @param user a [User] object holding user data
     */
    internal fun checkPhoneNumber(user: User) {
        // Full access needs contactData.cellulare. When it is null or empty, the chain stops at a
        // popup instead of finishing the home setup.
        if (DemolitionGripHelpers.isPreferenceValue("Access", "", "full")) {
            val cellulare = user.data.contactData?.cellulare
            if (cellulare.isNullOrEmpty()) {
                getView().showPopupNoPhoneFull()
                return
            }
        } else {
            // Light access keeps the number in two places, user.phone and the KEY_PHONE_NUMBER
            // preference, and this block fills whichever one is missing from the other.
            if (DemolitionGripHelpers.isPreferenceValue("Access", "", "light")) {
                if (user.phone == "") {
                    // The user has no phone, but the preference has one. The number is copied into
                    // the user and saved, and this call returns before onHomeInitialized.
                    if (PreferencesHelper.getString(context, "KEY_PHONE_NUMBER", "").length > 0) {
                        user.phone = PreferencesHelper.getString(
                            context,
                            "KEY_PHONE_NUMBER", ""
                        )
                        savePhoneNumber(user)
                        return
                    } else {
                        getView().showPopupNoPhoneLight()
                        return
                    }
                } else if (PreferencesHelper.getString(context, "KEY_PHONE_NUMBER", "")
                        .isEmpty()
                ) {
                    // The user has a phone, but the preference is empty. The phone is stored in
                    // the preference, and the setup falls through to onHomeInitialized.
                    PreferencesHelper.setString(
                        context,
                        "KEY_PHONE_NUMBER", user.phone
                    )
                } else {
                    // Both the user phone and the stored preference are present, so home setup
                    // continues.
                }
            } else {
                // Access that is neither full nor light ends the chain here, and none of the home
                // setup steps run.
                return
            }
        }
        onHomeInitialized(user)

    }

    /**
     * Call [SaveCurrentUserUseCase] with this user as parameter
     * @param user as a [User] object
     */
    internal fun saveCurrentUser(user: User) {
        saveCurrentUserUseCase.execute(
            user,
            PhoneNumberCheckCallback(this),
            DatabaseError04Callback(this),
            DatabaseError05Handler(this)
        )
    }

    /**
     * Runs the remaining setup of the home page
     * @param user a [User] object holding the user
     */
    private fun onHomeInitialized(user: User) {
        // Clipboard, SPID reminder dialog, then analytics. These run only after the phone check
        // has passed.
        copyInfoToClipboard()
        checkServiceToRemindAfterSPID()
        setAnalyticsInfo(user)
    }

    /**
     * Call [SaveCurrentUserUseCase] with this user as parameter
     * @param user as a [User] object
     */
    private fun savePhoneNumber(user: User) {
        // The success consumer does nothing, so saving the phone from the preference does not by
        // itself continue the home setup.
        saveCurrentUserUseCase.execute(
            user,
            NoOpUserConsumer,
            DatabaseError04Callback2(this),
            DatabaseError05Callback(this)
        )
    }

    /**
     *  save user
     *  calls [ServiceFlowView.openHomePage] in case of onSuccess
     * @param user a [User] object holding the user
     */
    internal fun saveUser(user: User) {
        saveCurrentUserUseCase.execute(
            user,
            { getView().openHomePage() },
            { getView().showDatabaseGenericError("014") },
            {
                // Error code 015 is shown only when checkAndDisplayNetworkError returns false,
                // meaning it did not already display a network error.
                if (!checkAndDisplayNetworkError(it)) {
                    getView().showDatabaseGenericError("015")
                }
            }
        )
    }

    /**
     * Set user properties to Analytics and Crashlytics
     * @param user a [User] object holding the user properties
     */
    private fun setAnalyticsInfo(user: User) {
        // Update user properties
        val analytics = AnalyticsProvider.getAnalytics(Firebase)

        val crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
        // The access_level property is chosen in order: "LIGHT" access gives light, then isBasic
        // gives basic, then isFull gives medium, and otherwise none. For example, a full user
        // whose access is not "LIGHT" and who is not basic is reported as medium.
        val light = user.access.toString() == "LIGHT"

        val access_level = if (light)
            "light"
        else if (user.isBasic())
            "basic"
        else if (user.isFull())
            "medium"
        else
            "none"

        analytics.setUserProperty(
            "access_level",
            access_level
        )

        crashlytics.setCustomKey("access_level", access_level)

        // The SPID preference defaults to "NO", so only the exact value "YES" switches access_type
        // to spid.
        val spid = PreferencesHolder.preferences.getString("SPID", "NO")
        var access_type = "standard"
        if (spid == "YES")
            access_type = "spid"
        analytics.setUserProperty("access_type", access_type)
        crashlytics.setCustomKey("access_type", access_type)
        var customer_type = "standard"
        // A missing MULTISITE preference counts as false and keeps customer_type at standard.
        if (PreferencesHolder.preferences.getBoolean("MULTISITE", false)
        )
            customer_type = "multi_site"
        analytics.setUserProperty("customer_type", customer_type)
        crashlytics.setCustomKey("customer_type", customer_type)
        // A null userId is reported as "light" to both Analytics and Crashlytics.
        analytics.setUserId(user.data.userId ?: "light")
        crashlytics.setUserId(user.data.userId ?: "light")
    }

    internal fun executeGetUserData(user: User) {
        // With no session result, the header becomes just "Bearer " followed by an empty token,
        // and the request is still sent.
        val sessionId = "Bearer " + (user.token.result?.sessionId ?: "")
        val userId = "Android-" + user.id

        val req = GetUserDataRequest(user.email)
        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(
            auth = sessionId,
            userAgent = userId,
            getUserData = req,
            onSuccess = ContactDataHandler(this, user),
            onError = GetProfileErrorHandler(this, req)
        )
    }

    /**
     * Same GET_PROFILE request as executeGetUserData. Only the success and error handlers differ,
     * and here the success handler receives the user first.
     */
    internal fun getUserData(user: User) {
        val sessionId = "Bearer " + (user.token.result?.sessionId ?: "")
        val userId = "Android-" + user.id

        val req = GetUserDataRequest(user.email)
        crashlytics.log("New request to GET_PROFILE")
        getUserDataUseCase.execute(
            auth = sessionId,
            userAgent = userId,
            getUserData = req,
            onSuccess = SaveUserProfileHandler(user, this),
            onError = GetProfileErrorHandler2(this, req)
        )
    }

    internal fun executeGetPODs(user: User, userDataResponse: GetUserDataResponse) {
        // The profile response is stored on the user before the POD lookup, so the success, empty
        // and error handlers all see the updated data.
        user.data = userDataResponse
        getPODsUseCase.execute(
            userId = user.id,
            onSuccess = SuppliesListHandler(this, user),
            onEmpty = GetSuppliesRetryAction(this, user),
            onError = GetSuppliesFallbackHandler(this, user)
        )
    }

    internal fun executeGetSupplies(user: User, multisite: Boolean) {
        // The presence of the HAS_POD key decides the path. If the key is absent, GET_SUPPLIES is
        // called. If it is present, the stored flags choose the view without a request.
        if (!PreferencesHolder.preferences.contains("HAS_POD")) {
            val sessionId = "Bearer " + (user.token.result?.sessionId ?: "")
            val req = GetSuppliesRequest()

            crashlytics.log("New request to GET_SUPPLIES")
            getSuppliesUseCase.execute(
                sessionId,
                req,
                UserPodsResponseHandler(user, this, multisite),
                GetSuppliesFailureHandler(this, req, user, multisite)
            )
        } else {
            // The MULTISITE preference picks the multisite view. Both branches copy the cached
            // HAS_POD into the user and then persist the user.
            if (PreferencesHolder.preferences.getBoolean("MULTISITE", false)) {
                user.hasPOD = PreferencesHolder.preferences.getBoolean("HAS_POD", false)
                getView().showModeMultisite(user, multisite)
            } else {
                user.hasPOD = PreferencesHolder.preferences.getBoolean("HAS_POD", false)
                getView().showModeFull(user)
            }
            saveCurrentUser(user)
        }
    }

    internal fun executeSavePODs(userId: String, pods: List<Pod>) {
        savePODsUseCase.execute(userId, pods, false,
            NoOpPodListConsumer,
            ShowDatabaseErrorOnStart(this),
            NetworkOrTokenErrorHandler(this)
        )
    }

    private fun copyInfoToClipboard() {
    }

    /**
     * Add a string to the clipboard
     * @param string a string to be setted to the clip
     */
    private fun addInfoToClipboard(string: String) {
        // If the clipboard service is unavailable, the safe call skips setting the clip.
        val clipboard =
            ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("info", string)
        clipboard?.setPrimaryClip(clip)
    }

    internal fun onEndOutageProcessCallCompleted() {
        // The in-progress flag is cleared first. A pending next action is then consumed once by
        // setting it to null before its screen opens. Any value other than the two handled ones
        // stays pending.
        getView().setEndOutageProcessInProgress(false)
        val nextAction = getView().getUserNextAction()
        if (nextAction != null) {
            if (nextAction == ServiceType.VERIFICA_INTERRUZIONI) {
                getView().setUserNextAction(null)
                getView().openVerifyInterruption()
            }
            if (nextAction == ServiceType.SEGNALA_INTERRUZIONE) {
                getView().setUserNextAction(null)
                getView().openReportInterruption()
            }
        }
    }

    /**
     * check if spid service to remind by a popup is enabled or not
     */
    private fun checkServiceToRemindAfterSPID() {
        // The dialog appears only when a service is waiting in AppSession after SPID. Its timer
        // listener takes this presenter.
        if (AppSession.serviceToRemindAfterSPID.isNotEmpty())
            DialogUtil.showDialog(
                context = context,
                showPositiveButton = false,
                title = "Accesso SPID",
                htmlTextLink = "file:///android_asset/popup_msg/home_presenter_impl.html",
                showLoader = true,
                timerListener = HomeFinishListener(this)
            )
    }
}
