/*
 * Hosts a multi-page flow whose pages are fragments swapped into main_fragment_frame_layout: a
 * start page, a data-entry page, a second and a third page, and a filter page and POD list that
 * help fill in the data-entry page. Fragments call in through the FOCListener methods, which
 * mostly forward to the presenter. The presenter calls back through FOCView methods such as
 * openFOCSecondPage or showFirstPage to move between pages. The presenter's compilationHelpFilter
 * is the state shared between pages. The intent extras podFromAction and requestIDFromAction
 * decide the start page and what Back does, and the menu and Back both depend on which fragment is
 * currently shown.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.foc.FOCPresenter
import com.lorrivia.mobile.edistribuzione.presenter.foc.FOCPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCFirstPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCFirstPageInsertDataFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCSecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCThirdPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.foc.FOCFirstPageInsertDataFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.android.synthetic.main.activity_foc.*
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.FOCView

class FOCActivity : BaseActivity<FOCPresenter, FOCView>(), FOCView,
    FOCListener {

    /**
     * Resolved through the activityModule binding below, so every FOCPresenterImpl built for it
     * receives this activity as its view.
     */
    override val presenter: FOCPresenter by injector.instance()
    override val layoutResourceId = R.layout.activity_foc
    /**
     * Read from the launching intent in initData; setToolbarTitle and getMenuItem both depend on
     * it.
     */
    private var selectedMenuItem: ServiceMenuItem? = null
    /**
     * Both this and requestIDFromAction come from optional intent extras. When present, they let
     * the flow open straight on the data-entry page, and they change what Back does there.
     */
    private var podFromAction: String? = null
    private var requestIDFromAction: String? = null

    private fun setToolbar() {
        setSupportActionBar(toolbar)
        setToolbarTitle()
        // Clears the secondary toolbar text so no leftover value shows for this screen.
        toolbar_modify_text.text = ""
        // Check if an actionBar exists, in case enable its Up/Left button
        val actionBarHome = supportActionBar
        if (actionBarHome != null) {
            DemolitionGripHelpers.configureHomeToolbar(actionBarHome, true, R.drawable.ic_back_btn, "")
        }
    }

    override fun setToolbarTitle() {
        // Shows nothing if no menu item was passed, because the safe call yields null.
        toolbar_title.text = selectedMenuItem?.title
    }

    /**
     * With allowSilentOverride = false, rebinding FOCPresenter without an explicit
     * override fails. The provider builds a new FOCPresenterImpl on every lookup.
     */
    override val activityModule = Kodein.Module(allowSilentOverride = false) {
        bind<FOCPresenter>() with provider {
            FOCPresenterImpl(
                this@FOCActivity,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the content view from layoutResourceId exists before any
        // synthetic view is accessed.
        init()
    }

    /**
     * The order matters: initData must run before setToolbar, because the toolbar title comes from
     * selectedMenuItem, which initData reads.
     */
    private fun init() {
        maintainStatusBar(status_bar)
        initData()
        setToolbar()
        initView()
    }

    private fun initData() {
        selectedMenuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        podFromAction = intent?.getStringExtra(KEY_POD_FROM_ACTION)
        requestIDFromAction = intent?.getStringExtra(KEY_REQUEST_ID_FROM_ACTION)
        // Signals the presenter only after the extras are stored, so a call back to showFirstPage
        // already sees podFromAction and requestIDFromAction.
        presenter.onViewStartReady()
    }

    private fun initView() {
        // Adds the drawer fragment only if UiHelper reports none present, so it is not added a
        // second time.
        if (!UiHelper.isLeftDrawerPresent(this))
            replaceFragment(R.id.drawer_main_placeholder_frame_layout, DrawerMainFragmentFactory.newInstance())
        //Init stepper
        initStepper()
        ScreenOrientation.lockOrientation(this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        stepper.visibility = View.VISIBLE
        txt_first_number.text = "Inserimento dati"
        txt_second_number.text = "Invio"
        txt_third_number.text = "Ricevuta"
        // Starts with the "FIRST" step highlighted; later steps are highlighted when the presenter
        // or fragments call editStepper.
        editStepper("FIRST")
    }

    /**
     * The stepper views are cast to TextView to match StepperHighlighter's parameters; the last
     * two slots are passed as null.
     */
    override fun editStepper(stepToHighlight: String) {
        val imgFirstNumber: TextView = first_number as TextView
        val txtFirstNumber: TextView = txt_first_number as TextView
        val imgSecondNumber: TextView = second_number as TextView
        val txtSecondNumber: TextView = txt_second_number as TextView
        val imgThirdNumber: TextView = third_number as TextView
        val txtThirdNumber: TextView = txt_third_number as TextView
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            imgFirstNumber,
            txtFirstNumber,
            imgSecondNumber,
            txtSecondNumber,
            imgThirdNumber,
            txtThirdNumber,
            null,
            null
        )
    }

    override fun onGoAheadButtonPress(practiceCode: String, pod: String) {
        // The listener receives practiceCode first, but the presenter takes pod first, so the
        // arguments are swapped here on purpose.
        presenter.onGoAheadButtonPress(pod, practiceCode)
    }

    override fun onInsertDataLinkPress() {
        // Nulls mean no POD or request ID is pushed into the page, so it is built only from the
        // presenter's current filter.
        openFirstPageInsertData(null, null)
    }


    /**
     * Assumes the launching intent carried KEY_MENU_ITEM; without it, the !! throws
     * NullPointerException.
     */
    override fun getMenuItem(): ServiceMenuItem = selectedMenuItem!!

    override fun onSendButtonPress(pod: String, practiceCode: String, email: String) {
        presenter.onSendButtonPress(pod, practiceCode, email)
    }

    /**
     * Launches the ZXing capture screen through CaptActivity: every barcode format, no prompt, no
     * beep, rotation allowed. The result comes back in onActivityResult.
     */
    override fun onScanButtonPress() {
        val scan = IntentIntegrator(this)
        scan.setCaptureActivity(CaptActivity::class.java)
        scan.setOrientationLocked(false)
        scan.setPrompt("")
        scan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
        scan.setBeepEnabled(false)
        scan.initiateScan()
    }

    override fun getUser(): User = presenter.getUser()

    override fun getEmailFromFullUser(): String = presenter.getEmailFromFullUser()

    override fun getCompilationHelpFilterObject(): CompilationHelpFilter = presenter.compilationHelpFilter

    /**
     * Stores the filter on the presenter, where openCompilationHelpFilterFragment and
     * openFirstPageInsertData read it back.
     */
    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        presenter.setInfoCompilationHelpFilterFields(compilationHelpFilter)
    }

    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun goBack() {
        // Closes the activity outright rather than going through onBackPressed's per-page logic.
        finish()
    }

    override fun openCompilationHelpFilterFragment() {
        // Touches stay blocked and the card stays hidden until hideLoading is called; this method
        // never calls it itself.
        showLoading()
        replaceFragment(
            R.id.main_fragment_frame_layout,
            CompilationHelpFilterFragment.newInstance(presenter.compilationHelpFilter),
            scroll_view
        )
    }

    override fun openCompilationHelpList(podList: ArrayList<String>, showSearch: Boolean) {
        // Shows the search card only when asked. Every path into the data-entry page hides it
        // again.
        if (showSearch)
            search_pod_cv.visibility = View.VISIBLE
        else
            search_pod_cv.visibility = View.GONE
        replaceFragment(
            R.id.main_fragment_frame_layout,
            CompilationHelpPODListFragment.newInstance(podList),
            scroll_view
        )
    }

    override fun openCompilationHelpPODList() {
        // Only asks the presenter to run the lookup. The list is shown later through
        // openCompilationHelpList, or showPopupNoResult runs if nothing is found.
        presenter.compilationHelp()
    }

    override fun onItemSelected(pod: CompilationHelpPODListItemView) {
        // Redirect to first page, insertion data, passing the filter object
        val podNumber = pod.pod.substring(6, pod.pod.length)
        val ordine = pod.orderID
        val filter =
            CompilationHelpFilter(podNumber, ordine)
        // The filter is stored before the page opens, because openFirstPageInsertData builds the
        // fragment from presenter.compilationHelpFilter.
        presenter.setInfoCompilationHelpFilterFields(filter)
        openFirstPageInsertData(null, null)
    }

    override fun openFirstPageInsertData(podFromAction: String?, requestIDFromAction: String?) {
        // Hides the POD search card that openCompilationHelpList may have shown.
        search_pod_cv.visibility = View.GONE
        replaceFragment(
            R.id.main_fragment_frame_layout,
            FOCFirstPageInsertDataFragmentFactory.newInstance(
                presenter.compilationHelpFilter
            ),
            scroll_view
        )
        // The fragment is replaced a second time, now with the POD and request ID passed in
        replaceFragment(
            R.id.main_fragment_frame_layout,
            FOCFirstPageInsertDataFragmentFactory.newInstance(
                presenter.compilationHelpFilter, podFromAction, requestIDFromAction
            ),
            scroll_view
        )
    }

    override fun openFOCSecondPage(pod: String, practiceCode: String) {
        // Named arguments keep pod and practiceCode from being swapped, since both are Strings.
        replaceFragment(
            R.id.main_fragment_frame_layout,
            FOCSecondPageFragmentFactory.newInstance(pod = pod, practiceCode = practiceCode),
            scroll_view
        )
    }

    override fun openFOCThirdPage(
        draftID: String,
        pod: String,
        practiceCode: String,
        email: String,
        date: String,
        message: String
    ) {
        replaceFragment(
            R.id.main_fragment_frame_layout,
            FOCThirdPageFragmentFactory.newInstance(
                draftID = draftID,
                pod = pod,
                practiceCode = practiceCode,
                email = email,
                date = date,
                message = message
            ),
            scroll_view
        )
    }

    /**
     * Shows the progress bar and blocks touches until hideLoading is called.
     */
    override fun showLoading() {
        focLoading.visibility = View.VISIBLE
        focCardView.visibility = View.INVISIBLE
        // FLAG_NOT_TOUCHABLE is set as both flags and mask, so only that bit changes; the window
        // ignores touches until hideLoading clears it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun hideLoading() {
        focLoading.visibility = View.GONE
        focCardView.visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showPopupNoResult() {
        // Non-cancelable, so the user must press the accept button to dismiss it.
        PopupDialogUtils.showPopup(
            ctx,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = getString(R.string.compilation_help_popup_no_results_error),
            acceptText = getString(R.string.ok),
            showAccept = true
        )
    }

    /**
     * Unlike the other popups, the message here comes from the caller.
     */
    override fun showCheckTalvelioPopupError(message: String) {
        PopupDialogUtils.showPopup(
            context = this,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = message,
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
    }

    /**
     * Shows a fixed error popup; closing it is handled by FocOpenFirstPageListener.
     */
    override fun showErrorAndGoToLightFragment() {
        // The accept button runs FocOpenFirstPageListener with this activity.
        PopupDialogUtils.showPopup(
            context = ctx,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = "Al momento non sono disponibili risultati validi.",
            acceptText = getString(android.R.string.ok),
            showAccept = true,
            acceptedListener = FocOpenFirstPageListener(this)
        )
    }

    override fun changeToolbar(showLeftIcon: Boolean) {
        setSupportActionBar(toolbar)
        // Calls setSupportActionBar again so supportActionBar refers to this toolbar before the Up
        // button is toggled.
        supportActionBar?.setDisplayHomeAsUpEnabled(showLeftIcon)
    }

    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(toolbar)
        toolbar_title.text = title
    }

    override fun changeMenu() {
        // Makes Android rebuild the menu, which runs onCreateOptionsMenu again against whatever
        // fragment is now shown.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // The menu depends on the current page: a home entry on the start and data-entry pages, a
        // help entry on the second page, and none elsewhere.
        val fragment = supportFragmentManager.findFragmentById(R.id.main_fragment_frame_layout)
        //Populate the menu
        if (fragment is FOCFirstPageFragment || fragment is FOCFirstPageInsertDataFragment)
            menuInflater.inflate(R.menu.toolbar_menu_home, menu)
        else if (fragment is FOCSecondPageFragment) {
            menuInflater.inflate(R.menu.toolbar_menu_contextual_help, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The toolbar Up button takes the same per-page path as the hardware Back button.
            android.R.id.home -> onBackPressed()
            R.id.home_page -> {
                //go to Home Controller
                goToHome()
            }
            R.id.help -> {
                PopupDialogUtils.showPopup(
                    context = ctx,
                    title = getString(R.string.foc_popup_title),
                    msg = getString(R.string.foc_popup_message),
                    acceptText = getString(android.R.string.ok),
                    showAccept = true
                )
            }
        }
        // Items handled above still fall through to super, and its result is returned in every
        // case.
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is never called, so each page decides what Back does and any page not
     * listed ignores it.
     */
    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.main_fragment_frame_layout)
        if (currentFragment is FOCFirstPageFragment) {
            finish()
        } else if (currentFragment is CompilationHelpPODListFragment) {
            // Returns to the filter page if a start date was set, which suggests the list came
            // from a filtered search; otherwise it returns to data entry.
            if (presenter.compilationHelpFilter.startDate != null)
                openCompilationHelpFilterFragment()
            else {
                openFirstPageInsertData(null, null)
            }
        } else if (currentFragment is CompilationHelpFilterFragment)
            openFirstPageInsertData(null, null)
        else if (currentFragment is FOCFirstPageInsertDataFragment) {
            // The activity finishes if either extra is non-empty. That is looser than
            // showFirstPage, which opens data entry directly only when both are present.
            if (podFromAction.isNullOrEmpty() && requestIDFromAction.isNullOrEmpty()) {
                // Back to first fragment
                attachFirstPage()
            } else {
                // Back to the previous Activity
                finish()
            }
        } else if (currentFragment is FOCSecondPageFragment) {
            attachFirstPage()
        } else if (currentFragment is FOCThirdPageFragment) {
            // Back does nothing on the receipt page
        }
    }

    /**
     * Support method for open the first page of focActivity, or directly the insert data page
     * (if podFromAction and requestIDFromAction are present)
     */
    override fun showFirstPage() {

        // Opens data entry directly only when both extras are non-empty; if either is missing or
        // empty, the start page opens.
        if (podFromAction.isNullOrEmpty() || requestIDFromAction.isNullOrEmpty()) {
            attachFirstPage()
        } else {
            openFirstPageInsertData(podFromAction, requestIDFromAction)
        }

    }

    /**
     * Support method for open first fragment
     */
    private fun attachFirstPage() {
        replaceFragment(
            R.id.main_fragment_frame_layout, FOCFirstPageFragmentFactory.newInstance(),
            scroll_view
        )
    }


    // Passes the barcode scan result to the presenter
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded. ZXing's parseActivityResult returns null for request codes it
        // did not start, so the presenter must accept null.
        presenter.checkQRCodeResult(IntentIntegrator.parseActivityResult(requestCode, resultCode, data))
    }

    //Hide stepper
    override fun hideStepper() {
        // GONE removes the stepper from layout, so the content below moves up rather than leaving
        // a blank gap.
        stepper.visibility = View.GONE
    }

    override fun showStepper() {
        stepper.visibility = View.VISIBLE
    }

    companion object {
        /**
         * These are the intent extra keys read in initData; callers that start this activity must
         * use these names.
         */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
        const val KEY_REQUEST_ID_FROM_ACTION = "KEY_REQUEST_ID_FROM_ACTION"

    }
}
