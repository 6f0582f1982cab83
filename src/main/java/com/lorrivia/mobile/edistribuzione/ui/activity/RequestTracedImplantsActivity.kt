/*
 * Runs a four-step request wizard, with an optional drafts list, inside nav_host_fragment; it
 * sends user actions to the presenter and turns presenter callbacks into page swaps, loading
 * states and popups. Each page is built from the presenter's current request object, so the
 * presenter holds the data shared between pages. An attachment comes from the camera, the gallery
 * or the file picker. Each source first checks runtime permissions: request code 1 is the camera,
 * 2 the gallery, 3 the file manager and 4 a download. The pending fileTypology, name and version
 * ID sit in fields until the asynchronous permission or picker result arrives. The result handler
 * then passes a one-attachment request to the presenter and shows the second page scrolled to the
 * bottom.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsThirdPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.SecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.FourthPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsPresenter
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ImageSourceDialog
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.User
import kotlinx.android.synthetic.main.activity_request_traced_implants.*
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.RequestTracedImplantsView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Serves both as the presenter's view and as the listener the wizard fragments call back into, so
 * most overrides either forward to the presenter or swap the fragment in nav_host_fragment.
 */
class RequestTracedImplantsActivity :
    BaseActivity<RequestTracedImplantsPresenter, RequestTracedImplantsView>(),
    RequestTracedImplantsView,
    RequestTracedImplantsListener {

    /**
     * Resolved through Kodein from the provider binding in activityModule; the many casts to
     * RequestTracedImplantsPresenterImpl below only hold while that binding returns the concrete
     * implementation.
     */
    override val presenter: RequestTracedImplantsPresenter by instance()
    override val layoutResourceId: Int = R.layout.activity_request_traced_implants

    /**
     * Valid only after initData has read KEY_MENU_ITEM from the intent; before that, or if the
     * extra is missing, the non-null assertion throws.
     */
    override fun getMenuItem(): ServiceMenuItem = selectedMenuItem!!

    override fun getUser(): User = (presenter as RequestTracedImplantsPresenterImpl).getUser()

    override fun getScrollView(): NestedScrollView = scroll_view

    /**
     * The presenter receives this activity as its view, plus eleven more dependencies that Kodein
     * resolves by type.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<RequestTracedImplantsPresenter>() with provider {
            RequestTracedImplantsPresenterImpl(
                this@RequestTracedImplantsActivity,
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
     * Supplies the toolbar title, the help dialog header and the category passed to the presenter.
     */
    private var selectedMenuItem: ServiceMenuItem? = null

    /**
     * Stays -1 when the menu item, its params or its category is absent; that value is still
     * passed to onViewStartReady.
     */
    private var category = -1

    /**
     * Assigned in takePhotoFromCamera just before the camera is launched and read back in
     * cameraResultLauncher, so the callback must never run without a prior capture request.
     */
    private lateinit var cameraImageFile: File
    private lateinit var cameraUri: Uri
    /**
     * With the next two fields, keeps the pending action across asynchronous permission prompts.
     * downloadFile sets all three; openMenu and openFileManager set only fileTypology; any denied
     * permission clears all three.
     */
    private var fileName: String? = null
    private var fileTypology: AttachmentFileTypology? = null
    private var contentVersionID: String? = null

    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    /**
     * Set by the presenter; onBackPressed uses it to decide whether Back on the first page reloads
     * the drafts list or closes the activity.
     */
    private var areDraftsPresent: Boolean = false

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    /**
     * Rebuilds a request from a stored draft. Each server file becomes an attachment marked
     * UPLOADED, with its typology parsed from a string. The full request, carrying draftID and
     * lastModifiedDate, is handed to the presenter, and the first page opens. If any step throws,
     * for example when a file has no typology and the non-null assertion fails, the generic error
     * is shown and the page is not opened.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            val attachmentList = ArrayList<RequestTracedImplantsRequestAttachment>()
            for (file in data.fileList) {
                attachmentList.add(
                    RequestTracedImplantsRequestAttachment(
                        file.contentDocumentID,
                        file.contentVersionID,
                        file.fileTitle,
                        file.fileType,
                        file.fileName,
                        file.fileSize,
                        AttachmentFileTypology.fromString(file.fileTypology!!),
                        state = AttachmentState.UPLOADED,
                    ),
                )
            }
            (presenter as RequestTracedImplantsPresenterImpl).setRequestFields(
                requestTracedImplantsRequestFields = RequestTracedImplantsRequest(
                    draftID,
                    data.applicantTitle,
                    data.otherTitle,
                    data.customer,
                    data.workMotivation,
                    data.provinceSigle,
                    data.provinceDescription,
                    data.commonDescription,
                    data.commonIstat,
                    data.cap,
                    data.address,
                    data.workDate,
                    data.technicalReference,
                    data.cellulareTecnico,
                    data.emailAddress,
                    data.note,
                    data.checkAcknowledgement,
                    data.status,
                    lastModifiedDate = data.lastModifiedDate,
                    requestTracedImplantAttachments = attachmentList,
                ),
            )
            // Must run after setRequestFields, because the first page is built from the request
            // object read back from the presenter.
            attachFirstPage()
        } catch (e: Exception) {
            showError("In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010.")
        }
    }

    override fun changeMenu() {
        // Forces onCreateOptionsMenu to run again, so the help item matches the fragment now
        // shown.
        invalidateOptionsMenu()
    }

    /**
     * Stores the three arguments first, because if permission must be asked, the code-4 branch of
     * onRequestPermissionsResult reads them back from the fields. From API 33 (TIRAMISU) on, the
     * list is empty; below it, legacy read and write storage are required.
     */
    override fun downloadFile(fileName: String, fileTypology: AttachmentFileTypology, contentVersionID: String) {
        this.fileName = fileName
        this.fileTypology = fileTypology
        this.contentVersionID = contentVersionID
        val permissionsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf()
        } else {
            listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        }
        if (!PermissionUtils.checkPermissions(this, permissionsList)) {
            // Request code 4 routes the grant or denial to the download branch.
            PermissionUtils.requestPermissions(this, permissionsList.toTypedArray(), 4)
        } else {
            (presenter as RequestTracedImplantsPresenterImpl).downloadFile(fileName, fileTypology, contentVersionID)
        }
    }

    override fun editStepper(stepToHighlight: String) {
        // Passes all four step circles and labels, so the helper can highlight the one matching
        // stepToHighlight; initStepper starts with "FIRST".
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            first_number,
            txt_first_number,
            second_number,
            txt_second_number,
            third_number,
            txt_third_number,
            fourth_number,
            txt_fourth_number,
        )
    }

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun hideLeftArrow() {
        // Sets the toolbar as action bar again before turning off the up arrow, so the change
        // applies to this toolbar.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Reverses showLoading: hides the spinner, shows the card again and clears FLAG_NOT_TOUCHABLE.
     * Without a matching call the window keeps ignoring touches.
     */
    override fun hideLoading() {
        requestTracedImplantsLoading.visibility = View.GONE
        requestTracedImplantsCardView.visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoadingTextView() {
        requestTracedImplantsLoadingTextView.visibility = View.GONE
    }

    override fun hideStepper() {
        stepper.visibility = View.GONE
    }

    /**
     * Back is decided by the fragment now shown, not by the fragment back stack. First page:
     * drafts list if drafts exist, else close. Second page: first page. Third page: second page
     * without scrolling. Drafts list: close. Receipt page and anything else: ignored. super is not
     * called, so no default Back handling runs.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        when (fragment) {
            is RequestTracedImplantsFirstPageFragment -> if (areDraftsPresent) { (presenter as RequestTracedImplantsPresenterImpl).getDrafts() } else { finish() }
            is RequestTracedImplantsSecondPageFragment -> attachFirstPage()
            is RequestTracedImplantsThirdPageFragment -> showSecondPage(false)
            is DraftsFragment -> finish()
            is RequestTracedImplantsFourthPageFragment -> {}
            else -> { }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // init runs after super.onCreate, so anything the base activity sets up is in place before
        // the views are touched.
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Only the three input pages get the help item; the drafts list and the receipt page show no
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        when (fragment) {
            is RequestTracedImplantsFirstPageFragment -> menuInflater.inflate(R.menu.menu_help, menu)
            is RequestTracedImplantsSecondPageFragment -> menuInflater.inflate(R.menu.menu_help, menu)
            is RequestTracedImplantsThirdPageFragment -> menuInflater.inflate(R.menu.menu_help, menu)
            else -> {}
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (presenter as RequestTracedImplantsPresenterImpl).onDeleteDraftClick(draftID, lastModifiedDate)
    }

    override fun onNewRequestButtonPress() {
        (presenter as RequestTracedImplantsPresenterImpl).onNewRequestButtonPress()
        attachFirstPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar arrow reuses the same fragment-based Back rules as the hardware Back
            // button.
            android.R.id.home -> onBackPressed()
            R.id.action_help -> {
                // Falls back to an empty header when no menu item was passed; the dialog body is a
                // bundled HTML asset.
                val headerText = selectedMenuItem?.title ?: ""
                DialogUtil.showDialog(
                    this,
                    title = headerText,
                    htmlTextLink = "file:///android_asset/popup_msg/request_traced_implants_activity.html",
                    showPositiveButton = true,
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each code resumes the action that asked for permission: 1 camera, 2 gallery, 3 file picker,
     * 4 download. On denial the pending fields are cleared and a popup is shown. For example, a
     * user who picks Camera from openMenu and then denies loses the stored typology, and openMenu
     * sets it again on the next try.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // camera
            1 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    takePhotoFromCamera()
                } else {
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
            // gallery
            2 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    choosePhotoFromGallery()
                } else {
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
            // file manager
            3 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    takeFile()
                } else {
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
            // download
            4 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    (presenter as RequestTracedImplantsPresenterImpl).downloadFile(fileName!!, fileTypology!!, contentVersionID!!)
                } else {
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
        }
    }

    override fun onResumeDraftClick(draftID: String) {
        (presenter as RequestTracedImplantsPresenterImpl).onResumeDraftClick(draftID)
    }

    /**
     * Skips the source dialog and goes straight to the file-picker path, with the typology stored
     * for the result handler.
     */
    override fun openFileManager(fileTypology: AttachmentFileTypology) {
        this.fileTypology = fileTypology
        checkPermissionsForFileManager()
    }

    override fun openLocalFile(file: File) {
        (presenter as RequestTracedImplantsPresenterImpl).openLocalFile(file)
    }

    /**
     * Stores the typology first, because whichever of the three sources the user picks, its result
     * handler reads fileTypology from the field.
     */
    override fun openMenu(fileTypology: AttachmentFileTypology) {
        this.fileTypology = fileTypology
        ImageSourceDialog.showDialog(
            ctx,
            { checkPermissionsForCamera() },
            { checkPermissionsForGallery() },
            { checkPermissionsForFileManager() },
        )
    }

    /**
     * Replaces the current page with the drafts list, tagged with the PROVINCE_AND_COMMON draft
     * type.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
            R.id.nav_host_fragment,
            DraftsFragment.newInstance(draftList, DraftType(DraftTypeEnum.PROVINCE_AND_COMMON)),
            scroll_view,
        )
    }

    override fun showErrorAndGoBack() {
        // Not cancelable, so the user can only accept, which closes the activity.
        PopupDialogUtils.showPopup(
            this,
            cancelable = false,
            title = this.getString(R.string.title_attention),
            msg = this.getString(R.string.service_not_available),
            acceptText = this.getString(R.string.ok),
            showAccept = true,
            acceptedListener = { finish() },
        )
    }

    override fun showErrorAndGoToDraftList() {
        // Not cancelable; accepting reloads the drafts through the presenter instead of closing,
        // with a fixed message rather than the string resource.
        PopupDialogUtils.showPopup(
            this,
            cancelable = false,
            title = this.getString(R.string.title_attention),
            msg = "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi.",
            acceptText = this.getString(R.string.ok),
            showAccept = true,
            acceptedListener = { (presenter as RequestTracedImplantsPresenterImpl).getDrafts() },
        )
    }

    override fun showErrorAndGoToServicesMenu() {
        // Not cancelable; accepting goes through goToServicesMenu, which closes this activity.
        PopupDialogUtils.showPopup(
            this,
            cancelable = false,
            title = this.getString(R.string.title_attention),
            msg = this.getString(R.string.service_not_available),
            acceptText = this.getString(android.R.string.ok),
            showAccept = true,
            acceptedListener = { goToServicesMenu() },
        )
    }

    override fun showFirstPage() {
        attachFirstPage()
    }

    override fun showFourthPage() {
        // Builds the receipt page from the presenter's current request object; onBackPressed
        // ignores Back on this page.
        replaceFragment(
            R.id.nav_host_fragment,
            FourthPageFragmentFactory.newInstance((presenter as RequestTracedImplantsPresenterImpl).getRequestTracedImplantsRequestObject()),
            scroll_view,
        )
    }

    /**
     * The card is made INVISIBLE rather than GONE, so it keeps its layout space, and the window
     * stops taking touches until hideLoading runs.
     */
    override fun showLoading() {
        requestTracedImplantsLoading.visibility = View.VISIBLE
        requestTracedImplantsCardView.visibility = View.INVISIBLE
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @SuppressLint("SetTextI18n")
    override fun showLoadingTextView(fileName: String) {
        // Shown alongside the loading state while an attachment with this name is uploaded.
        requestTracedImplantsLoadingTextView.text = "Caricamento dell'allegato $fileName in corso..."
        requestTracedImplantsLoadingTextView.visibility = View.VISIBLE
    }

    /**
     * scrollToTheBottom is true after an attachment is added, so the newly added file is in view,
     * and false when coming back from the third page.
     */
    override fun showSecondPage(scrollToTheBottom: Boolean) {
        replaceFragment(
            R.id.nav_host_fragment,
            SecondPageFragmentFactory.newInstance((presenter as RequestTracedImplantsPresenterImpl).getRequestTracedImplantsRequestObject(), scrollToTheBottom),
            scroll_view,
        )
    }

    override fun showStepper() {
        stepper.visibility = View.VISIBLE
    }

    override fun showThirdPage() {
        // Built from the presenter's current request object, like the other pages, so edits made
        // on earlier pages carry over.
        replaceFragment(
            R.id.nav_host_fragment,
            RequestTracedImplantsThirdPageFragmentFactory.newInstance((presenter as RequestTracedImplantsPresenterImpl).getRequestTracedImplantsRequestObject()),
            scroll_view,
        )
    }

    /**
     * Forwards the pressed button's type and the page's request to the presenter, which decides
     * the next step.
     */
    override fun startAlgorithm(buttonType: String, requestTracedImplantsRequest: RequestTracedImplantsRequest) {
        (presenter as RequestTracedImplantsPresenterImpl).startAlgorithm(buttonType, requestTracedImplantsRequest)
    }

    /**
     * Opens the same any-type document picker as takeFile, and its result goes to
     * fileResultLauncher, where the accepted formats are checked.
     */
    override fun takePDFFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        fileResultLauncher.launch(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        txt_first_number.text = "Inserimento dati"
        txt_second_number.text = "Contatti e allegati"
        txt_third_number.text = "Invia"
        txt_fourth_number.text = "Ricevuta"
        editStepper("FIRST")
    }

    /**
     * Builds the first page from the presenter's current request object, which is either empty,
     * reset for a new request or restored from a draft.
     */
    private fun attachFirstPage() {
        replaceFragment(
            R.id.nav_host_fragment,
            RequestTracedImplantsFirstPageFragment.newInstance((presenter as RequestTracedImplantsPresenterImpl).getRequestTracedImplantsRequestObject()),
            scroll_view,
        )
    }

    /**
     * Permissions depend on the API level. Exactly API 33 needs camera plus READ_MEDIA_IMAGES; API
     * 34 and later also add READ_MEDIA_VISUAL_USER_SELECTED; older levels use camera plus legacy
     * storage. Request code 1 resumes in takePhotoFromCamera.
     */
    fun checkPermissionsForCamera() {
        val permissionsList = when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> listOf(CAMERA, READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(CAMERA, READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_IMAGES)
            else -> listOf(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        }
        if (!PermissionUtils.checkPermissions(this, permissionsList)) {
            PermissionUtils.requestPermissions(this, permissionsList.toTypedArray(), 1)
        } else {
            takePhotoFromCamera()
        }
    }

    /**
     * From API 33 on, the list is empty; below it, legacy storage is needed. Request code 3
     * resumes in takeFile.
     */
    fun checkPermissionsForFileManager() {
        val permissionsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf()
        } else {
            listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        }
        if (!PermissionUtils.checkPermissions(this, permissionsList)) {
            PermissionUtils.requestPermissions(this, permissionsList.toTypedArray(), 3)
        } else {
            takeFile()
        }
    }

    /**
     * Unlike the camera list, API 34 and later request READ_MEDIA_VISUAL_USER_SELECTED without
     * READ_MEDIA_IMAGES. Request code 2 resumes in choosePhotoFromGallery.
     */
    fun checkPermissionsForGallery() {
        val permissionsList = when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> listOf(CAMERA, READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(CAMERA, READ_MEDIA_VISUAL_USER_SELECTED)
            else -> listOf(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        }
        if (!PermissionUtils.checkPermissions(this, permissionsList)) {
            PermissionUtils.requestPermissions(this, permissionsList.toTypedArray(), 2)
        } else {
            choosePhotoFromGallery()
        }
    }

    private fun choosePhotoFromGallery() {
        // Picks a single image from the shared external media store; the result goes to
        // galleryResultLauncher.
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        )
        galleryResultLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val cameraResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                // Only RESULT_OK is handled; on a cancelled capture nothing is added and the
                // current page stays.
                if (it.resultCode == RESULT_OK) {
                    val imagePath = cameraImageFile.absolutePath
                    val file = File(imagePath)
                    // The saved JPEG is decoded and passed to FileUtils.getImageCameraUri, and the
                    // attachment path is resolved from that returned URI rather than from
                    // cameraImageFile.
                    val capturedImageBitmap = BitmapFactory.decodeFile(file.absolutePath)
                    val uriOfImage =
                        FileUtils.getImageCameraUri(capturedImageBitmap, file.absolutePath)
                    (presenter as RequestTracedImplantsPresenterImpl).setRequestFields(
                        requestTracedImplantsRequestFields = RequestTracedImplantsRequest(
                            requestTracedImplantAttachments = arrayListOf(
                                RequestTracedImplantsRequestAttachment(
                                    fileType = "image/jpeg",
                                    fileName = file.name,
                                    filePath = FileUtils.getPath(
                                        this,
                                        uriOfImage,
                                    ),
                                    fileTypology = fileTypology,
                                ),
                            ),
                        ),
                    )
                    showSecondPage(true)
                }
            } catch (e: Exception) {
                showError("In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010.")
            }
        }

    /**
     * Handles the gallery pick: results without data are ignored, files over 5,000,000 bytes are
     * rejected, and any exception, such as a null size or a null URI, shows the generic error.
     */
    @SuppressLint("NewApi")
    private val galleryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                if (it?.data != null) {
                    val fileList = it.data?.data!!
                    val fileSize: Long = FileUtils.getFileSize(this, fileList)!!
                    // Example: a 6,200,000-byte image fails this check and is not attached; one of
                    // 4,800,000 bytes passes.
                    if (fileSize > 5000000) {
                        showError("Il file allegato supera la dimensione massima consentita.")
                        return@registerForActivityResult
                    }
                    val uri = it.data?.data!!
                    // Index 0 is the name part and index 1 the extension. For ["IMG_01", "png"]
                    // the attachment becomes "image/png" named "IMG_01.png".
                    val result = FileUtils.getFileNameAndFileExtension(this, uri)
                    (presenter as RequestTracedImplantsPresenterImpl).setRequestFields(
                        requestTracedImplantsRequestFields = RequestTracedImplantsRequest(
                            requestTracedImplantAttachments = arrayListOf(
                                RequestTracedImplantsRequestAttachment(
                                    fileType = "image/${result[1]}",
                                    fileName = "${result[0]}.${result[1]}",
                                    filePath = FileUtils.getPath(
                                        this,
                                        it.data?.data!!,
                                    ),
                                    fileTypology = fileTypology,
                                ),
                            ),
                        ),
                    )
                    showSecondPage(true)
                }
            } catch (e: Exception) {
                showError("In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010.")
            }
        }

    /**
     * Handles the document picker: the same 5,000,000-byte limit applies, then the accepted
     * formats depend on the upload type the presenter assigns to the stored typology.
     */
    private val fileResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                if (it?.data != null) {
                    val fileSize: Long = FileUtils.getFileSize(this, it.data?.data!!)!!
                    if (fileSize > 5000000) {
                        showError("Il file allegato supera la dimensione massima consentita.")
                        return@registerForActivityResult
                    }
                    val result: ArrayList<String?> =
                        FileUtils.getFileNameAndFileExtension(this, it.data?.data!!)
                    var isAcceptedFormat = false
                    // fileTypology must already have been set by openMenu or openFileManager, or
                    // the assertion throws and the generic error is shown. DOC_IMG typologies
                    // accept any type FileUtils.isAcceptedFileType allows; any other upload type
                    // accepts only PDF.
                    if ((presenter as RequestTracedImplantsPresenterImpl).getAttachmentUploadTypeByFileTypology(fileTypology!!) == AttachmentUploadType.DOC_IMG) {
                        isAcceptedFormat = FileUtils.isAcceptedFileType(result[1])
                        if (!isAcceptedFormat) {
                            showError("Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati.")
                            return@registerForActivityResult
                        }
                    } else {
                        isAcceptedFormat = FileUtils.isPDFFile(result[1])
                        if (!isAcceptedFormat) {
                            showError("Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati.")
                            return@registerForActivityResult
                        }
                    }
                    if (isAcceptedFormat) {
                        // Example: ["verbale", "pdf"] gives "application/pdf", while ["foto",
                        // "jpg"] under DOC_IMG gives "image/jpg".
                        val mimeType = if (result[1] == "pdf") {
                            "application/${result[1]}"
                        } else {
                            "image/${result[1]}"
                        }
                        (presenter as RequestTracedImplantsPresenterImpl).setRequestFields(
                            requestTracedImplantsRequestFields = RequestTracedImplantsRequest(
                                requestTracedImplantAttachments = arrayListOf(
                                    RequestTracedImplantsRequestAttachment(
                                        fileType = mimeType,
                                        fileName = "${result[0]}.${result[1]}",
                                        filePath = FileUtils.getAbsolutePathFromUri(
                                            this,
                                            it.data?.data!!,
                                            "${result[0]}.${result[1]}",
                                        ),
                                        fileTypology = fileTypology,
                                    ),
                                ),
                            ),
                        )
                        showSecondPage(true)
                    }
                }
            } catch (e: Exception) {
                showError("In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010.")
            }
        }

    fun goToServicesMenu() {
        // Closing the activity is the whole of the return to the services menu.
        finish()
    }

    /**
     * initData must run before setToolbarTitle, because the title is read from selectedMenuItem,
     * which initData fills.
     */
    private fun init() {
        val statusBar = findViewById<View>(R.id.status_bar)
        maintainStatusBar(statusBar)
        initData()
        setToolbarTitle()
        initView()
    }

    private fun initData() {
        // The extra is optional here; when it is missing, selectedMenuItem stays null and
        // getMenuItem would throw later.
        intent?.getParcelableExtra<ServiceMenuItem>(KEY_MENU_ITEM)?.also {
            selectedMenuItem = it
        }
        // Starts the presenter with the category only after the menu item has been read.
        category = selectedMenuItem?.params?.category ?: -1
        (presenter as RequestTracedImplantsPresenterImpl).onViewStartReady(category)
    }

    private fun initView() {
        // Adds the drawer fragment only if one is not already attached, so it is not added twice.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.left_drawer, DrawerMainFragmentFactory.newInstance())
        }
        initStepper()
        // Locks the screen orientation for the whole wizard.
        ScreenOrientation.lockOrientation(this, true)
    }

    private fun setToolbarTitle() {
        setSupportActionBar(toolbar)
        toolbar_title.text = selectedMenuItem?.title
        // Clears the secondary toolbar text, which this screen does not use.
        toolbar_modify_text.text = ""
        supportActionBar?.let {
            // Shows the back arrow icon with an empty label on the home toolbar.
            DemolitionGripHelpers.configureHomeToolbar(
                it,
                true,
                R.drawable.ic_arrow_back_24px,
                "",
            )
        }
    }

    private fun takeFile() {
        // Accepts any MIME type, because format checks happen in fileResultLauncher after the
        // pick.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        fileResultLauncher.launch(intent)
    }

    private fun takePhotoFromCamera() {
        // Uses a fixed Italian locale, so the timestamp in the file name has the same form on
        // every device.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(Date())
        // Stored in the app-specific external files directory; the field must be assigned before
        // launch, because the result callback reads it.
        cameraImageFile =
            File("${getExternalFilesDir(null)}/$timeStamp.jpeg")
        try {
            // A failed create is only printed, and the capture is still launched at this path.
            cameraImageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        val fileProvider = packageName + ".provider"
        cameraUri = FileProvider.getUriForFile(this, fileProvider, cameraImageFile)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera app writes the full-size image to this URI instead of returning a thumbnail.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        cameraResultLauncher.launch(cameraIntent)
    }

    companion object {
        /**
         * Callers must put a ServiceMenuItem parcelable under this key; initData reads it to set
         * the title and category.
         */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }
}
