/*
 * Runs a four-step request wizard whose pages are fragments swapped into one container, with an
 * injected presenter holding the request object that every page is built from. onCreate calls
 * init, which reads the intent extras, passes the POD to the presenter, and sets up the toolbar,
 * drawer and stepper. The presenter then calls back view methods such as showFirstPage to
 * showFourthPage, showDrafts and the compilation-help openers to switch the visible fragment.
 * Flags set by the presenter (areDraftsPresent, onePOD, showFilterFragment) steer the first page
 * and back navigation. Back handling and the options menu branch on which fragment is in
 * fragmentContainer.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.IVerifyTensionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.VerifyTensionPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFirstPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionSecondPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionThirdPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFourthPageFactory
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.VerifyTensionMvpView

/**
 * Serves both as the MVP view the presenter drives and as the listener the page fragments report
 * to. Most listener callbacks are forwarded unchanged to the presenter.
 */
class VerifyTensionActivity :
    BaseActivity<IVerifyTensionPresenter, VerifyTensionMvpView>(),
    VerifyTensionMvpView,
    VerifyTensionListener {

    /**
     * Keys for the intent extras read in initData.
     */
    companion object {
        // Intent codes
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        /**
         * String extra. When it is absent, podFromAction is null and null is what gets passed to
         * onViewStartReady.
         */
        const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
    }

    // injected presenter
    override val presenter: IVerifyTensionPresenter by injector.instance()

    /**
     * Layout id supplied to the base class. Every findViewById lookup in this class expects its id
     * in this layout, including toolbar, stepper, fragmentContainer, scroll_view, search_pod_cv
     * and the loading views.
     */
    override val layoutResourceId = R.layout.verify_tension_activity

    /**
     * With allowSilentOverride = false, a second binding for IVerifyTensionPresenter is an error
     * rather than a silent replacement.
     */
    override val activityModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        // provider builds a new VerifyTensionPresenter each time the binding is resolved instead
        // of sharing one instance.
        bind<IVerifyTensionPresenter>() with provider {
            // The activity itself is passed as the view, and the ten remaining constructor
            // arguments are resolved from Kodein by type.
            VerifyTensionPresenter(
                this@VerifyTensionActivity,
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
            )
        }
    }

    /**
     * Filled from the intent in initData. getMenuItem asserts it is non-null, so starting without
     * KEY_MENU_ITEM makes that call throw NullPointerException.
     */
    private var menuItem: ServiceMenuItem? = null

    /**
     * Set by the presenter through setAreDraftsPresent. It decides whether back on the first page
     * reloads the drafts list or closes the activity.
     */
    private var areDraftsPresent: Boolean = false

    /**
     * Set through setOnePOD and passed to the first page each time attachFirstPage builds it.
     */
    private var onePOD: Boolean = false

    /**
     * POD taken from the launching intent and handed to the presenter once at start-up.
     */
    private var podFromAction: String? = null

    /**
     * Set through setShowFilterFragmentStatus. On the POD list page, back returns to the filter
     * page when true and to the first page otherwise.
     */
    private var showFilterFragment: Boolean = false

    /**
     * Installs the toolbar as the action bar and clears its built-in title so only the custom
     * toolbar_title view shows text. The back arrow arrives as android.R.id.home in
     * onOptionsItemSelected.
     */
    private fun setToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle()
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setTitle("")
        }
    }

    /**
     * Every cast to VerifyTensionPresenter in this class throws ClassCastException if the
     * module binds another IVerifyTensionPresenter implementation.
     */
    override fun getUser(): User =
        (presenter as VerifyTensionPresenter).getUser()

    /**
     * Maps the loaded draft's fields onto a fresh request, stores it in the presenter and shows
     * the first page with no POD from an action. Any exception, including a failed presenter cast,
     * shows an error popup instead of the page.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            (presenter as VerifyTensionPresenter).apply {
                setRequestFields(VerifyTensionRequest(
                    draftID = data.draftID,
                    pod = data.pod,
                    address = data.address,
                    cbChecked = data.checkAcknowledgement,
                    reference = data.technicalReference,
                    telephoneReference = data.cellulareTecnico,
                    switchCustomerPresence = data.customerPresence,
                    notes = data.note,
                    status = data.status,
                    lastModifiedDate = data.lastModifiedDate
                ))
            }

            // The first page is built from the presenter's requestObject, so the fields must be
            // set before this call.
            attachFirstPage(null)
        } catch (e: Exception) {
            showError("In questo momento, non \u00e8 possibile completare la procedura. Riprova pi\u00f9 tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }
    }

    /**
     * initData must run before setToolbar, because setToolbarTitle reads menuItem, which would
     * otherwise still be null.
     */
    private fun init() {
        maintainStatusBar(findViewById(R.id.status_bar))
        initData()
        setToolbar()
        initView()
    }

    private fun initData() {
        // Both reads are null-safe on the intent and leave the fields null when the extras are
        // missing.
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        podFromAction = intent?.getStringExtra(KEY_POD_FROM_ACTION)
        (presenter as VerifyTensionPresenter).onViewStartReady(podFromAction)
    }

    private fun initView() {
        // The drawer fragment is added only when none is present yet, so recreating this screen
        // does not stack a second one.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.main_container, DrawerMainFragmentFactory.newInstance())
        }
        initStepper()
        // Locks the screen orientation for the whole wizard.
        ScreenOrientation.lockOrientation(this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        // Labels for the four stepper steps. editStepper later restyles these same TextViews.
        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(R.id.txt_second_number).text = "Verifica POD e contatti"
        findViewById<TextView>(R.id.txt_third_number).text = "Invia"
        findViewById<TextView>(R.id.txt_fourth_number).text = "Ricevuta"

        // "FIRST" is the step key StepperHighlighter uses to highlight the opening step.
        editStepper("FIRST")
    }

    /**
     * Hides the POD search card, which only the POD list page shows, and replaces the container
     * with a first page built from the current request, the onePOD flag and the given POD.
     */
    override fun attachFirstPage(podFromAction: String?) {
        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
            R.id.fragmentContainer,
            VerifyTensionFirstPageFactory.newInstance(
                (presenter as VerifyTensionPresenter).requestObject,
                onePOD,
                podFromAction
            ),
            findViewById(R.id.scroll_view)
        )
    }

    // Common and override functions
    override fun changeMenu() {
        // Makes the framework rebuild the menu through onCreateOptionsMenu, so the menu follows
        // the fragment now on screen.
        invalidateOptionsMenu()
    }

    override fun changeToolbarTitle(title: String) {
        // Re-installs the toolbar as the action bar before writing the custom title view.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    /**
     * Delegates the highlighting to StepperHighlighter, passing the number view and label view of
     * each of the four steps in order.
     */
    override fun editStepper(stepToHighlight: String) = StepperHighlighter.highLightStep(
        this,
        stepToHighlight,
        findViewById<TextView>(R.id.first_number),
        findViewById<TextView>(R.id.txt_first_number),
        findViewById<TextView>(R.id.second_number),
        findViewById<TextView>(R.id.txt_second_number),
        findViewById<TextView>(R.id.third_number),
        findViewById<TextView>(R.id.txt_third_number),
        findViewById<TextView>(R.id.fourth_number),
        findViewById<TextView>(R.id.txt_fourth_number)
    )

    /**
     * Throws if KEY_MENU_ITEM was not in the intent; see menuItem.
     */
    override fun getMenuItem(): ServiceMenuItem = menuItem!!

    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun goToServicesMenu() {
        // Closes this activity instead of opening a new screen.
        finish()
    }

    override fun hideLeftArrow() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Undoes showLoading. Clearing FLAG_NOT_TOUCHABLE is what lets touches reach the window again,
     * so each showLoading needs a matching call here.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.verifyTensionLoading).visibility = View.GONE
        findViewById<CardView>(R.id.verifyTensionCardView).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideStepper() {
        findViewById<View>(R.id.stepper).visibility = View.GONE
    }

    /**
     * Chooses the back target from the fragment in the container and never calls super, so the
     * default back behaviour never runs. For example, back on the third page shows the second page
     * again, while the fourth page and unknown fragments ignore back.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        when (fragment) {
            is DraftsFragment -> {
                finish()
            }
            is VerifyTensionFirstPageFragment -> {
                // When drafts exist, the presenter is asked for them instead of closing the
                // activity.
                if (areDraftsPresent) {
                    (presenter as VerifyTensionPresenter).getDrafts()
                } else {
                    finish()
                }
            }
            is VerifyTensionSecondPageFragment -> {
                // No POD from an action when going back to the first page.
                attachFirstPage(null)
            }
            is VerifyTensionThirdPageFragment -> {
                showSecondPage()
            }
            is VerifyTensionFourthPageFragment -> {
                // Do nothing
            }
            is CompilationHelpFilterFragment -> {
                attachFirstPage(null)
            }
            is CompilationHelpPODListFragment -> {
                // See showFilterFragment for how this branch is chosen.
                if (showFilterFragment) {
                    openCompilationHelpFilter()
                } else {
                    attachFirstPage(null)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onCompilationHelpPress(verifyTensionRequest: VerifyTensionRequest) {
        (presenter as VerifyTensionPresenter).onCompilationHelpPress(verifyTensionRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Inflates the menu, including the info icon, only for pages one to three. The fourth page and
     * every other fragment get no inflated items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        when (supportFragmentManager.findFragmentById(R.id.fragmentContainer)) {
            is VerifyTensionFirstPageFragment,
            is VerifyTensionSecondPageFragment,
            is VerifyTensionThirdPageFragment -> {
                menuInflater.inflate(R.menu.verify_tension_menu, menu)
            }
            is VerifyTensionFourthPageFragment -> {}
            else -> {}
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (presenter as VerifyTensionPresenter).onDeleteDraftClick(draftID, lastModifiedDate)
    }

    /**
     * The presenter handles the new request first and only then checks for a precompiled POD.
     */
    override fun onNewRequestButtonPress() {
        (presenter as VerifyTensionPresenter).apply {
            onNewRequestButtonPress()
            checkPrecompiledPOD()
        }
    }

    /**
     * Explains that no compatible supplies exist. Accepting the popup runs
     * VerifyTensionFinishListener.
     */
    override fun onNotPresentPODs() {
        val okBtn = getString(R.string.ok)
        val title = getString(R.string.title_attention)
        val text = "Non \u00e8 possibile procedere con la richiesta selezionata poich\u00e8 non sono presenti forniture compatibili."

        PopupDialogUtils.showPopup(this,
            false,
            title,
            text,
            okBtn,
            null,
            null,
            true,
            acceptedListener = VerifyTensionFinishListener(this)
        )
    }

    /**
     * Home is routed to onBackPressed, so the toolbar arrow follows the same fragment-based rules
     * as the back key. The info item shows a bundled HTML page titled with the menu item's title,
     * or an empty title when there is none.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.infoMenuIcon -> {
                val ctx = this.ctx
                DialogUtil.showDialog(
                    ctx, false, false, menuItem?.title ?: "",
                    "file:///android_asset/popup_msg/verify_tension_activity.html",
                    false, null, false, null, true
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a new request holding only the chosen POD and address, leaving every other field at
     * its default, then shows the first page with it.
     */
    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        (presenter as VerifyTensionPresenter).apply {
            setRequestFields(VerifyTensionRequest(
                pod = pod.pod,
                address = pod.address,
            ))
        }

        attachFirstPage(null)
    }

    override fun onResumeDraftClick(draftID: String) {
        (presenter as VerifyTensionPresenter).onResumeDraftClick(draftID)
    }

    /**
     * Loading is turned on and the window becomes untouchable, and nothing in this method turns it
     * off again, so hideLoading must be called elsewhere. The filter page is built from the
     * presenter's saved compilationHelpFilter.
     */
    override fun openCompilationHelpFilter() {
        showLoading()

        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
            R.id.fragmentContainer,
            CompilationHelpFilterFragment.newInstance(
                (presenter as VerifyTensionPresenter).compilationHelpFilter
            ),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * The search card is shown only when searchBox is true. For example,
     * openCompilationHelpPODList(list, false) hides it.
     */
    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        findViewById<CardView>(R.id.search_pod_cv).visibility = if (searchBox) {
            View.VISIBLE
        } else {
            View.GONE
        }

        replaceFragment(
            R.id.fragmentContainer,
            CompilationHelpPODListFragment.newInstance(podList),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Stores the filter chosen on the filter page in the presenter so that
     * openCompilationHelpFilter can rebuild the page from it.
     */
    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        (presenter as VerifyTensionPresenter).apply {
            setInfoCompilationHelpFilterFields(compilationHelpFilter)
        }
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setOnePOD(onePOD: Boolean) {
        this.onePOD = onePOD
    }

    override fun setShowFilterFragmentStatus(value: Boolean) {
        showFilterFragment = value
    }

    /**
     * When menuItem is null the title view is given null and shows no text.
     */
    override fun setToolbarTitle() {
        findViewById<TextView>(R.id.toolbar_title).text = menuItem?.title
    }

    /**
     * Shows the drafts list typed as POD_AND_ADDRESS. Back on this page closes the activity.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
            R.id.fragmentContainer,
            DraftsFragment.newInstance(draftList, DraftType(DraftTypeEnum.POD_AND_ADDRESS)),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Generic error popup. Accepting it runs VerifyTensionAcceptListener.
     */
    override fun showErrorAndGoToDraftList() {
        val okBtn = getString(R.string.ok)
        val title = getString(R.string.title_attention)
        val text = "In questo momento non \u00e8 possibile completare la procedura. Ti invitiamo a riprovare pi\u00f9 tardi."

        PopupDialogUtils.showPopup(this,
            false,
            title,
            text,
            okBtn,
            null,
            null,
            true,
            acceptedListener = VerifyTensionAcceptListener(this)
        )
    }

    /**
     * Service-unavailable popup. Accepting it runs VerifyTensionCloseListener.
     */
    override fun showErrorAndGoToServicesMenu() {
        val title = getString(R.string.title_attention)
        val text = getString(R.string.service_not_available)
        val cancelBtn = getString(R.string.ok)

        PopupDialogUtils.showPopup(this,
            false,
            title,
            text,
            cancelBtn,
            null,
            null,
            true,
            acceptedListener = VerifyTensionCloseListener(this)
        )
    }

    /**
     * Same as attachFirstPage, but here a POD from an action can be forwarded to the page.
     */
    override fun showFirstPage(podFromAction: String?) {
        attachFirstPage(podFromAction)
    }

    /**
     * The receipt page. onBackPressed ignores back while it is shown, and it gets no options menu.
     */
    override fun showFourthPage() {
        replaceFragment(
            R.id.fragmentContainer,
            VerifyTensionFourthPageFactory.newInstance(
                (presenter as VerifyTensionPresenter).requestObject
            ),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * The card is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     * FLAG_NOT_TOUCHABLE blocks every touch on the window until hideLoading clears it.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.verifyTensionLoading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.verifyTensionCardView).visibility = View.INVISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * No accept listener is given, so pressing OK only dismisses the popup and the current page
     * stays.
     */
    override fun showPopupNoResult() {
        val ctx = this.ctx
        val title = getString(R.string.title_attention)
        val description = getString(R.string.compilation_help_popup_no_results_error)
        val okBtn = getString(R.string.ok)

        PopupDialogUtils.showPopup(ctx,
            false,
            title,
            description,
            okBtn,
            null,
            null,
            true
        )
    }

    /**
     * Like the other page builders, this passes the presenter's current requestObject to the new
     * fragment.
     */
    override fun showSecondPage() {
        replaceFragment(
            R.id.fragmentContainer,
            VerifyTensionSecondPageFactory.newInstance(
                (presenter as VerifyTensionPresenter).requestObject
            ),
            findViewById(R.id.scroll_view)
        )
    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    /**
     * The third page is also the target when back is pressed on the fourth step's predecessor
     * chain, via showSecondPage from the third page.
     */
    override fun showThirdPage() {
        replaceFragment(
            R.id.fragmentContainer,
            VerifyTensionThirdPageFactory.newInstance(
                (presenter as VerifyTensionPresenter).requestObject
            ),
            findViewById(R.id.scroll_view)
        )
    }

    /**
     * Forwards the page's button type and request straight to the presenter, which decides what
     * happens next.
     */
    override fun startAlgorithm(
        buttonType: String,
        verifyTensionRequest: VerifyTensionRequest
    ) {
        (presenter as VerifyTensionPresenter).startAlgorithm(buttonType, verifyTensionRequest)
    }
}
