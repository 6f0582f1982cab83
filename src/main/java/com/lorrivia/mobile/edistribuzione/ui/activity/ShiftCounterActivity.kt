package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFirstPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFourthPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterSecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterThirdPageFactory
import app.model.User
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
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterMainView
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.response.GetDraftByIdData
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.view2.DraftPagesView2
import java.util.ArrayList

class ShiftCounterActivity : BaseActivity<ShiftCounterMainView, DraftPagesView2>(), DraftPagesView2,
    ShiftCounterView {

    private var podFromAction: String? = null
    private var menuItem: ServiceMenuItem? = null
    private var showFilterFragment = false
    private var areDraftsPresent = false

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIdentifiers.toolbar)
        setSupportActionBar(toolbar)
        setToolbarTitle()
        findViewById<TextView>(ViewIdentifiers.toolbar_modify_text).text = ""
        supportActionBar?.run { configureHomeToolbar(this, true, 2131230848, "") }
    }

    override fun getUser(): User = presenter.user

    /**
     * Rebuilds the request from a saved draft. data.pod fills two positions, and the null
     * positions are left unset. Any exception while building the request or attaching the page
     * shows the generic error and keeps the current screen.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            val requestObject = ShiftCounterRequest(
                data.draftID,
                data.applicantTitle,
                data.otherTitle,
                data.pod,
                data.pod,
                data.address,
                null,
                data.distance,
                data.technicalReference,
                data.cellulareTecnico,
                data.customerPresence,
                data.note,
                data.status,
                null,
                null,
                null,
                data.provinceDescriptionDelivery,
                data.provinceSigleDelivery,
                data.commonDescriptionDelivery,
                data.commonIstatDelivery,
                data.capDelivery,
                data.locationDelivery,
                data.toponymDelivery,
                data.toponymDeliveryLabel,
                data.addressDelivery,
                data.civicNumberDelivery,
                data.pressoDelivery,
                data.lastModifiedDate
            )
            // The request fields must be stored before attachFirstPage, because the first page is
            // created from presenter.requestObject.
            presenter.setRequestFields(requestObject)
            attachFirstPage(null)
        } catch (e: Exception) {
            showError("In questo momento, non è possibile completare la procedura. Riprova più tardi." +
                    "\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }
    }

    /**
     * initData must run before setToolbar, because setToolbarTitle reads menuItem, which is loaded
     * from the intent.
     */
    private fun init() {
        val statusBar = findViewById<View>(ViewIdentifiers.status_bar)
        maintainStatusBar(statusBar)
        initData()
        setToolbar()
        initView()
    }

    private fun initData() {
        // Both extras may be missing. podFromAction is then null when it reaches the presenter.
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        podFromAction = intent?.getStringExtra(KEY_POD_FROM_ACTION)
        presenter.onViewStartReady(podFromAction)
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        findViewById<TextView>(ViewIdentifiers.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(ViewIdentifiers.txt_second_number).text = "Verifica POD e Contatti"
        findViewById<TextView>(ViewIdentifiers.txt_third_number).text = "Invia"
        findViewById<TextView>(ViewIdentifiers.txt_fourth_number).text = "Ricevuta"

        // The stepper always starts with the first step highlighted. Later steps are set through
        // editStepper.
        editStepper("FIRST")
    }

    private fun initView() {
        // The drawer fragment is added only when no left drawer exists, so the menu container
        // never gets a second one.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.menu_container, DrawerMainFragmentFactory.newInstance())
        }
        initStepper()
        // Orientation is locked for the whole flow.
        ScreenOrientation.lockOrientation(this, true)
    }

    override fun attachFirstPage(podFromAction: String?) {
        findViewById<CardView>(ViewIdentifiers.search_pod_cv).isVisible = false
        replaceFragment(R.id.fragmentToSet,
            ShiftCounterFirstPageFragmentFactory.newInstance(presenter.requestObject, podFromAction),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    /**
     * The toolbar is set as the support action bar again before the title view is updated.
     */
    override fun changeToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIdentifiers.toolbar)
        setSupportActionBar(toolbar)
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = title
    }

    override fun editStepper(stepToHighlight: String) {
        val first = findViewById<TextView>(ViewIdentifiers.first_number)
        val firstText = findViewById<TextView>(ViewIdentifiers.txt_first_number)
        val second = findViewById<TextView>(ViewIdentifiers.second_number)
        val secondText = findViewById<TextView>(ViewIdentifiers.txt_second_number)
        val third = findViewById<TextView>(ViewIdentifiers.third_number)
        val thirdText = findViewById<TextView>(ViewIdentifiers.txt_third_number)
        val fourth = findViewById<TextView>(ViewIdentifiers.fourth_number)
        val fourthText = findViewById<TextView>(ViewIdentifiers.txt_fourth_number)

        StepperHighlighter.highLightStep(
            this, stepToHighlight, first, firstText, second, secondText,
            third, thirdText, fourth, fourthText
        )
    }

    /**
     * Throws if the activity was started without KEY_MENU_ITEM in its intent.
     */
    override fun getMenuItem(): ServiceMenuItem = menuItem!!

    override fun getSupportFragmentManger(): FragmentManager {
        return supportFragmentManager
    }

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(
            activity = this
        ))
    }

    override fun hideLeftArrow() {
        val toolbar = findViewById<Toolbar>(ViewIdentifiers.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.shift_counter_loading).isVisible = false
        findViewById<CardView>(ViewIdentifiers.shift_counter_cv).isVisible = true
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideStepper() {
        findViewById<View>(ViewIdentifiers.stepper).isVisible = false
    }

    override fun onBackPressed() {
        // Back navigation depends on which fragment currently fills fragmentToSet, not on the
        // fragment back stack. Each page returns to a fixed earlier page. The fourth page, the
        // receipt, ignores back, and any fragment not listed closes the activity.
        when (supportFragmentManager.findFragmentById(R.id.fragmentToSet)) {
            is DraftsFragment -> finish()
            is ShiftCounterFirstPageFragment -> {
                // From the first page, back returns to the draft list only when
                // setAreDraftsPresent reported drafts. The flag starts false, so otherwise the
                // activity finishes.
                if (areDraftsPresent) presenter.getDrafts() else finish()
            }
            is ShiftCounterSecondPageFragment -> attachFirstPage(null)
            is ShiftCounterThirdPageFragment -> showSecondPage()
            is ShiftCounterFourthPageFragment -> return
            is CompilationHelpFilterFragment -> attachFirstPage(null)
            is CompilationHelpPODListFragment -> {
                // showFilterFragment records whether the POD list was reached through the filter
                // page, so back returns the same way.
                if (showFilterFragment) {
                    openCompilationHelpFilter()
                } else {
                    attachFirstPage(null)
                }
            }
            else -> finish()
        }
    }

    override fun onCompilationHelpPress(shiftCounterRequest: ShiftCounterRequest) {
        presenter.onCompilationHelpPress(shiftCounterRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The help menu is inflated only on the first three pages. changeMenu calls
        // invalidateOptionsMenu so this check runs again after the page changes.
        when (supportFragmentManager.findFragmentById(R.id.fragmentToSet)) {
            is ShiftCounterFirstPageFragment, is ShiftCounterSecondPageFragment,
            is ShiftCounterThirdPageFragment -> {
                menuInflater.inflate(2131623938, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        presenter.onDeleteDraftClick(draftID, lastModifiedDate)
    }

    /**
     * The presenter is updated first so the new first page is built from the request it prepares.
     */
    override fun onNewRequestButtonPress() {
        presenter.onNewRequestButtonPress()
        attachFirstPage(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow goes through onBackPressed, so it follows the same page rules
            // as the system back button.
            android.R.id.home -> onBackPressed()
            R.id.item_help -> {
                DialogUtil.showDialog(
                    context = ctx,
                    title = menuItem?.title ?: "",
                    htmlTextLink = "file:///android_asset/popup_msg/shift_counter_activity.html",
                    showPositiveButton = true,
                    positiveButtonText = getString(android.R.string.ok)
                )
            }
        }
        // The result of super is returned even when the item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        // Only the POD and address come from the selected list item, and the remaining fields are
        // null. This request replaces the presenter's request fields before the first page is
        // rebuilt from them.
        val requestObject = ShiftCounterRequest(
            null,
            null,
            null,
            pod.pod,
            null,
            pod.address
        )
        presenter.setRequestFields(requestObject)
        attachFirstPage(null)
    }

    override fun onResumeDraftClick(draftID: String) {
        presenter.onResumeDraftClick(draftID)
    }

    override fun openCompilationHelpFilter() {
        // Loading is turned on here and not turned off in this method, so touches stay blocked
        // until hideLoading is called.
        showLoading()
        findViewById<CardView>(ViewIdentifiers.search_pod_cv).isVisible = false
        replaceFragment(
            R.id.fragmentToSet, CompilationHelpFilterFragment.newInstance(presenter.compilationHelpFilter),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        (if (searchBox) findViewById<CardView>(ViewIdentifiers.search_pod_cv) else findViewById(ViewIdentifiers.search_pod_cv)).isVisible = searchBox
        replaceFragment(
            R.id.fragmentToSet, CompilationHelpPODListFragment.newInstance(podList),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        presenter.setInfoCompilationHelpFilterFields(compilationHelpFilter)
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setShowFilterFragmentStatus(value: Boolean) {
        showFilterFragment = value
    }

    override fun setToolbarTitle() {
        // With no menu item the title is set to null, which shows an empty title.
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = menuItem?.title
    }

    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(R.id.fragmentToSet, DraftsFragment.newInstance(draftList, DraftType(
            DraftTypeEnum.POD_AND_ADDRESS
        )), findViewById<NestedScrollView>(ViewIdentifiers.scroll_view))
    }

    override fun showErrorAndGoToDraftList() {
        val title = getString(R.string.title_attention)
        val txtPositive = getString(R.string.ok)
        // The positive button goes through ShiftCounterNewRequestListener, not just closing the
        // popup.
        PopupDialogUtils.showPopup(
            context = this, title = title, msg = "In questo momento non " +
                    "è possibile completare la procedura. Ti invitiamo a riprovare più tardi.", acceptText = txtPositive,
            cancelable = true, showAccept = true,
            acceptedListener = ShiftCounterNewRequestListener(this)
        )
    }

    override fun showErrorAndGoToServicesMenu() {
        val title = getString(R.string.title_attention)
        val bodyMessage = getString(R.string.service_not_available)
        val txtPositive = getString(R.string.ok)
        // The positive button goes through ShiftCounterFinishListener, unlike the draft-list error
        // above.
        PopupDialogUtils.showPopup(
            context = this, title = title,
            msg = bodyMessage, acceptText = txtPositive, cancelable = true, showAccept = true,
            acceptedListener = ShiftCounterFinishListener(this)
        )
    }

    override fun showFirstPage(podFromAction: String?) {
        attachFirstPage(podFromAction)
    }

    /** The compilation help pages return to an empty first page through here. */
    fun showFirstPage() = attachFirstPage(null)

    override fun showFourthPage() {
        replaceFragment(
            R.id.fragmentToSet,
            ShiftCounterFourthPageFragmentFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window until hideLoading clears it, so each
     * showLoading needs a matching hideLoading. INVISIBLE keeps the card's layout space while the
     * progress bar shows.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.shift_counter_loading).isVisible = true
        findViewById<CardView>(ViewIdentifiers.shift_counter_cv).visibility = View.INVISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun showPopupNoResult() {
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_attention),
            msg = getString(2131886157),
            acceptText = getString(R.string.ok),
            cancelable = true,
            showAccept = true
        )
    }

    override fun showSecondPage() {
        replaceFragment(
            R.id.fragmentToSet,
            ShiftCounterSecondPageFragmentFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun showStepper() {
        findViewById<View>(ViewIdentifiers.stepper).isVisible = true
    }

    override fun showThirdPage() {
        replaceFragment(
            R.id.fragmentToSet,
            ShiftCounterThirdPageFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    override fun startAlgorithm(buttonType: String, shiftCounterRequest: ShiftCounterRequest) {
        presenter.startAlgorithm(buttonType, shiftCounterRequest)
    }

    /**
     * The presenter is resolved from activityModule through Kodein on first access.
     */
    override val presenter: ShiftCounterMainView by instance()

    companion object {
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
    }

    override val layoutResourceId: Int = 2131558463

    override val activityModule = Kodein.Module {
        // The provider binding builds a new ShiftCounterPresenter each time the binding is
        // resolved. This activity is passed in as its view.
        bind<ShiftCounterMainView>() with provider {
            ShiftCounterPresenter(
                this@ShiftCounterActivity,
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
}
