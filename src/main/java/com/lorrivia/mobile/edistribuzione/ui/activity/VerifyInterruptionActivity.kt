/*
 * Hosts the interruption-check flow, where one fragment container switches between light mode,
 * full mode, POD information and the POD rubric as the presenter calls back through
 * VerifyModeView. The Kodein activity module builds the presenter with this activity as its view.
 * onCreate sets up the toolbar and drawer, then starts the presenter through getUserAccess. A
 * fromFull flag, set through setFromFull, decides whether leaving light mode finishes the activity
 * or uses the default back handling. Report and home actions go through Navigator, but a popup
 * replaces the report when outages are disabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.VerifyInterruptionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.VerifyInterruptionPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.PODRubricFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.FullVerifyInterruptionFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.FullVerifyInterruptionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.LightVerifyInterruptionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.LightVerifyInterruptionFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.VerifyInterruptionPODInformationFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.VerifyInterruptionPodInfoFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.verify_interruption_ac.*
import app.launch.FeedbackLaunch
import app.launch.HolderReportLaunch
import app.navigation.Navigator
import app.response.GetOutagesInfoResponseData
import persistence.Persistence
import app.usecase2.GetCurrentUserUseCase
import app.view2.VerifyModeView

class VerifyInterruptionActivity :
    BaseActivity<VerifyInterruptionPresenter, VerifyModeView>(), VerifyModeView, VerifyInterruptionListener {
    /**
     * Resolved lazily from Kodein, so it comes from the provider bound in activityModule below.
     */
    override val presenter: VerifyInterruptionPresenter by instance()
    /**
     * Starts false; onBackPressed reads it only when light mode is on top, and resets it to false
     * after one back step.
     */
    private var fromFull: Boolean = false
    override val layoutResourceId: Int = R.layout.verify_interruption_ac

    /**
     * A Kodein provider builds a new VerifyInterruptionPresenterImpl on each lookup, with this
     * activity as the view plus Persistence and GetCurrentUserUseCase from the enclosing
     * container.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<VerifyInterruptionPresenter>() with provider {
            VerifyInterruptionPresenterImpl(
                this@VerifyInterruptionActivity,
                instance<Persistence>(),
                instance<GetCurrentUserUseCase>()
            )
        }
    }

    /**
     * The status bar, toolbar and drawer are prepared before initData asks the presenter for data,
     * so the layout is ready before any presenter callback changes it.
     */
    private fun init() {
        maintainStatusBar(status_bar)
        initView()
        initData()
    }

    private fun initView() {
        setSupportActionBar(this.toolbar)
        toolbar_title.text = resources.getString(R.string.ic_verify_interruption)
        supportActionBar?.run {
            DemolitionGripHelpers.configureHomeToolbar(this, true, R.drawable.ic_arrow_back_black_24dp, "")
        }
        // Adds the drawer fragment only when none is present, so running this setup again does not
        // add a second drawer.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            this.replaceFragment(R.id.drawer_container, DrawerMainFragmentFactory.newInstance())
        }
    }

    /**
     * The cast throws ClassCastException if activityModule ever binds a different presenter type.
     */
    private fun initData() {
        (presenter as VerifyInterruptionPresenterImpl).getUserAccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun showLightVerifyInterruption() {
        this.replaceFragment(
            R.id.fragment,
            LightVerifyInterruptionFragmentFactory.newInstance(),
            scroll_view
        )
    }

    /**
     * The card stays INVISIBLE, so it keeps its space, and FLAG_NOT_TOUCHABLE blocks all touches;
     * every showLoading must be paired with hideLoading, or the screen stays untouchable.
     */
    override fun showLoading() {
        verify_interruption_loading.visibility = View.VISIBLE
        verify_interruption_cv.visibility = View.INVISIBLE
        // Ignore touches while loading
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Undoes showLoading: the spinner becomes GONE and frees its space, and clearing the flag
     * restores input.
     */
    override fun hideLoading() {
        verify_interruption_loading.visibility = View.GONE
        verify_interruption_cv.visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showFullVerifyMode() {
        // MULTISITE defaults to false when it was never stored, and a missing KEY_POD extra
        // becomes an empty string, so full mode always receives non-null values.
        val multiSite = PreferencesHolder.preferences.getBoolean("MULTISITE", false)
        val pod = intent.getStringExtra(KEY_POD) ?: ""
        this.replaceFragment(
            R.id.fragment,
            FullVerifyInterruptionFactory.newInstance(multiSite, pod),
            scroll_view
        )
    }

    /**
     * setSupportActionBar runs again before the title is set, as onBackPressed also does before it
     * restores the default title.
     */
    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(this.toolbar)
        toolbar_title.text = title
    }

    override fun openPODRubric(editMode: Boolean, podName: String, pod: String) {
        this.replaceFragment(
            R.id.fragment,
            PODRubricFragment.newInstance(editMode, podName, pod),
            scroll_view
        )
    }

    override fun setFromFull(fromFull: Boolean) {
        this.fromFull = fromFull
    }

    override fun onBackPressed() {
        // The default title is restored first, so a title set through changeToolbarTitle does not
        // outlive the screen being left.
        setSupportActionBar(this.toolbar)
        toolbar_title.text = resources.getString(R.string.ic_verify_interruption)
        val fragment = this.supportFragmentManager.findFragmentById(R.id.fragment)
        // POD information and rubric pop the back stack, full mode finishes the activity, and
        // light mode depends on fromFull. Any other fragment, or none, finishes the activity.
        when (fragment) {
            is VerifyInterruptionPODInformationFragment, is PODRubricFragment -> super.onBackPressed()
            is FullVerifyInterruptionFragment -> finish()
            is LightVerifyInterruptionFragment -> {
                // With fromFull true, one back press clears the flag and uses the default
                // handling. With it false, leaving light mode closes the whole activity.
                if (!fromFull)
                    finish()
                else {
                    setFromFull(false)
                    super.onBackPressed()
                }
            }
            else -> finish()
        }
    }

    override fun showPODInformation(
        pod: String,
        responseCode: Int,
        getOutagesInfoResponse: GetOutagesInfoResponseData
    ) {
        // Each nullable response field defaults to an empty string or false, so the factory gets
        // only non-null values; the address is also trimmed, so an all-blank address becomes
        // empty.
        val name = getOutagesInfoResponse.firstNamePOD ?: ""
        val surname = getOutagesInfoResponse.lastNamePOD ?: ""
        val address = getOutagesInfoResponse.addressPOD?.trim()?.toString() ?: ""
        val mt = getOutagesInfoResponse.run {
            isMT ?: false
        }
        val inactive = getOutagesInfoResponse.run {
            isInactive ?: false
        }
        val vip = getOutagesInfoResponse.run {
            isVip ?: false
        }
        val holder = getOutagesInfoResponse.run {
            isHolder ?: false
        }
        val message = getOutagesInfoResponse.run {
            message ?: ""
        }
        // responseCode is passed through unchanged, together with the pod argument and the
        // defaulted fields.
        this.replaceFragment(
            R.id.fragment,
            VerifyInterruptionPodInfoFactory.newInstance(
                name,
                surname,
                pod,
                address,
                mt,
                inactive,
                vip,
                holder,
                message,
                responseCode
            ),
            scroll_view
        )
    }

    /**
     * When outages are disabled, the popup replaces navigation entirely. Otherwise the launch
     * carries this activity, the fixed flags false and true, then pod, name, isHolder and surname;
     * surname comes last, after isHolder, in this argument order.
     */
    override fun openReport(name: String, surname: String, pod: String, isHolder: Boolean) {
        if (AlertSettings.isOutagesDisabled())
            showOutagesDisabledPopup()
        else
            Navigator.openReportInterruption(
                HolderReportLaunch(
                    this,
                    false,
                    true,
                    pod,
                    name,
                    isHolder,
                    surname
                )
            )
    }

    /**
     * Shows AlertSettings.outagesMessage with a single OK button, and accepting runs
     * VerifyInterruptionHomeListener with this activity.
     */
    private fun showOutagesDisabledPopup() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            ctx.getString(R.string.title_attention),
            AlertSettings.outagesMessage,
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = VerifyInterruptionHomeListener(this)
        )
    }

    /**
     * The toolbar home arrow runs the same back logic as the device back button, then returns
     * false, so the event is reported as not consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens the home page with a FeedbackLaunch holding this activity; this method does not finish
     * the activity.
     */
    override fun goToHome() {
        Navigator.openHomePage(
            FeedbackLaunch(this)
        )
    }

    /**
     * Shows a two-button popup. A listener is set here only for accept, and
     * VerifyInterruptionDeleteListener receives the pod that is to be removed.
     */
    override fun showDeleteRubricPODPopup(pod: String) {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            getString(R.string.rubric_pod_delete_message),
            getString(R.string.ok),
            getString(R.string.annulla),
            showAccept = true,
            showNegative = true,
            acceptedListener = VerifyInterruptionDeleteListener(this, pod)
        )
    }

    companion object {
        /**
         * Intent extra read by showFullVerifyMode for the POD. It is optional, because a missing
         * value becomes an empty string.
         */
        const val KEY_POD = "KEY_POD"
    }
}
