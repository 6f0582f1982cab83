/*
 * Runs the open meter plan screen for a supply point. It sets up the toolbar, loads a description
 * fragment and a point-selection fragment, and lets an injected presenter fetch and send the plan.
 * Control flows from onCreate through init, which stores the point passed in the intent and then
 * starts the presenter. The presenter reports back through PodInfoView callbacks such as
 * attachPodInfo, showLoading and the success or failure popups. Fragments reach the activity
 * through OpenMeterPlanListener, whose onPodSelected and onSendOpenMeterPlanPress calls are
 * forwarded to the same presenter. While loading, the window ignores touches and the back key.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan.OpenMeterPlanActivityPresenter
import com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan.OpenMeterPlanSendPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan.OpenMeterPlanDescriptionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.open_meter_plan.OpenMeterPlanPODFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.Pod
import app.response.OpenMeterPlanItemResponse
import app.view2.PodInfoView

class OpenMeterPlanActivity : BaseActivity<OpenMeterPlanActivityPresenter, PodInfoView>(), PodInfoView, OpenMeterPlanListener {

    companion object {
        /**
         * Intent extra key holding the preselected point identifier; both initData and initView
         * read it.
         */
        const val KEY_POD = "KEY_POD"
    }

    /**
     * Resolved from the Kodein container through the binding in activityModule; every cast to
     * OpenMeterPlanSendPresenter below relies on that binding producing that concrete class.
     */
    override val presenter: OpenMeterPlanActivityPresenter by instance()

    override val layoutResourceId: Int = R.layout.activity_openmeter_plan

    override val activityModule: Kodein.Module = Kodein.Module {

            // A provider builds a new presenter on each lookup, passing this activity as the view
            // plus four dependencies resolved from the container.
            bind<OpenMeterPlanActivityPresenter>() with provider {
                OpenMeterPlanSendPresenter(this@OpenMeterPlanActivity, instance(), instance(), instance(), instance())
            }
        }

    /**
     * Last point chosen through onPodSelected; null until the first selection.
     */
    private var selectedPod : Pod? = null
    /**
     * Starts as an empty string and is replaced in initData with the intent extra, or an empty
     * string when the extra is absent, so it is never null after init.
     */
    private var selectedPodFromHome : String? = ""

    /**
     * Runs once from onCreate after super.onCreate; the status bar view and toolbar are configured
     * before initData starts the presenter and initView attaches the fragments.
     */
    private fun init() {
        val view = findViewById<View>(R.id.status_bar)
        maintainStatusBar(view)

        setToolbarTitle()
        initData()
        initView()


    }

    private fun initData() {
        // The extra is stored before onViewStartReady so that getPodSelectionFromHome already
        // returns it if the presenter asks during start-up; a missing extra becomes an empty
        // string.
        selectedPodFromHome = intent?.getStringExtra(KEY_POD).orEmpty()
        (presenter as OpenMeterPlanSendPresenter).onViewStartReady()
    }

    private fun initView() {
        replaceFragment(R.id.frameMain, OpenMeterPlanDescriptionFragment.newInstance(), findViewById<NestedScrollView>(R.id.scroll_view))
        // The point-selection fragment receives the MULTISITE preference, which is false when
        // unset, and the same intent extra, again defaulting to an empty string.
        replaceFragment(R.id.frameMainContent, OpenMeterPlanPODFragment.newInstance(PreferencesHolder.preferences.getBoolean("MULTISITE",false), intent.getStringExtra(KEY_POD).orEmpty()), findViewById<NestedScrollView>(R.id.scroll_view))
        // The drawer fragment is added only when the left drawer is not already present.
        if(!UiHelper.isLeftDrawerPresent(this)) { replaceFragment(R.id.frameLeftDrawer, DrawerMainFragmentFactory.newInstance()) }
    }

    private fun setToolbarTitle() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.open_meter_plan)
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        // Configures the home button with the info drawable and an empty string, but only when an
        // action bar was actually set.
        supportActionBar?.let { configureHomeToolbar(it, true, R.drawable.ic_digital_bill_info, "") }
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.openMeterPlanLoading).visibility = View.VISIBLE
        // The total card is hidden with INVISIBLE, so it keeps its space in the layout;
        // hideLoading shows it again.
        findViewById<CardView>(R.id.totalMonthValue).visibility = View.INVISIBLE
        // FLAG_NOT_TOUCHABLE makes the window ignore all touch input while loading; hideLoading
        // must clear it, or the screen stays unresponsive.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.openMeterPlanLoading).visibility = View.GONE
        findViewById<CardView>(R.id.totalMonthValue).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun goBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun showPopupSendOpenMeterPlanError() {
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_failure_open_meter_plan),
            msg =  getString(R.string.text_failure_open_meter_plan),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    override fun showPopupSendOpenMeterPlanSuccess() {
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_success_open_meter_plan),
            msg =  getString(R.string.text_success_open_meter_plan),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_open_meter_plan, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // isShown is true only when the progress bar and all its ancestors are visible. Back is
        // therefore ignored while loading and finishes the activity otherwise; super is never
        // called.
        if (!findViewById<ProgressBar>(R.id.openMeterPlanLoading).isShown) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes the activity and the info action shows an explanatory popup. In
        // every case the item is still passed to super and its result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.actionOpenMeterPlanInfo) {
            PopupDialogUtils.showPopup(
                context = ctx,
                title = getString(R.string.open_meter_plan),
                msg =  getString(R.string.open_meter_plan_info_text),
                acceptText = getString(android.R.string.ok),
                cancelable = true,
                showAccept = true
            )
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the detail card from the response. The identifier is shown as given, text fields fall
     * back to "-" when null or empty, and the month is converted to a name.
     */
    override fun attachPodInfo(it: OpenMeterPlanItemResponse, id: String?) {
        findViewById<TextView>(R.id.pod).text = id

        if (it.stato.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.stato).text = it.stato
        } else {
            findViewById<TextView>(R.id.stato).text = "-"
        }

        if (it.annoPianificazione.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.anno).text = it.annoPianificazione
        } else {
            findViewById<TextView>(R.id.anno).text = "-"
        }

        findViewById<TextView>(R.id.mese).text = fromNumberToMonthName(it.mesePianificazione)

        if (it.esecutoreLavori.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.esecutore_lavori).text = it.esecutoreLavori
        } else {
            findViewById<TextView>(R.id.esecutore_lavori).text = "-"
        }

        if (it.numeroTelefono.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.contatti_esecutore_lavori).text = it.numeroTelefono
        } else {
            findViewById<TextView>(R.id.contatti_esecutore_lavori).text = "-"
        }

        if (it.dataConsuntivazioneIntervento.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.data_esecutore_lavori).text = it.dataConsuntivazioneIntervento
        } else {
            findViewById<TextView>(R.id.data_esecutore_lavori).text =  "-"
        }

        // The send button area appears only when idFilenet is non-empty; otherwise GONE removes it
        // from the layout.
        if (it.idFilenet.isNullOrEmpty().not()) {
            findViewById<ConstraintLayout>(R.id.send_button_layout).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.send_button_layout).visibility = View.GONE
        }
    }

    /**
     * Maps a two-digit month string to its Italian name. Only the exact strings "01" to "12"
     * match, so "03" yields "Marzo" while "3", "13" or null all yield "-".
     */
    private fun fromNumberToMonthName(month: String?) : String {
        return when(month)  {
            "01" -> "Gennaio"
            "02" -> "Febbraio"
            "03" -> "Marzo"
            "04" -> "Aprile"
            "05" -> "Maggio"
            "06" -> "Giugno"
            "07" -> "Luglio"
            "08" -> "Agosto"
            "09" -> "Settembre"
            "10" -> "Ottobre"
            "11" -> "Novembre"
            "12" -> "Dicembre"
            else -> "-"
        }
    }

    /**
     * Called by the selection fragment. It reveals the point details, bottom text and send button,
     * hides the error text, stores the pod, then lets the presenter handle that point.
     */
    override fun onPodSelected(pod: Pod) {
        findViewById<LinearLayout>(R.id.ly_pod).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bottom_text).visibility = View.VISIBLE
        findViewById<Button>(R.id.buttonOpenMeterPlan).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_text).visibility = View.GONE

        selectedPod = pod

        (presenter as OpenMeterPlanSendPresenter).onPodSelected(pod)
    }

    /**
     * Lets the presenter read the point passed in by the intent; the value is empty rather than
     * null once initData has run.
     */
    override fun getPodSelectionFromHome(): String? = selectedPodFromHome

    /**
     * Forwards the fragment's send press to the presenter; the cast relies on the binding declared
     * in activityModule.
     */
    override fun onSendOpenMeterPlanPress() {
        (presenter as OpenMeterPlanSendPresenter).onSendOpenMeterPlanPress()
    }
}
