/*
 * Runs a three-step power decrease request form and the screens around it: drafts, a
 * compilation-help filter and a POD list. All of them are fragments swapped into the
 * content_side_menu container. The presenter comes from the Kodein module declared here, which
 * passes this activity in as its view. The presenter then drives the screen through the overridden
 * callbacks, and the activity calls back into it for data and actions. The presenter also sets
 * three shared flags (drafts present, single POD, filter shown), and those flags decide what the
 * first page receives and where back navigation goes. The intent must carry the menu item under
 * KEY_MENU_ITEM before onCreate runs, because init reads it before the toolbar title is set.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDThirdPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDSecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDFirstPageFragmentFactory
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
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.CompilationHelpView
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.response.GetDraftByIdData

/**
 * Acts as both the presenter's view (CompilationHelpView) and the fragments' listener
 * (PowerDecreaseSPIDListener), so calls from either side arrive at the overrides below.
 */
class PowerDecreaseSPIDActivity : BaseActivity<PowerDecreaseSPIDPresenter, CompilationHelpView>(), PowerDecreaseSPIDListener, CompilationHelpView {

    /**
     * Resolved through the binding in activityModule, which is a provider, so each resolution
     * builds a new PowerDecreaseSPIDPresenterImpl wired to this activity.
     */
    override val presenter: PowerDecreaseSPIDPresenter by instance()

    /**
     * Like every cast to PowerDecreaseSPIDPresenterImpl in this class, this relies on
     * activityModule binding that concrete type; another implementation would throw
     * ClassCastException.
     */
    override fun getUser() = (presenter as PowerDecreaseSPIDPresenterImpl).getUser()

    /**
     * Read only by onBackPressed on the first page: true reloads the drafts list through the
     * presenter, false closes the activity.
     */
    private var areDraftsPresent = false
    /**
     * Filled once from the intent in initData; getMenuItem force-unwraps it, while the toolbar and
     * dialog titles tolerate null.
     */
    private var menuItem: ServiceMenuItem? = null

    //Filtro ricerca punto di fornitura
    private var showFilterFragment: Boolean = false
    /**
     * Passed to the first page factory on every attachFirstPage call, so the value the presenter
     * last set through setOnePOD is what the page sees.
     */
    private var onePOD: Boolean = false
    /**
     * Stays -1 when the intent has no menu item or the item has no category; that value is still
     * forwarded to onViewStartReady.
     */
    private var category: Int = -1


