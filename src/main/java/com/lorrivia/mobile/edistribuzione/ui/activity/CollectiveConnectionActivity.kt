/*
 * Runs a multi-page collective connection request: a drafts list, a first data-entry page, a
 * second attachments page and a third receipt page, each shown as a fragment in R.id.container.
 * The presenter chooses the page through the DraftsPagesView callbacks (showDrafts, showFirstPage,
 * showSecondPage, showThirdPage), and every page is built from presenter.requestObject.
 * Attachments come from the camera, the gallery or a file picker. Each path goes through a
 * permission check, a result launcher and a handler, which wraps the file in a
 * CollectiveConnectionRequest, passes it to presenter.setRequestFields and shows the second page
 * again. Two things are stored between calls: fileTypology is set before a picker opens and read
 * when it returns, and the three download fields are kept while a permission request is pending.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.DraftsPagesView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionFirstPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionSecondPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionThirdPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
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
 * Collective connection request (ALLACCIAMENTO_COLLETTIVO): drafts list, location page, attachments
 * page and receipt, in the form of SubdivisionActivity. Opened by Navigator.openCollectiveConnection
 * with the ServiceMenuItem under KEY_MENU_ITEM.
 */
class CollectiveConnectionActivity : BaseActivity<CollectiveConnectionPresenter, DraftsPagesView>(),
    DraftsPagesView, CollectiveConnectionView {

    /**
     * The static entry points let the result listener reach the private handlers. Each one only
     * delegates to the matching handle…Result method on the activity it is given, and the index
     * passed to the listener picks which one runs.
     */
    companion object {
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
        private const val GENERIC_ERROR =
            "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000."

        /** Called by CollectiveConnectionResultListener(activity, 0). */
        @JvmStatic
        fun onFileResult(activity: CollectiveConnectionActivity, result: ActivityResult) =
            activity.handleFileResult(result)

        /** Called by CollectiveConnectionResultListener(activity, 1). */
        @JvmStatic
        fun onGalleryResult(activity: CollectiveConnectionActivity, result: ActivityResult) =
            activity.handleGalleryResult(result)

        /** Called by CollectiveConnectionResultListener(activity, 2). */
        @JvmStatic
        fun onCameraResult(activity: CollectiveConnectionActivity, result: ActivityResult) =
            activity.handleCameraResult(result)
    }

    /**
     * The presenter is resolved from the injector on first access, through the binding declared in
     * activityModule.
     */
    override val presenter: CollectiveConnectionPresenter by injector.instance()

    override val layoutResourceId: Int = R.layout.activity_collective_connection

    /**
     * A provider binding builds a new presenter on each resolution. The activity passes itself as
     * the view, and the remaining eleven constructor arguments are resolved from the container by
     * type.
     */
    override val activityModule: Kodein.Module = Kodein.Module {
        bind<CollectiveConnectionPresenter>() with provider {
            CollectiveConnectionPresenterImpl(
                this@CollectiveConnectionActivity,
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance()
            )
        }
    }

    /**
     * The presenter sets this through setAreDraftsPresent. onBackPressed reads it to decide
     * whether back on the first page reloads the drafts or closes the activity.
     */
    private var areDraftsPresent = false
    /**
     * Stays -1 when there is no menu item or it has no category. It is passed as is to
     * presenter.onViewStartReady.
     */
    private var category = -1
    /**
     * Assigned in takePhotoFromCamera just before the camera is launched. handleCameraResult reads
     * it, so that handler depends on a capture having been started in this instance.
     */
    private lateinit var cameraImageFile: File
    /**
     * Together with contentVersionID, holds the download arguments while the storage permission
     * request (code 4) is pending. Both are cleared if the permission is denied.
     */
    private var fileName: String? = null
    /**
     * Set by openMenu, openFileManager and downloadFile. addAttachment copies it into the new
     * attachment, and handleFileResult dereferences it with !!, so a picker must only be reached
     * after one of those calls.
     */
    private var fileTypology: AttachmentFileTypology? = null
    private var contentVersionID: String? = null
    /**
     * Read from the intent in initData. A null value gives an empty info-dialog title and a null
     * toolbar title.
     */
    private var selectedMenuItem: ServiceMenuItem? = null

    /**
     * The launchers are registered as property initializers, during construction, because AndroidX
     * requires registerForActivityResult to be called before the activity is started. Indexes 0, 1
     * and 2 route to the file, gallery and camera handlers.
     */
    private val fileResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CollectiveConnectionResultListener(this, 0))
    private val galleryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CollectiveConnectionResultListener(this, 1))
    private val cameraResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CollectiveConnectionResultListener(this, 2))

    //Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init reads the intent and looks up toolbar, drawer and stepper views, so it runs after
        // super.onCreate.
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The info item is inflated only for the first and second pages. changeMenu calls
        // invalidateOptionsMenu, so this runs again when the page changes, and the drafts list and
        // receipt get no items.
        when (supportFragmentManager.findFragmentById(R.id.container)) {
            is CollectiveConnectionFirstPageFragment, is CollectiveConnectionSecondPageFragment ->
                menuInflater.inflate(R.menu.template_menu_with_info_item, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar arrow uses the same page-by-page logic as the system back button.
            android.R.id.home -> onBackPressed()
            // The dialog body is a bundled HTML asset. The title falls back to an empty string
            // when no menu item was passed.
            R.id.item_info -> DialogUtil.showDialog(
                context = ctx,
                title = selectedMenuItem?.title ?: "",
                htmlTextLink = "file:///android_asset/popup_msg/collective_connection_activity.html",
                showPositiveButton = true,
                positiveButtonText = getString(android.R.string.ok)
            )
        }
        // The super result is returned in every case, including after home or info has been
        // handled here.
        return super.onOptionsItemSelected(item)
    }

    // Request codes: 1 camera, 2 gallery, 3 file manager, 4 download
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes outside 1..4 are not requested by this activity, so they are ignored.
        if (requestCode !in 1..4) return
        // A denial clears the pending download triple, so a later grant cannot replay stale
        // arguments.
        if (!PermissionUtils.checkPermissionsResults(grantResults)) {
            fileName = null
            fileTypology = null
            contentVersionID = null
            PermissionUtils.showPopupPermissionNotAccepted(this)
            return
        }
        when (requestCode) {
            1 -> takePhotoFromCamera()
            2 -> choosePhotoFromGallery()
            3 -> takeFile()
            // Code 4 is only requested from downloadFile, which sets all three fields first. That
            // is what the !! operators rely on.
            4 -> presenter.downloadFile(fileName!!, fileTypology!!, contentVersionID!!)
        }
    }

    //Init
    private fun init() {
        maintainStatusBar(findViewById(ViewIdentifiers.status_bar))
        // initData runs before setToolbar because setToolbarTitle reads selectedMenuItem.
        initData()
        setToolbar()
        initView()
    }

    private fun initData() {
        // A missing extra or a missing intent leaves selectedMenuItem null.
        selectedMenuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        category = selectedMenuItem?.params?.category ?: -1
        presenter.onViewStartReady(category)
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIdentifiers.toolbar))
        setToolbarTitle()
        findViewById<TextView>(ViewIdentifiers.toolbar_modify_text).text = ""
        supportActionBar?.also {
            DemolitionGripHelpers.configureHomeToolbar(it, true, R.drawable.arrow_left, "")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The drawer fragment is added only when one is not already present, so it does not pile
        // up.
        if (!UiHelper.isLeftDrawerPresent(this))
            replaceFragment(R.id.side_drawer, DrawerMainFragmentFactory.newInstance())
        findViewById<TextView>(ViewIdentifiers.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(ViewIdentifiers.txt_second_number).text = "Invio"
        findViewById<TextView>(ViewIdentifiers.txt_third_number).text = "Ricevuta"
        // The stepper starts with the first step highlighted. The presenter moves it through
        // editStepper later.
        editStepper("FIRST")
        ScreenOrientation.lockOrientation(this, true)
    }

    //Attachments
    private fun addAttachment(type: String, name: String, path: String?) {
        // The request built here carries only the new attachment, with the current fileTypology.
        // How it combines with the stored request is up to setRequestFields. The second page is
        // then rebuilt with isLongText set to true.
        presenter.setRequestFields(
            CollectiveConnectionRequest(
                attachments = arrayListOf(
                    CollectiveConnectionRequestAttachment(
                        fileType = type,
                        fileName = name,
                        fileTypology = fileTypology,
                        filePath = path
                    )
                )
            )
        )
        showSecondPage(true)
    }

    private fun handleCameraResult(result: ActivityResult) {
        // The camera writes into cameraImageFile (EXTRA_OUTPUT); a cancelled capture changes nothing.
        if (result.resultCode != Activity.RESULT_OK) return
        try {
            // The bitmap is decoded from the file the camera wrote. The attachment takes the
            // timestamp file name and the path resolved from the Uri. Any exception in these steps
            // shows GENERIC_ERROR.
            val bitmap = BitmapFactory.decodeFile(cameraImageFile.absolutePath)
            val uri = FileUtils.getImageCameraUri(bitmap, cameraImageFile.absolutePath)
            addAttachment("image/jpeg", cameraImageFile.name, FileUtils.getPath(this, uri))
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }

    private fun handleGalleryResult(result: ActivityResult) {
        try {
            // Without a data Uri in the result, the handler returns without any message.
            val uri = result.data?.data ?: return
            // Maximum attachment size: 5 MB
            if (FileUtils.getFileSize(this, uri)!! > 5000000L) {
                showError("Il file allegato supera la dimensione massima consentita.")
            } else {
                // Index 0 holds the base name and index 1 the extension. For example, photo and
                // png give the name photo.png and the type image/png. Gallery picks are always
                // typed as images.
                val listFNFE = FileUtils.getFileNameAndFileExtension(this, uri)
                addAttachment("image/${listFNFE[1]}", "${listFNFE[0]}.${listFNFE[1]}", FileUtils.getPath(this, uri))
            }
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }

    private fun handleFileResult(result: ActivityResult) {
        try {
            val uri = result.data?.data ?: return
            if (FileUtils.getFileSize(this, uri)!! > 5000000L) {
                showError("Il file allegato supera la dimensione massima consentita.")
                return
            }
            val listFNFE = FileUtils.getFileNameAndFileExtension(this, uri)
            // Accepted extensions depend on the upload type of the selected typology
            val isAccepted =
                if (presenter.getAttachmentUploadTypeByFileTypology(fileTypology!!) == AttachmentUploadType.DOC_IMG)
                    FileUtils.isAcceptedFileType(listFNFE[1])
                else FileUtils.isPDFFile(listFNFE[1])
            if (isAccepted) {
                val name = "${listFNFE[0]}.${listFNFE[1]}"
                // The type is derived from the extension. For example, report.pdf becomes
                // application/pdf and scan.jpg becomes image/jpg.
                val type = if (listFNFE[1] == "pdf") "application/${listFNFE[1]}" else "image/${listFNFE[1]}"
                // Unlike the gallery path, the file path is resolved with getAbsolutePathFromUri,
                // which is also given the rebuilt name.
                addAttachment(type, name, FileUtils.getAbsolutePathFromUri(this, uri, name))
            } else {
                showError("Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati.")
            }
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }

    /**
     * On exactly API 33 the list is camera plus READ_MEDIA_IMAGES. From API 34 the gallery asks
     * for camera plus partial visual access, and the camera also adds READ_MEDIA_IMAGES. Below 33
     * it is camera plus legacy storage read and write. CAMERA is part of every list, including the
     * gallery's.
     */
    private fun mediaPermissions(forGallery: Boolean): List<String> = when {
        Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU ->
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
            if (forGallery) listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            else listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES)
        else -> listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * From API 33 no storage permission is listed for the file picker or for downloads. Below 33
     * the list is legacy read and write.
     */
    private fun storagePermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf()
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * When any permission is missing, a request is made and the action is not kept.
     * onRequestPermissionsResult later repeats the same action by matching the request code.
     * Otherwise the action runs immediately.
     */
    private fun withPermissions(permissions: List<String>, requestCode: Int, action: () -> Unit) {
        if (!PermissionUtils.checkPermissions(this, permissions))
            PermissionUtils.requestPermissions(this, permissions.toTypedArray(), requestCode)
        else action()
    }

    /**
     * Request codes 1, 2 and 3 here must match the branches in onRequestPermissionsResult.
     */
    fun checkPermissionsForCamera() = withPermissions(mediaPermissions(false), 1) { takePhotoFromCamera() }

    fun checkPermissionsForGallery() = withPermissions(mediaPermissions(true), 2) { choosePhotoFromGallery() }

    fun checkPermissionsForFileManager() = withPermissions(storagePermissions(), 3) { takeFile() }

    private fun takePhotoFromCamera() {
        // The file name is the capture time to the second, and the file is placed in the
        // app-specific external files directory.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(Date())
        cameraImageFile = File("${getExternalFilesDir(null)}/$timeStamp.jpeg")
        try {
            // A failure to create the file is only logged, and the camera is still launched.
            cameraImageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The camera app receives a content Uri from FileProvider. Its authority must match the
        // provider entry registered for this package.
        val cameraUri = FileProvider.getUriForFile(this, "$packageName.provider", cameraImageFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        cameraResultLauncher.launch(intent)
    }

    private fun choosePhotoFromGallery() {
        galleryResultLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    private fun takeFile() {
        // Any MIME type may be chosen, as long as it is openable. Extension filtering happens
        // later, in handleFileResult.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        fileResultLauncher.launch(intent)
    }

    //CollectiveConnectionView
    override fun getUser(): User = presenter.user

    override fun getMenuItem(): ServiceMenuItem? = selectedMenuItem

    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    override fun getScrollView(): NestedScrollView = findViewById(ViewIdentifiers.scroll_view)

    /**
     * The first page is built from presenter.requestObject, so stored fields, including those
     * restored by resumeDraft, prefill it.
     */
    override fun attachFirstPage() {
        replaceFragment(R.id.container, CollectiveConnectionFirstPageFactory.newInstance(presenter.requestObject), scrollView)
    }

    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    override fun changeToolbarTitle(title: String) {
        // The toolbar is set as the action bar again before the title text is written.
        setSupportActionBar(findViewById<Toolbar>(ViewIdentifiers.toolbar))
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = title
    }

    override fun setToolbarTitle() {
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = selectedMenuItem?.title
    }

    override fun editStepper(stepper: String) {
        // The two trailing nulls mean there is no fourth step to highlight.
        StepperHighlighter.highLightStep(
            this, stepper,
            findViewById(ViewIdentifiers.first_number), findViewById(ViewIdentifiers.txt_first_number),
            findViewById(ViewIdentifiers.second_number), findViewById(ViewIdentifiers.txt_second_number),
            findViewById(ViewIdentifiers.third_number), findViewById(ViewIdentifiers.txt_third_number),
            null, null
        )
    }

    override fun showStepper() {
        findViewById<View>(ViewIdentifiers.stepper).visibility = View.VISIBLE
    }

    override fun hideStepper() {
        findViewById<View>(ViewIdentifiers.stepper).visibility = View.GONE
    }

    override fun hideLeftArrow() {
        setSupportActionBar(findViewById<Toolbar>(ViewIdentifiers.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResumeDraftClick(id: String) {
        presenter.onResumeDraftClick(id)
    }

    override fun onDeleteDraftClick(id: String, pod: String) {
        presenter.onDeleteDraftClick(id, pod)
    }

    override fun onNewRequestButtonPress() {
        // The presenter call comes first, so the first page is built from the request state as
        // that call leaves it.
        presenter.onNewRequestButtonPress()
        attachFirstPage()
    }

    override fun startAlgorithm(podStatus: String, request: CollectiveConnectionRequest) {
        presenter.startAlgorithm(podStatus, request)
    }

    override fun goToServicesMenu() {
        finish()
    }

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    /**
     * Page by page: the drafts list closes the activity, the first page returns to the drafts when
     * any exist, the second page goes back to the first and the receipt ignores back.
     */
    override fun onBackPressed() {
        // super.onBackPressed is never called, so the system's default back handling, such as
        // finishing the activity or popping fragments, never runs. Only the branches below act.
        when (supportFragmentManager.findFragmentById(R.id.container)) {
            is CollectiveConnectionFirstPageFragment -> if (areDraftsPresent) presenter.getDrafts() else finish()
            is CollectiveConnectionSecondPageFragment -> attachFirstPage()
            is CollectiveConnectionThirdPageFragment -> {}
            else -> finish()
        }
    }

    override fun onDocNameLinkClick(url: String) {
        // The URL is handed to whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun openLocalFile(file: File) {
        presenter.openLocalFile(file)
    }

    /** The notes typed so far are kept; the typology is read back when the picker returns. */
    override fun openFileManager(typology: AttachmentFileTypology, from: String?) {
        presenter.setRequestFields(CollectiveConnectionRequest(notes = from))
        fileTypology = typology
        // Runs takeFile now, or after code 3 is granted.
        checkPermissionsForFileManager()
    }

    /** As openFileManager, after the user picks camera, gallery or file manager. */
    override fun openMenu(typology: AttachmentFileTypology, from: String?) {
        presenter.setRequestFields(CollectiveConnectionRequest(notes = from))
        fileTypology = typology
        // Each listener wraps this activity, so the user's choice comes back here to start the
        // matching picker.
        ImageSourceDialog.showDialog(
            ctx,
            CollectiveConnectionCameraListener(this),
            CollectiveConnectionGalleryListener(this),
            CollectiveConnectionFileManagerListener(this)
        )
    }

    override fun downloadFile(link: String, typology: AttachmentFileTypology, tag: String) {
        // The arguments are stored first, so a grant for code 4 can replay the same download. If
        // permission is already held, the download starts at once with the parameters.
        fileName = link
        fileTypology = typology
        contentVersionID = tag
        withPermissions(storagePermissions(), 4) { presenter.downloadFile(link, typology, tag) }
    }

    //DraftsPagesView
    override fun showLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.collective_connection_loading).visibility = View.VISIBLE
        // INVISIBLE keeps the card's layout space while the spinner shows. hideLoading makes it
        // visible again.
        findViewById<CardView>(ViewIdentifiers.collective_connection_cv).visibility = View.INVISIBLE
        // Touches are blocked while loading; hideLoading clears the flag.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.collective_connection_loading).visibility = View.GONE
        findViewById<CardView>(ViewIdentifiers.collective_connection_cv).visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    @SuppressLint("SetTextI18n")
    override fun showLoadingTextView(text: String) {
        val loadingText = findViewById<TextView>(ViewIdentifiers.collective_connection_loading_text_view)
        // The text passed in is shown as the attachment name inside the message.
        loadingText.text = "Caricamento dell'allegato $text in corso..."
        loadingText.visibility = View.VISIBLE
    }

    override fun hideLoadingTextView() {
        findViewById<TextView>(ViewIdentifiers.collective_connection_loading_text_view).visibility = View.GONE
    }

    override fun showErrorAndGoToDraftList() {
        // The popup cannot be cancelled, so the user can only close it through the accept button
        // and its listener.
        PopupDialogUtils.showPopup(
            context = this,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi.",
            acceptText = getString(R.string.ok),
            showAccept = true,
            acceptedListener = CollectiveConnectionNewRequestOnAccept(this)
        )
    }

    override fun showErrorAndGoToServicesMenu() {
        PopupDialogUtils.showPopup(
            context = this,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = getString(R.string.service_not_available),
            acceptText = getString(R.string.ok),
            showAccept = true,
            acceptedListener = CollectiveConnectionExitOnAccept(this)
        )
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setShowFilterFragmentStatus(showFilterFragment: Boolean) {
        // The collective connection flow has no compilation help filter.
    }

    override fun showDrafts(drafts: ArrayList<DraftItemView>) {
        // The drafts fragment is always created with the PROVINCE_AND_COMMON draft type.
        replaceFragment(
            R.id.container,
            DraftsFragment.newInstance(drafts, DraftType(DraftTypeEnum.PROVINCE_AND_COMMON)),
            scrollView
        )
    }

    override fun showFirstPage() {
        attachFirstPage()
    }

    override fun showSecondPage(isLongText: Boolean) {
        // isLongText is forwarded to the page. addAttachment always passes true here.
        replaceFragment(R.id.container, CollectiveConnectionSecondPageFactory.newInstance(presenter.requestObject, isLongText), scrollView)
    }

    override fun showThirdPage() {
        replaceFragment(R.id.container, CollectiveConnectionThirdPageFactory.newInstance(presenter.requestObject), scrollView)
    }

    override fun resumeDraft(processKey: String, data: GetDraftByIdData) {
        try {
            // Draft files already exist on the server, so each is marked UPLOADED.
            val attachments = data.fileList.map { file ->
                CollectiveConnectionRequestAttachment(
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
            // The draft's location, notes, status and attachments are copied into a request for
            // the presenter. The first page is then built from that stored state.
            presenter.setRequestFields(
                CollectiveConnectionRequest(
                    draftID = data.draftID,
                    address = data.address,
                    notes = data.note,
                    status = data.status,
                    provinceDescription = data.provinceDescription,
                    provinceSigle = data.provinceSigle,
                    commonDescription = data.commonDescription,
                    commonIstat = data.commonIstat,
                    CAP = data.cap,
                    lastModifiedDate = data.lastModifiedDate,
                    subdivisionNumber = data.subdivisionNumber,
                    attachments = attachments
                )
            )
            attachFirstPage()
        } catch (e: Exception) {
            showError(GENERIC_ERROR)
        }
    }
}
