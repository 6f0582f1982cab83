/*
 * Runs the measures screen. It shows the chosen supply point's details and swaps fragments into
 * fixed containers for pod selection, date selection, load-chart graphs, a readings graph or
 * table, energy info and CSV sending. Button taps, child-fragment callbacks (through
 * MeasuresListener) and menu items go to an injected MeasuresActivityPresenter, which calls back
 * the ReadingsView methods here to attach fragments, show popups or toggle a touch-blocking
 * loading state. A scroll listener keeps the toolbar title in step with what is on screen, using
 * dates from the shared ChartState strings and the fragment in the main chart container. It also
 * shows or hides a modal overlay. The private flags restoreToolbar, showInfoIcon and
 * notShowAgainModal carry state from one callback to the next scroll event.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ReadingsInfo
import com.lorrivia.mobile.edistribuzione.model.ReadingsParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.measures.MeasuresActivityPresenter
import com.lorrivia.mobile.edistribuzione.presenter.measures.MeasuresPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsEnergyFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsEnergyFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsFirstBarChartFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.FirstBarChartFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsSecondBarChartFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.SecondBarChartFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsSendCsvFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.SendCsvFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsThirdChartFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.ThirdChartFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.NoLoadChartsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.measures.MeasuresLoadChartsSelectDatesFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.measures.MeasuresLoadChartsSelectDatesFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.measures.MeasuresReadingsSelectDatesFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.measures.MeasuresReadingsSelectDatesFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.measures.MeasuresSelectPodFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsGraphFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsGraphFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsInfoFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsInfoFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsTableFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsTableFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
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
import app.view2.ReadingsView
import java.text.ParseException
import java.util.Locale

/**
 * Acts as both the presenter's ReadingsView and the listener its child fragments report to. Most
 * listener methods only set toolbar flags and forward to the presenter.
 */
