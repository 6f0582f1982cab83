/*
 * Runs a four-page wizard for a new connection request, along with a drafts list and a four-step
 * progress indicator. The activity is the view for a presenter built by its own Kodein module, and
 * that presenter owns the request object. Each page fragment is created from
 * presenter.requestObject, so the pages share data through the presenter, not with each other. At
 * startup the activity reads the menu item from the intent, tells the presenter the view is ready,
 * and then sets up the toolbar, the drawer and the stepper. After that, the presenter drives
 * navigation through the show* callbacks. The back button steps through the pages in reverse,
 * based on which fragment currently fills the container.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFirstPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.FourthPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.SecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionThirdPageFactory
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.FourStepDraftView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.lorrivia.mobile.edistribuzione.util.StepperHighlighter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.activity_new_connection.*
import java.util.ArrayList

class NewConnectionActivity : BaseActivity<NewConnectionPresenter, FourStepDraftView>(), FourStepDraftView, NewConnectionListener {

  override val layoutResourceId = R.layout.activity_new_connection
  /**
   * The provider builds the presenter with this activity as its view, plus eight further
   * dependencies resolved from the surrounding kodein.
   */
  override val activityModule = Kodein.Module {
    bind<NewConnectionPresenter>() with provider {
      NewConnectionPresenterImpl(this@NewConnectionActivity,
          kodein.instance(),
          kodein.instance(),
          kodein.instance(),
          kodein.instance(),
          kodein.instance(),
          kodein.instance(),
          kodein.instance(),
          kodein.instance())
    }
  }

  override val presenter: NewConnectionPresenter by injector.instance()

  private var menuItem: ServiceMenuItem? = null

  /**
   * Set by the presenter through setAreDraftsPresent. It decides whether going back from the first
   * page reopens the drafts list or closes the activity.
   */
  private var areDraftsPresent: Boolean = false

  companion object {
    const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
  }

  override fun getUser(): User {
    // The cast only works while the binding above yields NewConnectionPresenterImpl. Any other
    // implementation would throw ClassCastException here.
    return (presenter as NewConnectionPresenterImpl).user
  }

  override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
    try {
      // Copies the loaded draft into a fresh request. The fields are mostly one-to-one, with two
      // exceptions: toponymCod comes from toponymLabel, and switchDelivery is computed by the
      // presenter from the whole draft rather than copied.
      val request = NewConnectionRequest(
          draftID = draftID,
          status = data.status,
          useType = data.useType,
          propertyType = data.propertyType,
          other = data.other,
          tensionNeed = data.tension,
          powerNeed = data.powerNeed,
          otherPowerNeed = data.otherPowerNeed,
          switchRegimeSplit = data.splitPayment,

          //address fields
          provinceDescription = data.provinceDescription,
          provinceSigle = data.provinceSigle,

          commonDescription = data.commonDescription,
          commonIstat = data.commonIstat,

          CAP = data.cap,

          location = data.location,
          toponym = data.toponym,
          toponymCod = data.toponymLabel,
          address = data.address,
          civicNumber = data.civicNumber,
          internal = data.internal,
          switchDelivery = presenter.disableOrEnableDeliverySwitch(data),

          nationCodeDelivery = data.nationCodeDelivery,
          provinceDescriptionDelivery = data.provinceDescriptionDelivery,
          provinceSigleDelivery = data.provinceSigleDelivery,

          commonDescriptionDelivery = data.commonDescriptionDelivery,
          commonIstatDelivery = data.commonIstatDelivery,

          CAPDelivery = data.capDelivery,

          locationDelivery = data.locationDelivery,
          toponymDelivery = data.toponymDelivery,
          toponymDeliveryCod = data.toponymDeliveryLabel,
          addressDelivery = data.addressDelivery,
          civicNumberDelivery = data.civicNumberDelivery,
          pressoDelivery = data.pressoDelivery,

          //contact fields
          reference = data.technicalReference,
          cellulareTecnico = data.cellulareTecnico,
          notes = data.note
      )
      // The request must be stored before attachFirstPage, because the first page is built from
      // presenter.requestObject.
      presenter.setRequestFields(request)
      attachFirstPage()
    } catch (e: Exception) {
      // Any exception while building or storing the request shows a generic error and leaves the
      // current screen in place; the first page is not attached.
      showGenericError()
    }
  }

  private fun attachFirstPage() {
    replaceFragment(
        R.id.activity_new_connection_container,
        NewConnectionFirstPageFactory.newInstance(presenter.requestObject),
        scroll_view
    )
  }

  private fun init() {
    // Setup order matters: initData must run before setToolbarTitle, because the title is read
    // from menuItem, which initData loads.
    val statusBarView = findViewById<View>(R.id.status_bar)
    maintainStatusBar(statusBarView)

    initData()
    setToolbarTitle()
    initView()
  }

  private fun initData() {
    // This is null when the intent lacks the extra. The toolbar title is then null, and the info
    // dialog falls back to an empty message.
    menuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)
    // The presenter is notified before the stepper is built. If it called editStepper
    // synchronously here, initStepper would later overwrite that with "FIRST".
    presenter.onViewStartReady()
  }

  private fun setToolbarTitle() {
    setSupportActionBar(toolbar)
    toolbar_title.text = menuItem?.title
    toolbar_modify_text.text = ""

    // The action bar title is blanked because the visible title lives in toolbar_title.
    supportActionBar?.let {
      DemolitionGripHelpers.configureHomeToolbar(
          it,
          showUp = true,
          title = "",
          iconRes = R.drawable.ic_arrow_back_black)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initStepper() {
    // The step labels are fixed Italian strings rather than resources, which is why the lint
    // warning is suppressed.
    txt_first_number.text = "Inserimento dati"
    txt_second_number.text = "Contatti"
    txt_third_number.text = "Invia"
    txt_fourth_number.text = "Ricevuta"
    editStepper("FIRST")
  }

  private fun initView() {
    // The drawer fragment is added only when none is present yet, so recreating the activity does
    // not stack a second drawer.
    if (!UiHelper.isLeftDrawerPresent(this)) {
      replaceFragment(
          R.id.activity_new_connection_drawerLayoutContainer,
          DrawerMainFragmentFactory.newInstance()
      )
    }

    initStepper()

    ScreenOrientation.lockOrientation(this, true)
  }

  override fun changeMenu() {
    invalidateOptionsMenu()
  }

  override fun changeToolbarTitle(title: String) {
    setSupportActionBar(toolbar)
    toolbar_title.text = title
  }

  /**
   * Finds the number and label views of all four steps and passes them, with the step key such as
   * "FIRST", to StepperHighlighter.
   */
  override fun editStepper(stepToHighlight: String) {
    val firstNumber = findViewById<TextView>(R.id.first_number)
    val firstText = findViewById<TextView>(R.id.txt_first_number)

    val secondNumber = findViewById<TextView>(R.id.second_number)
    val secondText = findViewById<TextView>(R.id.txt_second_number)

    val thirdNumber = findViewById<TextView>(R.id.third_number)
    val thirdText = findViewById<TextView>(R.id.txt_third_number)

    val fourthNumber = findViewById<TextView>(R.id.fourth_number)
    val fourthText = findViewById<TextView>(R.id.txt_fourth_number)


    StepperHighlighter.highLightStep(this, stepToHighlight,
        firstNumber, firstText, secondNumber, secondText, thirdNumber, thirdText, fourthNumber, fourthText)
  }

  override fun getMenuItem() = menuItem

  override fun getScrollView(): NestedScrollView {
    return scroll_view
  }

  override fun getSupportFragmentManger(): FragmentManager {
    return supportFragmentManager
  }

  override fun goToHome() {
    Navigator.openHomePage(FeedbackLaunch(this))
  }

  override fun goToServicesMenu() {
    finish()
  }

  override fun hideLeftArrow() {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
  }

  /**
   * Must follow every showLoading call. Until FLAG_NOT_TOUCHABLE is cleared here, the window
   * ignores all touches.
   */
  override fun hideLoading() {
    newConnectionLoading.visibility = View.GONE
    newConnectionCardView.visibility = View.VISIBLE
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
  }

  override fun hideStepper() {
    findViewById<View>(R.id.stepper).visibility = View.GONE
  }

  override fun onBackPressed() {
    val fragment = supportFragmentManager.findFragmentById(R.id.activity_new_connection_container)
    // Navigation goes one page back: third to second, and second to first. From the first page it
    // returns to the drafts list only if drafts exist; otherwise it finishes. The receipt page and
    // any other fragment ignore back. The super implementation is never called, so the system
    // default never runs.
    when (fragment) {
      is DraftsFragment -> finish()
      is NewConnectionFirstPageFragment -> if (areDraftsPresent) presenter.getDrafts() else finish()
      is NewConnectionSecondPageFragment -> attachFirstPage()
      is NewConnectionThirdPageFragment -> showSecondPage()
      is NewConnectionFourthPageFragment -> Any()
      else -> Any()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    init()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    // Pages one to three get the info item; the receipt page gets none. changeMenu invalidates the
    // menu so this branch runs again after a page change.
    when(supportFragmentManager.findFragmentById(R.id.activity_new_connection_container)) {
      is NewConnectionFirstPageFragment,
      is NewConnectionSecondPageFragment,
      is NewConnectionThirdPageFragment -> menuInflater.inflate(R.menu.template_menu_with_info_item, menu)
      is NewConnectionFourthPageFragment -> Any()
      else -> Any()
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
    presenter.onDeleteDraftClick(draftID, lastModifiedDate)
  }

  override fun onNewRequestButtonPress() {
    // The presenter is told first, before the first page is built from its request object.
    presenter.onNewRequestButtonPress()
    attachFirstPage()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    item.let {
      when (it.itemId) {
        R.id.item_info -> {
          // The dialog title comes from the menu item, falling back to an empty string. The body
          // is a local HTML asset.
          val message = menuItem?.title ?: ""

          DialogUtil.showDialog(ctx, false, false, message, "file:///android_asset/popup_msg/new_connection_activity.html", false, null, false, null, true, getString(android.R.string.ok))
        }
        // The toolbar arrow behaves exactly like the back button.
        android.R.id.home -> onBackPressed()
        else -> Any()
      }
    }
    // Every selection, handled or not, still returns the super result.
    return super.onOptionsItemSelected(item)
  }

  override fun onResumeDraftClick(draftID: String) {
    presenter.onResumeDraftClick(draftID)
  }

  override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
    this.areDraftsPresent = areDraftsPresent
  }

  override fun showDrafts(draftList: ArrayList<DraftItemView>) {
    // The drafts list is shown with the PROVINCE_AND_COMMON draft type.
    replaceFragment(
        R.id.activity_new_connection_container,
        DraftsFragment.newInstance(draftList, DraftType(DraftTypeEnum.PROVINCE_AND_COMMON)),
        scroll_view)
  }

  override fun showErrorAndGoToDraftList() {
    val message_error = getString(R.string.title_attention)
    val popup1_txt2 = "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi."

    val popup1_btn = getString(R.string.ok)

    // A single-button attention popup. NewConnectionAcceptListener receives the result of the
    // button press.
    PopupDialogUtils.showPopup(
        this, false, message_error, popup1_txt2, popup1_btn,
        "", "", true, false, false,
        NewConnectionAcceptListener(this)
    )

  }

  override fun showErrorAndGoToServicesMenu() {

      val title_popup_error = getString(R.string.title_attention)
      val message_error = getString(R.string.service_not_available)
      val label_ok = getString(R.string.ok)
      // Same popup shape as above, with the service-unavailable text and
      // NewConnectionFinishListener as the receiver.
      PopupDialogUtils.showPopup(this, false, title_popup_error, message_error, label_ok, "", "", true, false, false, NewConnectionFinishListener(this))
    
  }



  override fun showFourthPage() {
    // Like the other page methods, this passes the presenter's current request to the page. The
    // page therefore shows whatever the earlier pages stored there.
    replaceFragment(
        R.id.activity_new_connection_container,
        FourthPageFragmentFactory.newInstance(presenter.requestObject),
        scroll_view
    )
  }

  /**
   * INVISIBLE keeps the card's space in the layout while the spinner shows. The window flag blocks
   * input until hideLoading runs.
   */
  override fun showLoading() {
    newConnectionLoading.visibility = View.VISIBLE
    newConnectionCardView.visibility = View.INVISIBLE
    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
  }

  override fun showSecondPage() {
    replaceFragment(
        R.id.activity_new_connection_container,
        SecondPageFragmentFactory.newInstance(presenter.requestObject),
        scroll_view
    )
  }

  override fun showStepper() {
    findViewById<View>(R.id.stepper).visibility = View.VISIBLE
  }

  override fun showThirdPage() {
    replaceFragment(
        R.id.activity_new_connection_container,
        NewConnectionThirdPageFactory.newInstance(presenter.requestObject),
        scroll_view
    )
  }

  override fun showFirstPage() {
    attachFirstPage()
  }

  override fun startAlgorithm(buttonType: String, newConnectionRequest: NewConnectionRequest) {
    // Forwards the page's button type and current request to the presenter. The presenter picks
    // the next step from them.
    presenter.startAlgorithm(buttonType, newConnectionRequest)
  }
}
