/*
 * Turns navigation requests into explicit Intents: each public route takes a launch object that
 * carries the calling Activity, a finishActivity flag and screen-specific values, copies those
 * values into extras, and starts the target screen. Many service routes first log an
 * "ACCESSO_AL_SERVIZIO" analytics event with a NOME parameter and then set the Crashlytics
 * "current_section" key to the same label, before the Intent is built. The two home routes end in
 * openHomeActivity; every other route ends in openActivity, which notifies a HomeActivity caller
 * before starting the new screen. The only shared state is one Gson instance, used to turn a pod
 * into a JSON string extra.
 */
package app.navigation

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import android.app.Activity
import android.content.Intent
import com.google.firebase.crashlytics.ktx.crashlytics
import app.launch.ActivityLaunch
import app.launch.AppUpdateDialog
import app.launch.CodeFragmentLaunch
import app.launch.CodeRequestLaunch
import app.launch.EmailLaunch
import app.launch.FeedbackLaunch
import app.launch.HolderReportLaunch
import app.launch.LogoutLaunch
import app.launch.MessageListLaunch
import app.launch.PodDetailsLaunch
import app.launch.PodIdLaunch
import app.launch.PodSelectionLaunch
import app.launch.PodStringLaunch
import app.launch.ServiceMenuLaunch
import app.launch.ServiceSelectionLaunch
import app.launch.SpidLoginLaunch
import com.lorrivia.mobile.edistribuzione.model.PODFilter
import com.lorrivia.mobile.edistribuzione.ui.activity.AppAuthLoginActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.CheckVersionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ContactActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyConfigActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.EpinActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.FOCActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.FullRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.LightRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.OpenMeterPlanActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ReportInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ServicesActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShowMessagesActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ValidatePhoneNumberActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionActivity
import com.google.gson.GsonBuilder
import com.google.firebase.ktx.Firebase

/**
 * A singleton with no per-call state beyond the Gson instance, so routes can be called from any
 * Activity in any order; each call builds and starts one Intent.
 */
object Navigator {

    private val gson = GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .create()

    /**
     * Shared tail of all non-home routes. finishActivity defaults to true, so a route removes its
     * caller from the back stack unless the launch object asks to keep it.
     */
    private fun openActivity(
        activity: Activity,
        intent: Intent,
        finishActivity: Boolean = true
    ) {
        // Only a HomeActivity caller gets this hook, and it runs before startActivity, while Home
        // is still the visible screen; any other Activity type goes straight to the launch.
        if (activity is HomeActivity)
            activity.onNavigateAway()

        activity.startActivity(intent)

        // finish() runs after startActivity, so the new screen is already queued; Back from it
        // then skips the finished caller. With false the caller stays beneath the new screen.
        if (finishActivity)
            activity.finish()
    }

    /**
     * Used for HomeActivity targets. It skips the onNavigateAway hook, and finishAffinity closes
     * the caller together with every activity below it in the task that shares its affinity, so
     * Home ends up as the root instead of sitting on top of earlier screens.
     */
    private fun openHomeActivity(
        activity: Activity,
        intent: Intent,
        finishActivity: Boolean = true
    ) {
        activity.startActivity(intent)

        if (finishActivity)
            activity.finishAffinity()
    }