class MeasuresActivity : BaseActivity<MeasuresActivityPresenter, ReadingsView>(), ReadingsView,
    MeasuresListener {

    companion object {
        /**
         * Intent extra key for the pod passed in on launch. initData reads it into
         * selectedPodFromHome, and attachPodSelection hands it to the pod selection fragment.
         */
        const val KEY_POD = "KEY_POD"
    }

    /**
     * Resolved from the Kodein module declared below, so the presenter is built with this activity
     * as its view.
     */
    override val presenter by instance<MeasuresActivityPresenter>()

    /**
     * Set once the modal overlay has been made visible by a scroll event. It is kept only in
     * memory, so a recreated activity starts again from false.
     */
    private var isModalShownOneTime = false
    /**
     * Turns true the first time the overlay is hidden after having been shown. After that the
     * scroll listener never shows it again for this instance. The persistent opt-out is the
     * "modalCheck" preference instead.
     */
    private var notShowAgainModal = false

    /**
     * Set to true by the graph-switching actions (detail day/month, energy, first graph). The next
     * scroll event then shows the plain title instead of a date range, and the scroll listener
     * clears the flag at the end of every event.
     */
    private var restoreToolbar = false

    override val layoutResourceId = R.layout.activity_measures
    /**
     * Read by onPrepareOptionsMenu to show or hide the first menu item. setToolbarDate clears it
     * while a date range is shown in the toolbar, and the detail and first-graph actions set it
     * back.
     */
    private var showInfoIcon = true
    /**
     * The provider binding builds a new MeasuresPresenter on each lookup. It passes this activity
     * first and fills the other twelve constructor arguments from the injector.
     */
    override val activityModule = Kodein.Module {

        bind<MeasuresActivityPresenter>() with provider {
            MeasuresPresenter(
                this@MeasuresActivity,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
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
     * Pod name received from the launching screen. It is saved and restored across recreation
     * under "SELECTED_POD" and returned to the presenter by getPodSelectionFromHome.
     */
    private var selectedPodFromHome = ""
    /**
     * Production pod sent with onProdottaBottomButtonPress. It starts empty until
     * onProdottaPodSelected or selectedProductionPOD sets it.
     */
    private var productionPOD = ""

    override fun getCtx() = this

    override fun getPodSelectionFromHome(): String = selectedPodFromHome
    override fun getModalLayout(): LinearLayout = findViewById(R.id.modalLayout)

    override fun getFragmentContainer(): FrameLayout = findViewById(R.id.fragment_container_4)

    override fun getScrollView(): NestedScrollView = findViewById(R.id.scroll_view)

    /**
     * Fills the meter header for a pod whose data could not be shown, reveals the error text,
     * hides the graph/table and tab controls, and removes every data fragment the containers may
     * hold. The pod selection fragment stays, so the user can pick another pod.
     */
    private fun errorPage(pod: Pod) {

        // toString on a null field yields the text "null". Every "null" substring is stripped from
        // the address, and a null power becomes "0".
        var address = pod.indirizzodifornitura.toString()
        var potenza = pod.PED_Potenza.toString()
        if (address.contains("null")) address = address.replace("null", "")
        if (potenza.contains("null")) potenza = "0"
        findViewById<TextView>(R.id.address_misuratore).text = address
        findViewById<TextView>(R.id.pod_misuratore).text = pod.PED_POD
        findViewById<TextView>(R.id.power_misuratore).text = potenza

        // Load Tension
        val tension = pod.PED_Tensione
        // A null voltage leaves the field blank. Otherwise VoltageCatalog maps the value to its
        // display text.
        if (tension == null)
            findViewById<TextView>(R.id.tension_misuratore).text = ""
        else
            findViewById<TextView>(R.id.tension_misuratore).text =
                VoltageCatalog.getItemVoltage(tension)

        // Load k-factor
        if (pod.fattoreK != null && pod.fattoreK != "" && pod.fattoreK != "null") {
            // The k-factor is shown only when fattoreK is neither null, empty nor the literal
            // "null". Any of those three shows "-".
            findViewById<TextView>(R.id.k_factor_misuratore).text = pod.fattoreK
        } else {
            findViewById<TextView>(R.id.k_factor_misuratore).text = "-"
        }
        findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.readings_graph_table_buttons_layout).visibility =
            View.GONE
        hideTabButtons()
        hideDescriptionTabButtons()
        // Each container is cleared only if it currently holds a fragment. This keeps the method
        // safe to call whatever state the screen is in.
        supportFragmentManager.findFragmentById(R.id.fragment_container_readings_select_dates)
            ?.let {
                removeFragment(it)
            }
        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_energy)?.let {
            removeFragment(
                it
            )
        }
        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_main)?.let {
            removeFragment(
                it
            )
        }
        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_csv)?.let {
            removeFragment(
                it
            )
        }
    }

    /**
     * Builds the "1 <start month> <start year> - <last day> <end month> <end year>" title for
     * readings. It reads both picker dates as text whose first three characters are a lowercase
     * Italian month abbreviation and whose last four are the year. For example, a start of "gen" …
     * "2023" and an end of "mar" … "2023" give "1 Gen 2023 - 31 Mar 2023". It does not set the
     * support action bar itself, so it relies on setToolbarDate having installed toolbarDate
     * first.
     */
    @SuppressLint("SetTextI18n")
    private fun setReadingsToolbarDate() {
        var ultimoGiornoOfMonth = ""
        var emptyMonth = ""
        // The end date's month picks both the capitalised label and the last day of that month. An
        // unknown prefix leaves both empty, so the title ends up with blank parts.
        when (ChartState.globalPickerEndDate.substring(0, 3)) {
            "gen" -> {
                emptyMonth = "Gen"
                ultimoGiornoOfMonth = "31"
            }
            "feb" -> {
                emptyMonth = "Feb"
                // For February, characters 9 to 12 of the end date are read as the year, so the
                // end date needs at least 13 characters here. The Gregorian rule then gives, for
                // example, 2024 → 29, 1900 → 28 and 2000 → 29.
                val currentYear = ChartState.globalPickerEndDate.substring(9, 13).toInt()
                ultimoGiornoOfMonth =
                    if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) "29" else "28"
            }
            "mar" -> {
                emptyMonth = "Mar"
                ultimoGiornoOfMonth = "31"
            }
            "apr" -> {
                emptyMonth = "Apr"
                ultimoGiornoOfMonth = "30"
            }
            "mag" -> {
                emptyMonth = "Mag"
                ultimoGiornoOfMonth = "31"
            }
            "giu" -> {
                emptyMonth = "Giu";ultimoGiornoOfMonth =
                    "30"
            }
            "lug" -> {
                emptyMonth = "Lug";ultimoGiornoOfMonth =
                    "31"
            }
            "ago" -> {
                emptyMonth = "Ago";ultimoGiornoOfMonth =
                    "31"
            }
            "set" -> {
                emptyMonth =
                    "Set";ultimoGiornoOfMonth = "30"
            }
            "ott" -> {
                emptyMonth = "Ott";ultimoGiornoOfMonth =
                    "31"
            }
            "nov" -> {
                emptyMonth =
                    "Nov";ultimoGiornoOfMonth = "30"
            }
            "dic" -> {
                emptyMonth = "Dic";ultimoGiornoOfMonth =
                    "31"
            }

        }

        // Both years are taken from the last four characters rather than fixed positions, so only
        // the month prefix and the year suffix need to be in place.
        findViewById<TextView>(R.id.toolbar_title).text =
                "1 " + getCapitalizedStartMonth() + " " +
                ChartState.globalPickerStartDate.substring(
                    ChartState.globalPickerStartDate.length - 4,
                    ChartState.globalPickerStartDate.length
                ) + " " + "-" + " " +
                ultimoGiornoOfMonth + " " +
                emptyMonth + " " +
                ChartState.globalPickerEndDate.substring(
                    ChartState.globalPickerEndDate.length - 4,
                    ChartState.globalPickerEndDate.length
                )

        findViewById<TextView>(R.id.toolbar_modify_text).text =
            getString(R.string.toolbar_datepicker_modify)

        supportActionBar?.let {
            configureHomeToolbar(it, true, R.drawable.ic_keyboard_arrow_left_white_24dp, "")
        }

    }

    /**
     * Called on each scroll event while a date selection fragment is attached. The rect is only a
     * reusable buffer, and getLocalVisibleRect overwrites it here. When fragment_container_2 is on
     * screen at all, the plain "measures" title is used. Otherwise, unless restoreToolbar asks for
     * the plain title once, the info icon is hidden and the date-range title is chosen from the
     * type of fragment in the main chart container.
     */
    @SuppressLint("SetTextI18n")
    private fun setToolbarDate(scrollBounds: Rect) {
        showInfoIcon = true
        // getLocalVisibleRect returns true when any part of the container is visible, so even a
        // partly visible container_2 keeps the plain title.
        if (findViewById<FrameLayout>(R.id.fragment_container_2).getLocalVisibleRect(
                scrollBounds
            )
        )
            setToolbarTitle()
        else {
            if (!restoreToolbar) {
                showInfoIcon = false
                val fragmentContainer = supportFragmentManager.findFragmentById(
                    R.id.fragment_container_load_charts_main
                )
                val mToolbar = findViewById<Toolbar>(R.id.toolbarDate)
                // toolbarDate is installed as the support action bar before any title is written,
                // so the helpers below find supportActionBar set.
                setSupportActionBar(mToolbar)
                // Readings fragments use month-name dates, and the first bar chart uses numeric
                // picker dates. Second and third charts build their titles inline. Any other
                // fragment, such as NoLoadChartsFragment, gets the toolbar installed but keeps its
                // current title text.
                if (fragmentContainer is ReadingsTableFragment || fragmentContainer is ReadingsGraphFragment) {
                    setReadingsToolbarDate()
                } else if (fragmentContainer is LoadChartsFirstBarChartFragment) {
                    setToolbarDateWithMonths()
                } else {

                    var currentYear = ""


                    when (fragmentContainer) {


                        is LoadChartsSecondBarChartFragment -> {
                            // Capitalises the first letter and writes the result back into the
                            // shared ChartState, so other readers of that field see the changed
                            // value too. An empty value is left as it is, so substring is never
                            // reached.
                            if (ChartState.currentMonthValueFirstGraph.isNotEmpty())
                                ChartState.currentMonthValueFirstGraph =
                                    ChartState.currentMonthValueFirstGraph.substring(
                                        0,
                                        1
                                    ).uppercase(
                                        Locale.ROOT
                                    ) +
                                            ChartState.currentMonthValueFirstGraph.substring(1)
                            // The second chart covers one month, so the same month and
                            // dynamicYearNumber appear on both sides. For example, "Mar", "2023"
                            // and last day "31" give "1 Mar 2023 - 31 Mar 2023".
                            findViewById<TextView>(R.id.toolbar_title).text = "1" + " " +
                                    ChartState.currentMonthValueFirstGraph + " " +
                                    ChartState.dynamicYearNumber + " " +
                                    "-" + " " +
                                    ChartState.lastDayValueSecondGraph + " " +
                                    ChartState.currentMonthValueFirstGraph + " " +
                                    ChartState.dynamicYearNumber
                            findViewById<TextView>(R.id.toolbar_modify_text).text =
                                getString(R.string.toolbar_datepicker_modify)
                            supportActionBar?.let {
                                configureHomeToolbar(
                                    it,
                                    true,
                                    R.drawable.ic_keyboard_arrow_left_white_24dp,
                                    ""
                                )

                            }
                        }
                        is LoadChartsThirdChartFragment -> {

                                // initialSampleDateThirdGraph is read as yyyyMMdd. For example,
                                // "20230415" gives day "15", month "04" → "Apr" and year "2023",
                                // so the title is "15 Apr 2023".
                                val giorno = ChartState.initialSampleDateThirdGraph.substring(6, 8)
                                val tmpMonth = ChartState.initialSampleDateThirdGraph.substring(4, 6)
                                var emptyMonth = getMonth(tmpMonth)

                                currentYear = ChartState.initialSampleDateThirdGraph.substring(0, 4)

                            findViewById<TextView>(R.id.toolbar_title).text =
                                giorno + " " + emptyMonth + " " + currentYear
                            findViewById<TextView>(R.id.toolbar_modify_text).text =
                                getString(R.string.toolbar_datepicker_modify)
                            supportActionBar?.let {
                                configureHomeToolbar(
                                    it,
                                    true,
                                    R.drawable.ic_keyboard_arrow_left_white_24dp,
                                    ""
                                )

                            }
                        }
                    }
                }
            } else
                setToolbarTitle()
        }
    }

    /**
     * Installs toolbarDate as the support action bar and shows the generic "measures" title with
     * an empty modify link. Both initView and the scroll logic use it as the default state.
     */
    private fun setToolbarTitle() {
        val mToolbar = findViewById<Toolbar>(R.id.toolbarDate)
        setSupportActionBar(mToolbar)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.measures)
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        supportActionBar?.let {
            configureHomeToolbar(it, true, R.drawable.ic_keyboard_arrow_left_white_24dp, "")
        }
    }

    /**
     * Joins the three meter constants as "ka;kr;kp", putting "-" for each null. For example, ka=1,
     * kr=null and kp=2 give "1;-;2". A pod without PED_POD is ignored and nothing is forwarded.
     */
    override fun getSupplyByPod(pod: Pod) {


        var kFattore: String
        val ka = if (pod.ka == null) "-" else pod.ka
        val kr = if (pod.kr == null) "-" else pod.kr
        val kp = if (pod.kp == null) "-" else pod.kp
        kFattore = "$ka;$kr;$kp"

        if (pod.PED_POD != null)
            pod.PED_POD?.let {
                onPodSelected(
                    it,
                    pod,
                    kFattore
                )
            }
    }


    /**
     * Fills the meter header for the chosen pod, then hands the pod and its constant string to the
     * presenter. The header is therefore already filled when the presenter's callbacks start
     * attaching fragments.
     */
    fun onPodSelected(podName: String, pod: Pod, meterConstant: String) {

        var address = pod.indirizzodifornitura.toString()
        var potenza = pod.PED_Potenza.toString()
        if (address.contains("null")) address = address.replace("null", "")
        if (potenza.contains("null")) potenza = "0"
        findViewById<TextView>(R.id.address_misuratore).text = address
        findViewById<TextView>(R.id.pod_misuratore).text = podName
        findViewById<TextView>(R.id.power_misuratore).text = potenza

        // Load Tension
        val tension = pod.PED_Tensione
        if (tension == null)
            findViewById<TextView>(R.id.tension_misuratore).text = ""
        else
            findViewById<TextView>(R.id.tension_misuratore).text =
                VoltageCatalog.getItemVoltage(tension)

        // The k-factor row and its divider are shown only when retrieveInfoOrarieta is exactly
        // false. A true or null value hides them. The row shows ka alone, not the joined constant
        // string.
        if (pod.retrieveInfoOrarieta == false) {
            findViewById<LinearLayout>(R.id.k_factor_ly).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.divider_k_factor).visibility = View.VISIBLE
            pod.ka?.let {
                findViewById<TextView>(R.id.k_factor_misuratore).text = it.toString()
            } ?: run {
                findViewById<TextView>(R.id.k_factor_misuratore).text = "-"
            }
        } else {
            findViewById<LinearLayout>(R.id.k_factor_ly).visibility = View.GONE
            findViewById<ImageView>(R.id.divider_k_factor).visibility = View.GONE
        }

        presenter.onPodSelected(pod, meterConstant)
    }

    override fun showErrorPage(pod: Pod) {

        errorPage(pod)
    }

    // -------------------------- SELECT POD FRAGMENT ------------------------

    private fun attachPodSelection() {
        // The MULTISITE preference, defaulting to false, and the launch pod, defaulting to "", set
        // up the pod selection fragment.
        val isMultiPod = PreferencesHolder.preferences.getBoolean("MULTISITE", false)
        val pod = intent.getStringExtra(KEY_POD)
        replaceFragment(
            R.id.fragment_container_pod_selection,
            MeasuresSelectPodFragment.newInstance(isMultiPod, pod ?: ""),
            scrollView
        )
    }

    // ----------------------TOOL BAR METHODS------------------------------------
    private fun getCapitalizedStartMonth(): String {

        // Maps the lowercase three-letter Italian month prefix of the start date to its
        // capitalised form. Any other prefix yields "".
        when (ChartState.globalPickerStartDate.substring(0, 3)) {
            "gen" -> return "Gen"
            "feb" -> return "Feb"
            "mar" -> return "Mar"
            "apr" -> return "Apr"
            "mag" -> return "Mag"
            "giu" -> return "Giu"
            "lug" -> return "Lug"
            "ago" -> return "Ago"
            "set" -> return "Set"
            "ott" -> return "Ott"
            "nov" -> return "Nov"
            "dic" -> return "Dic"
        }
        return ""
    }

    /**
     * Maps a two-digit month number to its label. September comes out as "Sett", unlike the
     * three-letter "Set" from getCapitalizedStartMonth, and an unknown value gives "".
     */
    private fun getMonth(currentMonthIndex: String): String {

        when (currentMonthIndex) {
            "01" -> return "Gen"
            "02" -> return "Feb"
            "03" -> return "Mar"
            "04" -> return "Apr"
            "05" -> return "Mag"
            "06" -> return "Giu"
            "07" -> return "Lug"
            "08" -> return "Ago"
            "09" -> return "Sett"
            "10" -> return "Ott"
            "11" -> return "Nov"
            "12" -> return "Dic"
        }
        return ""
    }

    private fun getMonthFromGlobalPickerEndDateVariable(): String {

        // Characters 4 and 5 of the picker date are read as the month number, so this path expects
        // a yyyyMM… layout. That differs from the month-prefix layout setReadingsToolbarDate
        // reads.
        return getMonth(ChartState.globalPickerEndDate.substring(4, 6))
    }

    private fun getMonthFromGlobalPickerStartDateVariable(): String {

        return getMonth(ChartState.globalPickerStartDate.substring(4, 6))
    }

    // ----------------------------------------------------------------------
    /*
     *  INITIALIZATION METHODS
     */
    private fun init() {
        // Startup order: status bar, then views and fragments, then listeners, and finally data.
        // This way the presenter starts only after every view it may touch exists and the pod
        // selection fragment has been requested.
        val statusBar: View = findViewById(R.id.status_bar)
        maintainStatusBar(statusBar)

        initView()
        initListeners()
        initData()
    }

    private fun initData() {
        // A missing extra becomes "". The presenter is told the view is ready only after this
        // field is set, so getPodSelectionFromHome already returns the launch pod.
        selectedPodFromHome = intent?.getStringExtra(KEY_POD) ?: ""
        presenter.onViewStartReady()
    }

    /**
     * Wires the graph/table toggles and the immessa/prodotta tabs to the presenter. It also sets
     * up the scroll listener that drives the toolbar title and modal overlay, the modal's opt-out
     * checkbox, and the toolbar's modify link.
     */
    private fun initListeners() {
        findViewById<AppCompatImageView>(R.id.show_graph).setOnClickListener {
            presenter.onShowGraphClick()
        }
        findViewById<AppCompatImageView>(R.id.show_table).setOnClickListener {
            presenter.onShowTableClick()
        }
        findViewById<Button>(R.id.immessa_button).setOnClickListener {
            presenter.onImmessaClick()
        }

        findViewById<Button>(R.id.prodotta_button).setOnClickListener {
            presenter.onProdottaClick()
        }


        // Reused by every scroll event. The bounds and positions are read again on each event,
        // after layout.
        val scrollBounds = Rect()



        // On every scroll event: first update ChartState.scrollToTheBottom, then decide whether
        // the modal overlay shows, then refresh the toolbar title, and last clear restoreToolbar.
        // Clearing it last means one plain title is shown after a graph switch before date ranges
        // return.
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                findViewById<NestedScrollView>(R.id.scroll_view).getHitRect(scrollBounds)
                val startGrafici = findViewById<FrameLayout>(R.id.fragment_container_4).y
                val height =
                    findViewById<FrameLayout>(R.id.fragment_container_4).height + startGrafici
                // True unless the scroll view's hit rect spans the whole of fragment_container_4
                // from its y to its bottom. For example, with the container at y=400 and height
                // 300, a rect from 0 to 800 gives false, and a rect ending at 650 gives true.
                ChartState.scrollToTheBottom =
                    !(scrollBounds.top <= startGrafici && scrollBounds.bottom >= height)

                // The overlay is considered only on the load-charts flow with real chart data,
                // when the user has not opted out through the preference, and when this instance
                // has not already dismissed it.
                if (supportFragmentManager.findFragmentById(R.id.fragment_container_readings_select_dates) is MeasuresLoadChartsSelectDatesFragment &&
                    supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_main) !is NoLoadChartsFragment &&
                    !PreferencesHolder.preferences.getBoolean("modalCheck", false) &&
                    !notShowAgainModal
                ) {
                    // The overlay appears only while all of fragment_container_4 is visible, that
                    // is, when its visible part is at least its full height. Scrolling it partly
                    // out of view hides the overlay. If the overlay was shown before, it is then
                    // suppressed for good in this instance.
                    if (findViewById<FrameLayout>(R.id.fragment_container_4).getLocalVisibleRect(
                            scrollBounds
                        ) &&
                        scrollBounds.height() >= findViewById<FrameLayout>(R.id.fragment_container_4).height
                    ) {
                        findViewById<LinearLayout>(R.id.modalLayout).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.modalLayout).setBackgroundColor(
                            ContextCompat.getColor(getCtx(),R.color.modalColor)
                        )
                        isModalShownOneTime = true
                    } else {
                        findViewById<LinearLayout>(R.id.modalLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.modalLayout).setBackgroundColor(ContextCompat.getColor(getCtx(),android.R.color.transparent))
                        if (isModalShownOneTime) {
                            notShowAgainModal = true
                        }
                    }
                }
                // Toolbar dates are updated only while one of the two date selection fragments is
                // attached. Before a pod is chosen, the initial plain title stays.
                if (supportFragmentManager.findFragmentById(R.id.fragment_container_readings_select_dates) is MeasuresLoadChartsSelectDatesFragment ||
                    supportFragmentManager.findFragmentById(R.id.fragment_container_readings_select_dates) is MeasuresReadingsSelectDatesFragment
                )
                    setToolbarDate(scrollBounds)
                restoreToolbar = false
            })

        // Ticking the checkbox on the load-charts flow hides the overlay and stores "modalCheck" =
        // true with a synchronous commit, so it never appears again. Unticking does nothing.
        findViewById<CheckBox>(R.id.modalCb).setOnCheckedChangeListener { _, bool ->
            if (supportFragmentManager.findFragmentById(R.id.fragment_container_readings_select_dates) is MeasuresLoadChartsSelectDatesFragment) {
                if (bool) {
                    findViewById<LinearLayout>(R.id.modalLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.modalLayout).setBackgroundColor(ContextCompat.getColor(getCtx(),android.R.color.transparent))
                    PreferencesHolder.editor.putBoolean("modalCheck", true)
                    PreferencesHolder.editor.commit()
                }
            }
        }

        findViewById<TextView>(R.id.toolbar_modify_text).setOnClickListener {

            // Scrolls so fragment_container_2's top reaches the top of the view. That makes
            // container_2 visible, and the next scroll event restores the plain title.
            findViewById<NestedScrollView>(R.id.scroll_view).smoothScrollTo(
                (findViewById<FrameLayout>(R.id.fragment_container_4)).bottom,
                (findViewById<FrameLayout>(R.id.fragment_container_2)).top
            )
        }

    }

    /**
     * Sets the default toolbar, adds the drawer fragment only if no left drawer is already
     * present, and then requests the pod selection fragment.
     */
    private fun initView() {
        setToolbarTitle()
        if (!UiHelper.isLeftDrawerPresent(this)) replaceFragment(
            R.id.drawer_container,
            DrawerMainFragmentFactory.newInstance()
        )
        attachPodSelection()
    }

    /**
     * Builds the first bar chart's month-range title from picker dates laid out as yyyyMM…. For
     * example, a start of "202301…", an end of "202302…" and currentYearValueFirstGraph "2023"
     * give "1 Gen 2023 - 28 Feb 2023". Dates too short for their substrings are only logged, and
     * the title is left unchanged. The February year comes from currentYearValueFirstGraph, which
     * must parse as an integer.
     */
    @SuppressLint("SetTextI18n")
    private fun setToolbarDateWithMonths() {

        try {
            var endSelectedMonth: String

            val tmpMonth = ChartState.globalPickerEndDate.substring(4, 6)
            endSelectedMonth = getMonth(tmpMonth)
            var ultimoGiornoOfMonth = when (endSelectedMonth) {
                "Gen" -> "31"
                "Feb" -> {
                    val currentYear = ChartState.currentYearValueFirstGraph.toInt()
                    if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0) "29" else "28"
                }
                "Mar" -> "31"
                "Apr" -> "30"
                "Mag" -> "31"
                "Giu" -> "30"
                "Lug" -> "31"
                "Ago" -> "31"
                // getMonth returns "Sett" for September
                "Set", "Sett" -> "30"
                "Ott" -> "31"
                "Nov" -> "30"
                "Dic" -> "31"
                else -> ""
            }

            // Both years are taken from the first four characters of each picker date, not from
            // currentYearValueFirstGraph.
            findViewById<TextView>(R.id.toolbar_title).text = "1" + " " +
                    getMonthFromGlobalPickerStartDateVariable() + " " +
                    ChartState.globalPickerStartDate.substring(0, 4) + " " +
                    "-" + " " +
                    ultimoGiornoOfMonth + " " +
                    getMonthFromGlobalPickerEndDateVariable() + " " +
                    ChartState.globalPickerEndDate.substring(0, 4)
            findViewById<TextView>(R.id.toolbar_modify_text).text =
                getString(R.string.toolbar_datepicker_modify)
            // Sets the action bar options directly instead of through configureHomeToolbar, on
            // whatever action bar setToolbarDate installed.
            var actionBard = supportActionBar
            if (actionBard != null) {
                actionBard.setDisplayHomeAsUpEnabled(true)
                actionBard.setHomeAsUpIndicator(R.drawable.ic_keyboard_arrow_left_white_24dp)
                actionBard.title = ""
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("IndexOutOfBoundsException", e.toString());
        }

    }

    // -------------------------- LOAD CHARTS ENERGY FRAGMENT ------------------------

    override fun attachEnergyFragment(firstGraph: String) {

        // The energy container holds either this energy fragment or, through showMisuratoreInfo,
        // the readings info fragment. Each call replaces what was there.
        replaceFragment(
            R.id.fragment_container_load_charts_energy,
            LoadChartsEnergyFragmentFactory.newInstance(firstGraph), scrollView
        )
    }

    // -------------------------- LOAD CHARTS GRAPHS MAIN FRAGMENT ------------------------

    override fun attachGraph(
        f1Array: ArrayList<String>,
        f2Array: ArrayList<String>,
        f3Array: ArrayList<String>,
        totalValueArray: ArrayList<String>
    ) {
        // The first bar chart replaces whatever the main container holds. The CSV fragment is
        // removed because only attachSecondGraph adds it.
        replaceFragment(
            R.id.fragment_container_load_charts_main,
            FirstBarChartFragmentFactory.newInstance(
                f1Array,
                f2Array,
                f3Array,
                totalValueArray
            ), scrollView
        )

        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_csv)?.let {
            removeFragment(it)
        }
    }

    // -------------------------- LOAD CHARTS DATES SELECTION FRAGMENT ------------------------

    override fun attachLoadChartsDatesSelection(startDate: String, endDate: String) {
        // Attaching a date selection means a pod loaded, so any error text from errorPage is
        // hidden again.
        findViewById<TextView>(R.id.error_text).visibility = View.GONE
        replaceFragment(
            R.id.fragment_container_readings_select_dates,
            MeasuresLoadChartsSelectDatesFragmentFactory.newInstance(startDate, endDate),
            scrollView
        )
    }

    /**
     * Shows the no-data placeholder in the main container and drops the CSV fragment. The flag is
     * passed on to the placeholder, and attachThirdGraph passes true.
     */
    override fun attachNoLoadCharts(scrollToTheBottom: Boolean) {
        replaceFragment(
            R.id.fragment_container_load_charts_main,
            NoLoadChartsFragment.newInstance(scrollToTheBottom),
            scrollView
        )
        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_csv)?.let {
            removeFragment(it)
        }
    }

    // -------------------------- DATES PICKER FRAGMENT ------------------------

    override fun attachReadingsDatesSelection(
        startDate: String,
        endDate: String,
        meteringPointType: String?
    ) {
        // Same as the load-charts variant, but the fragment also gets the metering point type,
        // which may be null.
        findViewById<TextView>(R.id.error_text).visibility = View.GONE
        replaceFragment(
            R.id.fragment_container_readings_select_dates,
            MeasuresReadingsSelectDatesFragmentFactory.newInstance(
                startDate,
                endDate,
                meteringPointType
            ),
            scrollView
        )
    }

    /**
     * The second graph is the only chart here that also attaches the CSV sending fragment.
     * Switching to any other graph removes it again.
     */
    override fun attachSecondGraph(
        daysArray: ArrayList<String>,
        f1Value: String?,
        f2Value: String?,
        f3Value: String?,
        allZero: Boolean
    ) {
        replaceFragment(
            R.id.fragment_container_load_charts_main,
            SecondBarChartFragmentFactory.newInstance(
                daysArray,
                f1Value,
                f2Value,
                f3Value,
                allZero
            ), scrollView
        )
        // The chart and CSV fragments go into separate containers, so the CSV fragment does not
        // replace the chart.
        replaceFragment(
            R.id.fragment_container_load_charts_csv,
            SendCsvFragmentFactory.newInstance(),
            scrollView
        )
    }

    /**
     * An empty hours list falls back to the no-data placeholder with scrollToTheBottom set to true
     * instead of an empty chart.
     */
    override fun attachThirdGraph(hoursArray: ArrayList<String>) {
        if (hoursArray.isNotEmpty()) {
            replaceFragment(
                R.id.fragment_container_load_charts_main,
                ThirdChartFragmentFactory.newInstance(
                    hoursArray
                ), scrollView
            )
            supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_csv)?.let {
                removeFragment(it)
            }
        } else
            attachNoLoadCharts(true)
    }

    /**
     * Ignored entirely while the loading spinner is shown, and super is never called. When the
     * first graph is attached, or no graph flag is set, the activity finishes. Otherwise back
     * moves up one level: second graph → first graph, third graph → month detail.
     */
    override fun onBackPressed() {

        if (!findViewById<ProgressBar>(R.id.readings_loading).isShown) {
            if (!ChartState.firstGraphAttached) {
                if (ChartState.secondGraphAttached) {
                    putFirstGraph()
                } else if (ChartState.thirdGraphAttached) {
                    onDetailMonthButtonPress()
                } else
                    finish()
            } else
                finish()
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the description keeps its space in the layout.
     */
    override fun hideDescriptionTabButtons() {
        findViewById<TextView>(R.id.readings_tab_description_textview).visibility =
            View.INVISIBLE
    }

    /**
     * Shows the content card again and clears FLAG_NOT_TOUCHABLE, undoing showLoading. Calls
     * should be paired so the window does not stay untouchable.
     */
    override fun hideLoading() {
        findViewById<CardView>(R.id.readings_content_layout).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.readings_loading).visibility = View.GONE

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoadingFromFragment() {
        hideLoading()
    }

    /**
     * Hides the graph/table toggle and empties the energy and main chart containers. The CSV and
     * date selection containers are left alone.
     */
    override fun hideReadings() {
        findViewById<LinearLayout>(R.id.readings_graph_table_buttons_layout).visibility = View.GONE
        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_energy)?.let {
            removeFragment(it)
        }
        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_main)?.let {
            removeFragment(
                it
            )
        }
    }

    override fun hideTabButtons() {
        findViewById<LinearLayout>(R.id.tab_buttons).visibility = View.GONE
    }

    // ---------------------------- ACTION BAR -----------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // init runs after super.onCreate, which the base class needs in order to set the layout.
        // Otherwise the findViewById calls in init would find nothing.
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The first item of this menu is the one whose visibility onPrepareOptionsMenu ties to
        // showInfoIcon.
        menuInflater.inflate(R.menu.menu_measures, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDateLoadChartsSelected(startDate: String, endDate: String) {
        presenter.onDateLoadChartsSelected(startDate, endDate)
    }

    /**
     * Forwards the picked readings range to the presenter. It is declared as possibly throwing
     * ParseException from the presenter's date parsing.
     */
    @Throws(ParseException::class)
    override fun onDateReadingsSelected(
        startDate: String,
        endDate: String,
        meteringPointType: String?
    ) {
        presenter.onDateReadingsSelected(
            startDate,
            endDate,
            meteringPointType
        )
    }

    /**
     * Switching graphs sets restoreToolbar, so the next scroll event shows the plain title, and
     * brings the info icon back.
     */
    override fun onDetailDayButtonPress() {
        showInfoIcon = true
        restoreToolbar = true
        presenter.onDetailDayButtonPress()
    }

    override fun onDetailMonthButtonPress() {
        // The modal overlay is closed before going back to the month view, so it does not stay
        // over the new chart.
        if ((findViewById<LinearLayout>(R.id.modalLayout)).visibility == View.VISIBLE)
            (findViewById<LinearLayout>(R.id.modalLayout)).visibility = View.GONE
        showInfoIcon = true
        restoreToolbar = true
        presenter.onDetailMonthButtonPress()
    }

    /**
     * An empty firstGraph is replaced by the chart level now shown: "1", "2" or "3" from the main
     * container's fragment type. If that container holds another type, the ChartState flags are
     * checked in the same order, with "1" as the default.
     */
    override fun onEnergySelected(energy: String, firstGraph: String) {
        restoreToolbar = true
        presenter.onEnergySelected(
            energy,
            firstGraph.ifEmpty {
                when (supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_main)) {
                    is LoadChartsFirstBarChartFragment -> "1"
                    is LoadChartsSecondBarChartFragment -> "2"
                    is LoadChartsThirdChartFragment -> "3"
                    else -> {
                        when {
                            ChartState.firstGraphAttached -> "1"
                            ChartState.secondGraphAttached -> "2"
                            ChartState.thirdGraphAttached -> "3"
                            else -> "1"
                        }
                    }
                }
            }
        )
    }

    override fun onImmessaBottomButtonPress() {
        presenter.onImmessaBottomButtonPress()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button and reports the item as not handled.
        // The info item shows a popup and then still falls through to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return false
        } else if (item.itemId == R.id.action_info) {
            PopupDialogUtils.showPopup(
                context = getCtx(),
                title = getString(R.string.measures),
                msg = getString(R.string.measures_info_text),
                acceptText = getString(android.R.string.ok),
                cancelable = true,
                showAccept = true
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrelevataBottomButtonPress() {
        presenter.onPrelevataBottomButtonPress()
    }

    /*
     *  PRODUCTION READINGS
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // A null menu is tolerated. Only item 0 is affected, and it is shown or hidden according
        // to showInfoIcon.
        val item = menu?.getItem(0)
        item?.isVisible = showInfoIcon
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onProdottaBottomButtonPress() {
        // Sends the last production pod this activity was given, or "" if none has been set.
        presenter.onProdottaBottomButtonPress(productionPOD)
    }

    /**
     * Stores the pod before forwarding it, so a later bottom-button press reuses it.
     */
    override fun onProdottaPodSelected(podName: String) {
        productionPOD = podName
        presenter.onProdottaPodSelected(podName)
    }


    override fun onRestoreInstanceState(inState: Bundle) {
        super.onRestoreInstanceState(inState)
        // Runs after onCreate, so initData and the presenter's start already used the intent
        // value, and only later reads see the restored one. A missing key gives the text "null"
        // because toString is applied to the nullable result.
        selectedPodFromHome = inState.getString("SELECTED_POD").toString()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SELECTED_POD", selectedPodFromHome)
    }

    override fun onSendCsvPress() {
        presenter.onSendCsvPress()
    }

    /**
     * Sets the same toolbar flags as the detail actions, and is also called from onBackPressed
     * when leaving the second graph.
     */
    override fun putFirstGraph() {
        restoreToolbar = true
        showInfoIcon = true
        presenter.putFirstGraph()
    }

    /**
     * Marks immessa as the pressed left segment and prodotta as the plain right one, then shows
     * immessa's description. selectTabProdotta mirrors this.
     */
    override fun selectTabImmessa() {
        findViewById<Button>(R.id.immessa_button).background =
            ContextCompat.getDrawable(getCtx(),R.drawable.left_pressed_button)
        findViewById<Button>(R.id.immessa_button).setTextColor(
            ContextCompat.getColor(getCtx(),R.color.white)
        )
        findViewById<Button>(R.id.prodotta_button).background =
            ContextCompat.getDrawable(getCtx(),R.drawable.right_button)
        findViewById<Button>(R.id.prodotta_button).setTextColor(
            ContextCompat.getColor(getCtx(),R.color.textParagraphColor)
        )

        findViewById<TextView>(R.id.readings_tab_description_textview).setText(R.string.misure_immessa_description)
    }

    override fun selectTabProdotta() {
        findViewById<Button>(R.id.prodotta_button).background =
            ContextCompat.getDrawable(getCtx(),R.drawable.right_pressed_button)
        findViewById<Button>(R.id.prodotta_button).setTextColor(
            ContextCompat.getColor(getCtx(),R.color.white)
        )
        findViewById<Button>(R.id.immessa_button).background =
            ContextCompat.getDrawable(getCtx(),R.drawable.left_button)
        findViewById<Button>(R.id.immessa_button).setTextColor(
            ContextCompat.getColor(getCtx(),R.color.textParagraphColor)
        )

        findViewById<TextView>(R.id.readings_tab_description_textview).setText(R.string.misure_prodotta_description)
    }

    override fun selectedProductionPOD(productionPOD: String) {
        this.productionPOD = productionPOD
    }

    /*
     *  TAB LOGIC
     */
    override fun setReadingsTabDescriptionPrelevata() {
        findViewById<TextView>(R.id.readings_tab_description_textview).setText(R.string.misure_prelevata_description)
    }

    override fun showDescriptionTabButtons() {
        findViewById<TextView>(R.id.readings_tab_description_textview).visibility = View.VISIBLE
    }

    /**
     * Shows a plain attention popup with the given string resource and no accept listener, so the
     * screen stays open.
     */
    override fun showError(messageId: Int) {
        PopupDialogUtils.showPopup(
            context = this,
            title = getString(R.string.title_attention),
            msg = getString(messageId),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    /**
     * Unlike showError, passes a MeasuresFinishOnAccept built with this activity as the accept
     * listener.
     */
    override fun showErrorAndGoBack() {
        PopupDialogUtils.showPopup(
            context = this,
            title = getString(R.string.title_attention),
            msg = getString(R.string.service_not_available),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            acceptedListener = MeasuresFinishOnAccept(this),
            showAccept = true
        )
    }

    /**
     * Network variant of showErrorAndGoBack. The accept text is a literal "OK" rather than the
     * platform string.
     */
    override fun showErrorDataAndClose() {
        PopupDialogUtils.showPopup(
            context = getCtx(),
            title = getString(R.string.title_network_error),
            msg = getString(R.string.message_network_error),
            acceptText = "OK",
            cancelable = true,
            acceptedListener = MeasuresFinishOnAccept(this),
            showAccept = true
        )
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hideLoading clears it. The
     * spinner's visibility is also what onBackPressed checks to ignore back presses.
     */
    override fun showLoading() {
        findViewById<CardView>(R.id.readings_content_layout).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.readings_loading).visibility = View.VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun showLoadingFromFragment() {
        showLoading()
    }

    /**
     * Puts the readings info fragment into the energy container, replacing any energy fragment
     * there.
     */
    override fun showMisuratoreInfo(readingsType: ReadingsType, info: ReadingsInfo) {
        replaceFragment(
            R.id.fragment_container_load_charts_energy,
            ReadingsInfoFragmentFactory.newInstance(readingsType, info), scrollView
        )
    }

    /**
     * Clears the charts and then reuses the tab description text view for the no-results message.
     */
    override fun showNoResults() {
        hideReadings()
        findViewById<TextView>(R.id.readings_tab_description_textview).text =
            getString(R.string.misure_no_results)
    }

    override fun showPopupSendCsvError() {
        PopupDialogUtils.showPopup(
            context = this,
            title = getString(R.string.riprova),
            msg = getString(R.string.message_popup_csv_error),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    override fun showPopupSendCsvSuccess() {
        PopupDialogUtils.showPopup(
            context = this,
            title = getString(R.string.title_popup_csv_sent),
            msg = getString(R.string.message_popup_csv_sent),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    override fun showPopupSendReadingsError() {
        PopupDialogUtils.showPopup(
            context = getCtx(),
            title = getString(R.string.title_failure_open_meter_plan),
            msg = getString(R.string.text_failure_readings),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    override fun showPopupSendReadingsSuccess() {
        PopupDialogUtils.showPopup(
            context = getCtx(),
            title = getString(R.string.title_success_open_meter_plan),
            msg = getString(R.string.text_success_open_meter_plan),
            acceptText = getString(android.R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    /**
     * Shows the graph/table toggle with the graph icon highlighted and the table icon dimmed, puts
     * the graph in the main container and drops the CSV fragment.
     */
    override fun showReadingsGraph(
        readingsType: ReadingsType,
        readings: ArrayList<ReadingsParcelable>,
        meterConstant: String,
        scrollToTheBottom: Boolean
    ) {
        findViewById<LinearLayout>(R.id.readings_graph_table_buttons_layout).visibility =
            View.VISIBLE
        findViewById<AppCompatImageView>(R.id.show_graph).setColorFilter(
            ContextCompat.getColor(getCtx(),R.color.textParagraphColor)
        )
        findViewById<AppCompatImageView>(R.id.show_table)
            .setColorFilter(ContextCompat.getColor(getCtx(),R.color.detailsListDivider))

        replaceFragment(
            R.id.fragment_container_load_charts_main,
            ReadingsGraphFragmentFactory.newInstance(readingsType, readings, meterConstant, scrollToTheBottom),
            scrollView
        )

        supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_csv)?.let {
            removeFragment(it)
        }
        // Runs any pending fragment transactions now, so later findFragmentById checks, such as in
        // setToolbarDate and onEnergySelected, see the new fragment straight away.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Mirror of showReadingsGraph with the icons swapped. This path does not remove the CSV
     * fragment.
     */
    override fun showReadingsTable(
        readingsType: ReadingsType,
        readings: ArrayList<ReadingsParcelable>,
        scrollToTheBottom: Boolean
    ) {
        findViewById<LinearLayout>(R.id.readings_graph_table_buttons_layout).visibility =
            View.VISIBLE
        findViewById<AppCompatImageView>(R.id.show_graph)
            .setColorFilter(ContextCompat.getColor(getCtx(),R.color.detailsListDivider))

        findViewById<AppCompatImageView>(R.id.show_table).setColorFilter(
            ContextCompat.getColor(getCtx(),R.color.textParagraphColor)
        )
        replaceFragment(
            R.id.fragment_container_load_charts_main,
            ReadingsTableFragmentFactory.newInstance(readingsType, readings, scrollToTheBottom), scrollView
        )
        // Applies the replacement at once for the same reason as in showReadingsGraph.
        supportFragmentManager.executePendingTransactions()
    }

    override fun showTabButtons() {
        findViewById<LinearLayout>(R.id.tab_buttons).visibility = View.VISIBLE
    }
}