    /**
     * The title must be set after initData, because setToolbarTitle reads menuItem; the modify
     * text is blanked and the home icon is configured with an info drawable.
     */
    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setToolbarTitle()
        val mToolbarModifyText = findViewById<TextView>(R.id.toolbar_modify_text)
        mToolbarModifyText.text = ""
        supportActionBar?.let {
            DemolitionGripHelpers.configureHomeToolbar(it, true, R.drawable.ic_info_24dp, "")
        }
    }

    /**
     * Builds a fresh first page from the presenter's current request object each time, so fields
     * restored from a draft or a chosen POD show up. It also hides the POD search card, which
     * openCompilationHelpPODList may have made visible.
     */
    override fun attachFirstPage() {
        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
            R.id.content_side_menu,
            PowerDecreaseSPIDFirstPageFragmentFactory(null).newInstance(
                (presenter as PowerDecreaseSPIDPresenterImpl).getPowerDecreaseSPIDRequestObject(),
                onePOD
            ),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    /**
     * Order matters: initData loads menuItem and notifies the presenter before setToolbar reads
     * the title, and initView then adds the drawer and stepper.
     */
    private fun init() {
        val calledView = findViewById<View>(R.id.status_bar)
        maintainStatusBar(calledView)
        initData()
        setToolbar()
        initView()
    }

    /**
     * A missing intent or extra leaves menuItem null and category at -1, and onViewStartReady is
     * still called.
     */
    private fun initData() {
        val extras = intent?.getParcelableExtra<ServiceMenuItem>(KEY_MENU_ITEM)
        menuItem = extras
        category = extras?.params?.category ?: -1
        (presenter as PowerDecreaseSPIDPresenterImpl).onViewStartReady(
            category
        )
    }

    /**
     * The stepper labels are literal strings rather than resources, so the SetTextI18n lint
     * warning is suppressed.
     */
    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(R.id.txt_second_number).text = "Firma e invia"
        findViewById<TextView>(R.id.txt_third_number).text = "Ricevuta"
        // The stepper always opens on the first step; later steps are highlighted through
        // editStepper.
        editStepper("FIRST")
    }

    /**
     * The drawer fragment is added only when UiHelper reports no left drawer, which avoids a
     * second drawer on top of an existing one.
     */
    private fun initView() {
        if (!UiHelper.isLeftDrawerPresent(this)) {
            val drawerFragment = DrawerMainFragmentFactory.newInstance()
            replaceFragment(R.id.nav_drawer, drawerFragment)
        }
        initStepper()
        // Locks the orientation, so no rotation-driven recreation runs through onCreate while the
        // flow is in progress.
        ScreenOrientation.lockOrientation(this, true)
    }

    /**
     * Invalidating makes Android call onCreateOptionsMenu again, which reinflates the menu only
     * for the fragment now showing.
     */
    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Reassigns the support action bar before toggling the up arrow, so the change applies to this
     * layout's toolbar.
     */
    override fun changeToolbar(showLeftIcon: Boolean) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(showLeftIcon)
    }

    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    /**
     * Only three steps exist, so the last two view arguments are null.
     */
    override fun editStepper(stepToHighlight: String) {
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            findViewById<TextView>(R.id.first_number),
            findViewById<TextView>(R.id.txt_first_number),
            findViewById<TextView>(R.id.second_number),
            findViewById<TextView>(R.id.txt_second_number),
            findViewById<TextView>(R.id.third_number),
            findViewById<TextView>(R.id.txt_third_number),
            null,
            null
        )
    }

    /**
     * The first constructor argument is this activity as the view; Kodein supplies the remaining
     * ten by type from the wider container.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<PowerDecreaseSPIDPresenter>() with provider {
            PowerDecreaseSPIDPresenterImpl(
                this@PowerDecreaseSPIDActivity,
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

    override fun getCompilationHelpFilterObject(): CompilationHelpFilter? {
        return (presenter as PowerDecreaseSPIDPresenterImpl).getCompilationHelpFilter()
    }

    override fun getEmailFromFullUser(): String? {
        return (presenter as PowerDecreaseSPIDPresenterImpl).getEmailFromFullUser()
    }

    /**
     * The layout must contain every id this class looks up: toolbar, stepper, content_side_menu,
     * scroll_view, search_pod_cv and the loading views.
     */
    override val layoutResourceId: Int = R.layout.activity_power_decrease_spid

    /**
     * Throws NullPointerException if the activity was started without a ServiceMenuItem under
     * KEY_MENU_ITEM.
     */
    override fun getMenuItem(): ServiceMenuItem {
        return menuItem!!
    }

    override fun getSupportFragmentManger(): FragmentManager {
        return supportFragmentManager
    }

    override fun goToHome() {
        Navigator.openHomePage(
            FeedbackLaunch(this)
        )
    }
    /**
     * Undoes showLoading: the spinner is hidden, the card is shown and the window accepts touches
     * again.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.powerDecreaseLoading).visibility = View.GONE
        findViewById<CardView>(R.id.powerDecreaseCardView).visibility = View.VISIBLE

        // re-enable touch input
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun hideStepper() {
        val steppLayout = findViewById<View>(R.id.stepper)
        steppLayout.visibility = View.GONE
    }

    /**
     * super is never called, so the default back behaviour never runs. The destination is chosen
     * by the fragment now in content_side_menu, and any fragment type not listed does nothing.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content_side_menu)

        // On the third page, the receipt step, back is deliberately a no-op, so the user cannot
        // return into the submitted form.
        when (fragment) {
            is PowerDecreaseSPIDThirdPageFragment -> {
            }

            is PowerDecreaseSPIDSecondPageFragment -> {
                // From the second page, back rebuilds the first page from the presenter's request
                // object rather than popping a back stack.
                attachFirstPage()
            }

            is PowerDecreaseSPIDFirstPageFragment -> {
                // Example: a user who reached the form from the drafts list has areDraftsPresent
                // true, so back reloads the drafts instead of closing.
                if (areDraftsPresent) {
                    (presenter as PowerDecreaseSPIDPresenterImpl).getDrafts()
                } else {
                    this.finish()
                }
            }

            is DraftsFragment -> {
                // The drafts list is the entry screen when drafts exist, so back from it ends the
                // activity.
                this.finish()
            }

            is CompilationHelpFilterFragment -> {
                attachFirstPage()
            }

            is CompilationHelpPODListFragment -> {
                // The POD list returns to the filter only if the presenter flagged, through
                // setShowFilterFragmentStatus, that the filter was shown; otherwise it returns to
                // the first page.
                if (showFilterFragment) {
                    openCompilationHelpFilter()
                } else {
                    attachFirstPage()
                }
            }
        }
    }

    override fun onCompilationHelpPress(powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest) {
        (presenter as PowerDecreaseSPIDPresenterImpl).onCompilationHelpPress(powerDecreaseSPIDRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The toolbar menu with its more-info item is inflated only on the first and second pages;
     * every other fragment gets no items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_side_menu)

        when(currentFragment) {
            is PowerDecreaseSPIDFirstPageFragment,
            is PowerDecreaseSPIDSecondPageFragment ->
                menuInflater.inflate(
                    R.menu.menu_toolbar,
                    menu
                )
        }

        return super.onCreateOptionsMenu(menu)
    }
    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (presenter as PowerDecreaseSPIDPresenterImpl).onDeleteDraftClick(draftID, lastModifiedDate)
    }

    //ON NEW REQUEST BUTTON METHOD
    override fun onNewRequestButtonPress() {
        (presenter as PowerDecreaseSPIDPresenterImpl).onNewRequestButtonPress()
        (presenter as PowerDecreaseSPIDPresenterImpl).checkPrecompiledPOD()
    }

    /**
     * Uses the ok button only; PowerDecreaseSPIDNotPresentPODsListener receives the confirmation,
     * since there is no compatible supply to continue with.
     */
    override fun onNotPresentPODs() {
        val title = getString(R.string.title_attention)
        val description = "Non è possibile procedere con la richiesta selezionata poichè non sono presenti forniture compatibili."

        val okLabel = getString(R.string.ok)

        PopupDialogUtils.showPopup(
            this,
            false,
            title,
            description,
            okLabel,
            null,
            null,
            true,
            false,
            false,
            PowerDecreaseSPIDNotPresentPODsListener(this),
            null,
            null
        )
    }

    /**
     * The home arrow reuses onBackPressed, so it follows the same fragment-based routing as the
     * system back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home ->
                onBackPressed()

            // The dialog body is an HTML page loaded from the app assets, titled with the menu
            // item title or an empty string.
            R.id.moreInfo -> {
                val dialogTitle = menuItem?.title ?: ""
                val btnLbl = getString(android.R.string.ok)
                DialogUtil.showDialog(
                    ctx, false, false,
                    dialogTitle, "file:///android_asset/popup_msg/power_decrease_spid_activity.html",
                    false, null,
                    false, null,
                    true, btnLbl,
                    null, false, "",
                    null)
            }
        }

        // The result of super is returned even for handled items.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A draft with attachments is not loaded directly. Instead a popup with ok and cancel buttons
     * is shown, PowerDecreaseSPIDSaveListener gets the draft data, and
     * PowerDecreaseSPIDDraftsListener is passed as the second listener. Any exception while
     * handling the draft shows a generic error.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            if (data.fileList.isNotEmpty()) {
                val title = menuItem?.title.orEmpty()
                val description = getString(R.string.spid_draft_attachment_message)

                val okLabel = getString(android.R.string.ok)
                val cancelLabel = getString(R.string.annulla)

                PopupDialogUtils.showPopup(
                    this,
                    false,
                    title,
                    description,
                    okLabel,
                    cancelLabel,
                    null,
                    true,
                    true,
                    false,
                    PowerDecreaseSPIDSaveListener(
                        this,
                        data
                    ),
                    PowerDecreaseSPIDDraftsListener(this),
                    null
                )
            } else {
                // Copies draft fields into the request, renaming several of them: powerNeed to
                // requestPower, liftPeople to switchLiftPeople, technicalReference to reference
                // and cellulareTecnico to telephoneReference.
                val powerDecreaseSPIDRequest = PowerDecreaseSPIDRequest(
                    draftID = data.draftID,
                    pod = data.pod,
                    address = data.address,
                    requestPower = data.powerNeed,
                    switchLiftPeople = data.liftPeople,
                    connectionContributionLossFlag = data.connectionContributionLossFlag,
                    reference = data.technicalReference,
                    telephoneReference = data.cellulareTecnico,
                    switchCustomerPresence = data.customerPresence,
                    notes = data.note,
                    status = data.status,
                    lastModifiedDate = data.lastModifiedDate
                )

                (presenter as PowerDecreaseSPIDPresenterImpl).setPowerDecreaseSPIDFields(
                    powerDecreaseSPIDRequest
                )
                // The first page is attached only after the presenter holds the restored fields,
                // because attachFirstPage reads them back from it.
                attachFirstPage()
            }
        } catch (e: Exception) {
            // The error text is a literal string rather than a resource.
            showError("In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }
    }
    override fun onResumeDraftClick(draftID: String) {
        (presenter as PowerDecreaseSPIDPresenterImpl).onResumeDraftClick(draftID)
    }
    /**
     * Only pod and address come from the selection; every other request field keeps its
     * constructor default when handed to the presenter.
     */
    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        val powerDecreaseSPIDRequest = PowerDecreaseSPIDRequest(
            pod = pod.pod,
            address = pod.address,
        )

        (presenter as PowerDecreaseSPIDPresenterImpl).setPowerDecreaseSPIDFields(
            powerDecreaseSPIDRequest
        )
        attachFirstPage()
    }
    override fun openCompilationHelpFilter() {
        // Also blocks touch input on the window until hideLoading runs.
        showLoading()

        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(
            R.id.content_side_menu,
            CompilationHelpFilterFragment.newInstance(
                (presenter as PowerDecreaseSPIDPresenterImpl).getCompilationHelpFilter()
            ),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }


    /**
     * searchBox decides whether the POD search card is visible above the list; attachFirstPage and
     * openCompilationHelpFilter hide it again.
     */
    override fun openCompilationHelpPODList(
        podList: ArrayList<String>,
        searchBox: Boolean
    ) {
        val searchPODv = findViewById<CardView>(R.id.search_pod_cv)

        if (searchBox) {
            searchPODv.visibility = View.VISIBLE
        } else {
            searchPODv.visibility = View.GONE
        }

        replaceFragment(
            R.id.content_side_menu,
            CompilationHelpPODListFragment.newInstance(podList),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    /**
     * Does not swap fragments itself; the presenter fetches drafts and is expected to answer
     * through showDrafts.
     */
    override fun openDraftsPowerDecreaseFragment() {
        (presenter as PowerDecreaseSPIDPresenterImpl).getDrafts()
    }

    /**
     * Receives the same request object the first page edited, read fresh from the presenter.
     */
    override fun openPowerDecreaseSPIDSecondPage() {
        replaceFragment(
            R.id.content_side_menu,
            PowerDecreaseSPIDSecondPageFragmentFactory.newInstance(
                (presenter as PowerDecreaseSPIDPresenterImpl).getPowerDecreaseSPIDRequestObject()
            ),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )


    }

    /**
     * Once this page is shown, onBackPressed ignores back.
     */
    override fun openPowerDecreaseSPIDThirdPage() {
        replaceFragment(
            R.id.content_side_menu,
            PowerDecreaseSPIDThirdPageFragmentFactory.newInstance(
                (presenter as PowerDecreaseSPIDPresenterImpl).getPowerDecreaseSPIDRequestObject()
            ),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }
    /**
     * Stores the filter in the presenter, so a later openCompilationHelpFilter or
     * getCompilationHelpFilterObject returns these values.
     */
    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        (presenter as PowerDecreaseSPIDPresenterImpl).setInfoCompilationHelpFilterFields(
            compilationHelpFilter
        )
    }

    /**
     * Set by the presenter; only onBackPressed reads it.
     */
    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setOnePOD(onePOD: Boolean) {
        this.onePOD = onePOD
    }

    override fun setShowFilterFragmentStatus(value: Boolean) {
        this.showFilterFragment = value
    }

    /**
     * Sets a null title when menuItem is null, since menuItem?.title is passed directly.
     */
    override fun setToolbarTitle() {
        findViewById<TextView>(R.id.toolbar_title).text = menuItem?.title
    }

    /**
     * Drafts are listed by POD and address, as chosen through DraftTypeEnum.POD_AND_ADDRESS.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
            R.id.content_side_menu,
            DraftsFragment.newInstance(
                draftList,
                DraftType(
                    DraftTypeEnum.POD_AND_ADDRESS
                )
            ),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    /**
     * The wording matches the other error popups; the difference lies in
     * PowerDecreaseSPIDNewRequestListener, which receives the ok press.
     */
    override fun showErrorAndGoToDraftList() {
        val title = getString(R.string.title_attention)
        val description =
            "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi."

        val okLabel = getString(R.string.ok)

        PopupDialogUtils.showPopup(
            this,
            false,
            title,
            description,
            okLabel,
            null,
            null,
            true,
            false,
            false,
            PowerDecreaseSPIDNewRequestListener(this),
            null,
            null
        )
    }
    override fun showErrorAndGoToHome() {
        //Viene mostrato un popup che avvisa l'utente che la procedura non compilazione può essere completata
        //Viene redirezionato alla schermata Home
        val title = getString(R.string.title_attention)
        // The service_not_available text is shared with showErrorAndGoToServicesMenu; the two
        // differ only in their listener.
        val description = getString(R.string.service_not_available)

        val okLabel = getString(R.string.ok)

        PopupDialogUtils.showPopup(
            this,
            false,
            title,
            description,
            okLabel,
            null,
            null,
            true,
            false,
            false,
            PowerDecreaseSPIDHomeListener(this),
            null,
            null
        )

    }

    override fun showErrorAndGoToServicesMenu() {
        val title = getString(R.string.title_attention)
        val description = getString(R.string.service_not_available)

        val okLabel = getString(R.string.ok)

        // Same message as showErrorAndGoToHome, but its listener,
        // PowerDecreaseSPIDFinishListener, sets a different destination.
        PopupDialogUtils.showPopup(
            this,
            false,
            title,
            description,
            okLabel,
            null,
            null,
            true,
            false,
            false,
            PowerDecreaseSPIDFinishListener(this),
            null,
            null
        )
    }

    /**
     * Public entry for the presenter; it does the same work as attachFirstPage.
     */
    override fun showFirstPage() {
        attachFirstPage()
    }
    /**
     * INVISIBLE rather than GONE keeps the card's space in the layout, so content does not jump
     * when loading ends. FLAG_NOT_TOUCHABLE makes the window ignore all touches until hideLoading
     * clears it.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.powerDecreaseLoading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.powerDecreaseCardView).visibility = View.INVISIBLE

        // block touch input while loading
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

    }

    /**
     * No listener is passed, so confirming only closes the popup and no navigation follows.
     */
    override fun showPopupNoResult() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            getString(R.string.compilation_help_popup_no_results_error),
            getString(R.string.ok),
            null,
            null,
            true,
            false,
            false,
            null,
            null,
            null
        )
    }

    /**
     * The listener receives the ok press after the message asking the user to authenticate again.
     */
    override fun showSPIDPopupError() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            "Abbiamo riscontrato delle incongruenze nella sessione corrente. Ti preghiamo di eseguire nuovamente l’autenticazione.",
            getString(R.string.ok),
            null,
            null,
            true,
            false,
            false,
            PowerDecreaseSpidDialogListener(this),
            null,
            null
        )
    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    /**
     * Relays the fragment's button type and current request to the presenter unchanged.
     */
    override fun startAlgorithm(buttonType: String, request: PowerDecreaseSPIDRequest) {
        (presenter as PowerDecreaseSPIDPresenterImpl).startAlgorithm(buttonType, request)
    }


    companion object {
        /**
         * Intent extra key under which initData expects the ServiceMenuItem Parcelable.
         */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }

}
