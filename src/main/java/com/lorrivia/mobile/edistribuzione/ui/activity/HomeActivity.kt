/*
 * Builds the home screen from what the presenter decides about the user. The injected presenter
 * calls back into showModeFull, showModeLight or showModeMultisite, and each fills the welcome,
 * breakdown and services containers and the main drawer, choosing fragments by validation state
 * and by whether a permanent left drawer exists. Loading is shown by hiding three cards and
 * blocking all window touches, and hideLoading must undo it. onCreate runs view setup, drawer
 * listeners, the presenter start plus a once-a-day session check, then an optional feedback popup
 * from intent extras. Other methods hand control to Navigator or show popups, and onNavigateAway
 * makes the next onStart rerun the data load.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.launch.FeedbackLaunch
import app.launch.HolderReportLaunch
import app.launch.PodIdLaunch
import app.launch.ServiceMenuLaunch
import app.launch.ServiceSelectionLaunch
import app.launch.SpidLoginLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.ServiceFlowView
import view.goToSplash
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.presenter.home.HomePresenter2
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeSavedUserView
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.DrawerPrefsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeBreakdownFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeServicesFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeMultisiteFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeNoPODFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomePODFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomePODMultisiteFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeValidateFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.FeedbackPopupFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.android.material.navigation.NavigationView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.DrawerPrefsFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeBreakdownFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeServicesFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeMultisiteFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeNoPODFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomePODFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomePODMultisiteFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeValidateFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.FeedbackPopupFragmentFactory

/**
 * Implements ServiceFlowView and MainActivityView itself, so the presenter and the hosted
 * fragments call back into this activity for mode changes, loading state, popups and navigation.
 */
class HomeActivity : BaseActivity<HomeSavedUserView, ServiceFlowView>(), ServiceFlowView, MainActivityView {

    override val layoutResourceId = R.layout.activity_home
    /**
     * Resolved from the Kodein container, where activityModule binds HomeSavedUserView with a
     * provider that builds a HomePresenter2 from this activity plus eight more dependencies pulled
     * from the container.
     */
    override val presenter by instance<HomeSavedUserView>()
    override val activityModule = Kodein.Module {
        bind<HomeSavedUserView>() with provider {
            HomePresenter2(
                this@HomeActivity,
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance()
            )
        }
    }

    /**
     * Set by onNavigateAway and consumed once in onStart, so returning from another screen reruns
     * initData a single time.
     */
    private var shouldReloadData: Boolean = false
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Only stored here for callers through the getter and setter below; nothing in this activity
     * reads it directly.
     */
    private var userNextAction: ServiceType? = null
    /**
     * Same pattern as userNextAction: a flag held for other code through the accessors below.
     */
    private var endOutageProcessInProgress: Boolean = false
    override fun getUserNextAction(): ServiceType? = userNextAction
    override fun setUserNextAction(nextAction: ServiceType?) { userNextAction = nextAction }
    override fun getEndOutageProcessInProgress(): Boolean = endOutageProcessInProgress
    override fun setEndOutageProcessInProgress(inProgress: Boolean) { endOutageProcessInProgress = inProgress }
    override fun getUser(): User = presenter.getUser()

    override fun getCtx(): HomeActivity = this

    /**
     * The right-hand (END) drawer holds the notification preferences and is unlocked only when the
     * user has a POD and it is fully validated. Otherwise it is locked closed and the validate
     * welcome is shown, though the prefs fragment is still placed in its container.
     */
    override fun showModeFull(user: User) {
        // mostra la parte di bentornato
        showLoading(false)
        // Declared without a value; each branch of the if assigns it exactly once before
        // replaceFragment uses it.
        val pageFragment: BaseFragment<*, *>
        if (user.hasPOD && user.isFullValidatedPOD()) {
            findViewById<DrawerLayout>(R.id.drawer).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)
            pageFragment = HomeWelcomePODFragmentFactory.newInstance()
        } else {
            findViewById<DrawerLayout>(R.id.drawer).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
            pageFragment = HomeWelcomeValidateFactory.newInstance()
        }
        replaceFragment(R.id.fragment_container, pageFragment, findViewById(R.id.scroll_view) as NestedScrollView)


