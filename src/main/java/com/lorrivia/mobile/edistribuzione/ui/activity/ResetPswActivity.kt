/*
 * Runs a password reset as a series of fragments in one content container: an email step, a code
 * step and a set-password step. Kodein binds a ResetPswFirstStepPresenter that gets this activity
 * as its view. onCreate sets up the toolbar, reads the email extra and then signals the presenter
 * that the view is ready. The fragments report progress through the ResetPswEventListener
 * callbacks, and each callback swaps the next fragment into R.id.content. The email field is saved
 * and restored across recreation under its own bundle key.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import com.lorrivia.mobile.edistribuzione.R
import app.launch.FeedbackLaunch
import app.launch.SpidLoginLaunch
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswPresenter
import com.lorrivia.mobile.edistribuzione.presenter.reset_psw.ResetPswFirstStepPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswCodeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswEmailFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.reset_psw.ResetPswSetPswFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.activity_reset_psw.*
import app.view2.ResetFirstStepView

/**
 * Reset Pass activity - Activity for reset pss functionality
 *
 */
class ResetPswActivity: BaseActivity<ResetPswPresenter, ResetFirstStepView>(),
                        ResetFirstStepView,
                        ResetPswEventListener {

    companion object {
        //expec bundle email per params to activity
        const val KEY_EMAIL = "KEY_EMAIL"
    }

    /**
     * The provider binding builds a new presenter on each lookup, but this delegated property
     * resolves it once and keeps that instance.
     */
    override val presenter : ResetPswPresenter by instance()

    override val layoutResourceId = R.layout.activity_reset_psw

    /**
     * Starts empty and is set from the intent in initData, then possibly overwritten by
     * onRestoreInstanceState.
     */
    private var emailToReset  = ""

    //bind presenter for this activity
    override val activityModule: Kodein.Module = Kodein.Module {

        bind<ResetPswPresenter>() with provider {
            ResetPswFirstStepPresenter(
                this@ResetPswActivity,
                instance(),
                instance()
            )

        }
    }

    /**
     * Return user mail from intent extra
     */
    private val emailFromIntent: String?
        get() = intent?.getStringExtra(KEY_EMAIL)

    /**
     * Init activity
     *
     */
    private fun init(){
        maintainStatusBar(status_bar)
        initView()
        initData()
    }

    /**
     * Init data for reset password
     *
     */
    private fun initData() {

        // A missing extra gives null, and Kotlin's null-safe toString turns that into the text
        // "null", not an empty string.
        emailToReset = emailFromIntent.toString()

        (presenter as ResetPswFirstStepPresenter).onViewStartReady()

    }

    /**
     * Init activity view
     */
    private fun initView() {
        setSupportActionBar(toolbar)

        toolbar_title.text = resources.getString(R.string.label_reset_psw_title)

        supportActionBar.let {
            if (it != null) {
                it.title = ""
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            }
        }
    }

    override fun onBackPressed() {
        // The email step is the first screen, so back there goes to the presenter's exit. On the
        // later steps, the default handling runs.
        when (supportFragmentManager.findFragmentById(R.id.content)) {
            is ResetPswEmailFragment -> (presenter as ResetPswFirstStepPresenter).exit()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    // for manage tool bar - go back on arrow pressed
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                //when press back arrow button behaviour is same to onBackPress or hardware button
                onBackPressed()
                // The arrow is routed through onBackPressed so that it follows the same per-step
                // rules as the hardware back button.
                return false
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPasswordChanged(user: String) {
        // Shows a confirmation popup with fixed text and a single OK button.
        // ResetPswFinishListener gets this activity to act on when the popup is dismissed.
        PopupDialogUtils.showPopup(
            this,
            false,
            "",
            "Password modificata correttamente. Utilizza le nuove credenziali per accedere all'App E-Distribuzione.",
            "OK",
            "",
            "",
            true,
            false,
            false,
            ResetPswFinishListener(this)
        )
    }

    override fun onResetPasswordCodeConfirm(code: String) {
        // The code entered on the code step is carried into the set-password fragment as its
        // argument.
        replaceFragment(
                R.id.content,
                ResetPswSetPswFragment.newInstance(code),
                scroll_view
        )
    }

    override fun onResetPasswordEmailConfirm() {
        replaceFragment(
                R.id.content,
                ResetPswCodeFragment.newInstance(),
                scroll_view
        )
    }

    //call on orientation
    override fun onRestoreInstanceState(inState: Bundle) {
        super.onRestoreInstanceState(inState)
        // This runs after onCreate, so the saved email replaces the one read from the intent. A
        // missing key falls back to "".
        emailToReset = inState.getString("EMAIL_TO_RESET") ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //keep data on orientation
        outState.putString("EMAIL_TO_RESET", emailToReset)
    }

    /**
     * Gives the view the email currently held, whether it came from the intent or from saved
     * state.
     */
    override fun getEmailToShow(): String = emailToReset

    override fun openLightHomePage() {
        // Both navigation methods pass finishActivity = true, so this activity does not stay on
        // the back stack.
        val openPageArgs = FeedbackLaunch(
                this@ResetPswActivity,
                finishActivity = true)

        Navigator.openHomePage(openPageArgs)
    }

    override fun openLoginPage() {
        val openPageArgs = SpidLoginLaunch(
                this@ResetPswActivity,
                finishActivity = true)

        Navigator.openAppAuthLoginPage(openPageArgs)
    }

    /**
     * On recreation the fragment manager has already restored whichever step was showing. The
     * early return stops a new ready call from resetting the flow to the email step.
     */
    override fun showResetFirstStep() {
        // A step restored with the activity is kept.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) return
        replaceFragment(
                R.id.content,
                ResetPswEmailFragment.newInstance(),
                scroll_view
        )
    }

}
