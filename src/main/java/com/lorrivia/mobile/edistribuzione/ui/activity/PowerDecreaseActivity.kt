/*
 * Runs the four-step power decrease request: drafts list, data entry with compilation help,
 * request download, attachments and send, and receipt. onCreate reads the ServiceMenuItem, tells
 * the presenter the category, and the presenter then calls back showDrafts, showFirstPage and the
 * other page methods, each of which replaces the fragment in view_layout_fragment. Back, the
 * options menu and the stepper all follow whichever page fragment is shown, and the flags
 * areDraftsPresent, showFilterFragment and onePOD, set by the presenter, steer back navigation and
 * the first page. Attachments pass through openMenu or openFileManager, a permission check with
 * request codes 1 to 4, one of three result launchers, the companion functions and attach, which
 * hands the file to the presenter and reopens the third page. fileTypology, fileName,
 * contentVersionID and cameraImageFile hold state between launching a picker or requesting a
 * permission and handling its result, so they must be set first.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.DraftPagesView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreasePresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreasePresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFirstPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFourthPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseSecondPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseThirdPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ImageSourceDialog
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Power decrease request (normal variant): drafts list, data entry with compilation help, request
 * download, attachments and send, receipt. Started by Navigator.openPowerDecrease with the
 * ServiceMenuItem under KEY_MENU_ITEM.
 */
class PowerDecreaseActivity : BaseActivity<PowerDecreasePresenter, DraftPagesView>(), DraftPagesView, PowerDecreaseListener {

    /**
     * Resolved through the binding in activityModule, so the presenter is a
     * PowerDecreasePresenterImpl that gets this activity as its view.
     */
    override val presenter: PowerDecreasePresenter by instance()

    override val layoutResourceId: Int = R.layout.activity_power_decrease

    override val activityModule: Kodein.Module = Kodein.Module {
        // A provider binding builds a new PowerDecreasePresenterImpl on each retrieval; the
        // thirteen instance() arguments after the activity come from the enclosing Kodein
        // container.
        bind<PowerDecreasePresenter>() with provider {
            PowerDecreasePresenterImpl(
                this@PowerDecreaseActivity,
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
                instance(),
                instance()
            )
        }
    }

    /**
     * Stays null until initData reads the intent extra; getMenuItem uses !! on it, and the toolbar
     * and info popup titles read it.
     */
    private var menuItem: ServiceMenuItem? = null
    /**
     * Set by the presenter; on the first page, true makes back reload the drafts through the
     * presenter and false finishes the activity.
     */
    private var areDraftsPresent = false
    /**
     * Set by the presenter; when true, back from the POD list returns to the filter page instead
     * of the first page.
     */
    private var showFilterFragment = false
    /**
     * Passed to the first page factory on every attachFirstPage call, so the first page always
     * gets the current value.
     */
    private var onePOD = false
    /**
     * Category of the chosen service, -1 until initData runs or when the intent gives none.
     */
    private var category = -1

    // Camera output file, the typology being attached and the pending download (permission code 4).
    private lateinit var cameraImageFile: File
    /**
     * Assigned only in takePhotoFromCamera, together with cameraImageFile.
     */
    private lateinit var cameraUri: Uri
    /**
     * Set by openMenu, openFileManager and downloadFile, and read later by attach,
     * handleFileResult and the code 4 permission path; a denied permission resets it to null.
     */
    private var fileTypology: AttachmentFileTypology? = null
    private var fileName: String? = null
    private var contentVersionID: String? = null

