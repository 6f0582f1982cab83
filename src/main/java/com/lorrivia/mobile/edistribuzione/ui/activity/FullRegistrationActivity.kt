/*
 * Runs a multi-step registration flow inside one fragment container. The first step is chosen from
 * intent extras, and later steps replace it as the RegistrationView callbacks are invoked. Each
 * step swaps the fragment in R.id.activity_full_registration_fragment_container and writes the
 * step 1 or step 2 text into the toolbar_title TextView. Back presses are routed by the type of
 * the current fragment: most steps get requestGoBack, the email step returns to the light-user
 * step, and entry steps finish the activity. The menu's cancel item visibility is recomputed from
 * the current fragment whenever the menu is rebuilt.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.launch.FeedbackLaunch
import app.launch.SpidLoginLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.ErrorOnlyView2
import view.goToSplash
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationActivityPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.FullRegistrationPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationEmailFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationExistCellFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationExistPswFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationLastPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationLightUserFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistCodeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistJuridicalFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistPhysicalFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistSetPswFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.SPIDRegistrationFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.SpidLandingFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswCodeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswEmailFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswSetPswFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class FullRegistrationActivity : BaseActivity<FullRegistrationActivityPresenter, ErrorOnlyView2>(), ErrorOnlyView2, RegistrationView {
    /**
     * Intent extra keys: initData reads SHOW_SPID_FRAGMENT, SELECTED_SERVICE, SHOW_EMAIL_FRAGMENT
     * and ALLOW_SIGNED_FORM, and onBackPressed reads RETURN_IN_HOME.
     */
    companion object {
        const val KEY_STEP_TODO = "KEY_STEP_TODO"
        const val SHOW_SPID_FRAGMENT = "SHOW_SPID_FRAGMENT"
        const val RETURN_IN_HOME = "RETURN_IN_HOME"
        const val SHOW_EMAIL_FRAGMENT = "SHOW_EMAIL_FRAGMENT"
        const val UPDATE_PHONE = "UPDATE_PHONE"
        const val SELECTED_SERVICE = "SELECTED_SERVICE"
        const val ALLOW_SIGNED_FORM= "ALLOW_SIGNED_FORM"
    }

    /**
     * Set by openFinalFragment; stays null until the flow reaches the last page.
     */
    private var user: User? = null

    /**
     * Resolved from Kodein through the binding declared in activityModule below.
     */
    override val presenter: FullRegistrationActivityPresenter by instance()
    override val activityModule = Kodein.Module {
        // The provider binding builds a new FullRegistrationPresenterImpl on each resolution,
        // passing this activity plus one further injected dependency.
        bind<FullRegistrationActivityPresenter>() with provider { FullRegistrationPresenterImpl(this@FullRegistrationActivity, instance()) }
    }
    override val layoutResourceId = R.layout.activity_full_registration

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init calls findViewById for the status bar and toolbar, so it must run only after the
        // layout is in place.
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?):Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.main_menu, menu)
        // Looked up nullably so a menu without cancelWrapper is tolerated.
        val cancel: MenuItem? = menu?.findItem(R.id.cancelWrapper)
        val fragment = supportFragmentManager.findFragmentById(R.id.activity_full_registration_fragment_container)
        // With no fragment yet, cancel keeps its menu-defined visibility; otherwise it is hidden
        // only on FullRegistrationLastPageFragment and shown on every other step.
        if (fragment != null && cancel != null) {
            cancel.isVisible = fragment !is FullRegistrationLastPageFragment
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow is handled exactly like the system back key, so the per-fragment rules in
        // onBackPressed apply to both.
        val onHome : Boolean = item.itemId == android.R.id.home
        if (onHome) {
            onBackPressed()
            return false
        }
        // Cancel opens the home page but still falls through to super, whose result is returned.
        if (item.itemId == R.id.cancelWrapper) {
            goToHome()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val extras = intent?.extras
        // Missing extras or a missing key both default to false.
        val returnInHome = extras?.getBoolean(RETURN_IN_HOME) ?: false
        // When RETURN_IN_HOME is true, back skips all step handling and always finishes.
        if (!returnInHome) {

            val fragment = supportFragmentManager.findFragmentById(R.id.activity_full_registration_fragment_container)
            // An empty container and the two entry steps (SPID and light user) skip this block and
            // reach finish below.
            if (fragment != null && fragment !is SPIDRegistrationFragment && fragment !is FullRegistrationLightUserFragment) {

                // The email step goes back by replacing itself with the light-user step, not by
                // popping a back stack.
                if (fragment is FullRegistrationEmailFragment) {
                    openLightUserFragment()
                } else if (fragment is FullRegistrationExistCellFragment) {
                    // These steps get requestGoBack, so each fragment decides where back leads.
                    fragment.requestGoBack()
                } else if (fragment is FullRegistrationExistPswFragment) {
                    fragment.requestGoBack()
                } else if (fragment is FullRegistrationNoExistCodeFragment) {
                    fragment.requestGoBack()
                } else if (fragment is FullRegistrationNoExistProfileFragment) {
                    fragment.requestGoBack()
                } else if (fragment is FullRegistrationNoExistJuridicalFragment) {
                    fragment.requestGoBack()
                } else if (fragment is FullRegistrationNoExistPhysicalFragment) {
                    fragment.requestGoBack()
                } else if (fragment is FullRegistrationNoExistSetPswFragment) {
                    fragment.requestGoBack()
                } else if (fragment is ResetPswEmailFragment) {
                    fragment.requestGoBack()
                } else if (fragment is FullRegistrationLastPageFragment) {
                    // the final page stays where it is
                }
                // Any other fragment type is consumed here without action; for example, on
                // ResetPswCodeFragment or ResetPswSetPswFragment back does nothing.
                return
            }
        }

        // Reached when RETURN_IN_HOME is set, the container is empty, or the current step is SPID
        // or light user.
        finish()
    }
    // endregion

    // region View

    override fun hideCancel() {
        // Both hideCancel and showCancel only rebuild the menu; actual visibility comes from the
        // current fragment type in onCreateOptionsMenu, not from which method was called.
        invalidateOptionsMenu()
    }

    override fun showCancel() {
        invalidateOptionsMenu()
    }

    override fun hideLeftIcon() {
        // The toolbar is set again as the action bar before the Up arrow is disabled.
        setSupportActionBar(findViewById(R.id.toolbar))
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Routed through onBackPressed so programmatic back follows the same per-fragment rules.
     */
    override fun goBack() {
        onBackPressed()
    }

    override fun invalidateAccessToken(service: String) {
        // The service is stored in AppSession before goToSplash is called with its fixed flag
        // pattern.
        AppSession.setServiceToRemindAfterSPID(service)
        goToSplash(true, false, true, false, false)
    }

    /**
     * Choosing a phone ends the flow on the home page.
     */
    override fun onPhoneSelected() {
        goToHome()
    }
    // endregion

    // region Methods

    private fun init() {

        val statusBar: View = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusBar)
        // initView sets up the toolbar and drawer before initData places the first step, which
        // writes the toolbar title.
        initView()
        initData()
    }

    private fun goToHome() {
        // Home is opened through Navigator, with a FeedbackLaunch wrapping this activity.
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    private fun initView() {
        setSupportActionBar(findViewById(R.id.toolbar))
        val ab = supportActionBar
        if (ab != null) {
            // The built-in title is blanked because each step writes its title into the
            // toolbar_title TextView instead.
            ab.title = ""
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_back)
        }

        // The main drawer fragment is placed only when UiHelper reports no left drawer yet.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            val fragment = DrawerMainFragmentFactory.newInstance() as Fragment
            replaceFragment(R.id.left_drawer, fragment)
        }
    }

    private fun initData() {
        val extras = intent?.extras
        val spidPresent = extras?.getBoolean(SHOW_SPID_FRAGMENT) ?: false
        // A missing SELECTED_SERVICE yields an empty string, which is passed on unchanged.
        val spidService = extras?.getString(SELECTED_SERVICE, "") ?: ""
        val showEmailFragment = extras?.getBoolean(SHOW_EMAIL_FRAGMENT) ?: false
        val allowSignedForm = extras?.getBoolean(ALLOW_SIGNED_FORM) ?: false

        // SPID takes priority over email, and email over light user; for example, with both
        // SHOW_SPID_FRAGMENT and SHOW_EMAIL_FRAGMENT true, the SPID step opens.
        if (spidPresent) {
            openSPIDFragment(spidService, allowSignedForm)
        } else if (showEmailFragment) {
            onOpenEmailInput()
        } else {
            openLightUserFragment()
        }
    }

    private fun openLightUserFragment() {
        showLeftBurgerMenu()

        val fragment = FullRegistrationLightUserFragment.newInstance()
        replaceFragment(R.id.activity_full_registration_fragment_container, fragment as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))

        // Entry steps use the step 1 title, while every later step uses step 2.
        val toolbarText = getString(R.string.toolbar_registration_title_step_1)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText

    }

    private fun openSPIDFragment(selectedService: String, allowSignedForm: Boolean) {

        showLeftBurgerMenu()
        // The service and signed-form flag from the intent are forwarded to the SPID step.
        val fragment = SPIDRegistrationFragment.newInstance(selectedService, allowSignedForm)
        replaceFragment(R.id.activity_full_registration_fragment_container, fragment as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))

        val toolbarText = getString(R.string.toolbar_registration_title_step_1)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    private fun hideLeftBurgerMenu() {
        // Same guard as showLeftBurgerMenu: if a drawer is already present, neither the drawer
        // fragment nor the scroll view weight changes.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            val fragment = SpidLandingFragment.newInstance() as Fragment
            // The weight is 0.0f here versus 2.0f in showLeftBurgerMenu; with MATCH_PARENT sizes,
            // the weight controls how much extra parent space the scroll view takes.
            val fragParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.0f)
            findViewById<NestedScrollView>(R.id.scroll_view).layoutParams = fragParams
            replaceFragment(R.id.left_drawer, fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        }
    }


    private fun showLeftBurgerMenu() {

        if (!UiHelper.isLeftDrawerPresent(this)) {
            val fragment = DrawerMainFragmentFactory.newInstance() as Fragment
            // Weight 2.0f restores the scroll view's share of space that hideLeftBurgerMenu sets
            // to 0.0f.
            val fragParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f)
            findViewById<NestedScrollView>(R.id.scroll_view).layoutParams = fragParams
            replaceFragment(R.id.left_drawer, fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        }
    }
    // endregion

    // region Navigation
    override fun openLoginWebPage() {
        // The login page is opened through Navigator with a SpidLoginLaunch built from this
        // activity and a true flag.
        Navigator.openAppAuthLoginPage(SpidLoginLaunch(this, true))
    }

    override fun onTokenReceivedUserExists() {

        // A user who already exists goes to the phone confirmation step.
        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationExistCellFragment.newInstance() as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onUserConfirmExistPassword() {

        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationExistPswFragment.newInstance() as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onUserConfirmNoExistCode(showWarningCodeAlreadySent: Boolean, exists: Boolean, email: String, leadId: String) {

        // All four values are forwarded unchanged to the code step.
        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationNoExistCodeFragment.newInstance(showWarningCodeAlreadySent, exists, email, leadId) as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onUserConfirmNoExistInputDataPhysical(fillFields: Boolean, code: String) {

        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationNoExistPhysicalFragment.newInstance(fillFields, code) as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onUserConfirmNoExistInputDataJuridical(fillFields: Boolean, code: String) {

        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationNoExistJuridicalFragment.newInstance(fillFields, code) as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onJuridicalInfoAccepted(code: String) {

        // The juridical path passes false as the first argument to the set-password step, while
        // the physical path below passes true.
        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationNoExistSetPswFragment.newInstance(false, code) as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onPhysicalInfoAccepted(code: String) {

        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationNoExistSetPswFragment.newInstance(true, code) as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onUserConfirmNoExistPasswordRegistered() {
        // Once the password is registered, the flow hands off to the login web page.
        openLoginWebPage()
    }

    override fun onResetPasswordEmailConfirm() {
        // Back on this reset step does nothing, because onBackPressed has no branch for
        // ResetPswCodeFragment.
        replaceFragment(R.id.activity_full_registration_fragment_container, ResetPswCodeFragment.newInstance() as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onOpenEmailInput() {
        // The email step is reachable both from initData and from this callback, and it re-shows
        // the drawer each time.
        showLeftBurgerMenu()

        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationEmailFragment.newInstance() as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun onResetPasswordCodeConfirm(code: String) {
        replaceFragment(R.id.activity_full_registration_fragment_container, ResetPswSetPswFragment.newInstance(code) as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }

    override fun openFinalFragment(user: User) {
        // The user is kept before the last page opens; the cancel item disappears only when the
        // menu is next rebuilt, for example through hideCancel.
        this.user = user
        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationLastPageFragment.newInstance() as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText

    }

    override fun openProfileNotPresent(code: String) {

        // This is the only step that calls hideLeftBurgerMenu, which swaps in the landing fragment
        // and sets the scroll view weight to 0 when no drawer is present.
        hideLeftBurgerMenu()
        replaceFragment(R.id.activity_full_registration_fragment_container, FullRegistrationNoExistProfileFragment.newInstance(code) as Fragment, findViewById<NestedScrollView>(R.id.scroll_view))
        val toolbarText = getString(R.string.toolbar_registration_title_step_2)
        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = toolbarText
    }


    override fun showPopupValidatePOD() {
        // The positive label is the literal "VAI" and the negative label is a string resource; the
        // user's choice is handled by FullRegistrationHomeListener.
        PopupDialogUtils.showPopup(
                ctx, false, getString(R.string.complete_your_registration),
                getString(R.string.return_home_validate_pod),
                "VAI", getString(R.string.annulla),
                null,
                true,
                true,
                false,
                FullRegistrationHomeListener(this))
    }
    // endregion
}
