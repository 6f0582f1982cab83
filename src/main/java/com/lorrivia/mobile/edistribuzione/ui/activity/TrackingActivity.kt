/*
 * Hosts the tracking screens: it swaps tracking fragments in a main container and an optional
 * bottom panel, and turns stepper actions from a request's detail into launches of service screens
 * through Navigator. Fragments call back through TrackingListener, and the presenter built in
 * activityModule calls back through TrackingDetailView to toggle loading, show errors and pick the
 * start fragment. State shared between screens lives in the presenter (user, trackingFilter,
 * savedTrackingList), which this class reads by casting the presenter to TrackingPresenterImpl.
 * onCreate must run init, which reads the intent flag before the presenter is told the view is
 * ready. Back navigation depends on which fragment fills the main container.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import app.launch.CodeRequestLaunch
import app.launch.ServiceMenuLaunch
import app.launch.ServiceSelectionLaunch
import app.launch.SpidLoginLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.TrackingDetailView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.isPreferenceValue
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingPresenter
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingBottomFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingBottomFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingDetailFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingDetailFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFeedbackFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFeedbackFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFilterFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingInsertCodeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingSearchPracticeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingSearchPracticeFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import java.util.ArrayList

/**
 * Acts both as the presenter's view (TrackingDetailView) and as the listener the tracking
 * fragments report to (TrackingListener), so every fragment-to-presenter call passes through here.
 */
class TrackingActivity : BaseActivity<TrackingPresenter, TrackingDetailView>(), TrackingDetailView, TrackingListener {

    companion object {
        /**
         * Intent extra key read in initData; when it is true the start fragment is the code entry
         * fragment instead of the filter fragment.
         */
        const val KEY_SHOW_CODE_FRAGMENT = "KEY_SHOW_CODE_FRAGMENT"
    }

    /**
     * A provider binding builds a new TrackingPresenterImpl each time it is retrieved, passing
     * this activity as its view; the three instance() arguments are resolved by type from the
     * enclosing Kodein bindings.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<TrackingPresenter>() with provider {
            TrackingPresenterImpl(
                this@TrackingActivity,
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Several members cast this to TrackingPresenterImpl to read user, trackingFilter and
     * savedTrackingList, so binding any other TrackingPresenter implementation would make those
     * casts throw ClassCastException.
     */
    override val presenter: TrackingPresenter by injector.instance<TrackingPresenter>()

    /**
     * Set once in initData from the intent and read by showStartFragment; false when the extra is
     * absent.
     */
    private var showCodeFragment = false

    override val layoutResourceId = R.layout.activity_tracking

    /**
     * Forces onCreateOptionsMenu to run again, so the menu can be hidden or shown after the main
     * fragment changes.
     */
    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Returns the user held by the presenter, so the caller and the stepper branches below see the
     * same object.
     */
    override fun getUser() = (presenter as TrackingPresenterImpl).user

    override fun getScrollView(): ScrollView =
        findViewById(R.id.scroll_view)

    /**
     * Undoes showLoading: the spinner is removed from layout, the card and bottom container become
     * visible again, and touches are re-enabled.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.tracking_loading).visibility = View.GONE
        findViewById<CardView>(R.id.tracking_cv).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.fragment_container_2).visibility = View.VISIBLE
        // Must follow every showLoading, otherwise the window keeps ignoring all touches.
        window.clearFlags(FLAG_NOT_TOUCHABLE)
    }

    /**
     * The back step is chosen by the type of the fragment in the main container; any other
     * fragment, or none at all, makes the press do nothing.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        // Code entry and filter are the two possible start fragments, so backing out of either
        // closes the activity; search returns to the filter, detail returns to whichever start
        // fragment the intent chose, and feedback falls back to the default fragment back stack
        // handling.
        if (currentFragment is TrackingInsertCodeFragment || currentFragment is TrackingFilterFragment) finish()
        else if (currentFragment is TrackingSearchPracticeFragment) showFilterFragment()
        else if (currentFragment is TrackingDetailFragment) showStartFragment()
        else if (currentFragment is TrackingFeedbackFragment) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The tracking menu (with the info item) is not inflated while the feedback fragment is
        // shown; changeMenu re-runs this check after the fragment changes.
        if (!(supportFragmentManager.findFragmentById(R.id.fragment_container) is TrackingFeedbackFragment)) {
            menuInflater.inflate(R.menu.tracking_activity_menu, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The saved list is deleted before the filter fragment is built, so the fragment receives the
     * presenter's savedTrackingList after the deletion together with the new orderID.
     */
    override fun onFiltersInserted(orderID: String) {
        presenter.deleteSavedTrackingList()
        showFilterFragment(orderID)
    }

