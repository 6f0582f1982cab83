/*
 * Hosts a four-step request flow, shown as a stepper of data entry, download, send and receipt,
 * inside one activity that swaps fragments in a single container. It also hosts a drafts list and
 * a POD lookup built from a filter fragment and a result list. The activity acts as the
 * presenter's view: the presenter decides what to show and calls back into the open/show/hide
 * methods here, while fragments report user actions through the listener methods, which mostly
 * forward to the presenter. Attachments come from the camera, the gallery or the file manager.
 * Each source first passes a permission check with its own request code, then runs through an
 * activity-result launcher whose callback validates the pick, stores it as a one-attachment
 * request in the presenter and opens the third page. The fields fileTypology, fileName and
 * contentVersionID carry the pending attachment or download across the permission dialog and the
 * external activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripFourthPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripThirdPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripSecondPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripFirstPageFragmentFactory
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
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
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequestAttachment
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.util.FileUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ImageSourceDialog
import com.lorrivia.mobile.edistribuzione.ui.util.PermissionUtils
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import app.view2.DemolitionDraftsView
import app.response.GetDraftByIdData
import app.navigation.Navigator
import app.launch.FeedbackLaunch
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements both the presenter's view contract and the fragments' listener, so the presenter and
 * every hosted fragment talk to the same instance; the menu item it was started with is read from
 * the intent under KEY_MENU_ITEM and must be present for getMenuItem to succeed.
 */
