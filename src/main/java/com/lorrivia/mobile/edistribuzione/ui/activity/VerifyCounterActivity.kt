/*
 * An Android screen runs a multi-step request flow inside one fragment container, swapping in a
 * drafts list, four form pages, and a compilation-help filter and POD list. The activity builds
 * its presenter through Kodein, passing itself as the view, and exposes screen-switching methods
 * such as showDrafts, showSecondPage and openCompilationHelpPODList through VerifyCounterView.
 * Fragment events arrive through VerifyCounterListener methods, and most of them are forwarded
 * straight to the presenter. The flags areDraftsPresent, onePOD and showFilterFragment are set
 * from outside through setters and steer back navigation and first-page construction. showLoading
 * and hideLoading work as a pair that blocks and restores touch input on the whole window.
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
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.VerifyCounterView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.IVerifyCounterPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFirstPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterSecondPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFourthPageFactory
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.ArrayList

class VerifyCounterActivity : BaseActivity<IVerifyCounterPresenter, VerifyCounterView>(), VerifyCounterView,
    VerifyCounterListener {
    /**
     * Read only by onBackPressed on the first page: true makes back reload the drafts through
     * presenter.getDrafts instead of finishing the activity.
     */
    private var areDraftsPresent: Boolean = false
    /**
     * Passed to the first-page factory each time attachFirstPage builds that page, so a change
     * takes effect only on the next rebuild.
     */
    private var onePOD: Boolean = false
    /**
     * Decides where back goes from the POD list: true returns to the filter screen, false returns
     * to the first page.
     */
    private var showFilterFragment: Boolean = false
    /**
     * Filled from the launching intent in initData. getMenuItem dereferences it with !!, so
     * calling that before initData, or when the extra is absent, throws a NullPointerException.
     */
    private var menuItem: ServiceMenuItem? = null
    /**
     * Taken from the intent and handed to presenter.onViewStartReady. attachFirstPage has a
     * parameter with the same name that shadows this field, so the page receives whatever the
     * caller passes.
     */
    private var podFromAction: String? = null

    /**
     * Reads serviceName for the title, so it must run after initData. It also blanks the
     * modify-text label and sets a back-arrow home icon.
     */
    private fun setToolbar() {
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))

        setToolbarTitle()
        findViewById<TextView>(ViewIdentifiers.toolbar_modify_text).text = ""
        supportActionBar?.let { DemolitionGripHelpers.configureHomeToolbar(it, true, R.drawable.ic_arrow_back, "") }
    }

    /**
     * Stays empty until initData copies the menu item title. It is used as both the toolbar title
     * and the info dialog title.
     */
    private var serviceName = ""

    /**
     * Resolved through Kodein from the provider binding in activityModule, which constructs a
     * VerifyCounterPresenter with this activity as its view.
     */
    override val presenter: IVerifyCounterPresenter by instance()

    override fun getUser(): User = presenter.user

    /**
     * Copies the draft's fields into a VerifyCounterRequest, keeping lastModifiedDate by name,
     * then shows the first page. An exception from either step replaces the page with an error
     * message instead of crashing.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            presenter.setRequestFields(VerifyCounterRequest(data.draftID, data.requestMotivation, data.other,
                data.pod, data.address, data.checkAcknowledgement, data.technicalReference, data.cellulareTecnico,
                data.customerPresence, data.note, data.status, lastModifiedDate = data.lastModifiedDate))
            attachFirstPage(null)
        } catch (e: Exception) {
            showError("In questo momento, non è possibile completare la procedura. Riprova più tardi.\n" +
                    "In alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }
    }

    /**
     * Hides the POD search card, because only the POD list turns it on. It then rebuilds the first
     * page from the presenter's current request, so any fields set just before this call appear in
     * the form.
     */
    override fun attachFirstPage(podFromAction: String?) {
        findViewById<CardView>(ViewIdentifiers.search_pod_cv).visibility = View.GONE
        replaceFragment(R.id.container,
            VerifyCounterFirstPageFactory.newInstance(presenter.requestObject, onePOD, podFromAction),
            findViewById(ViewIdentifiers.scroll_view))
    }

    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Re-installs the toolbar as the action bar before writing the title text.
     */
    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = title
    }

    /**
     * Passes all four number and label view pairs, so the highlighter can update every step at
     * once. initStepper calls this with "FIRST".
     */
    override fun editStepper(stepToHighlight: String) {
        StepperHighlighter.highLightStep(this,stepToHighlight, findViewById(ViewIdentifiers.first_number),
            findViewById(ViewIdentifiers.txt_first_number), findViewById(ViewIdentifiers.second_number),
            findViewById(ViewIdentifiers.txt_second_number), findViewById(ViewIdentifiers.third_number),
            findViewById(ViewIdentifiers.txt_third_number), findViewById(ViewIdentifiers.fourth_number),
            findViewById(ViewIdentifiers.txt_fourth_number))
    }

    override fun getMenuItem(): ServiceMenuItem = menuItem!!

    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun goToServicesMenu() {
        finish()
    }

    override fun hideLeftArrow() {
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Undoes showLoading: it hides the spinner, shows the card again and clears FLAG_NOT_TOUCHABLE
     * so the window accepts touches.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.verifyCounterLoading).visibility = View.GONE
        findViewById<CardView>(ViewIdentifiers.verifyCounterCardView).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideStepper() {
        findViewById<View>(ViewIdentifiers.stepper).visibility = View.GONE
    }

    /**
     * Back is routed by the fragment currently in the container and never reaches super, so the
     * system never pops the back stack here. For example, on the third page back rebuilds the
     * second page from presenter.requestObject. The fourth page ignores back, and a fragment not
     * matched below does nothing.
     */
    override fun onBackPressed() {
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is DraftsFragment -> finish()
            is VerifyCounterFirstPageFragment -> {
                if (areDraftsPresent) {
                    presenter.getDrafts()
                } else {
                    finish()
                }
            }
            is VerifyCounterSecondPageFragment -> attachFirstPage(null)
            is VerifyCounterThirdPageFragment -> showSecondPage()
            is VerifyCounterFourthPageFragment -> {}
            is CompilationHelpFilterFragment -> attachFirstPage(null)
            is CompilationHelpPODListFragment -> {
                if (showFilterFragment) {
                    openCompilationHelpFilter()
                }
                else {
                    attachFirstPage(null)
                }
            }
        }
    }

    override fun onCompilationHelpPress(verifyCounterRequest: VerifyCounterRequest) {
        presenter.onCompilationHelpPress(verifyCounterRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Only the first three form pages get the top menu that holds the info button. Any other
     * fragment shows no extra items. changeMenu calls invalidateOptionsMenu so this check runs
     * again after a fragment swap.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        when (supportFragmentManager.findFragmentById(R.id.container)) {
            is VerifyCounterFirstPageFragment -> {
                menuInflater.inflate(R.menu.top_navigation_activities, menu)
            }
            is VerifyCounterSecondPageFragment -> {
                menuInflater.inflate(R.menu.top_navigation_activities, menu)
            }
            is VerifyCounterThirdPageFragment -> {
                menuInflater.inflate(R.menu.top_navigation_activities, menu)
            }
            is VerifyCounterFourthPageFragment -> {}
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        presenter.onDeleteDraftClick(draftID, lastModifiedDate)
    }

    /**
     * Two presenter calls in a fixed order: the new-request handling runs before the
     * precompiled-POD check.
     */
    override fun onNewRequestButtonPress() {
        presenter.onNewRequestButtonPress()
        presenter.checkPrecompiledPOD()
    }

    /**
     * Its accept listener is built from this activity and is distinct from the listeners used by
     * the two error popups below.
     */
    override fun onNotPresentPODs() {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            "Non è possibile procedere con la richiesta selezionata poichè non sono presenti forniture compatibili.",
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = VerifyCounterExitOnAccept(this)
        )
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it follows the same per-fragment
     * routing as the system back key. The info button opens a bundled HTML asset titled with
     * serviceName.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.info_btn -> {
                DialogUtil.showDialog(
                    ctx,
                    title = serviceName,
                    htmlTextLink = "file:///android_asset/popup_msg/verify_counter_activity.html",
                    showPositiveButton = true,
                    positiveButtonText = getString(android.R.string.ok)
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a request from only the chosen POD and address, leaving every other field at its
     * constructor default. The first page is then rebuilt from that request.
     */
    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        presenter.setRequestFields(
            VerifyCounterRequest(
                pod = pod.pod,
                address = pod.address
            )
        )
        attachFirstPage(null)
    }

    override fun onResumeDraftClick(draftID: String) {
        presenter.onResumeDraftClick(draftID)
    }

    /**
     * Loading is shown before the swap and stays until hideLoading is called, so the window
     * refuses touches in the meantime.
     */
    override fun openCompilationHelpFilter() {
        showLoading()
        findViewById<CardView>(ViewIdentifiers.search_pod_cv).visibility = View.GONE
        replaceFragment(R.id.container,
            CompilationHelpFilterFragment.newInstance(presenter.compilationHelpFilter),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    /**
     * The search card outside the container is shown only when searchBox is true. Every other
     * screen switch hides it again through attachFirstPage or openCompilationHelpFilter.
     */
    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        if (searchBox) {
            findViewById<CardView>(ViewIdentifiers.search_pod_cv).visibility = View.VISIBLE
        }
        else {
            findViewById<CardView>(ViewIdentifiers.search_pod_cv).visibility = View.GONE
        }
        replaceFragment(R.id.container,
            CompilationHelpPODListFragment.newInstance(podList),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        presenter.setInfoCompilationHelpFilterFields(compilationHelpFilter)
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

    override fun setToolbarTitle() {
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = serviceName
    }

    /**
     * Drafts are listed with the POD_AND_ADDRESS draft type. Back from this list always finishes
     * the activity.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(R.id.container,
            DraftsFragment.newInstance(
            draftList, DraftType(DraftTypeEnum.POD_AND_ADDRESS)), findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    /**
     * Accepting this popup goes through VerifyCounterAcceptListener, while the services-menu
     * variant below uses VerifyCounterFinishListener.
     */
    override fun showErrorAndGoToDraftList() {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi.",
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = VerifyCounterAcceptListener(this)
        )
    }

    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = VerifyCounterFinishListener(this)
        )
    }

    override fun showFirstPage(podFromAction: String?) {
        attachFirstPage(podFromAction)
    }

    override fun showFourthPage() {
        replaceFragment(R.id.container,
            VerifyCounterFourthPageFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    /**
     * INVISIBLE keeps the card's layout space while the spinner shows. FLAG_NOT_TOUCHABLE blocks
     * every touch on the window until hideLoading clears it.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.verifyCounterLoading).visibility = View.VISIBLE
        findViewById<CardView>(ViewIdentifiers.verifyCounterCardView).visibility = View.INVISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun showPopupNoResult() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.compilation_help_popup_no_results_error),
            getString(R.string.ok),
            showAccept = true
        )
    }

    override fun showSecondPage() {
        replaceFragment(R.id.container,
            VerifyCounterSecondPageFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun showStepper() {
        findViewById<View>(ViewIdentifiers.stepper).visibility = View.VISIBLE
    }

    override fun showThirdPage() {
        replaceFragment(R.id.container,
            VerifyCounterThirdPageFragment.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun startAlgorithm(buttonType: String, verifyCounterRequest: VerifyCounterRequest) {
        presenter.startAlgorithm(buttonType, verifyCounterRequest)
    }

    /**
     * These are the intent extra keys that initData reads: a parcelable ServiceMenuItem and a POD
     * string.
     */
    companion object {
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
    }

    /**
     * Overrides are rejected, so a second IVerifyCounterPresenter binding fails instead of
     * replacing this one. The provider passes the activity first and ten more dependencies
     * resolved from the container.
     */
    override val activityModule = Kodein.Module(allowSilentOverride = false) {
        bind<IVerifyCounterPresenter>() with provider {
            VerifyCounterPresenter(
                this@VerifyCounterActivity,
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

    override val layoutResourceId: Int = R.layout.activity_verify_counter

    /**
     * The order is status bar, then intent data and the presenter start, then toolbar, then
     * drawer, stepper and orientation. The presenter is notified before the toolbar and stepper
     * are set up.
     */
    private fun init() {
        val statusBar = findViewById<View>(ViewIdentifiers.status_bar)
        maintainStatusBar(statusBar)

        initData()
        setToolbar()

        initView()
    }

    /**
     * A missing intent or missing extras leaves menuItem and podFromAction null, so serviceName
     * falls back to an empty string.
     */
    private fun initData() {
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        podFromAction = intent?.getStringExtra(KEY_POD_FROM_ACTION)


        serviceName = menuItem?.title ?: ""
        presenter.onViewStartReady(podFromAction)
    }

    /**
     * Hard-coded labels for the four steps, after which step "FIRST" is highlighted.
     */
    @SuppressLint("SetTextI18n")
    private fun initStepper() {

        findViewById<TextView>(ViewIdentifiers.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(ViewIdentifiers.txt_second_number).text = "Verifica POD e contatti"
        findViewById<TextView>(ViewIdentifiers.txt_third_number).text = "Invia"
        findViewById<TextView>(ViewIdentifiers.txt_fourth_number).text = "Ricevuta"
        editStepper("FIRST")
    }


    /**
     * The drawer fragment is added only when UiHelper reports no left drawer yet, and screen
     * orientation is then locked for this activity.
     */
    private fun initView() {

        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.left_drawer, DrawerMainFragmentFactory.newInstance())
        }
        initStepper()
        ScreenOrientation.lockOrientation(this, true)
    }
}