    /**
     * Only the SPID-form flag is passed; no analytics event or section key is recorded for the
     * login screen.
     */
    fun openAppAuthLoginPage(
        params: SpidLoginLaunch
    ) {
        val intent = Intent(params.activity, AppAuthLoginActivity::class.java)
        intent.putExtra("KEY_OPEN_SPID_LOGIN_FORM", params.openSpidLoginForm)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * The receiving screen reads these five values under the same string keys, so renaming a key
     * here needs the same change where it is read. No analytics are logged for this screen.
     */
    fun openCheckVersion(
        params: AppUpdateDialog
    ) {
        val intent = Intent(params.activity, CheckVersionActivity::class.java)
        intent.putExtra("KEY_TITLE", params.title)
        intent.putExtra("KEY_MESSAGE", params.message)
        intent.putExtra("KEY_FORCE_UPDATE", params.forceUpdate)
        intent.putExtra("KEY_URL_STORE", params.urlStore)
        intent.putExtra("KEY_ON_BIOMETRIC_ACCESS", params.onBiometricAccess)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Follows the menu-item pattern: the menu item title is the label for both the analytics event
     * and the crash key, and a null title becomes the empty string, so the event is still logged
     * with an empty NOME. The whole menu item is passed on under KEY_MENU_ITEM, so its type must
     * be one Intent.putExtra accepts.
     */
    fun openCollectiveConnection(
        params: ServiceMenuLaunch
    ) {
        // run serves only as a receiver scope; its result is discarded.
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        // setCustomKey overwrites the previous value of the same key, so crash reports sent
        // afterwards carry the most recently entered section, here the menu title.
        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, CollectiveConnectionActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Plain launch with no extras and no analytics.
     */
    fun openContact(
        params: ActivityLaunch
    ) {
        val intent = Intent(params.activity, ContactActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openCollectiveConnection; only the target class differs.
     */
    fun openDemolitionGrip(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, DemolitionGripActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openDemolitionGrip, aimed at the SPID variant of the screen.
     */
    fun openDemolitionGripSPID(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, DemolitionGripSPIDActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * ActivityLaunch carries no menu item, so a fixed label is used for both the event and the
     * crash key.
     */
    fun openENotifyConfig(
        params: ActivityLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "e-Notify") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "e-Notify")
        }

        val intent = Intent(params.activity, ENotifyConfigActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Fixed label, plus two extras: whether to show the code fragment, and a request ID that the
     * receiving screen reads under KEY_REQUEST_ID_FROM_ACTION.
     */
    fun openEPayment(
        params: CodeRequestLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "e-Payment") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "e-Payment")
        }

        val intent = Intent(params.activity, EPaymentActivity::class.java)
        intent.putExtra("KEY_SHOW_CODE_FRAGMENT", params.showCodeFragment)
        intent.putExtra("KEY_REQUEST_ID_FROM_ACTION", params.requestIDFromAction)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Fixed-label variant with no extras beyond the launch itself.
     */
    fun openEpin(
        params: ActivityLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "e-Pin") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "e-Pin")
        }

        val intent = Intent(params.activity, EpinActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * pod and requestId default to null. Passing null still stores the key, so the receiver reads
     * null for it either way, the same as when the key is absent.
     */
    fun openFOC(
        params: ServiceMenuLaunch,
        pod: String? = null,
        requestId: String? = null
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, FOCActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        intent.putExtra("KEY_POD_FROM_ACTION", pod)
        intent.putExtra("KEY_REQUEST_ID_FROM_ACTION", requestId)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * These keys have no KEY_ prefix, unlike most routes here; the registration screen must read
     * exactly these five names. No analytics are recorded.
     */
    fun openFullRegistration(params: ServiceSelectionLaunch) {
        val intent = Intent(params.activity, FullRegistrationActivity::class.java)
        intent.putExtra("SHOW_SPID_FRAGMENT", params.showSPIDFragment)
        intent.putExtra("SELECTED_SERVICE", params.selectedService)
        intent.putExtra("SHOW_EMAIL_FRAGMENT", params.showEmailFragment)
        intent.putExtra("ALLOW_SIGNED_FORM", params.allowSignedForm)
        intent.putExtra("RETURN_IN_HOME", params.returnInHome)
        openActivity(
            params.activity,
            intent,
            params.finishActivity
        )
    }

    /**
     * Fixed label, and the selected pod is passed under KEY_POD.
     */
    fun openGSETerna(
        params: PodSelectionLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Misure GSE Terna") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Misure GSE Terna")
        }

        val intent = Intent(params.activity, GSETernaActivity::class.java)
        intent.putExtra("KEY_POD", params.podSelected)
        // With FLAG_ACTIVITY_CLEAR_TOP, if this screen already exists in the task, the activities
        // above it are closed and that instance handles the launch; in the standard launch mode it
        // is recreated with the new extras. Without an existing instance, a new one starts as
        // usual.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Goes through openHomeActivity, so a finishing call clears the caller's affinity stack and
     * HomeActivity's onNavigateAway hook is not called even when the caller is HomeActivity
     * itself. The feedback title and draft ID are passed as plain extras.
     */
    fun openHomePage(
        params: FeedbackLaunch
    ) {
        val intent = Intent(params.activity, HomeActivity::class.java)
        intent.putExtra("FEEDBACK_SERVICE_TITLE", params.feedbackTitle)
        intent.putExtra("FEEDBACK_SERVICE_DRAFT_ID", params.feedbackDraftID)
        openHomeActivity(params.activity, intent, params.finishActivity)
    }


    /**
     * The pod travels as a JSON string, so its type does not need to be Parcelable or
     * Serializable; the receiver must parse KEY_SELECTED_POD back into the pod type.
     */
    fun openHomePageWithPod(
        params: PodDetailsLaunch
    ) {
        val intent = Intent(params.activity, HomeActivity::class.java)
        intent.putExtra("KEY_SELECTED_POD", gson.toJson(params.pod))
        openHomeActivity(params.activity, intent, params.finishActivity)
    }


    /**
     * Plain launch with no extras and no analytics.
     */
    fun openLightRegistration(
        params: ActivityLaunch
    ) {
        val intent = Intent(params.activity, LightRegistrationActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Fixed label, and the selected pod is passed under KEY_POD; CLEAR_TOP reuses an existing
     * instance of this screen in the task, as in openGSETerna.
     */
    fun openMeasures(
        params: PodSelectionLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Le Mie Misure") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Le Mie Misure")
        }

        val intent = Intent(params.activity, MeasuresActivity::class.java)
        intent.putExtra("KEY_POD", params.podSelected)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Plain launch of the profile screen with no extras and no analytics.
     */
    fun openModifyProfile(
        params: ActivityLaunch
    ) {
        val intent = Intent(params.activity, ProfileActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openCollectiveConnection.
     */
    fun openNetworkPowerOutage(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, NetworkPowerOutageActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openCollectiveConnection.
     */
    fun openNewConnection(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, NewConnectionActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * PodStringLaunch supplies the pod as a string under KEY_POD; the fixed label and CLEAR_TOP
     * follow the same rules as openMeasures.
     */
    fun openOpenMeterPlan(
        params: PodStringLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Open Meter Plan") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Open Meter Plan")
        }

        val intent = Intent(params.activity, OpenMeterPlanActivity::class.java)
        intent.putExtra("KEY_POD", params.pod)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same optional pod and request ID handling as openFOC: defaults of null reach the receiver as
     * null extras.
     */
    fun openOtherRequests(
        params: ServiceMenuLaunch,
        pod: String? = null,
        requestId: String? = null
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, OtherRequestsActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        intent.putExtra("KEY_POD_FROM_ACTION", pod)
        intent.putExtra("KEY_REQUEST_ID_FROM_ACTION", requestId)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * The stored filter is loaded, cleared and saved before the list screen is started, so
     * anything that loads the filter after this point reads the cleared state.
     */
    fun openPODListPage(
        params: ActivityLaunch
    ) {
        val podFilter = PODFilter
            .load(params.activity)
            .apply {
                clear()
                save(params.activity)
            }

        val intent = Intent(params.activity, PODListActivity::class.java)
        // CLEAR_TOP returns to an existing list screen in the task and closes whatever was opened
        // above it, instead of stacking a second list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openCollectiveConnection.
     */
    fun openPowerDecrease(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, PowerDecreaseActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openPowerDecrease, aimed at the SPID variant.
     */
    fun openPowerDecreaseSPID(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, PowerDecreaseSPIDActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Takes an optional pod but no request ID; a null pod reaches the receiver as a null
     * KEY_POD_FROM_ACTION.
     */
    fun openPowerIncrease(
        params: ServiceMenuLaunch,
        pod: String? = null
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, PowerIncreaseActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        intent.putExtra("KEY_POD_FROM_ACTION", pod)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Fixed label, no extras.
     */
    fun openQuoteSimulator(
        params: ActivityLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Simulatore Preventivo") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Simulatore Preventivo")
        }

        val intent = Intent(params.activity, QuoteSimulatorActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Passes the reporter's data as five separate extras rather than one object; CLEAR_TOP reuses
     * an existing instance of this screen in the task.
     */
    fun openReportInterruption(
        params: HolderReportLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Segnala interruzione") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Segnala interruzione")
        }

        val intent = Intent(params.activity, ReportInterruptionActivity::class.java)
        intent.putExtra("KEY_SHOW_REPORT", params.showReport)
        intent.putExtra("KEY_POD", params.pod)
        intent.putExtra("KEY_NAME", params.name)
        intent.putExtra("KEY_IS_HOLDER", params.isHolder)
        intent.putExtra("KEY_SURNAME", params.surname)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openActivity(params.activity, intent, params.finishActivity)
    }
    
    /**
     * Same menu-item pattern as openCollectiveConnection.
     */
    fun openRequestTracedImplants(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, RequestTracedImplantsActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * The email is passed under KEY_EMAIL; no analytics are recorded.
     */
    fun openResetPassword(
        params: EmailLaunch
    ) {
        val intent = Intent(params.activity, ResetPswActivity::class.java)
        intent.putExtra("KEY_EMAIL", params.email)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * The service string comes as its own argument, outside the launch object, and is stored under
     * SERVICE; no analytics are recorded.
     */
    fun openSearchSupplies(
        params: ActivityLaunch,
        service: String
    ) {
        val intent = Intent(params.activity, SearchSuppliesActivity::class.java)
        intent.putExtra("SERVICE", service)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Plain launch of the full services list with no extras.
     */
    fun openServiceFullList(
        params: ActivityLaunch
    ) {
        val intent = Intent(params.activity, ServicesActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same optional pod handling as openPowerIncrease.
     */
    fun openShiftCounter(
        params: ServiceMenuLaunch,
        pod: String? = null
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, ShiftCounterActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        intent.putExtra("KEY_POD_FROM_ACTION", pod)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openCollectiveConnection.
     */
    fun openShiftImplants(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, ShiftImplantsActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * The message list goes under KEY_MESSAGES, so its type must be one Intent.putExtra accepts;
     * the biometric flag uses the same key that openCheckVersion and openSplashPage use.
     */
    fun openShowMessages(
        params: MessageListLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Informazioni") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Informazioni")
        }

        val intent = Intent(params.activity, ShowMessagesActivity::class.java)
        intent.putExtra("KEY_MESSAGES", params.messageList)
        intent.putExtra("KEY_ON_BIOMETRIC_ACCESS", params.onBiometricAccess)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Passes the logout state as five boolean-style extras to the splash screen, which is started
     * at the root of a fresh task.
     */
    fun openSplashPage(
        params: LogoutLaunch
    ) {
        val intent = Intent(params.activity, SplashActivity::class.java)
        intent.putExtra("KEY_INVALIDATE_TOKEN", params.invalidateToken)
        intent.putExtra("KEY_EXPLICIT_LOGOUT", params.explicitLogout)
        intent.putExtra("KEY_SHOW_SPID_LOGIN_FORM", params.showSPIDLoginForm)
        intent.putExtra("KEY_RETURNED_FROM_CHECK_VERSION_OR_SHOW_MESSAGES", params.returnedFromCheckVersionOrShowMessages)
        intent.putExtra("KEY_ON_BIOMETRIC_ACCESS", params.onBiometricAccess)
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task before the
        // splash starts, so the back stack is emptied whatever finishActivity says; CLEAR_TOP adds
        // nothing once the task is cleared. A HomeActivity caller still gets onNavigateAway first,
        // because openActivity runs the hook before startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same menu-item pattern as openCollectiveConnection.
     */
    fun openSubdivision(
        params: ServiceMenuLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, SubdivisionActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Fixed label; only the code-fragment flag is passed, with no request ID, unlike openEPayment.
     */
    fun openTracking(
        params: CodeFragmentLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Le tue pratiche") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Le tue pratiche")
        }

        val intent = Intent(params.activity, TrackingActivity::class.java)
        intent.putExtra("KEY_SHOW_CODE_FRAGMENT", params.showCodeFragment)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Plain launch with no extras and no analytics.
     */
    fun openValidatePhoneNumber(
        params: ActivityLaunch
    ) {
        val intent = Intent(params.activity, ValidatePhoneNumberActivity::class.java)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same optional pod handling as openPowerIncrease.
     */
    fun openVerifyCounter(
        params: ServiceMenuLaunch,
        pod: String? = null
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, VerifyCounterActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        intent.putExtra("KEY_POD_FROM_ACTION", pod)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Fixed label, and the pod from PodIdLaunch under KEY_POD; CLEAR_TOP reuses an existing
     * instance of this screen in the task.
     */
    fun openVerifyInterruption(
        params: PodIdLaunch
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", "Verifica interruzioni") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", "Verifica interruzioni")
        }

        val intent = Intent(params.activity, VerifyInterruptionActivity::class.java)
        intent.putExtra("KEY_POD", params.pod)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openActivity(params.activity, intent, params.finishActivity)
    }

    /**
     * Same optional pod handling as openPowerIncrease; the menu title, or the empty string when it
     * is null, labels both the event and the crash key.
     */
    fun openVerifyTension(
        params: ServiceMenuLaunch,
        pod: String? = null
    ) {
        Firebase.analytics.run {
            logEvent(
                "ACCESSO_AL_SERVIZIO",
                ParametersBuilder().apply { param("NOME", params.menuItem.title ?: "") }.bundle
            )
        }

        Firebase.crashlytics.run {
            setCustomKey("current_section", params.menuItem.title ?: "")
        }

        val intent = Intent(params.activity, VerifyTensionActivity::class.java)
        intent.putExtra("KEY_MENU_ITEM", params.menuItem)
        intent.putExtra("KEY_POD_FROM_ACTION", pod)
        openActivity(params.activity, intent, params.finishActivity)
    }
}
