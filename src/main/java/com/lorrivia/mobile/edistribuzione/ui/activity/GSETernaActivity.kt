/*
 * Runs a screen that lets the user pick a Pod, then a date and an incentive, and shows the
 * matching readings as a graph or a table under three tabs. onCreate calls init, which attaches
 * the pod-selection fragment, wires the buttons and finally calls presenter.onViewStartReady.
 * After that, fragments report choices through the listener callbacks (getSupplyByPod,
 * onDateSelected, onIncentiveSelected, onProdottaPodSelected, onSendButtonPressed), and each one
 * is forwarded to the presenter. The presenter drives the screen back through the view methods
 * that attach fragments, toggle graph and table, select tabs, show loading and show popups. The
 * containers are split by role: fragment_container holds pod selection, fragment_container_1 the
 * date, fragment_container_2 the incentive, and fragment_container_3 the graph or table.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GSETernaActivityPresenter
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GseTernaPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaGraphFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaGraphFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaIncentiveFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaIncentiveFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaSelectDateFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaSelectDateFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaSelectPodFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaSelectPodFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaTableFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaTableFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.ui.util.VoltageCatalog
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.model.Pod
import app.view2.ComplianceStatusView

/**
 * Serves as the presenter's ComplianceStatusView and as the GSETernaListener that the hosted
 * fragments call back into.
 */
class GSETernaActivity : BaseActivity<GSETernaActivityPresenter, ComplianceStatusView>(), ComplianceStatusView, GSETernaListener {

    /**
     * Last incentive picked in the incentive fragment. It stays empty until onIncentiveSelected
     * runs and is returned by getIncentive.
     */
    private var mIncentive: String = ""

    /**
     * init runs only after super.onCreate returns, because every step in it looks views up by id
     * and the last step starts the presenter.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Inflates the shared main menu, whose info item is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each call looks the view up again rather than caching it.
     */
    override fun getScrollView(): NestedScrollView = findViewById<NestedScrollView>(R.id.scroll_view)
    override fun getFragmentContainer(): FrameLayout = findViewById<FrameLayout>(R.id.fragment_container_4)

