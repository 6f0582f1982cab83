/*
 * Runs the screen flow for reporting a power outage, showing one step at a time by swapping
 * fragments into main_content while a Kodein-injected presenter drives which step comes next.
 * Intent extras pick the first step: straight to the new report form, or the presenter's start
 * logic. The presenter then calls back through the view methods to open screens, add summary
 * items, toggle the loading overlay and start, resume or cancel the countdown. State shared across
 * these calls includes the countdown, the fromFull flag, the question counter, the summary stack
 * and the next case ID. onBackPressed and the menu both read the current fragment in main_content
 * to decide what to do.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.response.GetOutagesInfoResponseData
import app.view2.ReportInterruptionView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SummaryReportItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.ReportInterruptionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.ReportInterruptionPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.PODRubricFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.FullReportInterruptionFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.FullReportInterruptionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.LightReportInterruptionFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.LightReportInterruptionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NewReportFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NewReportFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NextOutageErrorFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NextOutageErrorFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.QuestionsReportFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.QuestionsReportFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportInterruptionPODInformationFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportInterruptionPodInformationFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportInterruptionSummaryFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportInterruptionSummaryFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.SurveyFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.SurveyFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.TimerExpiredFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.TimerExpiredFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.SnackBarUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.Stack

class ReportInterruptionActivity : BaseActivity<ReportInterruptionPresenter, ReportInterruptionView>(), ReportInterruptionView,
    OutageReportView {

    /**
     * The module below binds a provider, so each lookup builds a new
     * ReportInterruptionPresenterImpl with this activity as its view and three more instances
     * resolved from Kodein; the delegate resolves it on first access.
     */
    override val presenter : ReportInterruptionPresenter by instance()

    /**
     * Set by setFromFull and read by onBackToLightReportInterruption, which also resets it to
     * false.
     */
    private var fromFull = false
    /**
     * Only showSnackBar in this class sets it, and nothing here sets it back to false.
     */
    var snackBarShowed = false
    /**
     * Null means no countdown is running; openQuestionsFragment checks this so a second "NXT"
     * question does not start another one.
     */
    private var timer: CountDownTimer? = null
    /**
     * When non-zero, initTimer counts down from this value instead of the full configured
     * duration; nothing in this class assigns it.
     */
    var timerMillisUntilFinished = 0L
    /**
     * Starts at 0 and is never reset here, so question titles keep counting up for the life of the
     * activity.
     */
    private var questionNumber: Int = 0
    private var showToolbarCancel = false
    /**
     * Held only so the presenter can read back what it stored through setNextOutageCaseID.
     */
    private var nextOutageCaseID: String? = null

    override val layoutResourceId = R.layout.activity_report_interruption
    override val activityModule = Kodein.Module {
        bind<ReportInterruptionPresenter>() with provider {
            ReportInterruptionPresenterImpl(
                this@ReportInterruptionActivity,
                instance(),
                instance(),
                instance()
            )
        }
    }

    private fun initView(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.outage_toolbar_text)

        setSupportActionBar(toolbar)
        supportActionBar?.let {
            // Shows the hamburger icon as the home button with an empty title.
            DemolitionGripHelpers.configureHomeToolbar(it, true, R.drawable.ic_hamburger_menu_enel, "")
        }

        // Drawer menu
        if (!UiHelper.isLeftDrawerPresent(this)) {
            val mainFragment = DrawerMainFragmentFactory.newInstance()
            replaceFragment(R.id.drawer_menu, mainFragment)
        }
    }

    /**
     * Missing string extras become "" and a missing holder flag becomes false, so the form always
     * gets non-null values.
     */
    private fun initData() {
        var name = intent.getStringExtra(KEY_NAME)?:""
        var surname = intent.getStringExtra(KEY_SURNAME)?:""
        var pod = intent.getStringExtra(KEY_POD)?:""
        val isHolder = intent.getBooleanExtra(KEY_IS_HOLDER, false)

        // With KEY_SHOW_REPORT true the activity opens the new report form directly; otherwise the
        // presenter chooses the first screen. The same flag later makes back on that form close
        // the activity.
        if (intent?.extras?.getBoolean(KEY_SHOW_REPORT) == true){
            startReportInterruption(name, surname, pod, isHolder)
        }else{
            (presenter as ReportInterruptionPresenterImpl).onViewStartReady()
        }
    }

    private fun goToNextOutageErrorFragment() {
        replaceFragment(
            R.id.main_content,
            NextOutageErrorFragmentFactory.newInstance(),
            findViewById(R.id.scroll_view)
        )
    }

    fun goToTimerExpiredFragment() {
        replaceFragment(
            R.id.main_content,
            TimerExpiredFragmentFactory.newInstance(),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * The toolbar and drawer are set up before initData, which may already swap in the first
     * screen or hand control to the presenter.
     */
    private fun init() {
        val statusBar = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusBar)
        initView()
        initData()
    }

    private fun initTimer() {
        // Settings give minutes, converted to milliseconds: with outagesTimerMinutes = 15 and no
        // saved remainder, 15 * 60 * 1000 = 900000 ms; with a saved remainder of 300000 that value
        // wins.
        val timerMillis = if (timerMillisUntilFinished != 0L) timerMillisUntilFinished else
            AlertSettings.outagesTimerMinutes * 60 * 1000
        // Same conversion for the reminder: reminderAlert = 2 gives 120000 ms.
        val reminderAlertMillis = AlertSettings.reminderAlert * 60 * 1000

        // start() returns the timer, which is kept so invalidateTimer can cancel it later.
        timer = ReportInterruptionTimer(timerMillis.toLong(), this, reminderAlertMillis).start()
    }

    fun showSnackBar() {
        snackBarShowed = true
        SnackBarUtils.showSnackBar(this, findViewById<LinearLayout>(R.id.root_layout), SpannableStringBuilder(AlertSettings.reminderMessage), R.color.ALMOST_BLACK, R.color.ENEL_GREEN, true, 10000)
    }

    private fun startReportInterruption(name: String, surname: String, pod: String, isHolder: Boolean) {
        replaceFragment(
            R.id.main_content,
            NewReportFactory.newInstance(name, surname, pod, isHolder),
            findViewById(R.id.scroll_view)
        )

    }

    // region overrides

    private val reportSummaryList = Stack<SummaryReportItemView>()
    /**
     * Items are pushed in the order the presenter reports them, and a Stack iterates in that same
     * order, oldest first.
     */
    override fun addSummaryItem(item: SummaryReportItemView) {
        reportSummaryList.push(item)
    }

    override fun changeMenu() {
        // Rebuilding the menu calls onCreateOptionsMenu again, which picks its items from the
        // fragment now in main_content.
        invalidateOptionsMenu()
    }

    override fun changeToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)
        toolbarTitle.text = title
    }

    /**
     * Every call advances the counter, so the first call returns "Domanda n°1" and the second
     * "Domanda n°2", even if a title is asked for and not shown.
     */
    override fun getQuestionTitle(): String {
            questionNumber += 1
            return "Domanda n°$questionNumber"
        }

    /**
     * Returns the live stack, not a copy, so later addSummaryItem calls show up in a list obtained
     * earlier.
     */
    override fun getSummaryList(): List<SummaryReportItemView> = reportSummaryList

    override fun getNextOutageCaseID() = nextOutageCaseID

    override fun setNextOutageCaseID(nextID: String?) {
        nextOutageCaseID = nextID
    }

    override fun setShowToolbarCancel(show: Boolean) {
        showToolbarCancel = show
    }

    override fun setFromFull(fromFull: Boolean) {
        this.fromFull = fromFull
    }

    /**
     * Goes through onBackPressed so the per-screen back rules below apply to presenter-driven back
     * too.
     */
    override fun goBack() {
        onBackPressed()
    }

    override fun goToHome() {
        val launch = FeedbackLaunch(this)
        Navigator.openHomePage(launch)
    }

    override fun goToSummaryFragment(
        action: String,
        questionTitle: String,
        question: String,
        buttons: ArrayList<String>
    ) {
        replaceFragment(
            R.id.main_content,
            ReportInterruptionSummaryFragmentFactory.newInstance(
                action,
                questionTitle,
                question,
                buttons
            ),
            findViewById(R.id.scroll_view)
        )
    }

    override fun goToSurveyFragment() {
        replaceFragment(
            R.id.main_content,
            SurveyFragmentFactory.newInstance(),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * The toolbar is set as action bar again before the up arrow is turned off.
     */
    override fun hideLeftArrow() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Undoes showLoading: the card shows again and clearing FLAG_NOT_TOUCHABLE lets touches reach
     * the window; without this call the screen stays unresponsive.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.report_interruption_loading).visibility = View.GONE
        findViewById<CardView>(R.id.report_interruption_cv).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Cancels and nulls the countdown so a later "NXT" question or resumeTimer can start a fresh
     * one; when timer is already null nothing happens.
     */
    override fun invalidateTimer() {
        timer?.run {
            cancel()
            timer = null
        }
    }

    /**
     * The toolbar title is reset to the outage title before any branch runs, so it is reset even
     * when the press is consumed.
     */
    override fun onBackPressed() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = resources.getString(R.string.outage_toolbar_text)
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
        // Branches that return consume the back press without the default navigation
        when(fragment) {
            is NextOutageErrorFragment -> {
                return
            }
            is TimerExpiredFragment -> {
                return
            }
            is ReportInterruptionPODInformationFragment -> {

            }
            is ReportInterruptionSummaryFragment -> {
                return
            }
            is NewReportFragment -> {
                // When the extras or the flag are missing or false, this falls through to the
                // default back handling.
                intent?.extras?.getBoolean(KEY_SHOW_REPORT)?.run {
                    if (this){
                        finish()
                        return
                    }
                }
            }
            is FullReportInterruptionFragment -> {
                onBackToFullReportInterruption()
                return
            }
            is LightReportInterruptionFragment -> {
                // When the light screen was reached from the full one, the flag is cleared and the
                // default back handling runs instead.
                if (onBackToLightReportInterruption()) {
                    return
                }
            }
            is PODRubricFragment -> {

            }
            is SurveyFragment -> {
                return
            }
            is QuestionsReportFragment -> {
                return
            }
            else -> {
                // No screen yet (loading, or its load failed): back closes the activity.
                finish()
                return
            }
        }
        // Reached only from the POD information and POD rubric screens, the new report form
        // without KEY_SHOW_REPORT, and the light form after the full one.
        super.onBackPressed()
    }

    private fun onBackToFullReportInterruption() {
        finish()
    }

    /**
     * Returns true when the activity has been closed.
     */
    private fun onBackToLightReportInterruption(): Boolean {
        // First back after coming from the full form: fromFull was true, so it becomes false and
        // false is returned; the next back on the light form finishes the activity.
        if (!fromFull) {
            finish()
            return true
        } else {
            fromFull = false
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The countdown was given this activity, so it is cancelled before the activity goes away.
     */
    override fun onDestroy() {
        invalidateTimer()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.main_content)
        // Only the new report form gets the close/info menu; every other screen adds no items
        // here.
        when(fragment){
            is NewReportFragment -> {
                menuInflater.inflate(R.menu.menu_close_info, menu)
            }
            is QuestionsReportFragment -> {
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Ends the outage process with false, then shows the error screen, on which back is ignored.
     */
    override fun onNextOutageError() {
        (presenter as ReportInterruptionPresenterImpl).executeEndOutageProcess(false)
        goToNextOutageErrorFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // The countdown stops first; a stored interruption session ID means the presenter must
            // end the process, while an absent one (default "") goes straight home.
            R.id.action_close -> {
                invalidateTimer()
                if (PreferencesHelper.getString(this, "INTERRUPTION_SESSION_ID", "").isNotEmpty()) {
                    (presenter as ReportInterruptionPresenterImpl).executeEndOutageProcess(true)
                } else {
                    goToHome()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openPODRubric(editMode: Boolean, podName: String, pod: String) {
        replaceFragment(
            R.id.main_content,
            PODRubricFragment.newInstance(
                editMode,
                podName,
                pod
            ),
            findViewById(R.id.scroll_view)
        )
    }

    override fun openQuestionsFragment(
        action: String,
        questionTitle: String,
        question: String,
        buttons: ArrayList<String>
    ) {

        // Only the first "NXT" question starts the countdown; later ones keep the one already
        // running, and other actions never start it.
        if (action == "NXT" && timer == null){
            initTimer()
        }

        replaceFragment(
            R.id.main_content,
            QuestionsReportFragmentFactory.newInstance(
                action,
                questionTitle,
                question,
                buttons
            ),
            findViewById(R.id.scroll_view)
        )
    }

    override fun openReport(name: String, surname: String, pod: String, isHolder: Boolean) {
        startReportInterruption(name, surname, pod, isHolder)
    }

    /**
     * Goes through initTimer, so it continues from timerMillisUntilFinished when that is non-zero,
     * else starts the full duration.
     */
    override fun resumeTimer() {
        initTimer()
    }

    override fun showDeleteRubricPODPopup(pod: String) {
        PopupDialogUtils.showPopup(this, false, getString(
            R.string.title_attention), getString(
            R.string.rubric_pod_delete_message), getString(
            R.string.ok), getString(
            R.string.annulla), showAccept = true, showNegative = true,
            // Runs only when the user accepts: the POD leaves the rubric and the rubric page closes.
            acceptedListener = ReportInterruptionDeletePodOnAccept(this, pod))
    }


    override fun showFullReportInterruption() {
        // The MULTISITE preference, false when absent, tells the full form whether several PODs
        // apply; the POD comes from the launch intent, "" when absent.
        val multiPod = PreferencesHolder.preferences.getBoolean("MULTISITE", false)
        replaceFragment(
            R.id.main_content,
            FullReportInterruptionFactory.newInstance(multiPod, intent.getStringExtra(KEY_POD) ?: ""),
            findViewById(R.id.scroll_view)
        )
    }

    override fun showLightReportInterruption() {
        replaceFragment(
            R.id.main_content,
            LightReportInterruptionFactory.newInstance(),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * INVISIBLE keeps the card's space in the layout, and FLAG_NOT_TOUCHABLE blocks all touches on
     * the window until hideLoading clears it.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.report_interruption_loading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.report_interruption_cv).visibility = View.INVISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Null fields of the response become "" or false, the address is trimmed, and the response
     * code is passed through for the information screen.
     */
    override fun showPODInformation(pod: String, responseCode: Int, getOutagesInfoResponse: GetOutagesInfoResponseData) {
        replaceFragment(
            R.id.main_content,
            ReportInterruptionPodInformationFragmentFactory.newInstance(
                getOutagesInfoResponse.firstNamePOD.orEmpty(),
                getOutagesInfoResponse.lastNamePOD.orEmpty(),
                pod,
                getOutagesInfoResponse.addressPOD.orEmpty().trim(),
                getOutagesInfoResponse.isMT ?: false,
                getOutagesInfoResponse.isInactive ?: false,
                getOutagesInfoResponse.isVip ?: false,
                getOutagesInfoResponse.isHolder ?: false,
                getOutagesInfoResponse.message.orEmpty(),
                responseCode
            ),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Same effect as invalidateTimer.
     */
    override fun stopTimer() {
        invalidateTimer()
    }

    // endregion

    // region companion object

    companion object {
        /**
         * The extra keys are read in initData, onBackPressed and showFullReportInterruption.
         */
        const val KEY_NAME = "KEY_NAME"
        const val KEY_SURNAME = "KEY_SURNAME"
        const val KEY_POD = "KEY_POD"
        const val KEY_IS_HOLDER = "KEY_IS_HOLDER"
        const val KEY_SHOW_REPORT = "KEY_SHOW_REPORT"
    }

    // endregion
}
