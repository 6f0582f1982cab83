/*
 * Runs a two-step phone validation flow in one fragment container: it first shows the phone-entry
 * fragment and asks for SMS permission, then swaps in the code-entry fragment when
 * onWaitingForCode hands over a phone number. The presenter comes from a Kodein provider that gets
 * this activity as its view. When a phone is selected, the home page is opened.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.BaseDialogView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidatePhoneNumberActivityPresenter
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidatePhoneNumberBasicPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number.ValidateCodeNumberFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number.ValidatePhoneNumberFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class ValidatePhoneNumberActivity : BaseActivity<ValidatePhoneNumberActivityPresenter, BaseDialogView>(),
    BaseDialogView, WaitingForCodeListener {

    /**
     * Resolved from the injector, which uses the binding declared in activityModule below.
     */
    override val presenter: ValidatePhoneNumberActivityPresenter by injector.instance()

    override val layoutResourceId: Int
        get() = R.layout.activity_validate_phone_number

    override val activityModule = Kodein.Module {
        // A provider binding builds a new presenter on each lookup, with this activity passed in
        // as its view.
        bind<ValidatePhoneNumberActivityPresenter>() with provider {
            ValidatePhoneNumberBasicPresenter(this@ValidatePhoneNumberActivity, instance())
        }
    }

    override fun goToHome(user: User) {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun onPhoneSelected(user: User) {
        goToHome(user)
    }

    /**
     * The status bar and toolbar are set up before initData places the first fragment.
     */
    private fun init() {
        maintainStatusBar(findViewById(R.id.status_bar))
        initView()
        initData()
    }

    private fun initData() {
        // A fragment restored with the activity keeps its step; nothing is shown or requested again.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_activity) != null) return
        openRegistrationPhoneFragment()
        requestSMSPermission()
    }

    private fun initView() {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(
            R.string.validate_phone_number_toolbar_title
        )
        // The default action bar title is blanked so that only the toolbar_title text shows.
        supportActionBar?.let { actionBar -> actionBar.title = "" }
    }

    override fun onWaitingForCode(phone: String) {
        openRegistrationCodeFragment(phone)
    }

    /**
     * Replacing the fragment in the same container removes the phone step; the phone number
     * reaches the code step through newInstance.
     */
    private fun openRegistrationCodeFragment(phone: String) {
        replaceFragment(
            viewId = R.id.fragment_container_activity,
            fragment = ValidateCodeNumberFragment.newInstance(phone),
            scrollView = findViewById(R.id.scroll_view)
        )
    }

    private fun openRegistrationPhoneFragment() {
        replaceFragment(
            viewId = R.id.fragment_container_activity,
            fragment = ValidatePhoneNumberFragment.newInstance(),
            scrollView = findViewById(R.id.scroll_view)
        )
    }

    private fun requestSMSPermission() {
        // Request code 1 tags this request so its result can be matched in the permission
        // callback.
        PermissionUtils.requestSMSPermission(this, PERMISSIONS_REQUEST_RESULT_CODE)
    }

    /**
     * super is never called, so back never closes this activity; on the code step it opens a new
     * phone-entry fragment, and on any other step it does nothing.
     */
    override fun onBackPressed() {
        val currentFragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.fragment_container_activity)
        currentFragment.let {
            when (it) {
                is ValidateCodeNumberFragment -> openRegistrationPhoneFragment()
                else -> return
            }
        }

    }

    /**
     * init runs after super.onCreate because it looks up views and the fragment manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    companion object {
        private const val PERMISSIONS_REQUEST_RESULT_CODE = 1
    }

}