    /**
     * Error Page
     */
    private fun errorPage(pod: Pod) {
        // toString on a nullable value turns null into the text "null", so value3 is never null
        // here. Example: an absent address becomes "null" and is then cleared to "" below.
        var address: String? = pod.indirizzodifornitura.toString()
        var value2 = pod.PED_Potenza.toString()
        var value3 = address
        var value4 = value2
        //Handling " null "  value for address
        if (value3 != null) {
            if (value3.contains("null")) {
                value3 = address?.replace("null", "")
            }
            address = value3
        }

        //Handling " null "  value for Value2
        if (value4!!.contains("null")) {
            value4 = "0"
        }
        value2 = value4

        findViewById<TextView>(R.id.address_misuratore).text = address
        findViewById<TextView>(R.id.pod_misuratore).text = pod.PED_POD
        findViewById<TextView>(R.id.power_misuratore).text = value2
        if (pod.PED_Tensione == null) {
            findViewById<TextView>(R.id.tension_misuratore).text = ""
        } else {
            findViewById<TextView>(R.id.tension_misuratore).text =
                VoltageCatalog.getItemVoltage(pod.PED_Tensione!!)
        }
        // Shows the error message and hides the no-data text, the graph/table toggle, the tabs and
        // the tab description. The header filled in above stays visible.
        findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_data_textview).visibility = View.GONE
        findViewById<LinearLayout>(R.id.gse_terna_graph_table_buttons_layout).visibility =
            View.GONE
        hideTabButtons()
        hideDescriptionTabButtons()
        // Removes the date, incentive and graph/table fragments if present. fragment_container,
        // which holds pod selection, is left in place so another Pod can still be chosen.
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container_1)
        if (fragment != null) {
            removeFragment(fragment)
        }
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_2)
        if (fragment != null) {
            removeFragment(fragment)
        }
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_3)
        if (fragment != null) {
            removeFragment(fragment)
        }
    }

    /**
     * Resolved through Kodein from the binding in activityModule.
     */
    override val presenter: GSETernaActivityPresenter by instance()
    override val layoutResourceId: Int
        get() = R.layout.gse_terna_main

    /**
     * A provider binding builds a new GseTernaPresenter each time it is resolved. It receives this
     * activity as its view plus seven more dependencies taken from the container.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<GSETernaActivityPresenter>() with provider {
            GseTernaPresenter(
                this@GSETernaActivity,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Installs the layout toolbar as the action bar with a left-arrow home icon. A tap on that
     * icon reaches onOptionsItemSelected as android.R.id.home and closes the screen.
     */
    private fun setToolbarTitle() {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.gse_terna)
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        supportActionBar?.let {
            configureHomeToolbar(
                it,
                true,
                R.drawable.ic_arrow_left,
                ""
            )
        }
    }

    /**
     * When PED_POD is null nothing happens, so the header is not filled and the presenter is not
     * told.
     */
    override fun getSupplyByPod(pod: Pod) {
        pod.PED_POD?.let { onPodSelected(it, pod) }
    }

    /**
     * Fills the header the same way as errorPage, then hands the Pod to the presenter, so the
     * header is already up to date when the presenter calls back. The pod field shows podName, not
     * pod.PED_POD.
     */
    fun onPodSelected(podName: String, pod: Pod) {
        var address: String = pod.indirizzodifornitura.toString()
        var value2 = pod.PED_Potenza.toString()

        //Handling " null "  value for address
        if (address != null) {
            // address is already a non-null String from toString, so only the "null" substring
            // replacement has any effect.
            if (address.contains("null")) {
                address = address.replace("null", "")
            }
        }

        //Handling " null "  value for Value2
        if (value2 != null) {
            if (value2.contains("null")) {
                value2 = "0"
            }
        }

        findViewById<TextView>(R.id.address_misuratore).text = address
        findViewById<TextView>(R.id.pod_misuratore).text = podName
        findViewById<TextView>(R.id.power_misuratore).text = value2

        // With no PED_Tensione the field is blanked; otherwise VoltageCatalog turns the value into
        // display text.
        if (pod.PED_Tensione == null) {
            findViewById<TextView>(R.id.tension_misuratore).text = ""
        } else {
            findViewById<TextView>(R.id.tension_misuratore).text =
                VoltageCatalog.getItemVoltage(pod.PED_Tensione!!)
        }
        presenter.onPodSelected(pod)
    }

    override fun showErrorPage(pod: Pod) {
        errorPage(pod)
    }

    /**
     * Brings the tab description back in place of the no-data message.
     */
    override fun hideNoResults() {
        findViewById<TextView>(R.id.gse_terna_tab_description_textview).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_data_textview).visibility = View.GONE
    }

    /**
     * Removes the graph or table before showing the production no-data text.
     * showNoResultsForIncentive does the same with the incentive text, since both share one
     * TextView.
     */
    override fun showNoResults() {
        hideComplianceStatus()
        findViewById<TextView>(R.id.gse_terna_tab_description_textview).visibility = View.GONE
        findViewById<TextView>(R.id.no_data_textview).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_data_textview).text = getString(R.string.no_data_production)
    }

    override fun showNoResultsForIncentive() {
        hideComplianceStatus()
        findViewById<TextView>(R.id.gse_terna_tab_description_textview).visibility = View.GONE
        findViewById<TextView>(R.id.no_data_textview).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_data_textview).text = getString(R.string.no_data_incentive)
    }

    /**
     * Hides the message errorPage showed, so a later successful Pod clears the error state. The
     * date is passed to the new fragment as its starting value.
     */
    override fun attachDateSelection(date: String) {
        findViewById<TextView>(R.id.error_text).visibility = View.GONE
        replaceFragment(
            R.id.fragment_container_1,
            GSETernaSelectDateFragmentFactory.newInstance(date),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Replaces whatever incentive fragment was there with one built from the given list.
     */
    override fun attachIncentiveFragment(complianceStatus: ArrayList<ComplianceStatusParcelable>) {
        replaceFragment(
            R.id.fragment_container_2,
            GSETernaIncentiveFragmentFactory.newInstance(complianceStatus),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * The field is stored before the presenter is called, so getIncentive already returns the new
     * value if the presenter reads it during this call.
     */
    override fun onIncentiveSelected(incentive: String) {
        mIncentive = incentive
        presenter.onIncentiveSelected(incentive)
    }

    override fun showTabButtons() {
        findViewById<LinearLayout>(R.id.tab_buttons).visibility = View.VISIBLE
    }

    /**
     * Hides the graph/table toggle and detaches the current graph or table fragment, if one
     * exists.
     */
    override fun hideComplianceStatus() {
        findViewById<LinearLayout>(R.id.gse_terna_graph_table_buttons_layout).visibility =
            View.GONE
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_3)
        if (fragment != null) {
            removeFragment(fragment)
        }
    }

    override fun hideTabButtons() {
        findViewById<LinearLayout>(R.id.tab_buttons).visibility = View.GONE
    }

    override fun showDescriptionTabButtons() {
        findViewById<TextView>(R.id.gse_terna_tab_description_textview).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the description's space in the layout, unlike the GONE used by the other
     * hide methods.
     */
    override fun hideDescriptionTabButtons() {
        findViewById<TextView>(R.id.gse_terna_tab_description_textview).visibility = View.INVISIBLE
    }

    /**
     * MULTISITE defaults to false when the preference is unset. A missing KEY_POD extra is passed
     * on as an empty string.
     */
    private fun attachPodSelection() {
        val isMultisite = PreferencesHolder.preferences.getBoolean("MULTISITE", false)
        replaceFragment(
            R.id.fragment_container,
            GSETernaSelectPodFragmentFactory.newInstance(isMultisite, intent.getStringExtra(KEY_POD) ?: ""),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * initData runs last so the views, the fragments and the click listeners all exist before the
     * presenter starts calling back.
     */
    private fun init() {
        val statusBar = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusBar)
        setToolbarTitle()
        initView()
        initListeners()
        initData()
    }

    /**
     * Each click only forwards to the presenter, which decides which show or selectTab method to
     * call back.
     */
    private fun initListeners() {
        findViewById<AppCompatImageView>(R.id.show_graph).setOnClickListener {
            presenter.onShowGraphClick()
        }

        findViewById<AppCompatImageView>(R.id.show_table).setOnClickListener {
            presenter.onShowTableClick()
        }

        findViewById<Button>(R.id.prelevata_button).setOnClickListener {
            presenter.onPrelevataClick()
        }

        findViewById<Button>(R.id.immessa_button).setOnClickListener {
            presenter.onImmessaClick()
        }

        findViewById<Button>(R.id.prodotta_button).setOnClickListener {
            presenter.onProdottaClick()
        }
    }

    /**
     * Pod passed in from the caller through KEY_POD. It is saved and restored under "SELECTED_POD"
     * and served to the presenter by getPodSelectionFromHome.
     */
    private var selectedPodFromHome: String = ""
    /**
     * Written by selectedProductionPOD and onProdottaPodSelected; nothing in this class reads it.
     */
    private var productionPOD: String = ""
    /**
     * Returns the activity itself; the ctx used for the color and drawable lookups below comes
     * from here.
     */
    override fun getCtx(): GSETernaActivity = this


    /**
     * The extra is read before onViewStartReady, so the presenter sees it through
     * getPodSelectionFromHome during its start.
     */
    private fun initData() {
        selectedPodFromHome = intent?.getStringExtra(KEY_POD) ?: ""
        presenter.onViewStartReady()
    }

    /**
     * The drawer fragment goes into frame1 only when UiHelper reports no left drawer, which
     * prevents adding a second one.
     */
    private fun initView() {
        if (!UiHelper.isLeftDrawerPresent(this@GSETernaActivity)) {
            replaceFragment(R.id.frame1, DrawerMainFragmentFactory.newInstance())
        }
        attachPodSelection()
    }

    override fun getPodSelectionFromHome(): String {
        return selectedPodFromHome
    }

    /**
     * Shows the toggle, tints the graph icon black and the table icon dark grey to mark graph as
     * active, and puts the graph fragment in fragment_container_3.
     */
    override fun showGraph(
        readingsType: ReadingsType,
        complianceStatus: ArrayList<ComplianceStatusParcelable>,
        incentive: String?,
        scrollToTheBottom: Boolean
    ) {
        findViewById<LinearLayout>(R.id.gse_terna_graph_table_buttons_layout).visibility =
            View.VISIBLE
        findViewById<AppCompatImageView>(R.id.show_graph).setColorFilter(ContextCompat.getColor(this.ctx, R.color.black))
        findViewById<AppCompatImageView>(R.id.show_table).setColorFilter(
            ContextCompat.getColor(this.ctx, R.color.dark_grey)
        )
        replaceFragment(
            R.id.fragment_container_3,
            GSETernaGraphFragmentFactory.newInstance(
                readingsType,
                complianceStatus,
                incentive,
                scrollToTheBottom
            ),
            findViewById(R.id.scroll_view)
        )
        // Runs pending fragment transactions right away, so the new fragment is attached before
        // this method returns instead of on a later pass of the main loop.
        supportFragmentManager.executePendingTransactions()
    }


    /**
     * Mirror of showGraph: the table icon becomes black and the graph icon dark grey, and the
     * table fragment replaces the graph.
     */
    override fun showTable(
        readingsType: ReadingsType,
        complianceStatus: ArrayList<ComplianceStatusParcelable>,
        incentive: String?,
        scrollToTheBottom: Boolean
    ) {
        findViewById<LinearLayout>(R.id.gse_terna_graph_table_buttons_layout).visibility =
            View.VISIBLE
        findViewById<AppCompatImageView>(R.id.show_graph).setColorFilter(ContextCompat.getColor(this.ctx, R.color.dark_grey))
        findViewById<AppCompatImageView>(R.id.show_table).setColorFilter(ContextCompat.getColor(this.ctx, R.color.black))
        replaceFragment(
            R.id.fragment_container_3,
            GSETernaTableFragmentFactory.newInstance(
                readingsType,
                complianceStatus,
                incentive,
                scrollToTheBottom
            ),
            findViewById(R.id.scroll_view)
        )
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Each of the three selectTab methods gives one button its selected drawable and white text,
     * gives the other two their unselected drawable and black text, and sets the matching tab
     * description.
     */
    override fun selectTabPrelevata() {
        findViewById<Button>(R.id.prelevata_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_prelevata_selected)
        findViewById<Button>(R.id.prelevata_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.white))

        findViewById<Button>(R.id.immessa_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_immessa_unselected)
        findViewById<Button>(R.id.immessa_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.black))

        findViewById<Button>(R.id.prodotta_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_prodotta_unselected)
        findViewById<Button>(R.id.prodotta_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.black))

        findViewById<TextView>(R.id.gse_terna_tab_description_textview).setText(R.string.gse_terna_prelevata_description)
    }

    /**
     * Same pattern as selectTabPrelevata, with prodotta as the selected tab.
     */
    override fun selectTabProdotta() {
        findViewById<Button>(R.id.prelevata_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_prelevata_unselected)
        findViewById<Button>(R.id.prelevata_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.black))

        findViewById<Button>(R.id.immessa_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_immessa_unselected)
        findViewById<Button>(R.id.immessa_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.black))

        findViewById<Button>(R.id.prodotta_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_prodotta_selected)
        findViewById<Button>(R.id.prodotta_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.white))

        findViewById<TextView>(R.id.gse_terna_tab_description_textview).setText(R.string.gse_terna_prodotta_description)
    }

    /**
     * Same pattern, with immessa as the selected tab.
     */
    override fun selectTabImmessa() {
        findViewById<Button>(R.id.prelevata_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_prelevata_unselected)
        findViewById<Button>(R.id.prelevata_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.black))

        findViewById<Button>(R.id.immessa_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_immessa_selected)
        findViewById<Button>(R.id.immessa_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.white))

        findViewById<Button>(R.id.prodotta_button).background =
            ContextCompat.getDrawable(this.ctx, R.drawable.tab_prodotta_unselected)
        findViewById<Button>(R.id.prodotta_button).setTextColor(ContextCompat.getColor(this.ctx, R.color.black))

        findViewById<TextView>(R.id.gse_terna_tab_description_textview).setText(R.string.gse_terna_immessa_description)
    }

    /**
     * INVISIBLE keeps the content card's size while the spinner shows. FLAG_NOT_TOUCHABLE blocks
     * every touch on the window until hideLoading clears it, so each showLoading needs a matching
     * hideLoading.
     */
    override fun showLoading() {
        findViewById<CardView>(R.id.gse_terna_content_layout).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.gse_terna_loading).visibility = View.VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun hideLoading() {
        findViewById<CardView>(R.id.gse_terna_content_layout).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.gse_terna_loading).visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Shows a cancelable popup with no accept listener, so dismissing it leaves the screen as it
     * is.
     */
    override fun showError(messageId: Int) {
        PopupDialogUtils.showPopup(
            this,
            title = getString(R.string.title_attention),
            msg = getString(messageId),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    /**
     * Accepting this popup finishes the activity, which ends the screen after a failed data load.
     */
    override fun showErrorDataAndClose() {
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_network_error),
            msg = getString(R.string.message_network_error),
            acceptText = "OK",
            cancelable = true,
            acceptedListener = AcceptedListener { finish() },
            showAccept = true
        )
    }

    /**
     * Lets fragments use the same loading state, including the touch block, as the activity.
     */
    override fun showLoadingFromFragment() {
        showLoading()
    }

    override fun hideLoadingFromFragment() {
        hideLoading()
    }

    /**
     * Only forwards to the presenter. The outcome comes back through
     * showPopupSendComplianceStatusSuccess or showPopupSendComplianceStatusError.
     */
    override fun onSendButtonPressed() {
        presenter.sendComplianceStatus()
    }

    override fun selectedProductionPOD(productionPOD: String) {
        this.productionPOD = productionPOD
    }

    override fun showPopupSendComplianceStatusSuccess() {
        PopupDialogUtils.showPopup(
            ctx,
            title = getString(R.string.title_success_open_meter_plan),
            msg = getString(R.string.text_success_open_meter_plan),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    override fun showPopupSendComplianceStatusError() {
        PopupDialogUtils.showPopup(
            this,
            title = getString(R.string.riprova),
            msg = getString(R.string.message_popup_csv_error),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    /**
     * Records the production Pod locally before asking the presenter to load it.
     */
    override fun onProdottaPodSelected(podName: String) {
        productionPOD = podName
        presenter.onProdottaPodSelected(podName)
    }

    override fun onDateSelected(date: String) {
        presenter.onDateSelected(date)
    }

    /**
     * Calls finish without super, so Back always closes the screen instead of popping fragments.
     */
    public override fun onBackPressed() {
        finish()
    }

    override fun getIncentive(): String = mIncentive

    /**
     * Both handled items still fall through to super, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.info -> {
                PopupDialogUtils.showPopup(
                    ctx,
                    title = getString(R.string.gse_terna),
                    msg = getString(R.string.gse_terna_info_text),
                    acceptText = getString(android.R.string.ok),
                    cancelable = true,
                    showAccept = true
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * getString yields null for a missing key, and toString turns that into the text "null" rather
     * than an empty string.
     */
    override fun onRestoreInstanceState(inState: Bundle) {
        super.onRestoreInstanceState(inState)
        selectedPodFromHome = inState.getString("SELECTED_POD").toString()
    }

    /**
     * Keeps the Pod from the caller across recreation; it is read back in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SELECTED_POD", selectedPodFromHome)
    }

    companion object {
        /**
         * Intent extra key that carries the Pod from the caller; it is read in attachPodSelection
         * and initData.
         */
        const val KEY_POD = "KEY_POD"
    }

}
