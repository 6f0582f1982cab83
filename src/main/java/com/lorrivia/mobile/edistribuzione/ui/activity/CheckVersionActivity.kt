/*
 * Shows an update prompt whose title, message, forced-update flag, store URL and biometric flag
 * all come from intent extras. onCreate reads the extras into fields, wires the button to the
 * presenter, then fills the views. The button label and visibility depend only on those fields.
 * The presenter, built by the Kodein module with this activity as its view, receives the flag and
 * URL on each press and can call back goToStore or onCheckCurrentVersionCompleted.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import checkversion.CheckVersionPresenter
import checkversion.CheckVersionPresenterImpl
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.StoreUpdateView
import view.goToSplash

class CheckVersionActivity : BaseActivity<CheckVersionPresenter, StoreUpdateView>(), StoreUpdateView {

    companion object {
        const val KEY_TITLE = "KEY_TITLE"

        const val KEY_MESSAGE = "KEY_MESSAGE"

        const val KEY_FORCE_UPDATE = "KEY_FORCE_UPDATE"

        const val KEY_URL_STORE = "KEY_URL_STORE"

        const val KEY_ON_BIOMETRIC_ACCESS = "KEY_ON_BIOMETRIC_ACCESS"

    }

    /**
     * Both lateinit fields are set in initData, which must run before initView reads them, or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var title: String
    private lateinit var message: String
    /**
     * Kept as a string: only the exact value "true" is treated as forced, so "TRUE" or "1" gives
     * the optional label.
     */
    lateinit var forceUpdate: String
    lateinit var urlStore: String

    /**
     * Stays false when the intent has no biometric extra.
     */
    private var onBiometricAccess: Boolean = false

    /**
     * Passes isOnNewVersion = true so the splash does not run the version check again, and
     * forwards the biometric flag received in the intent.
     */
    override fun onCheckCurrentVersionCompleted(){
        goToSplash(
                isOnNewVersion = true,
                onBiometricAccess = onBiometricAccess
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }

    /**
     * initData runs first because both later steps read its fields; the click lambda reads
     * forceUpdate and urlStore at press time, not when it is registered.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        title = intent?.getStringExtra(KEY_TITLE) ?: ""
        message = intent?.getStringExtra(KEY_MESSAGE) ?: ""
        // A missing extra becomes "false", which selects the optional-update label in initView.
        forceUpdate = intent?.getStringExtra(KEY_FORCE_UPDATE) ?: "false"
        urlStore = intent?.getStringExtra(KEY_URL_STORE) ?: ""
        onBiometricAccess = intent?.getBooleanExtra(KEY_ON_BIOMETRIC_ACCESS,  false) ?: false
    }

    private fun initListeners() {
        findViewById<AppCompatButton>(ViewIdentifiers.checkVersionButton).setOnClickListener {
            presenter.onButtonPress(forceUpdate, urlStore)
        }
    }

    private fun initView() {
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = getString(R.string.app_name)
        supportActionBar?.title = ""

        findViewById<TextView>(ViewIdentifiers.checkVersionTitle).text = title
        findViewById<TextView>(ViewIdentifiers.checkVersionDescription).text = message
        // With no KEY_URL_STORE extra, urlStore is "" and the button is GONE, so the presenter can
        // never be reached from this screen.
        findViewById<AppCompatButton>(ViewIdentifiers.checkVersionButton).visibility = if (urlStore == "") View.GONE else View.VISIBLE
        findViewById<AppCompatButton>(ViewIdentifiers.checkVersionButton).text = getString(if (forceUpdate == "true") R.string.app_update_onboarding else R.string.app_update_optional)
    }

    override val presenter: CheckVersionPresenter by injector.instance()

    override fun goToStore(urlStore: String) {
        // An empty URL starts no activity, so a bad call does not fire an ACTION_VIEW intent with
        // an empty Uri.
        if (urlStore != ""){
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlStore)))
        }
    }

    override val layoutResourceId: Int = R.layout.activity_check_version_layout

    override val activityModule: Kodein.Module = Kodein.Module {
        // A provider binding builds a new presenter on each lookup, passing this activity as the
        // view and one more dependency resolved from the injector.
        bind<CheckVersionPresenter>() with provider { CheckVersionPresenterImpl(this@CheckVersionActivity, instance()) }
    }

}
