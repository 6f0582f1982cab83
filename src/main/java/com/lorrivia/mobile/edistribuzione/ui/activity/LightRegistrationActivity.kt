/*
 * Runs the light registration in two steps in the center container: a phone screen, then a code
 * screen. The activity acts as its own CodeConfirmationListener. onWaitingForCode moves from the
 * phone screen to the code screen, carrying the lead id and phone, and onCodeConfirmed leaves for
 * the home page through Navigator. The presenter is built from the activity's Kodein module with
 * this activity as its view. Back from the code screen returns to a new phone screen, while back
 * anywhere else closes the activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.registration.BasicRegistrationPresenter
import com.lorrivia.mobile.edistribuzione.presenter.registration.LightRegistrationPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light.LightRegistrationCodeFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.light.LightRegistrationPhoneFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.SimpleBaseView

class LightRegistrationActivity : BaseActivity<LightRegistrationPresenter, SimpleBaseView>(), SimpleBaseView, CodeConfirmationListener {

    override val presenter: LightRegistrationPresenter by instance()
    override val layoutResourceId: Int = R.layout.activity_light_registration
    override val activityModule = Kodein.Module {
        // Each retrieval of the binding builds a BasicRegistrationPresenter with this activity and
        // one instance resolved from Kodein.
        bind<LightRegistrationPresenter>() with provider {
            BasicRegistrationPresenter(this@LightRegistrationActivity, instance())
        }
    }

    companion object {
        /**
         * Request code used for the SMS permission request.
         */
        private const val PERMISSIONS_REQUEST_RESULT_CODE = 1
    }

    override fun onCodeConfirmed(confirmedUser: User) {
        // The confirmed user is not passed on; the home page is opened with a FeedbackLaunch built
        // from this activity.
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun onWaitingForCode(leadId: String, phone: String) {
        // The lead id and phone reach the code screen through its newInstance arguments.
        openLightRegistrationCodeFragment(leadId, phone)
    }

    private fun init() {
        initView()
        initData()
    }

    private fun initData() {
        // A fragment restored with the activity keeps its step; nothing is shown or requested again.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_center) != null) return
        openLightRegistrationPhoneFragment()
        // The SMS permission is asked for right after the phone screen is requested.
        requestSMSPermission()
    }

    private fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.registration_title)
        supportActionBar?.apply {
            setTitle("")
        }
        // Without a left drawer, the left container is hidden rather than left empty.
        if (!UiHelper.isLeftDrawerPresent(this))
            findViewById<FrameLayout>(R.id.fragment_container_left).visibility = View.GONE
    }

    private fun openLightRegistrationCodeFragment(leadId: String, phone: String) {
        replaceFragment(R.id.fragment_container_center, LightRegistrationCodeFragment.newInstance(leadId, phone),
                findViewById(R.id.scroll_view))
    }

    private fun openLightRegistrationPhoneFragment() {
        replaceFragment(R.id.fragment_container_center, LightRegistrationPhoneFragment.newInstance(),
                findViewById(R.id.scroll_view))
    }

    private fun requestSMSPermission() {
        PermissionUtils.requestSMSPermission(this, PERMISSIONS_REQUEST_RESULT_CODE)
    }

    override fun onBackPressed() {
        val fragmentVis = supportFragmentManager.findFragmentById(R.id.fragment_container_center)
        when (fragmentVis) {
            is LightRegistrationCodeFragment -> {
                // A new phone screen replaces the code screen instead of the back stack being
                // popped, so back never leaves the activity from the code step.
                openLightRegistrationPhoneFragment()
            }
            else -> {
                // On the phone screen, or with no center fragment, back closes the activity.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs on every creation; on recreation initData keeps the restored step.
        init()
    }
}