    /**
     * Registered as field initializers, so the launchers exist before the activity starts, which
     * registerForActivityResult requires; the second argument of PowerDecreaseResultListener picks
     * which companion function receives the result.
     */
    private val cameraResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PowerDecreaseResultListener(this, 0))
    private val galleryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PowerDecreaseResultListener(this, 1))
    private val fileResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PowerDecreaseResultListener(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the layout set by the base activity is there before init
        // looks up the views.
        init()
    }

    /**
     * initData must run before setToolbar, because the toolbar title reads menuItem.
     */
    private fun init() {
        maintainStatusBar(findViewById(R.id.status_bar))
        initData()
        setToolbar()
        initView()
    }

    /**
     * For example, an intent without the extra leaves menuItem null, and the presenter then
     * receives category -1.
     */
    private fun initData() {
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        // -1 is passed to the presenter when the extra or its category is missing.
        category = menuItem?.params?.category ?: -1
        presenter.onViewStartReady(category)
    }

    private fun setToolbar() {
        // The custom toolbar_title view shows the title; the action bar title is set empty below
        // so only the custom view shows.
        setSupportActionBar(findViewById(R.id.toolbar))
        setToolbarTitle()
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            // The close icon stands in for the up arrow, and pressing it calls onBackPressed
            // through onOptionsItemSelected.
            setHomeAsUpIndicator(R.drawable.ic_close)
            title = ""
        }
    }

    private fun initView() {
        // The drawer fragment is added only when it is not already there, so it is not added a
        // second time.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.left_drawer_fragment, DrawerMainFragmentFactory.newInstance())
        }
        initStepper()
        // Locks the screen orientation for the whole flow.
        ScreenOrientation.lockOrientation(this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(R.id.txt_second_number).text = "Scarica richiesta"
        findViewById<TextView>(R.id.txt_third_number).text = "Invia richiesta"
        findViewById<TextView>(R.id.txt_fourth_number).text = "Ricevuta"
        // Highlights the first step, so the stepper starts on data entry before any page is shown.
        editStepper("FIRST")
    }

    private fun openPage(fragment: androidx.fragment.app.Fragment) {
        // Each page hides the POD search card; only openCompilationHelpPODList may show it again.
        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE
        replaceFragment(R.id.view_layout_fragment, fragment, findViewById<NestedScrollView>(R.id.scroll_view))
    }

    /*---- Pages ----*/

    override fun attachFirstPage(podFromCompilationHelp: Boolean) {
        // The form is built from the presenter's current request object, so it shows whatever the
        // presenter holds, whether from a draft, a selected POD or an empty request.
        openPage(
            PowerDecreaseFirstPageFragmentFactory.newInstance(presenter.getRequestObject(), onePOD, podFromCompilationHelp)
        )
    }

    /** Called by the compilation-help pages, which reopen the form without a chosen POD. */
    fun attachFirstPage() = attachFirstPage(false)

    override fun showFirstPage() = attachFirstPage(false)

    /**
     * Pages two to four are also rebuilt from the presenter's request object each time, so they
     * reflect any fields set just before.
     */
    override fun showSecondPage() = openPage(PowerDecreaseSecondPageFactory.newInstance(presenter.getRequestObject()))

    override fun showThirdPage() = openPage(PowerDecreaseThirdPageFactory.newInstance(presenter.getRequestObject()))

    override fun showFourthPage() = openPage(PowerDecreaseFourthPageFragmentFactory.newInstance(presenter.getRequestObject()))

    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        // POD_AND_ADDRESS tells the drafts list which fields to show for each draft.
        openPage(DraftsFragment.newInstance(draftList, DraftType(DraftTypeEnum.POD_AND_ADDRESS)))
    }

    override fun openCompilationHelpFilter() {
        // The window stays untouchable until the filter page calls hideLoading.
        showLoading()
        openPage(CompilationHelpFilterFragment.newInstance(presenter.getCompilationHelpFilter()))
    }

    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        // replaceFragment is called directly instead of openPage, because openPage would hide the
        // search card that the next line sets.
        replaceFragment(
            R.id.view_layout_fragment,
            CompilationHelpPODListFragment.newInstance(podList),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
        // The POD search card shows only on the POD list, and only when the presenter asks for it.
        findViewById<CardView>(R.id.search_pod_cv).visibility = if (searchBox) View.VISIBLE else View.GONE
    }

    /**
     * Back follows the fragment in view_layout_fragment; the receipt page ignores it.
     */
    override fun onBackPressed() {
        // The when has no else branch, so with no fragment or any other fragment in the container
        // back does nothing. For example, from the POD list with showFilterFragment true back
        // opens the filter page, and a second back returns to the first page.
        when (supportFragmentManager.findFragmentById(R.id.view_layout_fragment)) {
            is CompilationHelpPODListFragment -> if (showFilterFragment) openCompilationHelpFilter() else attachFirstPage(false)
            is CompilationHelpFilterFragment -> attachFirstPage(false)
            is DraftsFragment -> finish()
            is PowerDecreaseFirstPageFragment -> if (areDraftsPresent) presenter.getDrafts() else finish()
            is PowerDecreaseSecondPageFragment -> attachFirstPage(false)
            is PowerDecreaseThirdPageFragment -> showSecondPage()
            is PowerDecreaseFourthPageFragment -> {
                // back pressed ignored
            }
        }
    }

    /**
     * Runs again after every changeMenu call, since invalidateOptionsMenu makes the system rebuild
     * the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The info item appears on the first three steps only; changeMenu re-evaluates it.
        when (supportFragmentManager.findFragmentById(R.id.view_layout_fragment)) {
            is PowerDecreaseFirstPageFragment,
            is PowerDecreaseSecondPageFragment,
            is PowerDecreaseThirdPageFragment -> menuInflater.inflate(R.menu.menu_toolbar, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is the close icon set in setToolbar, so it goes through the same
            // page-by-page back logic.
            android.R.id.home -> onBackPressed()
            // The info dialog loads a bundled HTML asset, titled with the menu item title or an
            // empty string when menuItem is null.
            R.id.moreInfo -> DialogUtil.showDialog(
                context = ctx,
                title = menuItem?.title ?: "",
                htmlTextLink = "file:///android_asset/popup_msg/power_decrease_activity.html",
                showPositiveButton = true,
                positiveButtonText = getString(android.R.string.ok)
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /*---- Toolbar, stepper, loading ----*/

    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    override fun changeToolbarTitle(newText: String) {
        // The toolbar is set as support action bar again before its title view is written.
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = newText
    }

    override fun setToolbarTitle() {
        findViewById<TextView>(R.id.toolbar_title).text = menuItem?.title
    }

    override fun hideLeftArrow() {
        // Disables the up indicator, which removes the close icon and its route to onBackPressed.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun editStepper(newStepperText: String) {
        // newStepperText names the step to highlight, such as the FIRST key that initStepper
        // passes; StepperHighlighter receives the number and label view of all four steps.
        StepperHighlighter.highLightStep(
            this,
            newStepperText,
            findViewById<TextView>(R.id.first_number),
            findViewById<TextView>(R.id.txt_first_number),
            findViewById<TextView>(R.id.second_number),
            findViewById<TextView>(R.id.txt_second_number),
            findViewById<TextView>(R.id.third_number),
            findViewById<TextView>(R.id.txt_third_number),
            findViewById<TextView>(R.id.fourth_number),
            findViewById<TextView>(R.id.txt_fourth_number)
        )
    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    override fun hideStepper() {
        findViewById<View>(R.id.stepper).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.powerDecreaseLoading).visibility = View.VISIBLE
        // INVISIBLE keeps the card's space in the layout while hidden, so the page does not shift
        // when hideLoading shows it again.
        findViewById<CardView>(R.id.powerDecreaseCardView).visibility = View.INVISIBLE
        // Every showLoading is paired with hideLoading, which gives touch back to the window.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.powerDecreaseLoading).visibility = View.GONE
        findViewById<CardView>(R.id.powerDecreaseCardView).visibility = View.VISIBLE
        // Clearing FLAG_NOT_TOUCHABLE returns touch input to the window after showLoading blocked
        // it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @SuppressLint("SetTextI18n")
    override fun showLoadingTextView(fileName: String) {
        // Shows the name of the attachment being uploaded; hideLoadingTextView hides it again.
        findViewById<TextView>(R.id.powerDecreaseLoadingTextView).text = "Caricamento dell'allegato $fileName in corso..."
        findViewById<TextView>(R.id.powerDecreaseLoadingTextView).visibility = View.VISIBLE
    }

    override fun hideLoadingTextView() {
        findViewById<TextView>(R.id.powerDecreaseLoadingTextView).visibility = View.GONE
    }

    /*---- State set by the presenter ----*/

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
     * The user is kept by the presenter, and the activity only passes the call on.
     */
    override fun getUser(): User = presenter.getUser()

    /** Throws if the activity was started without a ServiceMenuItem under KEY_MENU_ITEM. */
    override fun getMenuItem(): ServiceMenuItem = menuItem!!

    /**
     * This spelling is the one the listener interface declares, so it must stay as written to
     * implement it.
     */
    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    /*---- Drafts and compilation help ----*/

    override fun onNewRequestButtonPress() {
        // The presenter first resets for a new request and then checks for a precompiled POD, in
        // this order.
        presenter.onNewRequestButtonPress()
        presenter.checkPrecompiledPOD()
    }

    override fun onResumeDraftClick(draftID: String) {
        presenter.onResumeDraftClick(draftID)
    }

    override fun onDeleteDraftClick(draftID: String, oldPOD: String) {
        presenter.onDeleteDraftClick(draftID, oldPOD)
    }

    override fun onCompilationHelpPress(powerDecreaseRequest: PowerDecreaseRequest) {
        presenter.onCompilationHelpPress(powerDecreaseRequest)
    }

    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        // The filter is stored in the presenter, which openCompilationHelpFilter later reads back
        // through getCompilationHelpFilter.
        presenter.setInfoCompilationHelpFilterFields(compilationHelpFilter)
    }

    /** Only the POD and the address come from the chosen list item. */
    override fun onPODSelected(compilationHelpPODListItemView: CompilationHelpPODListItemView) {
        presenter.setRequestFields(
            PowerDecreaseRequest(pod = compilationHelpPODListItemView.pod, address = compilationHelpPODListItemView.address)
        )
        // true tells the first page that the POD came from compilation help.
        attachFirstPage(true)
    }

    override fun startAlgorithm(ticketCode: String, powerDecreaseRequest: PowerDecreaseRequest) {
        presenter.startAlgorithm(ticketCode, powerDecreaseRequest)
    }

    override fun updateDraft() {
        presenter.updateDraft()
    }

    /**
     * Fills the form from a resumed draft; its files are marked UPLOADED.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        // Any exception in the mapping, such as a file with a null fileTypology hitting !!, drops
        // the whole resume and shows GENERIC_ERROR instead of a partial form.
        try {
            val attachments = data.fileList.map { file ->
                PowerDecreaseRequestAttachment(
                    contentDocumentID = file.contentDocumentID,
                    contentVersionID = file.contentVersionID,
                    fileTitle = file.fileTitle,
                    fileType = file.fileType,
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    fileTypology = AttachmentFileTypology.fromString(file.fileTypology!!),
                    state = AttachmentState.UPLOADED
                )
            }
            // Draft fields are renamed on the way in: powerNeed to requestPower, liftPeople to
            // switchLiftPeople, technicalReference to reference, cellulareTecnico to
            // telephoneReference, customerPresence to switchCustomerPresence and note to notes.
            presenter.setRequestFields(
                PowerDecreaseRequest(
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
                    lastModifiedDate = data.lastModifiedDate,
                    docDownloaded = data.docDownloaded,
                    attachments = attachments
                )
            )
            // After the request is filled the form always opens on the first page, whichever step
            // the draft reached.
            attachFirstPage(false)
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }

    /*---- Popups ----*/

    override fun onNotPresentPODs() {
        // Every popup here passes the same positional flags; the object in the eleventh argument
        // gets this activity, and what happens after OK is set in that class.
        PopupDialogUtils.showPopup(
            this, false, getString(R.string.title_attention),
            "Non è possibile procedere con la richiesta selezionata poichè non sono presenti forniture compatibili.",
            getString(R.string.ok), null, null, true, false, false,
            PowerDecreaseFinishListener(this), null, null
        )
    }

    override fun showErrorAndGoToDraftList() {
        PopupDialogUtils.showPopup(
            this, false, getString(R.string.title_attention),
            "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi.",
            getString(R.string.ok), null, null, true, false, false,
            PowerDecreaseNewRequestListener(this), null, null
        )
    }

    override fun showErrorAndGoToHome() {
        PopupDialogUtils.showPopup(
            this, false, getString(R.string.title_attention), getString(R.string.service_not_available),
            getString(R.string.ok), null, null, true, false, false,
            PowerDecreaseHomeListener(this), null, null
        )
    }

    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
            this, false, getString(R.string.title_attention), getString(R.string.service_not_available),
            getString(R.string.ok), null, null, true, false, false,
            PowerDecreaseFinishListener2(this), null, null
        )
    }

    /**
     * No listener is passed, so this popup only informs and leaves the current page as it is.
     */
    override fun showPopupNoResult() {
        PopupDialogUtils.showPopup(
            ctx, false, getString(R.string.title_attention),
            getString(R.string.compilation_help_popup_no_results_error),
            getString(R.string.ok), null, null, true, false, false, null, null, null
        )
    }

    /*---- Attachments ----*/

    override fun openMenu(attachmentFileTypology: AttachmentFileTypology) {
        // The typology is stored before the dialog opens, so whichever source the user picks
        // attaches the file under it.
        fileTypology = attachmentFileTypology
        ImageSourceDialog.showDialog(
            ctx,
            PowerDecreaseCameraPermissionListener(this),
            PowerDecreaseGalleryPermissionListener(this),
            PowerDecreaseFilePermissionListener(this)
        )
    }

    override fun openFileManager(attachmentFileTypology: AttachmentFileTypology) {
        fileTypology = attachmentFileTypology
        checkPermissionsForFileManager()
    }

    override fun openLocalFile(file: File) {
        presenter.openLocalFile(file)
    }

    /**
     * The arguments are kept so that permission code 4 can resume the same download.
     */
    override fun downloadFile(filename: String, attachmentFileTypology: AttachmentFileTypology, untrustedDownloadServlet: String) {
        // The three arguments are stored so that the code 4 permission result can repeat the
        // download with the same values.
        fileName = filename
        fileTypology = attachmentFileTypology
        contentVersionID = untrustedDownloadServlet
        if (!PermissionUtils.checkPermissions(this, storagePermissions())) {
            PermissionUtils.requestPermissions(this, storagePermissions().toTypedArray(), 4)
        } else {
            presenter.downloadFile(filename, attachmentFileTypology, untrustedDownloadServlet)
        }
    }

    /**
     * From API 33 on no storage permission is requested for files and downloads; below it, read
     * and write external storage are requested.
     */
    private fun storagePermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= 33) listOf()
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Request code 1 resumes the camera. */
    fun checkPermissionsForCamera() {
        // For example, on API 34 the camera asks for CAMERA, READ_MEDIA_VISUAL_USER_SELECTED and
        // READ_MEDIA_IMAGES, and on API 30 for CAMERA plus read and write external storage.
        val permissions = when {
            Build.VERSION.SDK_INT == 33 -> listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= 34 -> listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES
            )
            else -> listOf(Manifest.permission.CAMERA) + storagePermissions()
        }
        if (!PermissionUtils.checkPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions.toTypedArray(), 1)
        } else {
            takePhotoFromCamera()
        }
    }

    /** Request code 2 resumes the gallery picker. */
    fun checkPermissionsForGallery() {
        val permissions = when {
            Build.VERSION.SDK_INT == 33 -> listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            // On API 34 and later the gallery asks for READ_MEDIA_VISUAL_USER_SELECTED but not
            // READ_MEDIA_IMAGES, unlike the camera check.
            Build.VERSION.SDK_INT >= 34 -> listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            else -> listOf(Manifest.permission.CAMERA) + storagePermissions()
        }
        if (!PermissionUtils.checkPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions.toTypedArray(), 2)
        } else {
            choosePhotoFromGallery()
        }
    }

    /** Request code 3 resumes the file picker. */
    fun checkPermissionsForFileManager() {
        if (!PermissionUtils.checkPermissions(this, storagePermissions())) {
            PermissionUtils.requestPermissions(this, storagePermissions().toTypedArray(), 3)
        } else {
            takeFile()
        }
    }

    private fun choosePhotoFromGallery() {
        // Picks from the external image store, and the result goes to handleGalleryResult.
        galleryResultLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    private fun takeFile() {
        // Any MIME type can be picked here; handleFileResult then checks size and extension.
        fileResultLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE))
    }

    private fun takePhotoFromCamera() {
        // The file name has the form of eight date digits, an underscore and six time digits, then
        // .jpeg, in the app-specific external files directory.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(Date())
        cameraImageFile = File("${getExternalFilesDir(null)}/$timeStamp.jpeg")
        try {
            // A failure to create the file is only printed; the camera is still launched with the
            // Uri.
            cameraImageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The authority must match the FileProvider's in the manifest.
        cameraUri = FileProvider.getUriForFile(this, "$packageName.provider", cameraImageFile)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT makes the camera write the photo into cameraImageFile, which
        // handleCameraResult reads back by path.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        cameraResultLauncher.launch(takePictureIntent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // super runs first, then codes outside 1 to 4 are ignored, so other requests raised by
        // this activity pass through untouched.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes: 1 camera, 2 gallery, 3 file manager, 4 download
        if (requestCode !in 1..4) return
        if (PermissionUtils.checkPermissionsResults(grantResults)) {
            when (requestCode) {
                1 -> takePhotoFromCamera()
                2 -> choosePhotoFromGallery()
                3 -> takeFile()
                // The !! operators rely on downloadFile having stored all three values before
                // asking for code 4.
                4 -> presenter.downloadFile(fileName!!, fileTypology!!, contentVersionID!!)
            }
        } else {
            // A denial drops the pending typology and download, so no later result reuses them.
            fileName = null
            fileTypology = null
            contentVersionID = null
            PermissionUtils.showPopupPermissionNotAccepted(this)
        }
    }

    /** Hands one picked or shot file to the presenter and reopens the attachments page. */
    private fun attach(fileType: String, fileName: String, path: String?) {
        // The request carries a single attachment with the current fileTypology; the presenter's
        // setRequestFields receives it.
        presenter.setRequestFields(
            PowerDecreaseRequest(
                attachments = listOf(
                    PowerDecreaseRequestAttachment(
                        fileType = fileType,
                        fileName = fileName,
                        fileTypology = fileTypology,
                        filePath = path
                    )
                )
            )
        )
        // The third page is where attachments are listed, so it is rebuilt to show the new file.
        showThirdPage()
    }

    private fun handleCameraResult(activityResult: ActivityResult) {
        try {
            // Only RESULT_OK attaches; a cancelled capture leaves the empty file created in
            // takePhotoFromCamera and attaches nothing.
            if (activityResult.resultCode == RESULT_OK) {
                val bmp = BitmapFactory.decodeFile(cameraImageFile.absolutePath)
                val imageCameraUri = FileUtils.getImageCameraUri(bmp, cameraImageFile.absolutePath)
                attach("image/jpeg", cameraImageFile.name, FileUtils.getPath(this, imageCameraUri))
            }
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }

    private fun handleGalleryResult(activityResult: ActivityResult?) {
        try {
            // A null result or null data Uri returns silently, with no error shown.
            val uri = activityResult?.data?.data ?: return
            // For example, a 6,000,000 byte image is refused; a null size fails the !! and ends in
            // GENERIC_ERROR.
            if (FileUtils.getFileSize(this, uri)!! > 5000000L) {
                showError("Il file allegato supera la dimensione massima consentita.")
            } else {
                val nameAndExtension = FileUtils.getFileNameAndFileExtension(this, uri)
                // Element 0 is the name and element 1 the extension, so photo and png become type
                // image/png and name photo.png.
                attach("image/${nameAndExtension[1]}", "${nameAndExtension[0]}.${nameAndExtension[1]}", FileUtils.getPath(this, uri))
            }
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }

    /**
     * Files over 5,000,000 bytes are refused; DOC_IMG typologies accept documents and images,
     * every other one PDF only.
     */
    private fun handleFileResult(activityResult: ActivityResult?) {
        try {
            val uri = activityResult?.data?.data ?: return
            if (FileUtils.getFileSize(this, uri)!! > 5000000L) {
                showError("Il file allegato supera la dimensione massima consentita.")
                return
            }
            val nameAndExtension = FileUtils.getFileNameAndFileExtension(this, uri)
            // A null fileTypology fails !! and ends in GENERIC_ERROR; otherwise the presenter
            // decides which check applies to that typology.
            val accepted = if (presenter.getAttachmentUploadTypeByFileTypology(fileTypology!!) == AttachmentUploadType.DOC_IMG) {
                FileUtils.isAcceptedFileType(nameAndExtension[1])
            } else {
                FileUtils.isPDFFile(nameAndExtension[1])
            }
            if (accepted) {
                val name = "${nameAndExtension[0]}.${nameAndExtension[1]}"
                // For example, report with extension pdf becomes application/pdf, while scan with
                // extension jpg becomes image/jpg.
                val type = if (nameAndExtension[1] == "pdf") "application/pdf" else "image/${nameAndExtension[1]}"
                // Files use getAbsolutePathFromUri with the built name, whereas gallery images use
                // getPath.
                attach(type, name, FileUtils.getAbsolutePathFromUri(this, uri, name))
            } else {
                showError("Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati.")
            }
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }

    companion object {
        /** The intent extra carrying the ServiceMenuItem (toolbar and popup title, category). */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        /**
         * Shown for every exception caught in resumeDraft and the three result handlers.
         */
        private const val GENERIC_ERROR =
            "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000."

        /** Called by PowerDecreaseResultListener(activity, 0). */
        @JvmStatic
        fun onCameraResult(activity: PowerDecreaseActivity, result: ActivityResult) = activity.handleCameraResult(result)

        /** Called by PowerDecreaseResultListener(activity, 1). */
        @JvmStatic
        fun onGalleryResult(activity: PowerDecreaseActivity, result: ActivityResult) = activity.handleGalleryResult(result)

        /** Called by PowerDecreaseResultListener(activity, 2). */
        @JvmStatic
        fun onFileResult(activity: PowerDecreaseActivity, result: ActivityResult) = activity.handleFileResult(result)
    }
}