    /**
     * The home button is routed to the same fragment-based back logic as the hardware back key;
     * the exclamation item only shows an information popup.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()

            R.id.exclamation -> {
                PopupDialogUtils.showPopup(
                    this,
                    title = getString(R.string.tracking),
                    msg = getString(R.string.tracking_popup_message),
                    acceptText = getString(android.R.string.ok),
                    cancelable = true,
                    showAccept = true)
            }
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The code typed by the user is passed on to the presenter, which reports back through the
     * view callbacks, such as showDetailTrackingBasicUserError.
     */
    override fun onSearchButtonPress(code: String) {
        presenter.getDetailBasicUser(code)
    }

    override fun onSearchPracticeClick() {
        hideBottomFragment()
        // The search fragment is seeded with the presenter's current filter, so filters set
        // earlier carry over; the bottom panel is hidden first.
        replaceFragment(R.id.fragment_container, TrackingSearchPracticeFragmentFactory.newInstance((presenter as TrackingPresenterImpl).trackingFilter))
    }

    /**
     * Opens feedback in the main container after collapsing the bottom panel; while this fragment
     * is shown the options menu is not inflated.
     */
    override fun onSendFeedbackClick(process: String, practiceID: String) {
        hideBottomFragment()
        replaceFragment(R.id.fragment_container, TrackingFeedbackFragmentFactory.newInstance(process, practiceID))
    }

    /**
     * Same path as openTrackingDetail: the detail fragment replaces the main container.
     */
    override fun onTrackingSelected(requestID: String, reqType: String) {
        openTrackingDetail(requestID, reqType)
    }

