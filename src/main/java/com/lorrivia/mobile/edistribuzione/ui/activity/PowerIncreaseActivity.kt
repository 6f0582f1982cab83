/*
 * Hosts the multi-step power increase request flow and acts as the view for its presenter, which
 * Kodein builds with this activity injected into it. Setup reads the menu item and optional POD
 * from the intent, starts the presenter, then builds the toolbar, drawer and four-step stepper.
 * The presenter drives navigation by calling the show and attach methods, which swap fragments
 * into the content frame. Each page fragment is built from the presenter's current request object,
 * so data entered on one page reaches the next through the presenter. Flags the presenter sets
 * here (drafts present, single POD, filter shown) decide where back navigation goes.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import app.talvelio.CheckTalvelioUseCase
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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreasePresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreasePresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFirstPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseSecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseThirdPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFourthPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import G.AddDraftUseCase
import G.DeleteDraftUseCase
import G.DraftByIdInteractor
import G.DraftListInteractor
import G.SendDraftInteractor
import G.UpdateDraftInteractor
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import persistence.Persistence
import app.response.GetDraftByIdData
import app.usecase.CompilationHelpUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.PowerIncreaseView
import java.util.ArrayList

/**
 * Implements PowerIncreaseView for the presenter and PowerIncreaseListener for the hosted
 * fragments, forwarding most fragment events to the presenter.
 */
