/*
 * Hosts the ePIN check. The verification screen is shown first in the center container, and the
 * EpinView callbacks swap it for the valid, invalid or error screen. The presenter comes from the
 * activity's Kodein module and gets this activity as its view. setMode stores the access level
 * that getUserAccess reports. numError is shared by the two invalid-screen methods and survives
 * recreation through the saved-state bundle. The system back button and the toolbar home button
 * both go through one handler, which acts on the fragment currently in the center container.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.epin.EPinUserPresenter
import com.lorrivia.mobile.edistribuzione.presenter.epin.EpinUserModePresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinErrorFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido1Fragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido2Fragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinValidoFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinVerificationFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.AccessLevel
import app.view2.ModeSelectionView
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinErrorFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido1FragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinNoValido2FragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinValidoFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_pin.EpinVerificationFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory

class EpinActivity : BaseActivity<EPinUserPresenter, ModeSelectionView>(),
    ModeSelectionView, EpinView {

    override val presenter: EPinUserPresenter by instance()
    override val layoutResourceId: Int = R.layout.activity_epin
    /**
     * Stays NONE until setMode is called; getUserAccess returns whatever was stored last.
     */
    private var userAccess: AccessLevel = AccessLevel.NONE
    override fun getUserAccess(): AccessLevel = userAccess
    /**
     * The provider binding builds an EpinUserModePresenter with this activity as its view, plus
     * two more instances resolved from Kodein, each time the binding is retrieved.
     */
    override val activityModule = Kodein.Module {
        bind<EPinUserPresenter>() with provider {
            EpinUserModePresenter(this@EpinActivity, instance(), instance())
        }
    }
    override fun getCtx(): EpinActivity = this

    // Invalid ePIN attempts: the first opens the first invalid screen, the next one the second
    private var numError = 0

    companion object {
        /**
         * Request code passed with the call-permission request.
         */
        private const val PERMISSIONS_REQUEST_RESULT_CODE = 1
    }

    private fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.ePIN)
        supportActionBar?.apply {
            DemolitionGripHelpers.configureHomeToolbar(this, true, R.drawable.ic_arrow_back, "")
        }
        // initView also runs on recreation, so checking for an existing fragment keeps a second
        // drawer fragment out of fragment_container; when a left drawer is present, none is
        // placed.
        if (!UiHelper.isLeftDrawerPresent(this) && supportFragmentManager.findFragmentById(R.id.fragment_container) == null) replaceFragment(R.id.fragment_container, DrawerMainFragmentFactory.newInstance())
    }

    private fun init() {
        initView()
        initData()
    }

    /**
     * Only reached on a fresh start, so the verification screen is always the first center screen
     * of a new activity.
     */
    private fun initData() {
        openEpinValidation()
    }

    /**
     * Acts on the fragment in the center container: the verification screen closes the activity,
     * the second invalid screen pops the back stack, and anything else, including no fragment,
     * gets the default back handling.
     */
    override fun onBackPressed() {
        val fragmentVis = supportFragmentManager.findFragmentById(R.id.fragment_container_center)
        when (fragmentVis) {
            is EpinVerificationFragment -> {
                finish()
            }
            is EpinNoValido2Fragment -> {
                supportFragmentManager.popBackStack()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation only the view is set up again, so the restored center fragment is kept.
        if (savedInstanceState == null) init() else initView()
    }

    override fun setMode(access: AccessLevel) {
        userAccess = access
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back arrow set in initView goes through the same back handling as the system back
        // button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(inState: Bundle) {
        super.onRestoreInstanceState(inState)

        // Runs after onCreate, so numError is restored once the view is set up. The key must match
        // the one written in onSaveInstanceState, and a missing key gives 0.
        numError = inState.getInt("NUM_ERROR")

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("NUM_ERROR", numError)
    }

    override fun openEpinError1() {
        replaceFragment(R.id.fragment_container_center, EpinErrorFragmentFactory.newInstance(), findViewById(R.id.scroll_view))
    }

    override fun openEpinNoValido1() {
        // Example: with numError at 0, the first invalid screen opens and numError becomes 1. The
        // next invalid result goes to openEpinNoValido2, which resets it to 0, so a third one
        // shows the first screen again.
        if (numError == 0) {
            replaceFragment(R.id.fragment_container_center, EpinNoValido1FragmentFactory.newInstance(), findViewById(R.id.scroll_view))
            numError = 1
        } else {
            openEpinNoValido2()
        }
    }

    override fun openEpinNoValido2() {
        replaceFragment(R.id.fragment_container_center, EpinNoValido2FragmentFactory.newInstance(), findViewById(R.id.scroll_view))
        // Because the reset happens here, a direct call to this method also restarts the count.
        numError = 0
    }

    override fun openEpinValidation() {
        replaceFragment(R.id.fragment_container_center, EpinVerificationFragmentFactory.newInstance(), findViewById(R.id.scroll_view))
    }

    override fun openEpinValido(epinType: Int, name: String, company: String) {
        // The type, name and company given to this method are passed to the valid screen's
        // factory.
        replaceFragment(R.id.fragment_container_center, EpinValidoFragmentFactory.newInstance(epinType, name, company), findViewById(R.id.scroll_view))
    }

    override fun requestCallPermission() {
        PermissionUtils.requestCallPermission(this, PERMISSIONS_REQUEST_RESULT_CODE)
    }

}