    /**
     * Maps a stepper action title to an action key, then opens the matching service screen with
     * the service menu item that has the same title. For example, "Fine opere cliente" becomes
     * "FOC", which calls Navigator.openFOC with the "Fine opere cliente" menu item, the pod and
     * the requestID. A title with no mapping becomes "", which matches no branch, so the click
     * does nothing.
     */
    override fun onVerticalStepperActionClick(action: String, pod: String?, requestID: String?) {
        // Loaded once per click and shared by every branch below for the title lookups.
        val serviceMenu = ServiceMenuLookup.getServiceMenuObject(this)
        val serviceAction = fromStringToAction(action)

        // Branches pass the pod, the requestID (as the named requestId), both, or neither,
        // depending on what each target screen takes.
        when (serviceAction) {

            "AUMENTO_POTENZA" -> Navigator.openPowerIncrease(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Aumento di potenza")
                ),
                pod
            )

            "DICHIARAZIONE_DI_CONFORMITA" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Dichiarazione di conformità (DM 37/08)")
                ),
                pod
            )

            "DICHIARAZIONE_DI_ADEGUADEZZA" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Dichiarazione di adeguatezza")
                ),
                pod
            )

            "SPOSTAMENTO_CONTATORE" -> Navigator.openShiftCounter(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Spostamento del contatore")
                ),
                pod
            )

            "ISTANZA_REGOLARITA_URBANISTICA" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Istanza di regolarità urbanistica")
                ),
                requestId = requestID
            )

            "NUOVO_ALLACCIAMENTO" -> Navigator.openNewConnection(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Nuovo allacciamento")
                )
            )

            "ALLACCIAMENTO_COLLETTIVO" -> Navigator.openCollectiveConnection(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Allacciamento collettivo")
                )
            )

            "VERIFICA_IMPIANTO_MT" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Verifica periodica impianto di terra MT")
                ),
                pod
            )

            "AVVENUTO_PAGAMENTO_PREVENTIVO" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Avvenuto pagamento del preventivo")
                ),
                requestId = requestID
            )

            "DISALIMENTAZIONE_IMPIANTO_DI_RETE" -> Navigator.openNetworkPowerOutage(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Disalimentazione Impianto di Rete")
                )
            )

            "E-PAY" -> {
                // E-PAY chooses the target by the user's level: full users go straight to payment
                // with the flag false; basic users with a POD get the registration popup; basic
                // users without one pay with the flag true; anyone else is sent to login or to
                // registration.
                val user = (presenter as TrackingPresenterImpl).user
                if (user.isFull()) {
                    Navigator.openEPayment(
                        CodeRequestLaunch(
                            this,
                            false,
                            requestID
                        )
                    )
                } else if (user.isBasic()) {
                    // A basic user with a POD is shown the complete-your-registration popup
                    // (openHome) instead of the payment screen.
                    if (user.hasPOD)
                        openHome()
                    else
                        Navigator.openEPayment(
                            CodeRequestLaunch(
                                this,
                                true,
                                requestID
                            )
                        )
                } else {
                    // Users who are neither full nor basic go to the login page when
                    // isPreferenceValue("alreadyRegistered", "NO", "YES") is true, and otherwise
                    // to full registration.
                    if (isPreferenceValue("alreadyRegistered", "NO", "YES"))
                        Navigator.openAppAuthLoginPage(SpidLoginLaunch(this))
                    else
                        Navigator.openFullRegistration(ServiceSelectionLaunch(this))
                }
            }

            "AVVENUTO_PAGAMENTO_ANTICIPO" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Avvenuto pagamento dell'anticipo")
                ),
                requestId = requestID
            )

            "SPOSTAMENTO_IMPIANTI" -> Navigator.openShiftImplants(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Spostamento impianto")
                )
            )

            "RICHIESTA_DI_RIMBORSO" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Richiesta di rimborso")
                ),
                pod,
                requestID
            )

            "RIDUZIONE_POTENZA" -> {
                // Both the user and the "Riduzione di potenza" menu item are read before the
                // checks, so openPowerDecrease gets the same objects the conditions tested.
                val user = (presenter as TrackingPresenterImpl).user
                val powerDecreaseMenuItem =
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Riduzione di potenza")
                // These form one chain, so one click starts one screen or popup. A basic or full
                // user without the SPID preference gets openSPIDRegistration.
                if (user.isFull() && isPreferenceValue("SPID", "NO", "YES")) {
                    openPowerDecrease(user, powerDecreaseMenuItem)
                } else if (user.isBasic() && isPreferenceValue("SPID", "NO", "YES")) {
                    // A basic user who passes the SPID check never opens the service from here;
                    // with a POD they get the validate popup, and without one the
                    // service-unavailable popup.
                    if (user.hasPOD) {
                        showPopupValidatePOD()
                    } else {
                        showNoPODPopup()
                    }
                } else if (user.isBasic()) {
                    openSPIDRegistration("Riduzione di potenza")
                } else if (user.isFull()) {
                    openSPIDRegistration("Riduzione di potenza")
                }
            }

            "SPOSTAMENTO_CONTATORI_CONDOMINIO" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Spostamento contatori in condominio")
                ),
                pod
            )

            "LOTTIZZAZIONE" -> Navigator.openSubdivision(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Lottizzazione")
                )
            )

            "CONFERMA_RICHIESTA_DI_VERIFICA" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Conferma di richiesta di verifica")
                ),
                requestId = requestID
            )

            "VERIFICA_TENSIONE" -> Navigator.openVerifyTension(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Verifica tensione")
                ),
                pod
            )

            "VERIFICA_CONTATORE" -> Navigator.openVerifyCounter(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Verifica contatore")
                ),
                pod
            )

            "FOC" -> Navigator.openFOC(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Fine opere cliente")
                ),
                pod,
                requestID
            )

            "TRACCIATO_IMPIANTI_SOTTERRANEI" -> Navigator.openRequestTracedImplants(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Tracciato impianti sotterranei")
                )
            )

            "RICHIESTA_DI_ANNULLAMENTO" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Richiesta di annullamento")
                ),
                requestId = requestID
            )

            "INVIO_DOCUMENTAZIONE_INTEGRATIVA" -> Navigator.openOtherRequests(
                ServiceMenuLaunch(
                    this,
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Invio documentazione integrativa")
                ),
                requestId = requestID
            )

            "DEMOLIZIONE_PRESA" -> {
                // Unlike RIDUZIONE_POTENZA, a basic user who passes the SPID check opens the
                // service directly, with no POD popup.
                val user = (presenter as TrackingPresenterImpl).user
                val demolitionGripMenuItem =
                    ServiceMenuLookup.getMenuItemByTitle(serviceMenu, "Demolizione presa")
                if (user.isFull() && isPreferenceValue("SPID", "NO", "YES")) {
                    openDemolitionGrip(user, demolitionGripMenuItem)
                } else if (user.isBasic() && isPreferenceValue("SPID", "NO", "YES")) {
                    openDemolitionGrip(user, demolitionGripMenuItem)
                } else if (user.isBasic()) {
                    // As in RIDUZIONE_POTENZA, this runs only when no check above matched.
                    openSPIDRegistration("Demolizione presa")
                } else if (user.isFull()) {
                    openSPIDRegistration("Demolizione presa")
                }
            }
        }
    }

    /**
     * Turns a stepper title into the key matched in onVerticalStepperActionClick. The match is
     * exact and case-sensitive, and any unlisted title, including an empty one, returns "". Each
     * key's branch then looks up the service menu item by the original title again, so a title and
     * its menu lookup must stay in step.
     */
    private fun fromStringToAction(stringAction: String): String {
        return when (stringAction) {
            "e-Payment" -> "E-PAY"
            "Avvenuto pagamento del preventivo" -> "AVVENUTO_PAGAMENTO_PREVENTIVO"
            "Conferma di richiesta di verifica" -> "CONFERMA_RICHIESTA_DI_VERIFICA"
            "Disalimentazione Impianto di Rete" -> "DISALIMENTAZIONE_IMPIANTO_DI_RETE"
            "Verifica tensione" -> "VERIFICA_TENSIONE"
            "Verifica periodica impianto di terra MT" -> "VERIFICA_IMPIANTO_MT"
            "Nuovo allacciamento" -> "NUOVO_ALLACCIAMENTO"
            "Spostamento del contatore" -> "SPOSTAMENTO_CONTATORE"
            "Spostamento contatori in condominio" -> "SPOSTAMENTO_CONTATORI_CONDOMINIO"
            "Richiesta di rimborso" -> "RICHIESTA_DI_RIMBORSO"
            "Richiesta di annullamento" -> "RICHIESTA_DI_ANNULLAMENTO"
            "Lottizzazione" -> "LOTTIZZAZIONE"
            "Verifica contatore" -> "VERIFICA_CONTATORE"
            "Dichiarazione di conformità (DM 37/08)" -> "DICHIARAZIONE_DI_CONFORMITA"
            "Dichiarazione di adeguatezza" -> "DICHIARAZIONE_DI_ADEGUADEZZA"
            "Istanza di regolarità urbanistica" -> "ISTANZA_REGOLARITA_URBANISTICA"
            "Riduzione di potenza" -> "RIDUZIONE_POTENZA"
            "Invio documentazione integrativa" -> "INVIO_DOCUMENTAZIONE_INTEGRATIVA"
            "Fine opere cliente" -> "FOC"
            "Tracciato impianti sotterranei" -> "TRACCIATO_IMPIANTI_SOTTERRANEI"
            "Aumento di potenza" -> "AUMENTO_POTENZA"
            "Allacciamento collettivo" -> "ALLACCIAMENTO_COLLETTIVO"
            "Avvenuto pagamento dell'anticipo" -> "AVVENUTO_PAGAMENTO_ANTICIPO"
            "Spostamento impianto" -> "SPOSTAMENTO_IMPIANTI"
            "Demolizione presa" -> "DEMOLIZIONE_PRESA"
            else -> ""
        }

    }

    // Open protected services
    private fun openDemolitionGrip(user: User, menuItem: ServiceMenuItem) {
        // Opens the SPID variant of the screen when the user is full or basic and
        // isPreferenceValue("SPID", "NO", "YES") is true; every other case opens the plain screen.
        when {
            user.isFull() && isPreferenceValue("SPID", "NO", "YES") ->
                Navigator.openDemolitionGripSPID(ServiceMenuLaunch(this, menuItem))

            user.isBasic() && isPreferenceValue("SPID", "NO", "YES") ->
                Navigator.openDemolitionGripSPID(ServiceMenuLaunch(this, menuItem))

            else -> Navigator.openDemolitionGrip(ServiceMenuLaunch(this, menuItem))
        }
    }

    /**
     * Same selection as openDemolitionGrip: the SPID variant for a full or basic user passing the
     * SPID preference check, and the plain power-decrease screen otherwise.
     */
    private fun openPowerDecrease(user: User, menuItem: ServiceMenuItem) {
        when {
            user.isFull() && isPreferenceValue("SPID", "NO", "YES") ->
                Navigator.openPowerDecreaseSPID(ServiceMenuLaunch(this, menuItem))

            user.isBasic() && isPreferenceValue("SPID", "NO", "YES") ->
                Navigator.openPowerDecreaseSPID(ServiceMenuLaunch(this, menuItem))

            else -> Navigator.openPowerDecrease(ServiceMenuLaunch(this, menuItem))
        }
    }

    /**
     * The download action only shows a short toast; no file is fetched here.
     */
    override fun onVerticalStepperDownloadClick() {
        Toast.makeText(this, "Download", Toast.LENGTH_SHORT).show()
    }

    /**
     * Used both by fragment selection (onTrackingSelected) and by the presenter; the request id
     * and type are handed to the fragment factory.
     */
    override fun openTrackingDetail(requestID: String, reqType: String) {
        replaceFragment(R.id.fragment_container, TrackingDetailFragmentFactory.newInstance(requestID, reqType))
    }

    /**
     * Lets fragments store their filter in the presenter, which is where onSearchPracticeClick and
     * showFilterFragment read it back.
     */
    override fun saveTrackingFilterObject(trackingFilter: TrackingFilter) {
        presenter.setTrackingFilterFields(trackingFilter)
    }

    /**
     * Keeps the list in the presenter so the filter fragment can be rebuilt with it
     * (showFilterFragment) until onFiltersInserted deletes it.
     */
    override fun saveTrackingList(trackingList: ArrayList<TrackingItemView>) {
        presenter.saveTrackingList(trackingList)
    }

    /**
     * Splits the screen between the scroll view (weight 1.5) and the bottom container (weight
     * 8.5), out of a total weight of 10, then puts the bottom fragment for the given process and
     * practice there; hideBottomFragment undoes the split.
     */
    override fun showBottomFragment(feedbackProcess: String, practiceID: String) {
        // The weights are set by replacing the whole layoutParams, so any other params set in the
        // layout file for this view are dropped.
        findViewById<ScrollView>(R.id.scroll_view).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.5f
        )
        findViewById<FrameLayout>(R.id.fragment_container_2).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 8.5f
        )
        // The bottom fragment goes into the second container, so the fragment in the main
        // container is not replaced.
        replaceFragment(R.id.fragment_container_2, TrackingBottomFragmentFactory.newInstance(feedbackProcess, practiceID))
    }

    /**
     * Informational only; no accept listener is attached, so closing it leaves the current
     * fragment in place.
     */
    override fun showDetailTrackingBasicUserError() {
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = getString(R.string.tracking_popup_basic_user_error),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true)
    }

    /**
     * The error popup gets TrackingBackOnAccept, so what happens after OK is decided by that
     * listener with this activity.
     */
    override fun showErrorAndGoBack() {
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = getString(R.string.tracking_detail_error_msg),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            acceptedListener = TrackingBackOnAccept(this),
            showAccept = true)
    }

    /**
     * While loading, the spinner is shown and the card and bottom container are hidden with
     * INVISIBLE, so they keep their layout space; FLAG_NOT_TOUCHABLE blocks all touches until
     * hideLoading clears it.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.tracking_loading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.tracking_cv).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.fragment_container_2).visibility = View.INVISIBLE
        window.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
    }

    /**
     * The message is a hard-coded string rather than a resource, and acceptance is handled by
     * TrackingShowCodeOnAccept.
     */
    override fun showProduttoriError() {
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_attention),
            msg = "Non è possibile accedere alle informazioni di dettaglio relative allo stato della pratica selezionata. Per maggiori informazioni chiamaci al Numero Verde 800.000.",
            acceptText = getString(R.string.ok),
            cancelable = true,
            acceptedListener = TrackingShowCodeOnAccept(this),
            showAccept = true)
    }

    /**
     * The start fragment depends only on the intent flag read in initData, so back from the detail
     * screen returns to the same start screen that opened the activity.
     */
    override fun showStartFragment() {
        if (showCodeFragment) showCodeFragment()
        else showFilterFragment()
    }

    /**
     * Public so that code outside this class can switch to code entry; like the other
     * main-container swaps, it hides the bottom panel first.
     */
    fun showCodeFragment() {
        hideBottomFragment()
        replaceFragment(R.id.fragment_container, TrackingInsertCodeFragment.newInstance())
    }

    /**
     * Same texts as showPopupValidatePOD, but accepting is handled by TrackingOpenHomeOnAccept
     * rather than TrackingGoHomeOnAccept.
     */
    private fun openHome() {
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.complete_your_registration),
            msg = getString(R.string.return_home_validate_pod),
            acceptText = "VAI",
            negativeText = getString(R.string.annulla),
            cancelable = true,
            showNegative = true,
            acceptedListener = TrackingOpenHomeOnAccept(this),
            showAccept = true)
    }

    /**
     * Opens full registration with the service title passed as selectedService, for users who
     * failed the SPID check in the protected-service branches.
     */
    private fun openSPIDRegistration(selectedService: String) {
        Navigator.openFullRegistration(ServiceSelectionLaunch(this, false, true, selectedService = selectedService))
    }

    /**
     * orderID defaults to "" for the calls from back navigation and showStartFragment; only
     * onFiltersInserted passes a real one.
     */
    private fun showFilterFragment(orderID: String = "") {
        hideBottomFragment()
        // The filter fragment receives the presenter's current filter and saved list, so returning
        // from search or detail shows the earlier criteria and results.
        replaceFragment(
            R.id.fragment_container,
            TrackingFilterFragmentFactory.newInstance(
                (presenter as TrackingPresenterImpl).trackingFilter,
                (presenter as TrackingPresenterImpl).savedTrackingList,
                orderID))
    }

    /**
     * The status bar is set up first; then initData runs before the toolbar and drawer are built,
     * so the flag and the presenter start come before any view setup.
     */
    private fun init() {
        val statusBar = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusBar)

        // Must run before anything can call showStartFragment, since that reads showCodeFragment.
        initData()
        setToolbar()
        initView()
    }

    private fun initData() {
        // Missing extras or a missing intent give false.
        showCodeFragment = intent?.extras?.getBoolean(KEY_SHOW_CODE_FRAGMENT) ?: false
        // Signals the presenter that the view can take callbacks; the start fragment and loading
        // state depend on what it calls back.
        presenter.onViewStartReady()
    }

    private fun initView() {

        // The drawer fragment is added only when UiHelper.isLeftDrawerPresent returns false, so a
        // second drawer is not stacked on one already present.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.drawer_main_container, DrawerMainFragmentFactory.newInstance())
        }

        ScreenOrientation.lockOrientation(this, true)
    }

    /**
     * Installs the layout toolbar as the action bar, titles it "tracking" and clears the modify
     * text; the home icon becomes the drawer image, and its clicks reach onOptionsItemSelected as
     * android.R.id.home.
     */
    private fun setToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.tracking)
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""

        // configureHomeToolbar runs only when the action bar is non-null.
        supportActionBar?.let { configureHomeToolbar(it, true,
            R.drawable.image_drawer_toolbar, "") }
    }

    /**
     * Shown to basic users with a POD who pass the SPID check in the RIDUZIONE_POTENZA branch; it
     * offers accept and cancel, and acceptance goes to TrackingGoHomeOnAccept.
     */
    private fun showPopupValidatePOD() {
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.complete_your_registration),
            msg = getString(R.string.return_home_validate_pod),
            acceptText = "VAI",
            negativeText = getString(R.string.annulla),
            cancelable = true,
            showNegative = true,
            acceptedListener = TrackingGoHomeOnAccept(this),
            showAccept = true)
    }

    /**
     * The close button has no listener attached, so dismissing the popup leaves the screen
     * unchanged.
     */
    private fun showNoPODPopup() {
        PopupDialogUtils.showPopup(
            ctx,
            title = "Servizio non disponibile",
            msg = getString(R.string.return_home_no_pod),
            acceptText = getString(R.string.button_close),
            cancelable = true,
            showAccept = true)
    }

    /**
     * Gives the scroll view the full space with no weight and collapses the bottom container to
     * weight 0, then removes any fragment still in that container. It runs before every
     * main-container swap, so a bottom panel never outlives the fragment it belonged to.
     */
    private fun hideBottomFragment() {
        findViewById<ScrollView>(R.id.scroll_view).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
        findViewById<FrameLayout>(R.id.fragment_container_2).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f
        )
        // A null result means no bottom fragment was ever added, or it was already removed, so
        // nothing is removed.
        val feedbackFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_2)
        if (feedbackFragment != null) removeFragment(feedbackFragment)
    }
}