class PowerIncreaseActivity() : BaseActivity<PowerIncreasePresenter, PowerIncreaseView>(), PowerIncreaseView,
        PowerIncreaseListener {

    /**
     * Intent extra keys; initData reads both, and neither is required by the lookup itself.
     */
    companion object {
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
    }

    override val layoutResourceId: Int = R.layout.activity_power_increase

    /**
     * Resolved through Kodein from the binding in activityModule.
     */
    override val presenter by instance<PowerIncreasePresenter>()

    private var menuItem: ServiceMenuItem? = null

    private var podFromAction: String? = null

    /**
     * When true, back from the POD list reopens the compilation help filter instead of the first
     * page; set by the presenter through setShowFilterFragmentStatus.
     */
    private var showFilterFragment: Boolean = false

    /**
     * When true, back from the first page reloads the draft list through the presenter instead of
     * closing the activity.
     */
    private var areDraftsPresent: Boolean = false

    /**
     * Passed to the first page factory each time that page is attached.
     */
    private var onePOD = false

    /**
     * The presenter gets this activity as its view. Every `presenter as PowerIncreasePresenterImpl`
     * cast below relies on this binding producing that class.
     */
    override val activityModule = Kodein.Module {
        // A provider binding runs this block again each time the presenter is resolved, building a
        // fresh PowerIncreasePresenterImpl from ten injected dependencies.
        bind<PowerIncreasePresenter>() with provider {
            val persistence = instance<Persistence>()
            val getCurrentUser = instance<GetCurrentUserUseCase>()
            val draftListInteractor = instance<DraftListInteractor>()
            val getDraftsById = instance<DraftByIdInteractor>()
            val addDraft = instance<AddDraftUseCase>()
            val updateDraft = instance<UpdateDraftInteractor>()
            val deleteDraft = instance<DeleteDraftUseCase>()
            val sendDraft = instance<SendDraftInteractor>()
            val compilationHelpUseCase = instance<CompilationHelpUseCase>()
            val checkTalvelio = instance<CheckTalvelioUseCase>()

            PowerIncreasePresenterImpl(
                    view = this@PowerIncreaseActivity,
                    persistence = persistence,
                    getCurrentUserUseCase = getCurrentUser,
                    compilationHelpUseCase = compilationHelpUseCase,
                    checkTalvelioUseCase = checkTalvelio,
                    getDraftListUseCase = draftListInteractor,
                    getDraftByIDUseCase = getDraftsById,
                    addDraftUseCase = addDraft, updateDraftUseCase = updateDraft,
                    deleteDraftUseCase = deleteDraft, sendDraftUseCase = sendDraft

            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()

    }

    /**
     * Inflates the power increase menu only on the first three pages. The fourth page and every
     * other fragment get no menu, and changeMenu re-runs this method after a page switch.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        when (supportFragmentManger.findFragmentById(R.id.content_frame)) {
            is PowerIncreaseFirstPageFragment, is PowerIncreaseSecondPageFragment, is PowerIncreaseThirdPageFragment -> menuInflater.inflate(R.menu.menu_power_increase, menu)
            is PowerIncreaseFourthPageFragment -> {
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * initData must run before setToolbar because setToolbarTitle reads menuItem, which initData
     * fills from the intent.
     */
    private fun init() {
        val statusBarHeightView = findViewById<View>(R.id.status_bar)
        this.maintainStatusBar(statusBarHeightView)
        initData()
        setToolbar()
        initView()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle()
        // Both the modify text and the action bar's own title are cleared, so the only visible
        // title is the custom toolbar_title text.
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            title = ""
        }
    }

    private fun initData() {
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        podFromAction = intent?.getStringExtra(KEY_POD_FROM_ACTION)
        (presenter as PowerIncreasePresenterImpl).onViewStartReady(podFromAction)
    }

    private fun initView() {
        // The drawer fragment is added only when absent, so recreating the activity does not stack
        // a second copy.
        if (!UiHelper.isLeftDrawerPresent(this))
            replaceFragment(R.id.menu_drawer, DrawerMainFragmentFactory.newInstance())
        initStepper()
        ScreenOrientation.lockOrientation(this, true)

    }

    /**
     * Labels the four steps and highlights the first one; editStepper later moves the highlight as
     * pages change.
     */
    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(R.id.txt_second_number).text = "Verifica POD e Contatti"
        findViewById<TextView>(R.id.txt_third_number).text = "Invia"
        findViewById<TextView>(R.id.txt_fourth_number).text = "Ricevuta"
        editStepper("FIRST")
    }

    /**
     * Back depends on the fragment in the content frame. Drafts and unknown fragments close the
     * activity, each page returns to the one before it, and the compilation help screens go back
     * to the filter or the first page.
     */
    override fun onBackPressed() {
        when (val fragment = supportFragmentManger.findFragmentById(R.id.content_frame)) {

            is DraftsFragment -> finish()

            is PowerIncreaseFirstPageFragment -> {
                // The first page returns to the draft list only when the presenter has reported
                // drafts, otherwise the activity finishes.
                if (areDraftsPresent){
                    (presenter as PowerIncreasePresenterImpl).getDrafts()
                }else {
                    finish()
                }
            }
            is PowerIncreaseSecondPageFragment -> attachFirstPage(null)
            is PowerIncreaseThirdPageFragment -> showSecondPage()
            is PowerIncreaseFourthPageFragment -> return
            is CompilationHelpFilterFragment -> attachFirstPage(null)
            is CompilationHelpPODListFragment -> {
                // showFilterFragment records whether the POD list was reached through the filter,
                // so back retraces that path.
                if(showFilterFragment)
                    openCompilationHelpFilter()
                else
                    attachFirstPage(null)

            }
            else -> finish()

        }
    }

    /**
     * The presenter first handles the new request and then checks for a precompiled POD, in that
     * order.
     */
    override fun onNewRequestButtonPress() {
        (presenter as PowerIncreasePresenterImpl).onNewRequestButtonPress()
        (presenter as PowerIncreasePresenterImpl).checkPrecompiledPOD()
    }

    /**
     * The popup cannot be cancelled, so the user can only leave it through the accept button,
     * which PowerIncreaseExitOnAccept handles with this activity.
     */
    override fun onNotPresentPODs() {
        PopupDialogUtils.showPopup(
                context = this, cancelable = false,
                title = getString(R.string.title_attention),
                msg = "Non è possibile procedere con la richiesta selezionata poichè non sono presenti forniture compatibili.",
                acceptText = getString(R.string.ok),
                showAccept = true,
                acceptedListener = PowerIncreaseExitOnAccept(this))
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it follows the same fragment-based
     * rules as the hardware back key. The help item opens a dialog built from a bundled HTML asset
     * and titled with the menu item's title, or an empty string if there is none.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                onBackPressed()

            R.id.help_menu ->
                DialogUtil.showDialog(
                        context = ctx,
                        title = menuItem?.title ?: "",
                        htmlTextLink = "file:///android_asset/popup_msg/power_increase_activity.html",
                        showPositiveButton = true,
                        positiveButtonText = getString(android.R.string.ok))
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Hands the presenter a request holding only the chosen POD and address, then rebuilds the
     * first page from the presenter's request object so those values appear there.
     */
    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        (presenter as PowerIncreasePresenterImpl).setRequestFields(PowerIncreaseRequest(
                pod = pod.pod,
                address = pod.address))
        attachFirstPage(null)
    }

    override fun onCompilationHelpPress(powerIncreaseRequest: PowerIncreaseRequest) {
        (presenter as PowerIncreasePresenterImpl).onCompilationHelpPress(powerIncreaseRequest)
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (presenter as PowerIncreasePresenterImpl).onDeleteDraftClick(draftID, lastModifiedDate)
    }

    override fun onResumeDraftClick(draftID: String) {
        (presenter as PowerIncreasePresenterImpl).onResumeDraftClick(draftID)
    }

    /**
     * Copies the loaded draft into a request; several fields are renamed on the way, for example
     * powerNeed becomes requestPower and technicalReference becomes reference.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {

        // Any exception while copying the draft or attaching the page is caught here and shown as
        // a generic error, leaving the current fragment in place.
        try {

            (presenter as PowerIncreasePresenterImpl).setRequestFields(PowerIncreaseRequest(
                    draftID = data.draftID,
                    pod = data.pod,
                    address = data.address,
                    requestPower = data.powerNeed
                    ,
                    switchLiftPeople = data.liftPeople,
                    reference = data.technicalReference,
                    telephoneReference = data.cellulareTecnico,
                    switchCustomerPresence = data.customerPresence,
                    notes = data.note,
                    status = data.status,
                    lastModifiedDate = data.lastModifiedDate
            ))
            attachFirstPage(null)
        } catch (e: Exception) {
            showError("In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }
    }

    /**
     * No accept listener is given, so accepting only dismisses the popup and the current screen
     * stays.
     */
    override fun showPopupNoResult() {
        PopupDialogUtils.showPopup(
                context = ctx, cancelable = false,
                title = getString(R.string.title_attention),
                msg = getString(R.string.compilation_help_popup_no_results_error),
                acceptText = getString(R.string.ok),
                showAccept = true)
    }

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))

    }

    /**
     * Only valid when the intent carried KEY_MENU_ITEM; otherwise the `!!` throws
     * NullPointerException.
     */
    override fun getMenuItem(): ServiceMenuItem {
        return menuItem!!
    }

    /**
     * Gives the fragment lookups in onCreateOptionsMenu and onBackPressed the platform's
     * supportFragmentManager.
     */
    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    /**
     * Sets the toolbar as action bar again before turning the up arrow off. The safe-call check
     * skips this if no action bar is set.
     */
    override fun hideLeftArrow() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Reverses showLoading: hides the spinner, shows the content card and clears the untouchable
     * window flag.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.power_increase_loading).visibility = View.GONE
        findViewById<CardView>(R.id.power_increase_cv).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideStepper() {
        findViewById<View>(R.id.stepper).visibility = View.GONE
    }

    override fun setShowFilterFragmentStatus(value: Boolean) {
        this.showFilterFragment = value
    }

    /**
     * Forwards the page's button type and request to the presenter, which decides the next step.
     */
    override fun startAlgorithm(buttonType: String, powerIncreaseRequest: PowerIncreaseRequest) {
        (presenter as PowerIncreasePresenterImpl).startAlgorithm(buttonType, powerIncreaseRequest)
    }

    /**
     * Makes the framework call onCreateOptionsMenu again, so the menu matches the fragment now
     * shown.
     */
    override fun changeMenu() {
        invalidateOptionsMenu()

    }

    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    /**
     * FLAG_NOT_TOUCHABLE stops all touches on the window until hideLoading clears it, so each call
     * needs a matching hideLoading.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.power_increase_loading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.power_increase_cv).visibility = View.INVISIBLE
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Shows the loading state but does not call hideLoading, so the window stays untouchable until
     * a later hideLoading call. The filter fragment is built from the presenter's saved filter, so
     * earlier choices come back.
     */
    override fun openCompilationHelpFilter() {
        showLoading()
        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
                R.id.content_frame,
                CompilationHelpFilterFragment.newInstance((presenter as PowerIncreasePresenterImpl).getCompilationHelpFilter( )),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    /**
     * The POD search card is shown only when searchBox is true; attachFirstPage and
     * openCompilationHelpFilter hide it again.
     */
    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        if (searchBox)
            findViewById<CardView>(R.id.search_pod_cv).visibility = View.VISIBLE
        else
            findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE

        replaceFragment(
                R.id.content_frame,
                CompilationHelpPODListFragment.newInstance(podList = podList),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    /**
     * The parameter shadows the podFromAction field, so only a value passed in, as showFirstPage
     * does, reaches the first page.
     */
    override fun attachFirstPage(podFromAction: String?) {
        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
                R.id.content_frame,
                PowerIncreaseFirstPageFragmentFactory.newInstance((presenter as PowerIncreasePresenterImpl).getRequestObject(),onePOD, podFromAction),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    override fun showFirstPage(podFromAction: String?) {
        attachFirstPage(podFromAction)
    }

    /**
     * Each page fragment is rebuilt from the presenter's current request object, so going back and
     * forward keeps the data entered so far.
     */
    override fun showThirdPage() {
        replaceFragment(
                R.id.content_frame,
                PowerIncreaseThirdPageFragmentFactory.newInstance((presenter as PowerIncreasePresenterImpl).getRequestObject()),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    override fun showSecondPage() {
        replaceFragment(
                R.id.content_frame,
                PowerIncreaseSecondPageFragmentFactory.newInstance((presenter as PowerIncreasePresenterImpl).getRequestObject()),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }

    override fun showFourthPage() {
        replaceFragment(
                R.id.content_frame,
                PowerIncreaseFourthPageFragmentFactory.newInstance((presenter as PowerIncreasePresenterImpl).getRequestObject()),
                findViewById<NestedScrollView>(R.id.scroll_view))
    }


    /**
     * A null menu item sets null text, which the TextView shows as empty.
     */
    override fun setToolbarTitle() {
        findViewById<TextView>(R.id.toolbar_title).text = menuItem?.title

    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    /**
     * Passes the number and label views of all four steps, so StepperHighlighter can mark the step
     * named by the string, as "FIRST" in initStepper.
     */
    override fun editStepper(stepToHighlight: String) {
        StepperHighlighter.highLightStep(this, stepToHighlight,
                findViewById<TextView>(R.id.first_number), findViewById(R.id.txt_first_number),
                findViewById(R.id.second_number), findViewById(R.id.txt_second_number),
                findViewById<TextView>(R.id.third_number), findViewById<TextView>(R.id.txt_third_number),
                findViewById<TextView>(R.id.fourth_number), findViewById<TextView>(R.id.txt_fourth_number))

    }

    /**
     * Stores the filter in the presenter, where openCompilationHelpFilter reads it back through
     * getCompilationHelpFilter.
     */
    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        (presenter as PowerIncreasePresenterImpl).setInfoCompilationHelpFilterFields(compilationHelpFilter)
    }

    /**
     * Like the other error popups it cannot be cancelled, and acceptance is handled by
     * PowerIncreaseCloseOnAccept with this activity.
     */
    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(context = this,
                cancelable = false,
                title = getString(R.string.title_attention),
                msg = getString(R.string.service_not_available),
                acceptText = getString(R.string.ok),
                showAccept = true,
                acceptedListener = PowerIncreaseCloseOnAccept(this))
    }

    /**
     * Acceptance is handled by PowerIncreaseNewRequestOnAccept with this activity.
     */
    override fun showErrorAndGoToDraftList() {
        PopupDialogUtils.showPopup(
                context = this, cancelable = false,
                title = getString(R.string.title_attention),
                msg = "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi.",
                acceptText = getString(R.string.ok),
                showAccept = true,
                acceptedListener = PowerIncreaseNewRequestOnAccept(this))
    }

    /**
     * The draft list is shown with the POD_AND_ADDRESS draft type, and back from it closes the
     * activity.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
                R.id.content_frame,
                DraftsFragment.newInstance(draftList,DraftType(DraftTypeEnum.POD_AND_ADDRESS)),
                findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun setOnePOD(onePOD: Boolean){
        this.onePOD = onePOD
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    /**
     * Asks the presenter for the user on each call rather than caching it in the activity.
     */
    override fun getUser(): User{
        return (presenter as PowerIncreasePresenterImpl).getUser()
    }

}