        // Aggiungo le preferenze di notifica nel menu di navigazione a destra
        replaceFragment(R.id.fragment_container_drawer_prefs, DrawerPrefsFragmentFactory.newInstance())

        // Breakdown
        val breakdownFragment = HomeBreakdownFragmentFactory.newInstance()
        replaceFragment(
            R.id.fragment_container_breakdown,
            breakdownFragment,
            findViewById(R.id.scroll_view) as NestedScrollView
        )

        // in questa sezione configuro i servizi in base all'utente
        val servicesFragment = HomeServicesFragmentFactory.newInstance(user)
        replaceFragment(
            R.id.fragment_container_services,
            servicesFragment,
            findViewById(R.id.scroll_view) as NestedScrollView
        )

        //Aggiunto drawer a sinistra per il menù
        if (UiHelper.isLeftDrawerPresent(ctx)) {
            replaceFragment(
                R.id.fragment_container_left,
                DrawerMainFragmentFactory.newInstance()
            )
        } else {
            replaceFragment(
                R.id.fragment_container_drawer,
                DrawerMainFragmentFactory.newInstance()
            )
        }
    }

    /**
     * Light mode always locks the right drawer and shows the no-POD welcome; unlike the other
     * modes it never adds the preferences fragment.
     */
    override fun showModeLight(user: User) {
        // mostra la parte di bentornato
        showLoading(false)
        findViewById<DrawerLayout>(R.id.drawer).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
        val pageFragment: BaseFragment<*, *> = HomeWelcomeNoPODFragmentFactory.newInstance()
        replaceFragment(R.id.fragment_container, pageFragment, findViewById(R.id.scroll_view) as NestedScrollView)

        // Breakdown
        val breakdownFragment = HomeBreakdownFragmentFactory.newInstance()
        replaceFragment(
            R.id.fragment_container_breakdown,
            breakdownFragment,
            findViewById(R.id.scroll_view) as NestedScrollView
        )

        // in questa sezione configuro i servizi in base all'utente
        val servicesFragment = HomeServicesFragmentFactory.newInstance(user)
        replaceFragment(
            R.id.fragment_container_services,
            servicesFragment,
            findViewById(R.id.scroll_view) as NestedScrollView
        )

        //Aggiunto drawer a sinistra per il menù
        if (UiHelper.isLeftDrawerPresent(ctx)) {
            replaceFragment(
                R.id.fragment_container_left,
                DrawerMainFragmentFactory.newInstance()
            )
        } else {
            replaceFragment(
                R.id.fragment_container_drawer,
                DrawerMainFragmentFactory.newInstance()
            )
        }
    }

    /**
     * In every branch here the right drawer is locked closed, yet the preferences fragment is
     * still added when the user is fully validated.
     */
    override fun showModeMultisite(user: User, existPods: Boolean) {
        // mostra la parte di bentornato
        showLoading(false)
        findViewById<DrawerLayout>(R.id.drawer).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
        val pageFragment: BaseFragment<*, *>
        if (user.isFullValidatedPOD()) {
            // These two conditions are exact complements, so one branch always runs. For example,
            // existPods false with no extra picks the multisite chooser; existPods true with no
            // extra picks the POD fragment with a null selected POD; a present extra always picks
            // the POD fragment with that value.
            if ((!existPods) && (!intent.hasExtra(KEY_SELECTED_POD))) {
                pageFragment = HomeWelcomeMultisiteFragmentFactory.newInstance()
                replaceFragment(
                    R.id.fragment_container, pageFragment,
                    findViewById(R.id.scroll_view) as NestedScrollView
                )
            } else if ((existPods) || (intent.hasExtra(KEY_SELECTED_POD))) {
                pageFragment = HomeWelcomePODMultisiteFragmentFactory.newInstance(intent.getStringExtra(KEY_SELECTED_POD))
                replaceFragment(
                    R.id.fragment_container, pageFragment,
                    findViewById(R.id.scroll_view) as NestedScrollView
                )
            }
            // Aggiungo le preferenze di notifica nel menu di navigazione a destra
            replaceFragment(R.id.fragment_container_drawer_prefs, DrawerPrefsFragmentFactory.newInstance())
        } else {
            replaceFragment(
                R.id.fragment_container, HomeWelcomeValidateFactory.newInstance(),
                findViewById(R.id.scroll_view) as NestedScrollView
            )
        }

        // Breakdown
        val breakdownFragment = HomeBreakdownFragmentFactory.newInstance()
        replaceFragment(
            R.id.fragment_container_breakdown,
            breakdownFragment,
            findViewById(R.id.scroll_view) as NestedScrollView
        )

        // in questa sezione configuro i servizi in base all'utente
        val servicesFragment = HomeServicesFragmentFactory.newInstance(user)
        replaceFragment(
            R.id.fragment_container_services,
            servicesFragment,
            findViewById(R.id.scroll_view) as NestedScrollView
        )

        //Aggiunto drawer a sinistra per il menù
        if (UiHelper.isLeftDrawerPresent(ctx)) {
            replaceFragment(
                R.id.fragment_container_left,
                DrawerMainFragmentFactory.newInstance()
            )
        } else {
            replaceFragment(
                R.id.fragment_container_drawer,
                DrawerMainFragmentFactory.newInstance()
            )
        }
    }

    /**
     * Hides the progress bar, then asks the presenter for the saved user again.
     */
    override fun requestOpenValidatedTop() {
        showLoading(false)
        presenter.getSavedUser()
    }

    /**
     * If the left drawer is open it is only closed; otherwise the page scrolls back to the top.
     * The focus request then reaches the main container's fragment only when it is the validate
     * welcome.
     */
    override fun requestFocusOnPOD() {
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawer(GravityCompat.START)
        } else {
            val sv_container: NestedScrollView = findViewById(R.id.scroll_view)
            sv_container.smoothScrollTo(0, 0)
        }
        val fm = supportFragmentManager
        val auf: Fragment? = fm.findFragmentById(R.id.fragment_container)
        if (auf is HomeWelcomeValidateFragment) {
            auf.requestFocus()
        }
    }

    /**
     * Fragments use these wrappers to drive the same full loading state as the presenter.
     */
    override fun showLoadingFromFragment() {
        showLoading()
    }

    override fun hideLoadingFromFragment() {
        hideLoading()
    }

    /**
     * Closes the left drawer, hides the drawer-hosted left container when there is no permanent
     * left panel, swaps the three cards for the progress bar, and sets FLAG_NOT_TOUCHABLE on the
     * window. Until hideLoading clears that flag, every touch on the screen is ignored, so each
     * call must be paired with hideLoading.
     */
    override fun showLoading() {
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawer(GravityCompat.START)
        }
        if (!UiHelper.isLeftDrawerPresent(this)) {
            findViewById<FrameLayout>(R.id.fragment_container_left).visibility = View.INVISIBLE
        }
        findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.first_cv).visibility = View.INVISIBLE
        findViewById<CardView>(R.id.second_cv).visibility = View.INVISIBLE
        findViewById<CardView>(R.id.third_cv).visibility = View.INVISIBLE
        // blocca l'interazione finché il caricamento non termina
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Private overload that only shows or hides the progress bar: it touches neither the cards nor
     * the touch flag. initView passes true, and each showMode method passes false once content is
     * placed.
     */
    private fun showLoading(modal: Boolean) {
        findViewById<ProgressBar>(R.id.pb_loading)?.visibility = if (modal) View.VISIBLE else View.GONE
    }

    /**
     * A popup appears only when the intent carries a non-empty service title and no fragment
     * tagged FeedbackPopupFragment exists yet; the tag check stops a second popup when the
     * activity is recreated with the first still attached. A missing draft id becomes an empty
     * string, and the menu item is looked up by the same title.
     */
    private fun checkFeedbackNotification() {
        if (intent.extras != null && intent.extras!!.getString(FEEDBACK_SERVICE_TITLE, "") != "" &&
            supportFragmentManager.findFragmentByTag("FeedbackPopupFragment") == null
        ) {
            val serviceTitle = intent.extras!!.getString(FEEDBACK_SERVICE_TITLE, "")
            val draftId = intent.extras!!.getString(FEEDBACK_SERVICE_DRAFT_ID, "")
            val serviceMenu = ServiceMenuLookup.getServiceMenuObject(this)
            val menuItem = ServiceMenuLookup.getMenuItemByTitle(serviceMenu, serviceTitle)
            FeedbackPopupFragmentFactory.newInstance(true, draftId, menuItem)
                .show(supportFragmentManager, "FeedbackPopupFragment")
        }

    }

    /**
     * Order matters: initView creates the toggle and sets the loading bar, initListeners then adds
     * the extra drawer listener, initData starts the presenter, and the feedback popup is shown
     * last over the built screen.
     */
    private fun init() {
        initView()
        initListeners()
        initData()
        checkFeedbackNotification()
    }

    /**
     * The presenter is always started first. The stored "lastCheckResume" string is then compared
     * with today formatted as dd/MM/yyyy; if they differ, including when the key is missing and
     * the default empty string comes back, the user is sent to the splash screen.
     */
    private fun initData() {
        presenter.onViewStartReady()
        val sessionCheck = PreferencesHelper.getString(this, "lastCheckResume", "")
        val today =
            SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date())
        if (sessionCheck != today) {
            goToSplash()
        }
    }

    private fun initListeners() {
        // Added alongside the ActionBarDrawerToggle listener that initView registers, so both
        // receive drawer events.
        findViewById<DrawerLayout>(R.id.drawer).addDrawerListener(HomeDrawerListener(this))
    }

    /**
     * The hamburger indicator is set only when the permanent left panel exists. The title is
     * blanked because the toolbar shows the logo view instead of the title text. The toggle uses
     * open_drawer for both its open and close descriptions. showLoading(true) leaves the progress
     * bar visible until a showMode method hides it.
     */
    private fun initView() {
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar?)
        val actionbar = supportActionBar
        actionbar?.let {
            if (UiHelper.isLeftDrawerPresent(ctx)) {
                actionbar.setDisplayHomeAsUpEnabled(true)
                actionbar.setHomeAsUpIndicator(R.drawable.ic_hamburger_menu)
            }
            actionbar.title = ""
        }
        toggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawer),
            findViewById<Toolbar>(R.id.toolbar),
            R.string.open_drawer,
            R.string.open_drawer
        )

        findViewById<ImageView>(R.id.toolbar_logo).visibility = View.VISIBLE
        findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE

        // Il drawer nel padre dovrebbe essere sempre lì
        val mDrawer = findViewById<DrawerLayout>(R.id.drawer)
        mDrawer.addDrawerListener(toggle)
        showLoading(true)
    }

    /**
     * Closes the right-hand (END) drawer that holds the notification preferences.
     */
    override fun closeRightMenu() {
        findViewById<DrawerLayout>(R.id.drawer).closeDrawer(
            GravityCompat.END
        )
    }

    /**
     * Reverses showLoading: restores the drawer-hosted left container when there is no permanent
     * left panel, shows the cards, hides the progress bar and clears FLAG_NOT_TOUCHABLE so touches
     * reach the window again.
     */
    override fun hideLoading() {
        if (!UiHelper.isLeftDrawerPresent(ctx)) {
            findViewById<FrameLayout>(R.id.fragment_container_left).visibility = View.VISIBLE
        }

        findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
        findViewById<CardView>(R.id.first_cv).visibility = View.VISIBLE
        findViewById<CardView>(R.id.second_cv).visibility = View.VISIBLE
        findViewById<CardView>(R.id.third_cv).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    // Override BaseActivity Method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Back closes the left drawer first, then the right one, and only with both closed finishes
     * the activity; finish() is called directly instead of the superclass handler.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawer(
                GravityCompat.START
            )
        } else if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.END)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawer(
                GravityCompat.END
            )
        } else {
            finish()
        }
    }

    /**
     * Inflates the top menu and forces the preferences action visible and enabled every time the
     * menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_top_home, menu)
        val item = menu.findItem(R.id.action_prefs)
        item.let {
            item.isVisible = true
            item.isEnabled = true
        }
        return true
    }

    /**
     * The preferences action is handed to the presenter; the right drawer itself opens only when
     * showENotifyConfig is called.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_prefs) {
            presenter.requestENotifyConfig()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Marks data for reload on the next onStart and closes whichever drawer is open, checking the
     * left one first.
     */
    fun onNavigateAway() {
        shouldReloadData = true
        if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawer(
                GravityCompat.START
            )
        } else if (findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.END)) {
            findViewById<DrawerLayout>(R.id.drawer).closeDrawer(
                GravityCompat.END
            )
        }
    }

    /**
     * The flag is cleared before initData runs, so the presenter start and the daily session check
     * run exactly once per navigate-away.
     */
    override fun onStart() {
        super.onStart()
        if (shouldReloadData) {
            shouldReloadData = false
            initData()
        }
    }

    /**
     * Informs the user that the service is not available without a POD; the popup has a close
     * button and no listener.
     */
    override fun showNoPODPopup() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            "Servizio non disponibile",
            getString(R.string.return_home_no_pod),
            getString(R.string.button_close),
            null,
            null,
            true,
            false,
            false
        )
    }

    /**
     * Passing the NavigationView lets DrawerLayout open the drawer that holds that view, which is
     * the right-hand preferences drawer.
     */
    override fun showENotifyConfig() {
        findViewById<DrawerLayout>(R.id.drawer).openDrawer(findViewById<NavigationView>(R.id.navigation_view_prefs))
    }

    /**
     * Shown in place of the preferences drawer when registration is incomplete; the confirm and
     * cancel buttons are handled by HomePodFocusListener, which receives this activity.
     */
    override fun showENotifyConfigWarning() {
        PopupDialogUtils.showPopup(
            ctx,
            false, getString(R.string.complete_your_registration),
            getString(R.string.return_home_validate_pod),
            "Vai",
            getString(R.string.annulla),
            null,
            true,
            true,
            false,
            HomePodFocusListener(this)
        )
    }


    /**
     * Tells the user to sign in again because of a configuration problem; the button is handled by
     * HomeDialogListener with this activity.
     */
    override fun showPopupNoPhoneFull() {
        PopupDialogUtils.showPopup(
            ctx, false, getString(R.string.title_attention),
            "Si è verificato un problema di configurazione. Per continuare occorre " +
                    "rieseguire l’autenticazione.", "Accedi", null, null, true, false, false,
            HomeDialogListener(this)
        )
    }


    /**
     * Generic error popup whose single button is handled by HomeFinishListener with this activity.
     */
    override fun showErrorDataAndClose() {
        PopupDialogUtils.showPopup(
            ctx, false, getString(R.string.title_attention),
            getString(R.string.app_generic_error_popup_text),
            "Vai", null, null, true, false, false,
            HomeFinishListener(this)
        )

    }

    /**
     * Shows the restart error text with a single button handled by HomeRestartDatabaseListener
     * with this activity.
     */
    override fun showPopupNoPhoneLight() {
        PopupDialogUtils.showPopup(
            ctx, false, getString(R.string.title_attention),
            getString(R.string.restart_app_error),
            "Valida Cellulare", null, null, true, false, false,
            HomeRestartDatabaseListener(this)
        )
    }

    /**
     * Opens full registration with ServiceSelectionLaunch built from its defaults.
     */
    override fun showFullRegistrationProcess() {
        Navigator.openFullRegistration(
            ServiceSelectionLaunch(ctx)
        )
    }

    /**
     * Opens full registration like showFullRegistrationProcess, but with every
     * ServiceSelectionLaunch argument given explicitly, including an empty string and two true
     * flags.
     */
    override fun onRegisterButtonClick() {
        Navigator.openFullRegistration(
            ServiceSelectionLaunch(ctx, false, false, false, "", true, true)
        )
    }

    /**
     * Starts the app-auth login page with a SpidLoginLaunch for this context.
     */
    override fun openLoginPage() {
        Navigator.openAppAuthLoginPage(
            SpidLoginLaunch(ctx)
        )
    }

    /**
     * The message text comes from AlertSettings.outagesMessage; the OK button is handled by
     * HomeBackListener with this activity.
     */
    override fun showOutagesDisabledPopup() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            ctx.getString(R.string.title_attention),
            AlertSettings.outagesMessage,
            getString(R.string.ok),
            null,
            null,
            true,
            false,
            false,
            HomeBackListener(this)
        )
    }

    /**
     * hideLoading runs first so any touch block set by an earlier showLoading is cleared before a
     * popup or a new screen appears. When AlertSettings reports outages disabled the popup is
     * shown and no navigation happens.
     */
    override fun openReportInterruption() {

        hideLoading()
        //Check per vedere se i guasti sono disabilitati, in caso mi apre il popup
        if (AlertSettings.isOutagesDisabled()) {
            showOutagesDisabledPopup()
        } else {
            Navigator.openReportInterruption(
                HolderReportLaunch(ctx)
            )
        }
    }

    /**
     * Clears loading the same way, then always opens the verification screen with a PodIdLaunch.
     */
    override fun openVerifyInterruption() {
        hideLoading()
        Navigator.openVerifyInterruption(
            PodIdLaunch(ctx)
        )
    }

    /**
     * Navigates to the home page through a FeedbackLaunch for this context.
     */
    override fun openHomePage() {
        Navigator.openHomePage(
            FeedbackLaunch(ctx)
        )
    }

    /**
     * Dispatches on the exact service title, and the same title is used to fetch its menu item, so
     * the strings must match the service menu titles character for character. A name matching none
     * of the five cases does nothing.
     */
    override fun openService(serviceName: String) {
        val sm = ServiceMenuLookup.getServiceMenuObject(ctx)
        when (serviceName) {
            "Nuovo allacciamento" -> {
                Navigator.openNewConnection(
                    ServiceMenuLaunch(ctx, ServiceMenuLookup.getMenuItemByTitle(sm, serviceName))
                )
            }
            "Spostamento impianto" -> {
                Navigator.openShiftImplants(ServiceMenuLaunch(ctx, ServiceMenuLookup.getMenuItemByTitle(sm, serviceName)))
            }
            "Tracciato impianti sotterranei" -> {
                Navigator.openRequestTracedImplants(
                    ServiceMenuLaunch(ctx, ServiceMenuLookup.getMenuItemByTitle(sm, serviceName))
                )
            }
            "Demolizione presa" -> {
                Navigator.openDemolitionGripSPID(
                    ServiceMenuLaunch(ctx, ServiceMenuLookup.getMenuItemByTitle(sm, serviceName))
                )
            }
            "Riduzione di potenza" -> {
                Navigator.openPowerDecreaseSPID(
                    ServiceMenuLaunch(ctx, ServiceMenuLookup.getMenuItemByTitle(sm, serviceName))
                )
            }

        }
    }

    /**
     * Intent extra keys: showModeMultisite reads KEY_SELECTED_POD, and checkFeedbackNotification
     * reads the two feedback keys.
     */
    companion object {
        const val KEY_SELECTED_POD = "KEY_SELECTED_POD"
        const val FEEDBACK_SERVICE_TITLE = "FEEDBACK_SERVICE_TITLE"
        const val FEEDBACK_SERVICE_DRAFT_ID = "FEEDBACK_SERVICE_DRAFT_ID"
    }
}