class DemolitionGripActivity : BaseActivity<DemolitionGripPresenter, DemolitionDraftsView>(),
    DemolitionDraftsView, DemolitionGripListener {

    override val presenter: DemolitionGripPresenter by injector.instance()

    override val layoutResourceId = R.layout.demolition_grip_activity

    /**
     * Provider binding: each time the container resolves the presenter it builds one with this
     * activity as its view and thirteen further dependencies taken from the container.
     */
    override val activityModule = Kodein.Module {
        bind<DemolitionGripPresenter>() with provider {
            DemolitionGripPresenter(
                this@DemolitionGripActivity,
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
     * Set once in initData from the launching intent; null if the extra is missing, in which case
     * the toolbar title is empty and getMenuItem throws.
     */
    private var menuItem: ServiceMenuItem? = null

    /**
     * Assigned only by takePhotoFromCamera, so onCameraResult can read it only after a photo
     * capture was started by this same instance.
     */
    private lateinit var cameraImageFile: File
    private lateinit var cameraUri: Uri
    /**
     * Typology of the attachment being added or downloaded, set before a picker opens so the
     * result callbacks can tag the new attachment with it.
     */
    private var fileTypology: AttachmentFileTypology? = null
    private var fileName: String? = null
    private var contentVersionID: String? = null
    /**
     * Chosen by the presenter; decides whether back on the POD list returns to the filter form or
     * straight to the first page.
     */
    private var showFilterFragment: Boolean = false
    /**
     * Chosen by the presenter; decides whether back on the first page shows the drafts list or
     * closes the activity.
     */
    private var areDraftsPresent: Boolean = false

    /**
     * Launchers are registered while the activity is constructed, which the result API requires to
     * happen before the activity is started; each routes its result to the matching on...Result
     * method.
     */
    private var cameraResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCameraResult(it) }
    private var galleryResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGalleryResult(it) }
    private var fileResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFileResult(it) }

    /**
     * Order matters: initData must run before setToolbar because the toolbar title is read from
     * menuItem, and the presenter is told the view is ready before the drawer and stepper are
     * built.
     */
    private fun init() {
        maintainStatusBar(findViewById(R.id.status_bar))

        initData()

        setToolbar()

        this.initView()
    }

    /**
     * The menu item is read before presenter.onViewStartReady so anything the presenter asks for
     * through getMenuItem during startup is already available.
     */
    private fun initData() {
        menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)

        presenter.onViewStartReady()
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(R.id.txt_second_number).text = "Scarica richiesta"
        findViewById<TextView>(R.id.txt_third_number).text = "Invia richiesta"
        findViewById<TextView>(R.id.txt_fourth_number).text = "Ricevuta"

        editStepper("FIRST")
    }

    private fun initView() {
        // The drawer fragment is only added when UiHelper reports none present, so a second copy
        // is not stacked into the left drawer.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            replaceFragment(
                R.id.left_drawer_fragment,
                DrawerMainFragmentFactory.newInstance()
            )
        }

        initStepper()

        // Orientation is locked, which keeps the activity from being rebuilt by rotation while a
        // picker or camera result is pending.
        ScreenOrientation.lockOrientation(this, true)
    }

    /**
     * The permission list depends on the API level: on 33 it is camera plus READ_MEDIA_IMAGES, on
     * 34 and above it also asks for READ_MEDIA_VISUAL_USER_SELECTED, and below 33 it asks for
     * camera plus external storage read and write. If all are already granted the camera opens at
     * once; otherwise the request goes out with code 1 and onRequestPermissionsResult resumes the
     * capture after a grant.
     */
    fun checkPermissionsForCamera() {
        var permissions = listOf<String>()
        val sdkVersion = Build.VERSION.SDK_INT
        permissions = if (sdkVersion == 33) {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else if (sdkVersion >= 34) {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!PermissionUtils.checkPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions.toTypedArray(), 1)
        } else {
            takePhotoFromCamera()
        }
    }

    fun checkPermissionsForFileManager() {
        // On API 33 and above the list is empty; below it the legacy storage permissions are
        // checked. Request code 3 ties the answer back to takeFile.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            listOf<String>()
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!PermissionUtils.checkPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions.toTypedArray(), 3)
        } else {
            takeFile()
        }
    }

    /**
     * Same API split as the camera check, except that on 34 and above READ_MEDIA_IMAGES is not in
     * the list; code 2 ties the answer back to choosePhotoFromGallery.
     */
    fun checkPermissionsForGallery() {
        val sdkVersion = Build.VERSION.SDK_INT
        val permissions = if (sdkVersion == 33) {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else if (sdkVersion >= 34) {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!PermissionUtils.checkPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions.toTypedArray(), 2)
        } else {
            choosePhotoFromGallery()
        }
    }

    private fun choosePhotoFromGallery() {
        // ACTION_PICK over the external images collection limits the choice to images, which is
        // why onGalleryResult does not check the file type.
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        galleryResultLauncher.launch(galleryIntent)
    }

    private fun takeFile() {
        // Any MIME type is allowed and only openable items are offered; the type is filtered later
        // in onFileResult against what the current typology accepts.
        val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
        photoPickerIntent.type = "*/*"
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE)

        fileResultLauncher.launch(photoPickerIntent)
    }

    /**
     * The camera writes into a file this method creates beforehand, and the result callback reads
     * that same file back from cameraImageFile.
     */
    private fun takePhotoFromCamera() {
        // Names the file by the current time to the second with the pattern yyyyMMdd_HHmmss, so
        // two captures within the same second map to the same name; createNewFile then returns
        // false and the existing file is reused.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(Date())
        cameraImageFile = File("${getExternalFilesDir(null)}/$timeStamp.jpeg")

        // An IOException here is only printed and the capture still proceeds with the URI built
        // below.
        try {
            cameraImageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // FileProvider gives the camera app a content URI for the private file; the authority is
        // the package name plus ".provider" and must match the provider declared for the app.
        cameraUri = FileProvider.getUriForFile(this, packageName + ".provider", cameraImageFile)

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)

        cameraResultLauncher.launch(takePictureIntent)
    }

    /**
     * Hides the POD search box, then shows the first page built from the presenter's current
     * request object; podFromCompilationHelp is true only when arriving from a POD chosen in the
     * lookup list.
     */
    override fun attachFirstPage(podFromCompilationHelp: Boolean) {
        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE

        replaceFragment(
            R.id.view_layout_fragment,
            DemolitionGripFirstPageFragmentFactory.newInstance(presenter.getDemolitionGripRequestObject(), podFromCompilationHelp),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    /**
     * Forces onCreateOptionsMenu to run again, which re-decides whether the info menu is shown for
     * the fragment now in the container.
     */
    override fun changeMenu() {
        invalidateOptionsMenu()
    }

    override fun changeToolbar(showLeftIcon: Boolean) {
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(showLeftIcon)
    }

    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    /**
     * The three values are stored before the permission check so that, when a grant arrives later
     * with code 4, onRequestPermissionsResult can replay the download with them.
     */
    override fun downloadFile(fileName: String, fileTypology: AttachmentFileTypology, contentVersionID: String) {
        this.fileName = fileName
        this.fileTypology = fileTypology
        this.contentVersionID = contentVersionID

        // On API 33 and above the list is empty; below it the legacy storage permissions are
        // checked.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            listOf<String>()
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!PermissionUtils.checkPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(
                this,
                permissions.toTypedArray(),
                4
            )
        } else {
            presenter.downloadFile(fileName, fileTypology, contentVersionID)
        }
    }

    /**
     * Passes all eight stepper views so StepperHighlighter can restyle the step named by
     * stepToHighlight, such as "FIRST" from initStepper.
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
            findViewById<TextView>(R.id.fourth_number),
            findViewById<TextView>(R.id.txt_fourth_number)
        )
    }

    override fun getCompilationHelpFilterObject() = presenter.getCompilationHelpFilter()

    /**
     * Throws if the launching intent carried no menu item under KEY_MENU_ITEM.
     */
    override fun getMenuItem() = menuItem!!

    override fun getSupportFragmentManger() = supportFragmentManager

    override fun getUser() = presenter.getUser()

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    /**
     * Undoes showLoading: hides the spinner, shows the content card and clears the touch-blocking
     * window flag, so every showLoading needs a matching hideLoading or the screen stays
     * untouchable.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.demolitionGripLoading).visibility = View.GONE
        findViewById<CardView>(R.id.demolitionGripCardView).visibility = View.VISIBLE

        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideLoadingTextView() {
        findViewById<TextView>(R.id.demolitionGripLoadingTextView).visibility = View.GONE
    }

    override fun hideStepper() {
        findViewById<View>(R.id.stepper).visibility = View.GONE
    }

    /**
     * Back navigation follows the fragment in the main container instead of a back stack. The POD
     * list goes to the filter or the first page depending on showFilterFragment; the filter and
     * the second page return to the first page; the third page returns to the second; the drafts
     * list closes the activity; the first page reloads drafts when any exist, else closes. On the
     * fourth page and for any other fragment nothing happens.
     */
    override fun onBackPressed() {
        when (val fragment = supportFragmentManager.findFragmentById(R.id.view_layout_fragment)) {
            is CompilationHelpPODListFragment -> {
                if (showFilterFragment) {
                    openCompilationHelpFilter()
                } else {
                    attachFirstPage(false)
                }
            }
            is CompilationHelpFilterFragment -> {
                attachFirstPage(false)
            }
            is DraftsFragment -> {
                finish()
            }
            is DemolitionGripFirstPageFragment -> {
                if (areDraftsPresent) {
                    presenter.getDrafts()
                } else {
                    finish()
                }
            }
            is DemolitionGripSecondPageFragment -> {
                attachFirstPage(false)
            }
            is DemolitionGripThirdPageFragment -> {
                openDemolitionGripSecondPage()
            }
            is DemolitionGripFourthPageFragment -> {
                // back pressed ignored
            }
        }
    }

    override fun onCompilationHelpPress(demolitionGripRequest: DemolitionGripRequest) {
        presenter.onCompilationHelpPress(demolitionGripRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only the three editable steps show the info menu; on the drafts list, the lookup screens
        // and the fourth page the menu stays empty.
        when (supportFragmentManager.findFragmentById(R.id.view_layout_fragment)) {
            is DemolitionGripFirstPageFragment,
            is DemolitionGripSecondPageFragment,
            is DemolitionGripThirdPageFragment -> {
                menuInflater.inflate(R.menu.demolition_grip_menu, menu)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        presenter.onDeleteDraftClick(draftID, lastModifiedDate)
    }

    /**
     * The presenter is told first so the first page is built from the request object it prepares
     * for a new request.
     */
    override fun onNewRequestButtonPress() {
        presenter.onNewRequestButtonPress()
        attachFirstPage(false)
    }

    /**
     * The home button, shown as a close icon by setToolbar, follows the same rules as back; the
     * info item opens a popup titled with the menu item's title, or empty if there is none.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.demolition_grip_menu_info -> {
                PopupDialogUtils.showPopup(
                    context = getCtx(),
                    title = menuItem?.title ?: "",
                    msg = getString(R.string.demolition_grip_popup_message),
                    acceptText = getString(android.R.string.ok),
                    showAccept = true
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only pod and address are set from the chosen list item; passing true tells the first page
     * the POD came from the lookup.
     */
    override fun onPODSelected(pod: CompilationHelpPODListItemView) {
        presenter.setDemolitionGripFields(
            DemolitionGripRequest(
                pod = pod.pod,
                address = pod.address
            )
        )

        attachFirstPage(true)
    }

    /**
     * On a grant the action that asked is resumed; on a denial in any of the four cases the
     * pending attachment and download fields are cleared and a popup explains the refusal.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request codes: 1 camera, 2 gallery, 3 file manager, 4 download
        when (requestCode) {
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
            4 -> {
                if (PermissionUtils.checkPermissionsResults(grantResults)) {
                    // Relies on downloadFile having stored all three values before it asked with
                    // code 4; a null here throws.
                    presenter.downloadFile(fileName!!, fileTypology!!, contentVersionID!!)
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
        presenter.onResumeDraftClick(draftID)
    }

    /**
     * Shows loading before the filter fragment is attached; hiding the spinner is left to
     * whichever code calls hideLoading once the filter is ready.
     */
    override fun openCompilationHelpFilter() {
        showLoading()

        findViewById<CardView>(R.id.search_pod_cv).visibility = View.GONE

        replaceFragment(
            R.id.view_layout_fragment,
            CompilationHelpFilterFragment.newInstance(presenter.getCompilationHelpFilter()),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    /**
     * The search box card is visible only when searchBox is true; the list fragment gets the POD
     * strings as given.
     */
    override fun openCompilationHelpPODList(podList: ArrayList<String>, searchBox: Boolean) {
        findViewById<CardView>(R.id.search_pod_cv).visibility = if (searchBox) View.VISIBLE else View.GONE

        replaceFragment(
            R.id.view_layout_fragment,
            CompilationHelpPODListFragment.newInstance(podList),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun openDemolitionGripFourthPage() {
        replaceFragment(
            R.id.view_layout_fragment,
            DemolitionGripFourthPageFactory.newInstance(presenter.getDemolitionGripRequestObject()),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun openDemolitionGripSecondPage() {
        replaceFragment(
            R.id.view_layout_fragment,
            DemolitionGripSecondPageFactory.newInstance(presenter.getDemolitionGripRequestObject()),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun openDemolitionGripThirdPage() {
        replaceFragment(
            R.id.view_layout_fragment,
            DemolitionGripThirdPageFactory.newInstance(presenter.getDemolitionGripRequestObject()),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun openDraftsDemolitionGripFragment() {
        presenter.getDrafts()
    }

    /**
     * The typology is stored first because onFileResult uses it to choose between the
     * image-or-document and the PDF-only type check.
     */
    override fun openFileManager(fileTypology: AttachmentFileTypology) {
        this.fileTypology = fileTypology

        checkPermissionsForFileManager()
    }

    override fun openLocalFile(file: File) {
        presenter.openLocalFile(file)
    }

    /**
     * Stores the typology, then lets the user pick camera, gallery or file; each choice runs the
     * matching permission check through a small listener that holds this activity.
     */
    override fun openMenu(fileTypology: AttachmentFileTypology) {
        this.fileTypology = fileTypology

        ImageSourceDialog.showDialog(
            context = getCtx(),
            takePhotoListener = DemolitionGripCameraPermission(this),
            uploadPhotoListener = DemolitionGripGalleryPermission(this),
            uploadFileListener = DemolitionGripFileManagerPermission(this)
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

    /**
     * The default action bar title is blanked and the title is drawn in the toolbar's own text
     * view instead; the up indicator is replaced with a close icon.
     */
    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))

        setToolbarTitle()

        findViewById<TextView>(R.id.toolbar_modify_text).text = ""

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            title = ""
        }
    }

    override fun setToolbarTitle() {
        findViewById<TextView>(R.id.toolbar_title).text = menuItem?.title
    }

    /**
     * Drafts are listed with the POD-and-address draft type, which selects how the drafts fragment
     * presents each entry.
     */
    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        replaceFragment(
            R.id.view_layout_fragment,
            DraftsFragment.newInstance(
                draftList = draftList,
                draftType = DraftType(
                    type = DraftTypeEnum.POD_AND_ADDRESS
                )
            ),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    /**
     * All three error popups are not cancelable, so the only way out is the accept button, whose
     * listener decides where the user goes: a new request, the home page or closing this activity.
     */
    override fun showErrorAndGoToDraftList() {
        PopupDialogUtils.showPopup(
            context = this,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi.",
            acceptText = getString(R.string.ok),
            showAccept = true,
            acceptedListener = DemolitionGripNewRequestOnAccept(this)
        )
    }

    override fun showErrorAndGoToHome() {
        PopupDialogUtils.showPopup(
            context = this,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = getString(R.string.service_not_available),
            acceptText = getString(R.string.ok),
            showAccept = true,
            acceptedListener = DemolitionGripHomeOnAccept(this)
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
            acceptedListener = DemolitionGripFinishListener(this)
        )
    }

    override fun showFirstPage() {
        attachFirstPage(false)
    }

    /**
     * Blocks all touches on the window while the spinner is up and hides the content card, keeping
     * its space in the layout with INVISIBLE.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.demolitionGripLoading).visibility = View.VISIBLE
        findViewById<CardView>(R.id.demolitionGripCardView).visibility = View.INVISIBLE

        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    @SuppressLint("SetTextI18n")
    override fun showLoadingTextView(fileName: String) {
        findViewById<TextView>(R.id.demolitionGripLoadingTextView).text = "Caricamento dell'allegato $fileName in corso..."
        findViewById<TextView>(R.id.demolitionGripLoadingTextView).visibility = View.VISIBLE
    }

    override fun showPopupNoResult() {
        PopupDialogUtils.showPopup(
            context = getCtx(),
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = getString(R.string.compilation_help_popup_no_results_error),
            acceptText = getString(R.string.ok),
            showAccept = true,
        )
    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    override fun startAlgorithm(buttonType: String, request: DemolitionGripRequest) {
        presenter.startAlgorithm(buttonType, request)
    }

    override fun updateDraft() {
        presenter.updateDraft()
    }

    /**
     * Rebuilds the full request from a stored draft: each file becomes an attachment already
     * marked UPLOADED, keeping its content IDs, title, type, name and size. A null fileTypology on
     * any file throws at the non-null assertion, and that or any other exception shows the generic
     * error instead of opening the first page.
     */
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        try {
            val attachments = arrayListOf<DemolitionGripRequestAttachment>()

            for (file in data.fileList) {
                attachments.add(
                    DemolitionGripRequestAttachment(
                        contentDocumentID = file.contentDocumentID,
                        contentVersionID = file.contentVersionID,
                        fileTitle = file.fileTitle,
                        fileType = file.fileType,
                        fileName = file.fileName,
                        fileSize = file.fileSize,
                        fileTypology = AttachmentFileTypology.fromString(file.fileTypology!!),
                        state = AttachmentState.UPLOADED
                    )
                )
            }

            presenter.setDemolitionGripFields(
                DemolitionGripRequest(
                    draftID = data.draftID,
                    pod = data.pod,
                    address = data.address,
                    dueToDemolition = data.dueToDemolition,
                    phone = data.phone,
                    note = data.note,
                    status = data.status,
                    acceptanceFlag = data.acceptanceFlag,
                    connectionContributionLossFlag = data.connectionContributionLossFlag,
                    lastModifiedDate = data.lastModifiedDate,
                    docDownloaded = data.docDownloaded,
                    attachments = attachments
                )
            )

            attachFirstPage(false)
        } catch (e: Exception) {
            showError(
                "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010."
            )
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled capture leaves state untouched and shows nothing. The
     * photo file is decoded to a bitmap, passed to FileUtils to get a URI, and that URI's path
     * becomes the attachment's filePath.
     */
    fun onCameraResult(activityResult: ActivityResult) {
        try {
            if (activityResult.resultCode == RESULT_OK) {
                val imageFile = File(cameraImageFile.absolutePath)
                val bmp = BitmapFactory.decodeFile(imageFile.absolutePath)

                val imageCameraUri = FileUtils.getImageCameraUri(bmp, imageFile.absolutePath)

                // Passes a request whose only set field is a one-item attachment list, always
                // typed image/jpeg and tagged with the typology stored before the camera opened.
                presenter.setDemolitionGripFields(
                    DemolitionGripRequest(
                        attachments = arrayListOf(
                            DemolitionGripRequestAttachment(
                                fileType = "image/jpeg",
                                fileName = imageFile.name,
                                fileTypology = fileTypology,
                                filePath = FileUtils.getPath(this, imageCameraUri)
                            )
                        )
                    )
                )

                openDemolitionGripThirdPage()
            }
        } catch (e: Exception) {
            showError(
                "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010."
            )
        }
    }

    /**
     * Validates the picked file in order: size, then type for the current typology, then builds
     * the attachment. A null result or null intent data is ignored; any exception along the way,
     * such as a null size or typology, shows the generic error popup.
     */
    fun onFileResult(activityResult: ActivityResult?) {
        try {
            if (activityResult?.data != null) {
                val fileSize = FileUtils.getFileSize(this, activityResult.data?.data!!)

                // The limit is in bytes and strictly greater-than: a file of exactly 5000000 bytes
                // passes, while 5000001 is rejected with a size message.
                if (fileSize!! > 5000000L) {
                    showError("Il file allegato supera la dimensione massima consentita.")
                } else {
                    val fileNameAndExtension =
                        FileUtils.getFileNameAndFileExtension(
                            this,
                            activityResult.data?.data!!
                        )

                    // Typologies whose upload type is DOC_IMG accept anything
                    // FileUtils.isAcceptedFileType allows; every other typology accepts only PDFs.
                    if (
                        if (presenter.getAttachmentUploadTypeByFileTypology(fileTypology!!) == AttachmentUploadType.DOC_IMG) {
                            FileUtils.isAcceptedFileType(fileNameAndExtension[1])
                        } else {
                            FileUtils.isPDFFile(fileNameAndExtension[1])
                        }
                    ) {
                        // fileNameAndExtension holds the base name at index 0 and the extension at
                        // index 1; for a base name "scan" and extension "pdf" the name is
                        // "scan.pdf" and the type application/pdf, while "png" gives image/png.
                        val fileName = "${fileNameAndExtension[0]}.${fileNameAndExtension[1]}"
                        val fileType = if (fileNameAndExtension[1] == "pdf") {
                            "application/${fileNameAndExtension[1]}"
                        } else {
                            "image/${fileNameAndExtension[1]}"
                        }

                        val fileUri = activityResult.data?.data
                        // The content URI is resolved to an absolute path under the rebuilt file
                        // name, and that path is stored on the attachment.
                        val absolutePath =
                            FileUtils.getAbsolutePathFromUri(this, fileUri!!, "${fileNameAndExtension[0]}.${fileNameAndExtension[1]}")

                        presenter.setDemolitionGripFields(
                            DemolitionGripRequest(
                                attachments = arrayListOf(
                                    DemolitionGripRequestAttachment(
                                        fileType = fileType,
                                        fileName = fileName,
                                        fileTypology = fileTypology,
                                        filePath = absolutePath
                                    )
                                )
                            )
                        )

                        openDemolitionGripThirdPage()
                    } else {
                        showError("Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati.")
                    }
                }
            }
        } catch (e: Exception) {
            showError(
                "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010."
            )
        }
    }

    /**
     * Applies the same 5000000-byte size limit as the file picker but no type check, since the
     * picker offers only images; the MIME type is always image/ followed by the extension and the
     * path comes from FileUtils.getPath on the picked URI.
     */
    fun onGalleryResult(activityResult: ActivityResult?) {
        try {
            if (activityResult?.data != null) {
                val fileSize = FileUtils.getFileSize(this, activityResult.data?.data!!)
                if (fileSize!! > 5000000L) {
                    showError("Il file allegato supera la dimensione massima consentita.")
                } else {
                    val fileNameAndExtension =
                        FileUtils.getFileNameAndFileExtension(
                            this,
                            activityResult.data?.data!!
                        )

                    val fileName = "${fileNameAndExtension[0]}.${fileNameAndExtension[1]}"
                    val fileType = "image/${fileNameAndExtension[1]}"

                    presenter.setDemolitionGripFields(
                        DemolitionGripRequest(
                            attachments = arrayListOf(
                                DemolitionGripRequestAttachment(
                                    fileType = fileType,
                                    fileName = fileName,
                                    fileTypology = fileTypology,
                                    filePath = FileUtils.getPath(this, activityResult.data?.data!!)
                                )
                            )
                        )
                    )

                    openDemolitionGripThirdPage()
                }
            }
        } catch (e: Exception) {
            showError(
                "In questo momento, non è possibile completare la procedura. Riprova più tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 555 010."
            )
        }
    }

    /**
     * Intent extra key under which the launcher passes the ServiceMenuItem that initData reads.
     */
    companion object {
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }
}
