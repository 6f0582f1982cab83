/*
 * Runs a three-step demolition request flow (data entry, sign and send, receipt) inside one
 * activity, swapping page fragments in contentFrame while a presenter holds the request data and
 * decides what happens next. Kodein builds the presenter with this activity as its view. onCreate
 * reads the menu item from the intent, starts the presenter, then sets up the toolbar, drawer and
 * stepper. The presenter calls back into view methods such as attachFirstPage, showDrafts and
 * resumeDraft, and fragments reach the presenter through the listener methods here. The flags
 * areDraftsPresent and showFilterFragment, set by the presenter, decide where back navigation
 * goes.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.ThirdPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.SecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDFirstPageFragmentFactory
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import app.model.User
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.DemolitionGripSPIDView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.ArrayList

/**
 * Implements both the view interface the presenter drives and the listener interface the fragments
 * call, so most methods only forward in one direction or the other.
 */
class DemolitionGripSPIDActivity : BaseActivity<DemolitionGripSPIDPresenter, DemolitionGripSPIDView>(),
        DemolitionGripSPIDView, DemolitionGripSPIDListener {

    /**
     * The layout supplies every id looked up below, including contentFrame, scroll_view, stepper,
     * search_pod_cv and the loading views.
     */
    override val layoutResourceId: Int = R.layout.activity_demolition_grip_spid

    // MENU ITEM
    private var menuItem: ServiceMenuItem? = null

    /**
     * Set through setShowFilterFragmentStatus; when true, back from the POD list reopens the
     * filter instead of the first page.
     */
    private var showFilterFragment = false

    /**
     * Resolved through Kodein from the binding in activityModule.
     */
    override val presenter: DemolitionGripSPIDPresenter by instance()

    /**
     * Uses provider, so each lookup builds a new presenter with this activity as its view; the ten
     * instance() arguments come from whatever Kodein bindings supply their types.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<DemolitionGripSPIDPresenter>() with provider {
            DemolitionGripSPIDPresenter(this@DemolitionGripSPIDActivity,
                    instance(), instance(), instance(), instance(), instance(),
                    instance(), instance(), instance(), instance(), instance())
        }
    }

    /** PRIVATE FUNCTIONS **/

    private fun init() {
        /* The function "maintainStatusBar(statusBarView)" allow to keep
         * the status bar always white (without it, a transparency effect will
         * make the status bar grey) */
        val statusBarView = findViewById<View>(R.id.status_bar)
        // The steps run in this order because setToolbar reads menuItem, which only initData
        // assigns.
        maintainStatusBar(statusBarView)
        // presenter.onViewStartReady() runs inside initData, before setToolbar and initView, so
        // the toolbar and stepper are set up only after it returns.
        initData()
        setToolbar()
        initView()
    }

    private fun initData() {
        // Stays null when the intent is null or carries no extra under KEY_MENU_ITEM;
        // setToolbarTitle then writes null text to the title.
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)

        presenter.onViewStartReady()
    }

    private fun setToolbar() {
        /* Setting my custom toolbar */
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The title goes into the toolbar_title TextView, which is why the action bar title below
        // is passed as an empty string.
        setToolbarTitle()
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""

        /* Customizing my toolbar, to have the back button and title */
        supportActionBar?.let {
            // Shows the white back arrow as the home icon; pressing it is routed to onBackPressed
            // in onOptionsItemSelected.
            DemolitionGripHelpers.configureHomeToolbar(it , true, R.drawable.ic_arrow_back_white_24px, "")
        }
    }

    /**
     * Suppressed because the step labels below are hard-coded literals rather than string
     * resources.
     */
    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(R.id.txt_second_number).text = "Firma e invia"
        findViewById<TextView>(R.id.txt_third_number).text = "Ricevuta"

        // Highlights the first step, since the flow always opens on data entry.
        editStepper("FIRST")

    }


    /** VIEW METHODS **/

    private fun initView() {

        // Adds the drawer fragment into fl_left only when UiHelper reports no left drawer, so it
        // is not added a second time.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.fl_left, DrawerMainFragmentFactory.newInstance())
        }
        initStepper()

        // Locks the screen orientation for the whole flow.
        ScreenOrientation.lockOrientation(this, true)
    }

    /**
     * The search card is hidden because it only belongs to the POD list; the first page gets the
     * request object the presenter currently holds. Draft resume, back navigation, POD selection,
     * new request and showFirstPage all end up here.
     */
    override fun attachFirstPage() {
        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
                R.id.contentFrame,
                DemolitionGripSPIDFirstPageFragmentFactory.newInstance(presenter.getDemolitionGripSPIDRequestObject()),
                findViewById<NestedScrollView>(R.id.scroll_view))

    }

    /**
     * Method that show the Resume Draft request
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        // Any exception, for example from a draft field while building the request or from the
        // popup, falls into the catch and shows one generic error.
        try {
            /* If the draft is newly registered and not updated, so it does not have documents, load all the form fields into the presenter */
            if (data.fileList.isEmpty()) {
                // A draft with no files is loaded straight into the presenter; lastModifiedDate is
                // passed by name because the constructor's positional order stops after acceptance
                // and connection flags.
                presenter.setDemolitionGripSPIDFields(
                        DemolitionGripSPIDRequest(data.draftID, data.pod, data.address,
                                data.dueToDemolition, data.phone, data.note, data.status,
                                data.acceptanceFlag, data.connectionContributionLossFlag,
                                lastModifiedDate = data.lastModifiedDate))

                /* Attach DemolitionGripSPIDFirstPageFragment with a fixed POD and Address, previously selected */
                attachFirstPage()
            } else {
                /* If the draft has its files, the application will ask the client to whether he wants to load all already inserted data
                   or to go through a new registration step */
                val mess = getString(R.string.spid_draft_attachment_message)
                val confirm = getString(android.R.string.ok)
                val dismiss = getString(R.string.annulla)

                // Accepting hands the full draft data to the save listener; cancelling goes to the
                // cancel listener, which only receives the activity.
                PopupDialogUtils.showPopup(
                        this,
                        title = "Demolizione presa",
                        msg = mess,
                        acceptText = confirm,
                        negativeText = dismiss,
                        showAccept = true,
                        showNegative = true,
                        acceptedListener = DemolitionGripSpidSaveListener(this, data),
                        negativeListener = DemolitionGripSpidCancelListener(this)
                )
            }
        } catch (e: Exception) {
            // Shown through showError instead of a popup, so no listener decides what happens
            // next.
            showError("In questo momento, non \u00e8 possibile completare la procedura. Riprova pi\u00f9 tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }
    }

    /**
     * The presenter fetches the drafts; the list reaches the screen through showDrafts.
     */
    override fun openDraftsDemolitionGripFragment() {
        presenter.getDrafts()
    }



    /**
     * Fragments pass which button was pressed together with the current form data; the presenter
     * decides the next page.
     */
    override fun startAlgorithm(buttonType: String, request: DemolitionGripSPIDRequest) {
        presenter.startAlgorithm(buttonType, request)
    }

    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        // searchBox only toggles the search card; the POD list fragment itself is always shown.
        if (searchBox) {
            findViewById<CardView>(R.id.search_pod_cv).visibility = View.VISIBLE

        } else {
            findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE

        }
        replaceFragment(
                R.id.contentFrame,
                CompilationHelpPODListFragment.newInstance(podList),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    /**
     * Method that allows to go on the second page
     */
    override fun openDemolitionGripSPIDSecondPage() {
        // The second page receives the request object held by the presenter, so the data it
        // displays is whatever the presenter stored after page one.
        replaceFragment(
                R.id.contentFrame,
                SecondPageFragmentFactory.newInstance(presenter.getDemolitionGripSPIDRequestObject()),
                findViewById<NestedScrollView>(R.id.scroll_view))

    }

    /**
     * Method that allows to go on the third page
     */
    override fun openDemolitionGripSPIDThirdPage() {
        // Reached after sending; onBackPressed ignores back on this page.
        replaceFragment(
                R.id.contentFrame,
                ThirdPageFragmentFactory.newInstance(presenter.getDemolitionGripSPIDRequestObject()),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    /**
     * Method that allows to show the error and the button to go back to the drafts screen
     */
    override fun showErrorAndGoToDraftList() {
        /*Opening a popup with the error*/
        PopupDialogUtils.showPopup(
                this,
                false,
                getString(R.string.title_attention),
                "In questo momento non \u00e8 possibile completare la procedura. Ti invitiamo a riprovare pi\u00f9 tardi.",
                getString(R.string.ok),
                showAccept = true,
                acceptedListener = DemolitionGripSpidAcceptListener(this)
        )

    }

    /**
     * Same popup as showErrorAndGoToServicesMenu; only the accept listener differs, leading home
     * here.
     */
    override fun showErrorAndGoToHome() {
        PopupDialogUtils.showPopup(
                this,
                false,
                getString(R.string.title_attention),
                getString(R.string.service_not_available),
                getString(R.string.ok),
                showAccept = true,
                acceptedListener = DemolitionGripSpidHomeListener(this)
        )
    }

    /**
     * Accepting goes to the finish listener instead of the home listener.
     */
    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
                this,
                false,
                getString(R.string.title_attention),
                getString(R.string.service_not_available),
                getString(R.string.ok),
                showAccept = true,
                acceptedListener = DemolitionGripSpidFinishListener(this)
        )
    }

    /** METHODS TO TAKE THE CORRECT FRAGMENT **/
    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager


    /**
     * showLoading blocks all touches until hideLoading is called, so whatever handles the filter
     * screen must end the loading state.
     */
    override fun openCompilationHelpFilter() {
        showLoading()

        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
                R.id.contentFrame,
                CompilationHelpFilterFragment.newInstance(presenter.getCompilationHelpFilter()),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    /**
     * Back depends on the fragment in contentFrame: page one goes to drafts or closes, page two
     * and the filter return to page one, the POD list returns to filter or page one, drafts close,
     * page three does nothing. Any other fragment, or none, also does nothing.
     */
    override fun onBackPressed() {
        /* Check which fragment is actually on show */
        val activeFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)

        when (activeFragment) {
            is DemolitionGripSPIDFirstPageFragment -> {
                // With drafts on record, back from page one reopens the draft list instead of
                // leaving.
                if (areDraftsPresent) {
                    presenter.getDrafts()
                } else {
                    finish()
                }
            }
            is DemolitionGripSPIDSecondPageFragment -> {
                attachFirstPage()
            }
            is DemolitionGripSPIDThirdPageFragment -> {
                /* Back navigation is disabled on the last page */
            }
            is CompilationHelpPODListFragment -> {
                // Example: with showFilterFragment true, back from the POD list reopens the filter
                // and so also shows the loading state again.
                if (showFilterFragment) {
                    openCompilationHelpFilter()
                } else {
                    attachFirstPage()
                }
            }
            is CompilationHelpFilterFragment -> {
                attachFirstPage()
            }
            is DraftsFragment -> {
                finish()
            }
        }
    }

    /**
     * Drafts are listed with the POD_AND_ADDRESS draft type.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
                R.id.contentFrame,
                DraftsFragment.newInstance(draftList, DraftType(DraftTypeEnum.POD_AND_ADDRESS)),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }


    /**
     * Set by the presenter; only consulted when back is pressed on the first page.
     */
    private var areDraftsPresent = false
    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setShowFilterFragmentStatus(showFilterFragment: Boolean) {
        this.showFilterFragment = showFilterFragment
    }

    /* -------------------------------------------------------------------------- OVERRIDE FUNCTION  -------------------------------------------------------------------------- */

    override fun goToHome() {
        // Leaves the flow through the navigator, passing a FeedbackLaunch built on this activity.
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun onCompilationHelpPress(demolitionGripSPIDRequest: DemolitionGripSPIDRequest) {
        presenter.onCompilationHelpPress(demolitionGripSPIDRequest)
    }

    /**
     * The presenter is told first so the first page is built from the request object it prepares.
     */
    override fun onNewRequestButtonPress() {
        presenter.onNewRequestButtonPress()
        attachFirstPage()
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        presenter.onDeleteDraftClick(draftID, lastModifiedDate)
    }

    override fun onResumeDraftClick(draftID: String) {
        presenter.onResumeDraftClick(draftID)
    }

    /**
     * Replaces the presenter's request with a new one holding only the chosen POD and address;
     * other fields take the constructor defaults.
     */
    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        presenter.setDemolitionGripSPIDFields(DemolitionGripSPIDRequest(pod = pod.pod, address = pod.address))
        attachFirstPage()
    }

    companion object {
        /**
         * Intent extra key under which the launching screen passes the ServiceMenuItem read in
         * initData.
         */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }

    /**
     * Re-sets the toolbar as action bar before writing the title into the toolbar_title view.
     */
    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    /**
     * Fragments read and save the filter through the activity; the presenter keeps the only copy.
     */
    override fun getCompilationHelpFilterObject(): CompilationHelpFilter {
        return presenter.getCompilationHelpFilter()
    }

    override fun getEmailFromFullUser(): String {
        return presenter.getEmailFromFullUser()
    }

    /**
     * Has no accept listener, so accepting does nothing beyond what PopupDialogUtils does itself.
     */
    override fun showPopupNoResult() {
        PopupDialogUtils.showPopup(
                ctx,
                false,
                getString(R.string.title_attention),
                getString(R.string.compilation_help_popup_no_results_error),
                getString(R.string.ok),
                showAccept = true
        )
    }

    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        presenter.setInfoCompilationHelpFilterFields(compilationHelpFilter)
    }

    /**
     * Returns the user held by the presenter.
     */
    override fun getUser(): User = presenter.user

    /**
     * The step string, such as "FIRST" from initStepper, is passed to StepperHighlighter, which
     * styles the matching number and label; the last two arguments are null because only three
     * step views are looked up here.
     */
    override fun editStepper(stepToHighlight: String) {
        /* Get the access to the view of the stepper */
        val cvFirstNumber = findViewById<TextView>(R.id.first_number)
        val txtNewFirst = findViewById<TextView>(R.id.txt_first_number)
        val cvSecondNumber = findViewById<TextView>(R.id.second_number)
        val txtNewSecond = findViewById<TextView>(R.id.txt_second_number)
        val cvThirdNumber = findViewById<TextView>(R.id.third_number)
        val txtNewThird = findViewById<TextView>(R.id.txt_third_number)

        StepperHighlighter.highLightStep(
                this,
                stepToHighlight,
                cvFirstNumber,
                txtNewFirst,
                cvSecondNumber,
                txtNewSecond,
                cvThirdNumber,
                txtNewThird,
                null,
                null
        )
    }

    /**
     * Callers depend on the intent having carried KEY_MENU_ITEM; with no extra, the non-null
     * assertion throws a NullPointerException.
     */
    override fun getMenuItem() = menuItem!!

    override fun setToolbarTitle(){
        findViewById<TextView>(R.id.toolbar_title).text = menuItem?.title
    }

    /**
     * Re-sets the action bar so the home arrow can be shown or hidden per page.
     */
    override fun changeToolbar(showLeftIcon: Boolean) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(showLeftIcon)
    }

    /**
     * Hides the stepper; showStepper below makes it visible again.
     */
    override fun hideStepper() {
        findViewById<View>(R.id.stepper).visibility = View.GONE
    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    /**
     * Accepting hands control to the splash listener, which follows the message asking the user to
     * sign in again.
     */
    override fun showSPIDPopupError() {
        PopupDialogUtils.showPopup(
                ctx,
                false,
                getString(R.string.title_attention),
                "Abbiamo riscontrato delle incongruenze nella sessione corrente. Ti preghiamo di eseguire nuovamente l\u2019autenticazione.",
                getString(R.string.ok),
                showAccept = true,
                acceptedListener = DemolitionGripSpidSplashListener(this)
        )
    }

    override fun showFirstPage() {
        attachFirstPage()
    }

    /* -------------------------------------------------------------------------- LIFE CYCLE OVERRIDE FUNCTION  -------------------------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        // init runs only after super.onCreate, which sets up the layout that every findViewById in
        // init relies on.
        super.onCreate(savedInstanceState)
        init()
    }

    /** Show the info menu on the form pages */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The info menu is inflated only for the first two pages; changeMenu calls
        // invalidateOptionsMenu so this runs again after a page change.
        val activeFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)

        when (activeFragment) {
            is DemolitionGripSPIDFirstPageFragment, is DemolitionGripSPIDSecondPageFragment -> {
                menuInflater.inflate(R.menu.info_menu, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The info popup takes its title from the menu item and falls back to an empty string
            // when none was passed.
            R.id.popupMenuAudit -> {
                    PopupDialogUtils.showPopup(
                            ctx,
                            title = menuItem?.title ?: "",
                            msg = getString(R.string.demolition_grip_popup_message),
                            acceptText = getString(android.R.string.ok),
                            showAccept = true
                    )
            }
            // The toolbar back arrow follows the same fragment rules as the system back button.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Always returns the superclass result, even after handling the item here.
        return super.onOptionsItemSelected(item)
    }

    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    override fun showLoading(){
        findViewById<ProgressBar>(R.id.demolitionGripLoading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.demolitionGripCardView).visibility = View.INVISIBLE
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so every showLoading needs a
        // matching hideLoading or the screen stays unresponsive.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) //avoid user to scroll while loading
    }

    override fun hideLoading(){
        findViewById<ProgressBar>(R.id.demolitionGripLoading).visibility = View.GONE
        findViewById<CardView>(R.id.demolitionGripCardView).visibility = View.VISIBLE
        // Clearing the flag makes the window take touches again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

}
