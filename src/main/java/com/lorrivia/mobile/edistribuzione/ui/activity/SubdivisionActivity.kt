/*
 * Runs a three-step subdivision request flow (data entry, sending, receipt) inside one container
 * view, acting as the view for a presenter bound in its own Kodein module. The presenter holds the
 * request being built. Fragment, dialog and picker callbacks here wrap partial data in a
 * SubdivisionRequest, hand it to setRequestFields, and then rebuild a page from getRequestObject.
 * To add an attachment, openMenu or openFileManager first stores the typology, then a permission
 * check runs, and one of three result launchers turns the picked or captured file into an
 * attachment before the second page is shown. Downloads keep their arguments in fields while a
 * permission prompt is open.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionFirstPageFragmentCompanion
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionSecondPageFragmentCompanion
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentState
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentUploadType
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.ISubdivisionPresenter
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionThirdPageFragment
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
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.DraftListView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Serves both as the DraftListView that BaseActivity is typed on and as the SubdivisionListener
 * that the page fragments and dialogs call back into. Every presenter call here casts to
 * SubdivisionPresenter, so the binding in activityModule must keep producing that class.
 */
class SubdivisionActivity : BaseActivity<ISubdivisionPresenter, DraftListView>(),
    DraftListView, SubdivisionListener {

    companion object {
        /**
         * Intent extra key under which the starter must put a Parcelable ServiceMenuItem; initData
         * reads it, and the title, category and info dialog all come from it.
         */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }

    //Properties
    override val presenter: ISubdivisionPresenter by this.injector
        .instance<ISubdivisionPresenter>()

    /**
     * Each ViewIdentifiers lookup in this class expects its view in this layout; the results are
     * used without null checks, so a missing id fails at the first access.
     */
    override val layoutResourceId: Int = R.layout.subdivision_layout

    /**
     * With allowSilentOverride = false, a second binding for ISubdivisionPresenter in this
     * module fails instead of replacing this one. The provider builds a new SubdivisionPresenter
     * whenever the binding is resolved.
     */
    override val activityModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        bind<ISubdivisionPresenter>() with provider {
            // The activity goes in first as the view, and the remaining eleven arguments are
            // resolved by type from the container in constructor order.
            SubdivisionPresenter(
                this@SubdivisionActivity,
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

    override fun getSupportFragmentManger(): FragmentManager = supportFragmentManager

    /**
     * Non-null asserted, so this throws if called when the intent had no menu item extra or before
     * initData ran.
     */
    override fun getMenuItem(): ServiceMenuItem = selectedMenuItem!!

    override fun getScrollView(): NestedScrollView = findViewById(ViewIdentifiers.scroll_view)

    /**
     * Set by the presenter through setAreDraftsPresent; onBackPressed on the first page reloads
     * the draft list only when this is true and otherwise closes the activity.
     */
    private var areDraftsPresent = false
    /**
     * Stays -1 when the intent has no menu item or the item has no params or category; the value
     * goes to the presenter once at start-up.
     */
    private var category = -1
    /**
     * Assigned in takePhotoFromCamera just before the camera is launched, and read by
     * cameraResultLauncher to decode the captured image, so that callback depends on a capture
     * started from this instance.
     */
    private lateinit var cameraImageFile: File
    private lateinit var cameraUri: Uri
    /**
     * fileName and contentVersionID exist only to carry a download across the storage permission
     * prompt (request code 4); every denied branch clears them.
     */
    private var fileName: String? = null
    /**
     * Typology of the attachment being added or downloaded, set by openMenu, openFileManager or
     * downloadFile, and copied into each attachment the result launchers build.
     */
    private var fileTypology: AttachmentFileTypology? = null
    private var contentVersionID: String? = null
    private var selectedMenuItem: ServiceMenuItem? = null
    private var showFilterFragment: Boolean = false
    /**
     * Goes through the presenter with a cast, so it needs the presenter resolved and of class
     * SubdivisionPresenter.
     */
    override fun getUser(): User = (presenter as SubdivisionPresenter).getUser()

    //CallBacks
    //create activity for camera result
    private val cameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK is processed; a cancelled capture leaves the request and the page
        // unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                // The camera app wrote the full image into cameraImageFile through EXTRA_OUTPUT,
                // so the file is decoded from disk. FileUtils turns the bitmap and source path
                // into a uri and then a path for the attachment. The name is the timestamp file
                // name, in the form yyyyMMdd_HHmmss.jpeg.
                val bitmap = BitmapFactory.decodeFile(cameraImageFile.absolutePath)
                val sourcePath = cameraImageFile.absolutePath
                val uri = FileUtils.getImageCameraUri(bitmap, sourcePath)
                val fileName = cameraImageFile.name
                val path = FileUtils.getPath(this, uri)
                // The request carries only the new attachment and leaves every other field at its
                // default; setRequestFields decides how this combines with the request the
                // presenter holds.
                val newRequestObject = SubdivisionRequest(
                    attachments = arrayListOf(
                        SubdivisionRequestAttachment(
                            fileType = "image/jpeg",
                            fileName = fileName,
                            fileTypology = fileTypology,
                            filePath = path
                        )
                    )
                )
                (presenter as SubdivisionPresenter).setRequestFields(newRequestObject)
                // scrollToTheList = true makes the rebuilt second page open at the attachment
                // list, where the new item appears.
                showSecondPage(scrollToTheList = true)
            } catch (e: Exception) {
                // Any exception from decoding, path resolution or the presenter ends here with one
                // generic message, and the second page is not shown.
                val description = "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000."
                showError(description)
            }
        }
    }
    /**
     * Cancelling the picker gives null data, and nothing happens then. A null uri or a null size
     * from getFileSize throws on the non-null assertion, and that lands in the generic error
     * branch below.
     */
    private val galleryResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        try {
            if (it.data != null) {
                val size = FileUtils.getFileSize(this, it.data!!.data!!)!!
                // Maximum attachment size: 5 MB
                if (size > 5000000L) {
                    showError("Il file allegato supera la dimensione massima consentita.")
                }
                else {
                    // Index 0 holds the base name and index 1 the extension. For example "photo"
                    // and "png" give the name "photo.png" and the type "image/png". The extension
                    // is not checked against an accepted list here, unlike in fileResultLauncher.
                    val listFNFE = FileUtils.getFileNameAndFileExtension(this, it.data!!.data!!)
                    val fileName = "${listFNFE[0]}.${listFNFE[1]}"
                    val fileType = "image/${listFNFE[1]}"
                    val uri = it.data!!.data!!
                    val path = FileUtils.getPath(this, uri)
                    val newRequestObject = SubdivisionRequest(
                        attachments = arrayListOf(
                            SubdivisionRequestAttachment(
                                fileType = fileType,
                                fileName = fileName,
                                fileTypology = fileTypology,
                                filePath = path
                            )
                        )
                    )

                    (presenter as SubdivisionPresenter).setRequestFields(newRequestObject)
                    showSecondPage(scrollToTheList = true)
                }
            }
        } catch (e: Exception) {
            val description = "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000."
            showError(description)
        }
    }
    /**
     * Same size rule as the gallery. fileTypology is non-null asserted, so reaching this without
     * openMenu or openFileManager having set it throws into the generic error branch.
     */
    private val fileResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        try {
            if (it.data != null) {
                val size = FileUtils.getFileSize(this, it.data!!.data!!)!!
                // Maximum attachment size: 5 MB
                if (size > 5000000L) {
                    showError("Il file allegato supera la dimensione massima consentita.")
                }
                else {
                    val listFNFE = FileUtils.getFileNameAndFileExtension(this, it.data!!.data!!)
                    // Accepted extensions depend on the upload type of the selected typology
                    val isAccepted =
                        if ((presenter as SubdivisionPresenter).getAttachmentUploadTypeByFileTypology(fileTypology!!) == AttachmentUploadType.DOC_IMG)
                            FileUtils.isAcceptedFileType(listFNFE[1])
                        else FileUtils.isPDFFile(listFNFE[1])
                    if (isAccepted) {
                        val fileName = "${listFNFE[0]}.${listFNFE[1]}"
                        // The MIME type is built from the extension. "pdf" gives
                        // "application/pdf", and any other accepted extension, for example "jpg",
                        // gives "image/jpg".
                        val fileType = if (listFNFE[1] == "pdf") "application/${listFNFE[1]}" else "image/${listFNFE[1]}"
                        val uri = it.data!!.data
                        // Unlike the gallery path, this resolves the file through
                        // getAbsolutePathFromUri and passes it the composed "name.extension".
                        val path = FileUtils.getAbsolutePathFromUri(this,uri!!,"${listFNFE[0]}.${listFNFE[1]}")
                        val newRequestObject = SubdivisionRequest(
                            attachments = arrayListOf(
                                SubdivisionRequestAttachment(
                                    fileType = fileType,
                                    fileName = fileName,
                                    fileTypology = fileTypology,
                                    filePath = path
                                )
                            )
                        )

                        (presenter as SubdivisionPresenter).setRequestFields(newRequestObject)
                        showSecondPage(scrollToTheList = true)
                    }
                    else {
                        // A rejected type only shows a message. The request and the current page
                        // are left as they were.
                        showError("Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati.")
                    }
                }
            }
        } catch (e: Exception) {
            val description = "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000."
            showError(description)
        }
    }

    //Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // init looks up views by id and starts the presenter, so it runs only after the base setup
        // in super.onCreate.
        super.onCreate(savedInstanceState)

        //Init
        init()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu depends on which fragment sits in the container. The first and second pages get
        // the subdivision menu, and the third page and any other fragment get none. changeMenu
        // calls invalidateOptionsMenu so this runs again after a page swap.
        when (supportFragmentManager.findFragmentById(R.id.container)) {
            is SubdivisionFirstPageFragment, is SubdivisionSecondPageFragment -> {
                menuInflater.inflate(R.menu.subdivision_menu, menu)
            }
            is SubdivisionThirdPageFragment -> {

            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    // Request codes: 1 camera, 2 gallery, 3 file manager, 4 download
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each denied branch clears the three shared fields, so a later permission result cannot
        // act on stale download or typology data.
        when (requestCode) {
            1 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    //Call Camera
                    takePhotoFromCamera()
                }
                else {
                    //Popup of Permission not accepted
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
            2 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    //Call Gallery
                    choosePhotoFromGallery()
                }
                else {
                    //Popup of Permission not accepted
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
            3 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    //Call FileManager
                    takeFile()
                }
                else {
                    //Popup of Permission not accepted
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
            4 -> {
                // Relies on downloadFile having stored all three fields before it asked for
                // permission; they are non-null asserted here.
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    //Call DownloadFile
                    (presenter as SubdivisionPresenter).downloadFile(
                        fileName!!,
                        fileTypology!!,
                        contentVersionID!!
                    )
                }
                else {
                    //Popup of Permission not accepted
                    fileName = null
                    fileTypology = null
                    contentVersionID = null
                    PermissionUtils.showPopupPermissionNotAccepted(this)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar arrow follows the same per-page rules as the system back button.
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.info -> {
                val context = ctx
                // Falls back to an empty title when no menu item was received. The dialog body
                // comes from a bundled asset page.
                val title = selectedMenuItem?.title ?: ""
                val ok = getString(android.R.string.ok)
                DialogUtil.showDialog(
                    context = context,
                    title = title,
                    htmlTextLink = "file:///android_asset/popup_msg/subdivision_activity.html",
                    showPositiveButton = true,
                    positiveButtonText = ok
                )
            }
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    //Methods
    private fun setToolbar() {
        val toolbar: Toolbar = findViewById(ViewIdentifiers.toolbar)
        setSupportActionBar(toolbar)

        // Reads selectedMenuItem, which is why init calls initData before setToolbar.
        setToolbarTitle()

        val toolbarModifyText: TextView = findViewById(ViewIdentifiers.toolbar_modify_text)
        toolbarModifyText.text = ""

        supportActionBar?.also {
            DemolitionGripHelpers.configureHomeToolbar(it, true, R.drawable.arrow_left, "")
        }
    }

    /**
     * Order matters here. initData must fill selectedMenuItem and start the presenter before
     * setToolbar reads the title, and initView then adds the drawer and the stepper.
     */
    private fun init() {
        val statusBarView: View = findViewById(ViewIdentifiers.status_bar)
        maintainStatusBar(statusBarView)
        initData()
        setToolbar()
        initView()
    }

    private fun initData() {
        // A missing extra leaves selectedMenuItem null, so the category falls back to -1 and later
        // getMenuItem calls throw.
        selectedMenuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
        category = selectedMenuItem?.params?.category ?: -1
        (presenter as SubdivisionPresenter).onViewStartReady(category)
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {

        // Labels the three steps and highlights the first one; editStepper later moves the
        // highlight as pages change.
        findViewById<TextView>(ViewIdentifiers.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(ViewIdentifiers.txt_second_number).text = "Invio"
        findViewById<TextView>(ViewIdentifiers.txt_third_number).text = "Ricevuta"
        editStepper("FIRST")
    }

    private fun initView() {
        // Adds the side drawer fragment only when none is present, so a second copy is never
        // stacked.
        if (!UiHelper.isLeftDrawerPresent(this))
            replaceFragment(R.id.side_drawer, DrawerMainFragmentFactory.newInstance())

        initStepper()

        ScreenOrientation.lockOrientation(this, true)
    }

    /**
     * The permission set depends on the API level. Level 33 asks for camera and image media, 34
     * and above also add the user-selected visual media permission, and older levels ask for
     * camera and external storage. When anything is missing, the camera opens only after
     * onRequestPermissionsResult receives code 1 with every permission granted.
     */
    fun checkPermissionsForCamera() {
        //Permission needed
        val permissions = when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }
            else -> {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }

        if (!PermissionUtils.checkPermissions(this@SubdivisionActivity, permissions)) {
            PermissionUtils.requestPermissions(
                this@SubdivisionActivity,
                permissions.toTypedArray(),
                1
            )
        }
        else takePhotoFromCamera()
    }

    /**
     * Works like the camera check with request code 2. On level 34 and above the list holds the
     * user-selected visual media permission and not READ_MEDIA_IMAGES.
     */
    fun checkPermissionsForGallery() {
        //Permission needed
        val permissions = when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            else -> {
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        if (!PermissionUtils.checkPermissions(this@SubdivisionActivity, permissions)) {
            PermissionUtils.requestPermissions(
                this@SubdivisionActivity,
                permissions.toTypedArray(),
                2
            )
        }
        else choosePhotoFromGallery()
    }

    private fun choosePhotoFromGallery() {
        // Opens the system image picker on external images; the result goes to
        // galleryResultLauncher.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryResultLauncher.launch(intent)
    }

    /**
     * From level 33 the list is empty; on older levels external storage read and write are
     * requested with code 3, and takeFile runs once they are granted.
     */
    fun checkPermissionsForFileManager() {
        //Permission needed
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            listOf()
        else listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (!PermissionUtils.checkPermissions(this@SubdivisionActivity, permissions)) {
            PermissionUtils.requestPermissions(
                this@SubdivisionActivity,
                permissions.toTypedArray(),
                3
            )
        }
        else takeFile()
    }

    private fun takeFile() {
        // ACTION_GET_CONTENT for any openable file opens the document picker. The accepted types
        // are then checked in fileResultLauncher.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        fileResultLauncher.launch(intent)
    }

    private fun takePhotoFromCamera() {
        // The name is timestamped to the second, so each capture gets a file named after the
        // moment it started.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(Date())
        // The file goes in the app-specific external files directory.
        cameraImageFile = File("${getExternalFilesDir(null)}/$timeStamp.jpeg")
        try {
            // A failure to create the file is only printed, and the capture is still launched.
            cameraImageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        //Uri
        cameraUri = FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            cameraImageFile
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT the camera writes the full image to cameraUri instead of returning a
        // thumbnail, and the result callback reads it from cameraImageFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        cameraResultLauncher.launch(intent)

    }

    //Methods
    override fun attachFirstPage() {
        // Hides the search card and rebuilds the first page from the presenter's current request,
        // so every return to this page shows the data the presenter holds.
        findViewById<CardView>(ViewIdentifiers.search_pod_cv).visibility = View.GONE
        this.replaceFragment(
            R.id.container,
            SubdivisionFirstPageFragmentCompanion.newInstance((presenter as SubdivisionPresenter).getRequestObject()),
            getScrollView()
        )
    }

    override fun changeMenu() {
        // Makes onCreateOptionsMenu run again so the menu matches the fragment now in the
        // container.
        invalidateOptionsMenu()
    }

    override fun changeToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIdentifiers.toolbar)
        // Sets the toolbar as support action bar again before writing the title text.
        setSupportActionBar(toolbar)
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = title
    }

    override fun downloadFile(
        fileName: String,
        fileTypology: AttachmentFileTypology,
        contentVersionID: String,
    ) {
        // Stored so that onRequestPermissionsResult can resume the download with code 4 once
        // permission is granted; from level 33 the list is empty and the presenter is called with
        // these arguments.
        this.fileName = fileName
        this.fileTypology = fileTypology
        this.contentVersionID = contentVersionID
        //Permission needed
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf()
            }
            else -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        if (!PermissionUtils.checkPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(
                this,
                permissions.toTypedArray(),
                4
            )
        }
        else
            (presenter as SubdivisionPresenter).downloadFile(
                fileName, fileTypology, contentVersionID
            )
    }

    override fun editStepper(stepToHighlight: String) {
        val firstNumber = findViewById<TextView>(ViewIdentifiers.first_number)
        val firstText = findViewById<TextView>(ViewIdentifiers.txt_first_number)
        val secondNumber = findViewById<TextView>(ViewIdentifiers.second_number)
        val secondText = findViewById<TextView>(ViewIdentifiers.txt_second_number)
        val thirdNumber = findViewById<TextView>(ViewIdentifiers.third_number)
        val thirdText = findViewById<TextView>(ViewIdentifiers.txt_third_number)
        // stepToHighlight is a step name such as "FIRST", as initStepper passes. The three number
        // and label pairs are passed in order, and the last two arguments are null.
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            firstNumber,
            firstText,
            secondNumber,
            secondText,
            thirdNumber,
            thirdText,
            null,
            null
        )
    }

    override fun goToHome() {
        Navigator.openHomePage(
            FeedbackLaunch(this)
        )
    }

    override fun goToServicesMenu() {
        // Finishing returns to the activity below in the back stack.
        this.finish()
    }

    override fun hideLeftArrow() {
        val toolbar = findViewById<Toolbar>(ViewIdentifiers.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Reverses showLoading by showing the card again and clearing FLAG_NOT_TOUCHABLE. Without this
     * call the window stays blind to touches, so every showLoading needs a matching hideLoading.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.subdivision_loading).visibility = View.GONE
        findViewById<CardView>(ViewIdentifiers.subdivision_cv).visibility = View.VISIBLE
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoadingTextView() {
        findViewById<TextView>(ViewIdentifiers.subdivision_loading_text_view).visibility =
            View.GONE
    }

    override fun hideStepper() {
        findViewById<View>(ViewIdentifiers.stepper).visibility = View.GONE
    }

    /**
     * Back does not call super, so the per-page rules below decide everything. The drafts list
     * closes the activity. The first page reloads drafts when some exist and otherwise closes. The
     * second page returns to the first. The third page ignores back, and any other fragment closes
     * the activity.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is DraftsFragment)
            this.finish()
        else {
            when (fragment) {
                is SubdivisionFirstPageFragment -> {
                    if (areDraftsPresent)
                        (presenter as SubdivisionPresenter).getDrafts()
                    else
                        this.finish()
                }
                is SubdivisionSecondPageFragment -> {
                    attachFirstPage()
                }
                is SubdivisionThirdPageFragment -> {

                }
                else -> this.finish()
            }
        }
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (presenter as SubdivisionPresenter).onDeleteDraftClick(draftID, lastModifiedDate)
    }

    override fun onDocNameLinkClick(url: String) {
        // Hands the URL to the system with ACTION_VIEW; the system chooses which app opens it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onNewRequestButtonPress() {
        (presenter as SubdivisionPresenter).onNewRequestButtonPress()
        // The presenter handles the press first, so the first page is built from the request it
        // holds afterwards.
        attachFirstPage()
    }

    override fun onResumeDraftClick(draftID: String) {
        (presenter as SubdivisionPresenter).onResumeDraftClick(draftID)
    }

    /**
     * Rebuilds the request from a saved draft. Every file becomes an attachment marked UPLOADED,
     * and its typology string goes through AttachmentFileTypology.fromString. A null typology or
     * any other exception shows the generic error, and the current page stays as it was.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            val attachments = ArrayList<SubdivisionRequestAttachment>()
            for (file in data.fileList) {
                attachments.add(
                    SubdivisionRequestAttachment(
                        file.contentDocumentID,
                        file.contentVersionID,
                        file.fileTitle,
                        file.fileType,
                        file.fileName,
                        file.fileSize,
                        AttachmentFileTypology.fromString(file.fileTypology!!),
                        state = AttachmentState.UPLOADED
                    )
                )
            }
            // Copies the draft id, address, note, status, province, common, CAP and
            // lastModifiedDate together with the rebuilt attachments, then opens the first page
            // with them.
            val subdivisionRequest = SubdivisionRequest(
                data.draftID,
                data.address,
                data.note,
                data.status,
                provinceDescription = data.provinceDescription,
                provinceSigle = data.provinceSigle,
                commonDescription = data.commonDescription,
                commonIstat = data.commonIstat,
                CAP = data.cap,
                lastModifiedDate = data.lastModifiedDate,
                attachments = attachments
            )
            (presenter as SubdivisionPresenter).setRequestFields(subdivisionRequest)
            attachFirstPage()
        } catch (e: Exception) {
            val description = "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000."
            showError(description)
        }
    }

    override fun openFileManager(fileTypology: AttachmentFileTypology, notes: String?) {
        // Saves the notes typed so far into the presenter before the picker leaves the screen, and
        // stores the typology that fileResultLauncher needs.
        val subdivisionRequest = SubdivisionRequest(
            notes = notes
        )
        (presenter as SubdivisionPresenter).setRequestFields(subdivisionRequest)
        this.fileTypology = fileTypology
        checkPermissionsForFileManager()
    }

    override fun openLocalFile(file: File, ) {
        (presenter as SubdivisionPresenter).openLocalFile(file)
    }

    override fun openMenu(fileTypology: AttachmentFileTypology, notes: String?) {
        // Saves the notes and the typology as openFileManager does, then offers camera, gallery or
        // file manager in a dialog that gets one listener object per source, each built around
        // this activity.
        val subdivisionRequest = SubdivisionRequest(
            notes = notes
        )
        (presenter as SubdivisionPresenter).setRequestFields(subdivisionRequest)

        this.fileTypology = fileTypology

        ImageSourceDialog.showDialog(
            ctx,
            SubdivisionCameraPermissionListener(this),
            SubdivisionGalleryPermissionListener(this),
            SubdivisionFileManagerListener(this)
        )
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setShowFilterFragmentStatus(value: Boolean) {
        this.showFilterFragment = value
    }

    override fun setToolbarTitle() {
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = selectedMenuItem?.title
    }

    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
            R.id.container,
            DraftsFragment.newInstance(
                draftList = draftList,
                draftType = DraftType(DraftTypeEnum.PROVINCE_AND_COMMON)
            ),
            getScrollView()
        )
    }

    override fun showErrorAndGoToDraftList() {
        val title = getString(R.string.title_attention)
        val body =
                "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi."
        val buttonText = getString(R.string.ok)
        // The popup cannot be dismissed without pressing accept; SubdivisionNewRequestListener
        // receives this activity and handles what follows.
        PopupDialogUtils.showPopup(
            context = this,
            cancelable = false,
            title = title,
            msg = body,
            acceptText = buttonText,
            showAccept = true,
            acceptedListener = SubdivisionNewRequestListener(this)
        )
    }

    override fun showErrorAndGoToServicesMenu() {
        val title = getString(R.string.title_attention)
        val body = getString(R.string.service_not_available)
        val buttonText = getString(R.string.ok)
        // Same popup form, but the accept button goes to SubdivisionFinishListener with this
        // activity.
        PopupDialogUtils.showPopup(
            context = this,
            cancelable = false,
            title = title,
            msg = body,
            acceptText = buttonText,
            showAccept = true,
            acceptedListener = SubdivisionFinishListener(this)
        )
    }

    override fun showFirstPage() {
        attachFirstPage()
    }

    /**
     * INVISIBLE keeps the card's layout space while the spinner shows, and FLAG_NOT_TOUCHABLE
     * blocks all touches until hideLoading clears it.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(ViewIdentifiers.subdivision_loading).visibility = View.VISIBLE
        findViewById<CardView>(ViewIdentifiers.subdivision_cv).visibility = View.INVISIBLE
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    @SuppressLint("SetTextI18n")
    override fun showLoadingTextView(fileName: String) {
        // Shows which attachment is uploading; hideLoadingTextView hides it again.
        findViewById<TextView>(ViewIdentifiers.subdivision_loading_text_view).text =
            "Caricamento dell'allegato $fileName in corso..."
        findViewById<TextView>(ViewIdentifiers.subdivision_loading_text_view).visibility =
            View.VISIBLE
    }

    override fun showSecondPage(scrollToTheList: Boolean) {
        // Takes the presenter's current request, so the page reflects any attachment just added
        // through setRequestFields.
        val request = (presenter as SubdivisionPresenter).getRequestObject()

        replaceFragment(
            viewId = R.id.container,
            fragment = SubdivisionSecondPageFragmentCompanion.newInstance(request, scrollToTheList),
            scrollView = getScrollView()
        )
    }

    override fun showStepper() {
        findViewById<View>(ViewIdentifiers.stepper).visibility = View.VISIBLE
    }

    override fun showThirdPage() {
        // The receipt page is built from the presenter's request in its current state.
        replaceFragment(
            R.id.container,
            SubdivisionThirdPageFragment.newInstance((presenter as SubdivisionPresenter).getRequestObject()),
            getScrollView()
        )
    }

    /**
     * Passes the button type and the page's request to the presenter, which decides the next step.
     */
    override fun startAlgorithm(buttonType: String, subdivisionRequest: SubdivisionRequest) {
        (presenter as SubdivisionPresenter).startAlgorithm(buttonType, subdivisionRequest)
    }
}
