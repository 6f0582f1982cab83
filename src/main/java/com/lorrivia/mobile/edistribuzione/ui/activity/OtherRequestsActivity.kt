/*
 * Runs the multi-step flow for one category of other requests. The flow covers entering data,
 * sending it and a receipt, and it also shows a drafts list, a help screen for choosing a POD and
 * a filter for that help screen. The activity is the passive view of OtherRequestsPresenter: the
 * presenter holds the request object and decides what comes next, then calls back methods such as
 * attachFirstPage, showDrafts or openCompilationHelpPODList. Each of these swaps the fragment in
 * multi_form_fragment. Attachments arrive through three activity-result launchers (camera,
 * gallery, file picker), and each launcher first passes a runtime permission check. The shared
 * fileTypology field must be set before any launcher runs, because the result handlers tag the new
 * attachment with it.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsThirdPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsSecondPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsFirstPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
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
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.other_requests.OtherRequestsPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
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
import kotlinx.android.synthetic.main.activity_other_requests.*
import app.launch.FeedbackLaunch
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.PodDraftListView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as both the view the presenter drives and the listener its fragments call back. Most
 * listener methods only forward to the presenter or swap the current fragment.
 */
class OtherRequestsActivity : BaseActivity<OtherRequestsPresenter, PodDraftListView>(), PodDraftListView,
    OtherRequestsListener {

    /**
     * Set by the presenter. It decides whether back on the first page returns to the drafts list
     * or closes the activity.
     */
    private var areDraftsPresent = false
    /**
     * This field, fileName and fileTypology keep the arguments of a pending download across the
     * permission request. onRequestPermissionsResult uses them to resume the download, and clears
     * them if permission is refused.
     */
    private var contentVersionID: String? = null
    private var fileName: String? = null
    private var fileTypology: AttachmentFileTypology? = null
    /**
     * Passed to every first-page instance built by attachFirstPage. It is set through setOnePOD.
     */
    private var onePOD = false
    /**
     * This field and requestIDFromAction are read once from the launching intent. They are handed
     * to the presenter and reused when a new request starts on the first page.
     */
    private var podFromAction: String? = null
    private var requestIDFromAction: String? = null
    /**
     * When true, back on the POD list returns to the filter screen instead of the first page.
     */
    private var showFilterFragment = false
    override val presenter: OtherRequestsPresenter by injector.instance()
    /**
     * Binds the presenter with this activity as its first argument and twelve further injected
     * dependencies, in the order the presenter constructor expects.
     */
    override val activityModule = Kodein.Module {
        bind<OtherRequestsPresenter>() with provider {
            OtherRequestsPresenter(
                this@OtherRequestsActivity,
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
    override fun getUser() = presenter.user

    /**
     * Makes the toolbar the action bar and sets its title from the menu item, since a null title
     * falls back to it. It clears the edit label and shows a close icon as the home button.
     */
    private fun setToolbarTitle() {
        setSupportActionBar(toolbar)
        changeToolbarTitle(null)
        toolbar_modify_text.text = ""
        supportActionBar?.let {
            configureHomeToolbar(it, true, R.drawable.ic_baseline_close, "")
        }
    }

    /**
     * initData must run before setToolbarTitle, because the title falls back to menuItem, which is
     * only read from the intent in initData.
     */
    private fun init() {
        maintainStatusBar(status_bar)
        initData()
        setToolbarTitle()
        initView()
    }

    /**
     * Reads the launch extras, resolves the category and lets the presenter start loading. With a
     * missing menu item or params, the category falls back to -1.
     */
    private fun initData() {
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        podFromAction = intent?.getStringExtra(KEY_POD_FROM_ACTION)
        requestIDFromAction = intent?.getStringExtra(KEY_REQUEST_ID_FROM_ACTION)
        // The category picks the help popup and the new-request path. For example, 0 or 2 go
        // through the POD precheck, and -1 shows no help at all.
        category = menuItem?.params?.category ?: -1
        presenter.onViewStartReady(category, podFromAction, requestIDFromAction)
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        // Labels the three stepper steps and highlights the first one as the starting state.
        txt_first_number.text = "Inserimento dati"
        txt_second_number.text = "Invio"
        txt_third_number.text = "Ricevuta"
        editStepper("FIRST")
    }

    private fun initView() {
        // Adds the drawer fragment only once, so that repeated init calls do not stack a second
        // drawer.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(R.id.main_menu_host_frame, DrawerMainFragmentFactory.newInstance())
        }
        initStepper()
        // Locks the screen orientation, using the flag, for the whole flow.
        ScreenOrientation.lockOrientation(this, true)
    }

    /**
     * Shows the help text for the current category. Categories 0–2 and 4–9 show a plain popup
     * whose message comes from a string resource. Categories 10 and 15 load an HTML page from the
     * app assets. Any other value, including 3 and -1, shows nothing.
     */
    private fun showPopupByCategory() {
        when (category) {
            0 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_0),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            1 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_1),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            2 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_2),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            4 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_4),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            5 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_5),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            6 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_6),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            7 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_7),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            8 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_8),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            9 -> PopupDialogUtils.showPopup(
                context = ctx,
                title = menuItem?.title ?: "",
                msg = getString(R.string.other_requests_popup_message_9),
                acceptText = getString(android.R.string.ok), cancelable = true, showAccept = true
            )

            // These two categories use a dialog that renders a local HTML asset instead of a plain
            // string message.
            10 -> {
                DialogUtil.showDialog(
                    context = ctx,
                    title = menuItem?.title ?: "",
                    htmlTextLink = "file:///android_asset/popup_msg/other_requests_activity_10.html",
                    cancelable = true
                )
            }

            15 -> DialogUtil.showDialog(
                context = ctx,
                title = menuItem?.title ?: "",
                htmlTextLink = "file:///android_asset/popup_msg/other_requests_activity_15.html",
                cancelable = true
            )
        }
    }

    /**
     * Registered as a property initializer so that it exists before the activity starts, which the
     * activity-result API requires. It handles the photo written by the camera app into
     * cameraImageFile.
     */
    private var cameraResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            try {
                // A cancelled capture returns a different result code, so the empty file created
                // in takePhotoFromCamera is simply not used.
                if (result.resultCode == Activity.RESULT_OK) {
                    // Reads cameraImageFile, which takePhotoFromCamera must have set before
                    // launching. The image is decoded and passed to FileUtils to obtain a URI
                    // whose path becomes the attachment path.
                    val photoFile = File(cameraImageFile.absolutePath)
                    val bitmap = BitmapFactory.decodeFile(photoFile.absolutePath)
                    val photoUri = FileUtils.getImageCameraUri(
                        bitmap,
                        photoFile.absolutePath
                    )
                    // Hands the presenter a request carrying only the new attachment. A camera
                    // photo is always typed image/jpeg and is named after the timestamped file.
                    presenter.setRequestFields(
                        OtherRequestsRequest(
                            otherRequestsAttachments = arrayListOf(
                                OtherRequestsRequestAttachment(
                                    fileType = "image/jpeg",
                                    fileName = photoFile.name,
                                    fileTypology = fileTypology,
                                    filePath = FileUtils.getPath(
                                        this,
                                        photoUri
                                    )
                                )
                            )
                        )
                    )
                    // Shows the first page again with scrollToTheBottom set to true, so the user
                    // lands near the attachment section.
                    attachFirstPage(true, null, null)
                }
            } catch (e: java.lang.Exception) {
                // Any failure while reading or registering the photo ends here with a generic
                // error, and the current page is left unchanged.
                showError("In questo momento, non \u00e8 possibile completare la procedura. Riprova pi\u00f9 tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
            }
        }
    /**
     * Handles an image picked from the gallery. A cancelled pick gives no data and leaves
     * everything as it is.
     */
    private var galleryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            try {
                if (result?.data != null) {
                    val fileSize = FileUtils.getFileSize(this, result.data?.data!!)
                    // The limit is 5000000 bytes. For example, a 6,000,000-byte image is refused
                    // with an error, while a 4,800,000-byte one is attached.
                    if (fileSize!! > 5000000L) {
                        showError(
                            "Il file allegato supera la dimensione massima consentita."
                        )
                    } else {
                        // Index 0 is used as the base name and index 1 as the extension. For
                        // example, holiday and png give fileName holiday.png and type image/png.
                        val listFileData = FileUtils.getFileNameAndFileExtension(
                            this, result.data?.data!!
                        )
                        // Unlike the file picker, the gallery path does not check the extension.
                        // The type is always built as image/ plus the extension.
                        presenter.setRequestFields(
                            OtherRequestsRequest(
                                otherRequestsAttachments = arrayListOf(
                                    OtherRequestsRequestAttachment(
                                        fileType = "image/${listFileData[1]}",
                                        fileName = "${listFileData[0]}.${listFileData[1]}",
                                        fileTypology = fileTypology,
                                        filePath = FileUtils.getPath(
                                            this, result.data?.data!!
                                        )
                                    )
                                )
                            )
                        )
                        // Scrolls to the bottom of the first page, as the camera path does.
                        attachFirstPage(true, null, null)
                    }
                }
            } catch (e: java.lang.Exception) {
                showError("In questo momento, non \u00e8 possibile completare la procedura. Riprova pi\u00f9 tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
            }
        }
    /**
     * Handles a document chosen in the system file picker. It applies the same 5000000-byte limit,
     * then checks the extension against the upload kind of the current fileTypology.
     */
    private var fileResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            try {
                if (result?.data != null) {
                    val fileSize = FileUtils.getFileSize(this, result.data?.data!!)
                    if (fileSize!! > 5000000L) {
                        showError(
                            "Il file allegato supera la dimensione massima consentita."
                        )
                    } else {
                        // The base name and extension from FileUtils also name the copy that
                        // getAbsolutePathFromUri builds further down.
                        val listFileData = FileUtils.getFileNameAndFileExtension(
                            this, result.data?.data!!
                        )
                        // Documents-and-images slots accept several types, the others only PDF
                        val isSupported = if (presenter.getAttachmentUploadTypeByFileTypology(
                                fileTypology!!
                            ) == AttachmentUploadType.DOC_IMG
                        ) {
                            FileUtils.isAcceptedFileType(
                                listFileData[1]
                            )
                        } else {
                            FileUtils.isPDFFile(
                                listFileData[1]
                            )
                        }
                        // For example, a docx file is refused when the slot accepts only PDF. A
                        // pdf file becomes type application/pdf, and any other accepted extension,
                        // such as jpg, becomes image/jpg.
                        if (isSupported) {
                            // The attachment path comes from getAbsolutePathFromUri, which
                            // receives the display name, rather than from getPath as in the
                            // gallery path.
                            presenter.setRequestFields(
                                OtherRequestsRequest(otherRequestsAttachments =
                                arrayListOf(
                                    OtherRequestsRequestAttachment(
                                        fileType = if (listFileData[1] != "pdf") {
                                            "image/${listFileData[1]}"
                                        } else {
                                            "application/${listFileData[1]}"
                                        },
                                        fileName = "${listFileData[0]}.${listFileData[1]}",
                                        fileTypology = fileTypology,
                                        filePath = FileUtils.getAbsolutePathFromUri(
                                            this,
                                            result.data?.data!!,
                                            "${listFileData[0]}.${listFileData[1]}"
                                        )
                                    )
                                ))
                            )
                            attachFirstPage(true, null, null)
                        } else {
                            showError(
                                "Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati."
                            )
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                showError("In questo momento, non \u00e8 possibile completare la procedura. Riprova pi\u00f9 tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
            }
        }
    /**
     * Assigned in takePhotoFromCamera and read back in the camera result handler. A camera result
     * is only valid after a capture started here.
     */
    private lateinit var cameraImageFile: File
    private lateinit var cameraUri: Uri
    /**
     * Stays -1 until initData resolves it from the menu item.
     */
    private var category = -1
    private var menuItem: ServiceMenuItem? = null

    override fun getCategory() = category

    override fun getMenuItem() = menuItem!!

    /**
     * Every return to the form goes through here. It hides the POD search card and rebuilds the
     * first page from the presenter's current request object, so it shows whatever
     * setRequestFields has merged in so far. The two action values are null except on the first
     * show and on a new request.
     */
    override fun attachFirstPage(
        scrollToTheBottom: Boolean,
        podFromAction: String?,
        requestIDFromAction: String?
    ) {
        search_pod_cv.visibility = View.GONE
        replaceFragment(
            R.id.multi_form_fragment,
            OtherRequestsFirstPageFragmentFactory.newInstance(
                presenter.requestObject, scrollToTheBottom, onePOD, podFromAction, requestIDFromAction
            ),
            scroll_view
        )
    }

    /**
     * Handles back according to the fragment shown. From the first page it goes to drafts if any
     * exist, otherwise the activity closes. From the second page, the filter, or the POD list
     * without a filter, it goes back to the first page. The drafts list closes the activity. The
     * third page and unknown fragments ignore back. The default back handling of the superclass is
     * never called.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        when (supportFragmentManager.findFragmentById(R.id.multi_form_fragment)) {
            is OtherRequestsFirstPageFragment -> {
                // presenter.getDrafts leads back to showDrafts, so the drafts list replaces the
                // first page.
                if (areDraftsPresent) {
                    presenter.getDrafts()
                } else {
                    finish()
                }
            }

            is OtherRequestsSecondPageFragment -> {
                attachFirstPage(false, null, null)
            }

            is OtherRequestsThirdPageFragment -> {
            }
            is CompilationHelpPODListFragment -> {
                // Returns to the filter screen only when the list was reached through it.
                // Otherwise it returns to the first page.
                if (showFilterFragment) {
                    openCompilationHelpFilter()
                } else {
                    attachFirstPage(false, null, null)
                }
            }

            is CompilationHelpFilterFragment -> {
                attachFirstPage(false, null, null)
            }
            is DraftsFragment -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onCompilationHelpPress(otherRequestsRequest: OtherRequestsRequest) {
        presenter.onCompilationHelpPress(otherRequestsRequest)
    }

    /**
     * Turns on loading, which also blocks touches, before the filter screen is shown. Nothing here
     * calls hideLoading, so touches stay blocked until something else does.
     */
    override fun openCompilationHelpFilter() {
        showLoading()
        search_pod_cv.visibility = View.GONE
        replaceFragment(
            R.id.multi_form_fragment,
            CompilationHelpFilterFragment.newInstance(presenter.compilationHelpFilter),
            scroll_view
        )
    }

    /**
     * The search card is shown above the POD list only when searchBox is true.
     */
    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        search_pod_cv.visibility = if (searchBox) View.VISIBLE else View.GONE
        replaceFragment(
            R.id.multi_form_fragment,
            CompilationHelpPODListFragment.newInstance(podList),
            scroll_view
        )
    }

    /**
     * Does not open a fragment directly. It asks the presenter for drafts, and the presenter
     * answers through showDrafts.
     */
    override fun openDraftsFragment() {
        presenter.getDrafts()
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setShowFilterFragmentStatus(value: Boolean) {
        showFilterFragment = value
    }

    /**
     * Shows the drafts list with the POD-and-address draft type.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
            R.id.multi_form_fragment,
            DraftsFragment.newInstance(
                draftList,
                DraftType(DraftTypeEnum.POD_AND_ADDRESS)
            ),
            scroll_view
        )
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        presenter.onDeleteDraftClick(draftID, lastModifiedDate)
    }

    /**
     * Categories 0 and 2 first go through the presenter's POD check, which may end in
     * onNotPresentPODs. Every other category resets through the presenter and opens the first page
     * right away with the values from the launching intent.
     */
    override fun onNewRequestButtonPress() {
        if (category == 0 || category == 2) {
            presenter.checkPrecompiledPOD()
        } else {
            presenter.onNewRequestButtonPress()
            attachFirstPage(false, podFromAction = podFromAction, requestIDFromAction = requestIDFromAction)
        }
    }

    /**
     * Warns that no compatible supply exists for this request. The accept action is handled by
     * OtherRequestsFinishListener, which receives this activity.
     */
    override fun onNotPresentPODs() {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            "Non \u00e8 possibile procedere con la richiesta selezionata poich\u00e8 non sono presenti forniture compatibili.",
            getString(R.string.ok), showAccept = true,
            acceptedListener = OtherRequestsFinishListener(
                this
            )
        )
    }

    /**
     * Shows the service-not-available message, with OtherRequestsFinishListener2 as the accept
     * action.
     */
    override fun showErrorAndGoBack() {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(R.string.ok), showAccept = true,
            acceptedListener = OtherRequestsFinishListener2(
                this
            )
        )
    }

    /**
     * Stores only the chosen POD in the request, then returns to the first page without scrolling.
     */
    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        presenter.setRequestFields(OtherRequestsRequest(pod = pod.pod))
        attachFirstPage(false, null, null)
    }

    /**
     * The help icon shows the category popup, and the home (close) button runs the same back logic
     * as the system back key. The superclass result is returned in both cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help_icon -> {
                showPopupByCategory()
            }

            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Routes each permission answer by request code to the action that was waiting for it. If any
     * requested permission is refused, the pending download arguments and fileTypology are cleared
     * and a permission popup is shown. An unknown request code returns early, so nothing is
     * cleared.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = when (requestCode) {
            PERMISSION_REQUEST_CAMERA -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    takePhotoFromCamera()
                    true
                } else {
                    false
                }
            }

            PERMISSION_REQUEST_GALLERY -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    choosePhotoFromGallery()
                    true
                } else {
                    false
                }
            }

            PERMISSION_REQUEST_FILE_MANAGER -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    takeFile()
                    true
                } else {
                    false
                }
            }

            // Replays the download with the arguments saved by downloadFile. It relies on those
            // fields still being set when the answer arrives.
            PERMISSION_REQUEST_DOWNLOAD_FILE -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    presenter.downloadFile(
                        fileName!!,
                        fileTypology!!,
                        contentVersionID!!
                    )
                    true
                } else {
                    false
                }
            }
            else -> {
                return
            }
        }
        if (!granted) {
            fileName = null
            fileTypology = null
            contentVersionID = null
            PermissionUtils.showPopupPermissionNotAccepted(this)
        }
    }

    // Checks if user has granted permissions for camera

    fun checkPermissionsForCamera() {
        // Builds the permission list for the running platform level. Level 33 exactly needs camera
        // and media-images access. Level 34 and above also adds partial visual media selection.
        // Lower levels need camera and external-storage read and write. For example, a device on
        // 34 asks for all three of CAMERA, READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_IMAGES.
        var permissionsToBeChecked: List<String> = emptyList()
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            permissionsToBeChecked = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionsToBeChecked = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            permissionsToBeChecked = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // Asks only when something is missing. The answer comes back through
        // onRequestPermissionsResult under PERMISSION_REQUEST_CAMERA, which then calls
        // takePhotoFromCamera.
        if (!PermissionUtils.checkPermissions(
                this, permissionsToBeChecked
            )
        ) {
            PermissionUtils.requestPermissions(
                this,
                permissionsToBeChecked.toTypedArray(),
                PERMISSION_REQUEST_CAMERA
            )
        } else {
            takePhotoFromCamera()
        }
    }

    /**
     * Creates an empty, timestamp-named JPEG file in the app-specific external files directory. It
     * exposes that file through the FileProvider and asks a camera app to write the photo there.
     * The result handler later reads the file back.
     */
    private fun takePhotoFromCamera() {
        // The pattern gives year, month and day, an underscore, then hours, minutes and seconds.
        // Two captures within the same second therefore get the same name.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(Date())
        cameraImageFile = File(
            "${getExternalFilesDir(null)}/$timeStamp.jpeg"
        )
        try {
            cameraImageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The authority must match a FileProvider declared in the manifest with that name, or
        // getUriForFile throws.
        cameraUri = FileProvider.getUriForFile(this, "$packageName.provider", cameraImageFile)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT set, the camera app writes the full-size image to this URI instead of
        // returning a thumbnail.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        cameraResultLauncher.launch(cameraIntent)
    }

    // Checks if user has granted permissions for gallery
    fun checkPermissionsForGallery() {
        // Uses the same level split as the camera check, but on level 34 and above it asks for
        // camera and partial visual selection only, without READ_MEDIA_IMAGES.
        val permissionsToBeChecked: List<String>
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            permissionsToBeChecked = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionsToBeChecked = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else {
            permissionsToBeChecked = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!PermissionUtils.checkPermissions(
                this,
                permissionsToBeChecked
            )
        ) {
            PermissionUtils.requestPermissions(
                this,
                permissionsToBeChecked.toTypedArray(),
                PERMISSION_REQUEST_GALLERY
            )
        } else {
            choosePhotoFromGallery()
        }
    }

    /**
     * Opens the system picker on external images. The picked URI arrives in galleryResultLauncher.
     */
    private fun choosePhotoFromGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryResultLauncher.launch(galleryIntent)
    }

    // Checks if user has granted permissions for File Manager
    fun checkPermissionsForFileManager() {
        // From level 33 the list is empty. Below that, storage read and write are checked before
        // the system file picker opens.
        val permissionsToBeChecked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            emptyList()
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!PermissionUtils.checkPermissions(
                this,
                permissionsToBeChecked
            )
        ) {
            PermissionUtils.requestPermissions(
                this,
                permissionsToBeChecked.toTypedArray(),
                PERMISSION_REQUEST_FILE_MANAGER
            )
        } else {
            takeFile()
        }
    }

    /**
     * Any MIME type can be picked here. Type filtering happens afterwards in fileResultLauncher,
     * based on the extension and the slot's upload kind.
     */
    private fun takeFile() {
        val fileIntent = Intent(Intent.ACTION_GET_CONTENT)
        // The openable category limits the picker to content that can be opened as a stream.
        fileIntent.type = "*/*"
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        fileResultLauncher.launch(fileIntent)
    }

    /**
     * Saves the download arguments in fields first, so the permission callback can finish the
     * download if the system has to ask the user.
     */
    override fun downloadFile(fileName: String, fileTypology: AttachmentFileTypology, contentVersionID: String) {
        this.fileName = fileName
        this.fileTypology = fileTypology
        this.contentVersionID = contentVersionID
        // The same platform split as the file-manager check. From level 33 no storage permission
        // is listed.
        val permissionsToBeChecked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            emptyList()
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!PermissionUtils.checkPermissions(
                this,
                permissionsToBeChecked
            )
        ) {
            PermissionUtils.requestPermissions(
                this,
                permissionsToBeChecked.toTypedArray(),
                PERMISSION_REQUEST_DOWNLOAD_FILE
            )
        } else {
            presenter.downloadFile(fileName, fileTypology, contentVersionID)
        }
    }

    /**
     * Highlights the named step among the three stepper slots. The two null arguments leave any
     * further slots unused.
     */
    override fun editStepper(stepToHighlight: String) {
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            first_number,
            txt_first_number,
            second_number,
            txt_second_number,
            third_number,
            txt_third_number,
            null,
            null
        )
    }

    /**
     * These three methods expose the user email, the scroll container and the fragment manager to
     * the fragments that use this activity as their listener.
     */
    override fun getEmailFromFullUser() = presenter.getEmailFromFullUser()
    override fun getScrollView(): NestedScrollView = scroll_view
    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    /**
     * Reverses showLoading: it hides the progress view, shows the card again and lets touches
     * through.
     */
    override fun hideLoading() {
        otherRequestsLoading.visibility = View.GONE
        otherRequestsCardView.visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Hides only the upload text. The spinner's state is left unchanged.
     */
    override fun hideLoadingTextView() {
        otherRequestsLoadingTextView.visibility = View.GONE
    }

    override fun hideStepper() {
        stepper.visibility = View.GONE
    }

    /**
     * Hides the form card but keeps its space, shows the progress view and makes the whole window
     * ignore touches until hideLoading clears the flag.
     */
    override fun showLoading() {
        otherRequestsLoading.visibility = View.VISIBLE
        otherRequestsCardView.visibility = View.INVISIBLE
        // Block touches while loading
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Shows a progress line naming the attachment being uploaded, alongside the loading view.
     */
    @SuppressLint("SetTextI18n")
    override fun showLoadingTextView(
        fileName: String
    ) {
        otherRequestsLoadingTextView.text = "Caricamento dell'allegato $fileName in corso..."
        otherRequestsLoadingTextView.visibility = View.VISIBLE
    }

    /**
     * Shown when the compilation-help search returns no result. The accept button has no extra
     * action.
     */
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

    override fun showStepper() {
        stepper.visibility = View.VISIBLE
    }

    /**
     * buttonType tells the presenter which button was pressed, together with the request as the
     * fragment filled it in.
     */
    override fun startAlgorithm(
        buttonType: String,
        otherRequestsRequest: OtherRequestsRequest
    ) {
        presenter.startAlgorithm(buttonType, otherRequestsRequest)
    }

    /**
     * Rebuilds a request from a stored draft. Every file in the draft becomes an attachment
     * already marked UPLOADED, with its typology parsed from text. The request carries over the
     * draft's POD, request ID, note, status and last-modified date.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            val arrayList = ArrayList<OtherRequestsRequestAttachment>()
            // The arguments are positional and must follow the constructor order of
            // OtherRequestsRequestAttachment: document ID, version ID, title, type, name, size,
            // then typology.
            for (element in data.fileList) {
                arrayList.add(
                    OtherRequestsRequestAttachment(
                        element.contentDocumentID,
                        element.contentVersionID,
                        element.fileTitle,
                        element.fileType,
                        element.fileName,
                        element.fileSize,
                        AttachmentFileTypology.fromString(
                            element.fileTypology!!
                        ),
                        state = AttachmentState.UPLOADED
                    )
                )
            }
            // The draftID passed in is stored in the request, so that the later steps work on this
            // draft.
            presenter.setRequestFields(
                OtherRequestsRequest(
                    pod = data.pod,
                    requestID = data.requestID,
                    note = data.note,
                    status = data.status,
                    draftID = draftID,
                    lastModifiedDate = data.lastModifiedDate,
                    otherRequestsAttachments = arrayList
                )
            )
            // The first page is shown only when every file was converted. On any exception the
            // generic error appears and the current screen stays.
            attachFirstPage(false, null, null)
        } catch (e: java.lang.Exception) {
            showError("In questo momento, non \u00e8 possibile completare la procedura. Riprova pi\u00f9 tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }
    }

    /**
     * All setup runs in init after the base class has created the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResumeDraftClick(draftID: String) {
        presenter.onResumeDraftClick(draftID)
    }

    /**
     * The help menu is inflated only while the first or second page is on screen. changeMenu must
     * be called after a fragment switch so this check runs again.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.multi_form_fragment)
        if (fragment is OtherRequestsFirstPageFragment || fragment is OtherRequestsSecondPageFragment) {
            menuInflater.inflate(R.menu.other_requests_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Entry point used by the presenter once start-up loading is done. It carries the action
     * values without scrolling.
     */
    override fun showFirstPage(podFromAction: String?, requestIDFromAction: String?) {
        attachFirstPage(false, podFromAction, requestIDFromAction)
    }

    override val layoutResourceId = R.layout.activity_other_requests

    /**
     * Forces onCreateOptionsMenu to run again so the help icon follows the current page.
     */
    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Sets the toolbar as the action bar again before changing whether the home button shows.
     */
    override fun changeToolbar(showLeftIcon: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showLeftIcon)
    }

    /**
     * An empty or null title falls back to the menu item title, or to an empty string if there is
     * no menu item.
     */
    override fun changeToolbarTitle(title: String?) {
        setSupportActionBar(toolbar)
        toolbar_title.text = if (title.isNullOrEmpty()) menuItem?.title ?: "" else title
    }

    /**
     * The bundle is emptied after the base class has filled it. A recreated activity therefore
     * gets no saved fragment state and builds its screen again through init, using the intent
     * extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is kept for a later restore
        outState.clear()
    }

    /**
     * Opening the file is handed to the presenter.
     */
    override fun openLocalFile(file: File) {
        presenter.openLocalFile(file)
    }

    /**
     * Builds the second page from the request object the presenter currently holds.
     */
    override fun openOtherRequestsSecondPage() {
        replaceFragment(
            R.id.multi_form_fragment,
            OtherRequestsSecondPageFactory.newInstance(presenter.requestObject),
            scroll_view
        )
    }

    /**
     * Builds the third (receipt) page from the presenter's request object.
     */
    override fun openOtherRequestsThirdPage() {
        replaceFragment(
            R.id.multi_form_fragment,
            OtherRequestsThirdPageFactory.newInstance(presenter.requestObject),
            scroll_view
        )
    }

    /**
     * Goes straight to the file picker, with no source choice. The typology is stored first so the
     * result handler can check it.
     */
    override fun openFileManager(fileTypology: AttachmentFileTypology) {
        this.fileTypology = fileTypology
        checkPermissionsForFileManager()
    }

    /**
     * Stores the typology, then lets the user pick camera, gallery or file. Each choice runs its
     * own permission check before opening its source.
     */
    override fun openMenu(fileTypology: AttachmentFileTypology) {
        this.fileTypology = fileTypology
        ImageSourceDialog.showDialog(
            context = ctx,
            takePhotoListener = this::checkPermissionsForCamera,
            uploadPhotoListener = this::checkPermissionsForGallery,
            uploadFileListener = this::checkPermissionsForFileManager
        )
    }

    /**
     * Stores the filter the user chose into the presenter, which later builds the filter screen
     * from presenter.compilationHelpFilter.
     */
    override fun saveCompilationHelpFilterObject(compilationHelpFilter: CompilationHelpFilter) {
        presenter.setInfoCompilationHelpFilterFields(compilationHelpFilter)
    }

    /**
     * Takes effect on the next first page built by attachFirstPage.
     */
    override fun setOnePOD(onePOD: Boolean) {
        this.onePOD = onePOD
    }

    /**
     * Shows a generic failure message. Its accept action is OtherRequestsNewRequestListener.
     */
    override fun showErrorAndGoToDraftList() {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            "In questo momento non \u00e8 possibile completare la procedura. Ti invitiamo a riprovare pi\u00f9 tardi.",
            getString(R.string.ok), showAccept = true,
            acceptedListener = OtherRequestsNewRequestListener(
                this
            )
        )
    }

    /**
     * Shows the service-not-available message, with OtherRequestsDismissListener as the accept
     * action.
     */
    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(R.string.ok), showAccept = true,
            acceptedListener = OtherRequestsDismissListener(
                this
            )
        )
    }

    /**
     * The three public keys are the intent extras read in initData.
     */
    companion object {
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
        const val KEY_REQUEST_ID_FROM_ACTION = "KEY_REQUEST_ID_FROM_ACTION"

        /**
         * Each permission request uses a distinct code, which onRequestPermissionsResult uses to
         * resume the matching action.
         */
        private const val PERMISSION_REQUEST_CAMERA = 1
        private const val PERMISSION_REQUEST_GALLERY = 2
        private const val PERMISSION_REQUEST_FILE_MANAGER = 3
        private const val PERMISSION_REQUEST_DOWNLOAD_FILE = 4
    }
}
