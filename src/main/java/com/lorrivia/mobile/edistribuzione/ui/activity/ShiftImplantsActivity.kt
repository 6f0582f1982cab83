/*
 * Runs a four-step request flow in one activity, where each step is a fragment swapped into the
 * content frame and the presenter holds the request data they share. On creation it reads the
 * chosen service item from the intent, tells the presenter the view is ready, sets up the toolbar,
 * drawer and stepper, and locks the screen orientation. The presenter then calls back through the
 * view methods to show the drafts list, resume a draft, move between pages, toggle the loading
 * state or show error popups. Back presses and the toolbar home button step back one page, or
 * reopen the drafts list if drafts exist.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFirstPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.SecondPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ThirdPageFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.FourthPageFragmentFactory
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers.configureHomeToolbar
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.IShiftImplantsPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsPresenter
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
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
import app.view2.DraftResumeView

class ShiftImplantsActivity : BaseActivity<IShiftImplantsPresenter, DraftResumeView>(),
    ShiftImplantsListener, DraftResumeView {

    companion object {
        /**
         * Intent extra key under which the launching screen must put the ServiceMenuItem; initData
         * reads it and getMenuItem depends on it.
         */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }


    /**
     * Stays null until initData runs; the toolbar title and the info dialog title read it with
     * safe calls, but getMenuItem does not.
     */
    private var selectedMenuItem: ServiceMenuItem? = null

    /**
     * Written only by the presenter through setAreDraftsPresent; onBackPressed on the first page
     * uses it to choose between reloading the drafts list and closing the activity.
     */
    private var areDraftsPresent: Boolean = false

    override val presenter: IShiftImplantsPresenter by injector.instance()

    override val layoutResourceId: Int
        get() = R.layout.activity_shift_implants

    /**
     * The provider binding builds a new ShiftImplantsPresenter each time the binding is resolved,
     * passing this activity as its view and resolving the eight other constructor arguments from
     * the injector.
     */
    override val activityModule =
        Kodein.Module {
            bind<IShiftImplantsPresenter>() with provider {
                ShiftImplantsPresenter(
                    this@ShiftImplantsActivity,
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
     * Order matters: initData must fill selectedMenuItem before setToolbarTitle reads its title.
     */
    private fun init() {
        val statusBar: View = findViewById(R.id.status_bar)
        maintainStatusBar(statusBar)

        initData()
        setToolbarTitle()
        initView()
    }

    /**
     * Throws NullPointerException if the intent did not carry KEY_MENU_ITEM or if this is called
     * before initData.
     */
    override fun getMenuItem(): ServiceMenuItem {
        return selectedMenuItem!!
    }

    private fun initData() {
        // Reads the item before notifying the presenter, so any getMenuItem call the presenter
        // makes from onViewStartReady already finds it.
        selectedMenuItem = intent?.getParcelableExtra(KEY_MENU_ITEM)

        presenter.onViewStartReady()
    }

    @SuppressLint("SetTextI18n")
    private fun initStepper() {

        findViewById<TextView>(R.id.txt_first_number).text = "Inserimento dati"
        findViewById<TextView>(R.id.txt_second_number).text = "Contatti"
        findViewById<TextView>(R.id.txt_third_number).text = "Invia"
        findViewById<TextView>(R.id.txt_fourth_number).text = "Ricevuta"

        // Starts with the first step highlighted; later steps are highlighted when the presenter
        // calls editStepper.
        editStepper("FIRST")
    }

    /**
     * Passes the step key with the circle and label views of all four steps to StepperHighlighter,
     * which does the highlighting.
     */
    override fun editStepper(stepToHighlight: String) {
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            findViewById(R.id.first_number),
            findViewById(R.id.txt_first_number),
            findViewById(R.id.second_number),
            findViewById(R.id.txt_second_number),
            findViewById(R.id.third_number),
            findViewById(R.id.txt_third_number),
            findViewById(R.id.fourth_number),
            findViewById(R.id.txt_fourth_number)
        )
    }

    override fun hideStepper() {
        findViewById<View>(R.id.stepper).visibility = View.GONE
    }

    override fun showStepper() {
        findViewById<View>(R.id.stepper).visibility = View.VISIBLE
    }

    private fun setToolbarTitle() {
        // The toolbar is set as the support action bar before configureHomeToolbar runs, so
        // supportActionBar is non-null here in the normal case.
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = selectedMenuItem?.title
        findViewById<TextView>(R.id.toolbar_modify_text).text = ""
        supportActionBar?.let { configureHomeToolbar(
            it, true, R.drawable.ic_circle_c, ""
        ) }
    }

    private fun initView() {

        // Adds the drawer fragment only when UiHelper finds no left drawer already present, so a
        // second drawer is never stacked on the first.
        if (!UiHelper.isLeftDrawerPresent(this)) {
            this.replaceFragment(
                R.id.custom_nav_view_main_frame, DrawerMainFragmentFactory.newInstance()
            )
        }

        initStepper()

        // Orientation is locked after the views are set up and stays locked for this activity.
        ScreenOrientation.lockOrientation(
            this, true
        )
    }

    override fun getSupportFragmentManger(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Forces onCreateOptionsMenu to run again, so the info menu matches the fragment now in the
     * content frame.
     */
    override fun changeMenu() {

        invalidateOptionsMenu()

    }

    override fun onBackPressed() {

        // Back is routed by the fragment currently in the content frame. super.onBackPressed is
        // never called, so a fragment matching none of these branches ignores back, and so does
        // the fourth page, whose branch is empty.
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)) {
            is ShiftImplantsFirstPageFragment -> {
                if (areDraftsPresent) {
                    // With saved drafts, back from the first page reloads the drafts list through
                    // the presenter instead of leaving the activity.
                    presenter.getDrafts()
                } else {
                    finish()
                }
            }
            is ShiftImplantsSecondPageFragment -> {
                attachFirstPage()
            }

            is ShiftImplantsThirdPageFragment -> {
                // The third page steps back to the second with false as its scroll argument.
                showSecondPage(false)
            }

            is ShiftImplantsFourthPageFragment -> {
            }

            is DraftsFragment -> {
                finish()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun hideLeftArrow() {
        // The toolbar is set as the action bar again before the up arrow is disabled.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    // region user interaction

    override fun goToServicesMenu() {
        finish()
    }

    // endregion

    // region Draft Resume Page

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        presenter.onDeleteDraftClick(draftID, lastModifiedDate)
    }

    override fun onResumeDraftClick(draftID: String) {
        presenter.onResumeDraftClick(draftID)
    }

    /**
     * The presenter is told first, so the first page is then built from whatever requestObject it
     * has set up for a new request.
     */
    override fun onNewRequestButtonPress() {
        presenter.onNewRequestButtonPress()
        attachFirstPage()
    }

    override fun showDrafts(draftList: ArrayList<DraftItemView>) {

        // DraftsFragment is built with the PROVINCE_AND_COMMON draft type together with the list
        // the presenter supplies.
        this.replaceFragment(
            R.id.content_frame,
            DraftsFragment.newInstance(draftList, DraftType(DraftTypeEnum.PROVINCE_AND_COMMON)),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )

    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.shiftImplantsLoading).visibility = View.VISIBLE
        // The card is made INVISIBLE rather than GONE, so it keeps its layout space while the
        // spinner shows.
        findViewById<CardView>(R.id.shiftImplantsCardView).visibility = View.INVISIBLE
        // FLAG_NOT_TOUCHABLE blocks every touch on the window until hideLoading clears it, so each
        // showLoading call must be paired with hideLoading.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun resumeDraft(
        draftID: String,
        data: GetDraftByIdData
    ) {
        try {
            // Inside with(data), bare names resolve to the fields of data. this.draftID selects
            // data's own draftID, because the bare name would resolve to the method parameter
            // instead.
            val shiftImplantsRequest: ShiftImplantsRequest =
                with(data) {

                    // The delivery switch value comes from the presenter's decision on the whole
                    // data object, not from a field of data, and takes the switch position in the
                    // request.
                    val disableDeliverySwitch =
                        presenter.disableOrEnableDeliverySwitch(data)
                    ShiftImplantsRequest(
                        this.draftID,
                        applicantTitle,
                        otherTitle,
                        implantTypology,
                        splitPayment,
                        provinceSigle,
                        provinceDescription,
                        commonDescription,
                        commonIstat,
                        cap,
                        toponym,
                        toponymLabel,
                        address,
                        civicNumber,
                        location,
                        disableDeliverySwitch,
                        nationCodeDelivery,
                        provinceSigleDelivery,
                        provinceDescriptionDelivery,
                        commonDescriptionDelivery,
                        commonIstatDelivery,
                        capDelivery,
                        toponymDelivery,
                        toponymDeliveryLabel,
                        addressDelivery,
                        civicNumberDelivery,
                        pressoDelivery,
                        locationDelivery,
                        technicalReference,
                        cellulareTecnico,
                        customerPresence,
                        note,
                        checkAcknowledgement,
                        status,
                        lastModifiedDate
                    )
                }

            // The rebuilt request is stored in the presenter before the first page is attached,
            // because attachFirstPage reads presenter.requestObject.
            presenter.setRequestFields(shiftImplantsRequest)
            attachFirstPage()
        } catch (e: Exception) {
            showError("In questo momento, non \u00e8 possibile completare la procedura. Riprova pi\u00f9 tardi.\nIn alternativa, puoi sempre inviare la documentazione via Fax al numero 800 000 000.")
        }

    }

    /**
     * Every page is created from presenter.requestObject, so the pages share one request object
     * held by the presenter rather than copies kept by the activity.
     */
    private fun attachFirstPage() {
        this.replaceFragment(
            R.id.content_frame,
            ShiftImplantsFirstPageFragmentFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.shiftImplantsLoading).visibility = View.GONE
        findViewById<CardView>(R.id.shiftImplantsCardView).visibility = View.VISIBLE
        // Clears only the touch-blocking flag that showLoading set; other window flags are left as
        // they are.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }
    //endregion

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // The info menu appears only on the first three pages; the fourth page and the drafts list
        // get no menu items.
        when (supportFragmentManager.findFragmentById(R.id.content_frame)) {
            is ShiftImplantsFirstPageFragment, is ShiftImplantsSecondPageFragment, is ShiftImplantsThirdPageFragment -> {
                menuInflater.inflate(
                    R.menu.info_menu,
                    menu
                )
            }

            is ShiftImplantsFourthPageFragment -> {
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar home button follows the same page-by-page back logic as the hardware
            // back key.
            android.R.id.home -> onBackPressed()
            R.id.popupMenuAudit -> {
                // Opens a dialog titled with the service name (empty if there is none) that loads
                // a bundled HTML asset, with a single OK button.
                DialogUtil.showDialog(
                    this.getCtx(),
                    false,
                    false,
                    selectedMenuItem?.title ?: "",
                    "file:///android_asset/popup_msg/shift_implants_activity.html",
                    false,
                    null,
                    false,
                    null,
                    true,
                    getString(android.R.string.ok),
                    null,
                    false,
                    "",
                    null
                )

            }
        }

        // The super call runs for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun goToHome() {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun startAlgorithm(
        buttonType: String,
        shiftImplantsRequest: ShiftImplantsRequest
    ) {
        // The page fragments hand their button type and request to the presenter through this
        // listener method.
        presenter.startAlgorithm(buttonType, shiftImplantsRequest)
    }

    override fun showFirstPage() {
        attachFirstPage()
    }

    /**
     * Replaces the content frame with the second page, built from the presenter's current request.
     */
    override fun showSecondPage(scrollToTheBottom: Boolean) {
        this.replaceFragment(
            R.id.content_frame,
            SecondPageFragmentFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun showThirdPage() {
        this.replaceFragment(
            R.id.content_frame,
            ThirdPageFragmentFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    override fun showFourthPage() {
        this.replaceFragment(
            R.id.content_frame,
            FourthPageFragmentFactory.newInstance(presenter.requestObject),
            findViewById<NestedScrollView>(R.id.scroll_view)
        )
    }

    /**
     * Shows a non-cancellable popup with a single OK button; ShiftImplantsFinishListener receives
     * the button press.
     */
    override fun showErrorAndGoToServicesMenu() {
        this.let {
            val popUpTitle = it.getString(R.string.title_attention)
            val popUPBody = it.getString(R.string.service_not_available)
            val okBtn = it.getString(R.string.ok)

            PopupDialogUtils.showPopup(
                it,
                false,
                popUpTitle,
                popUPBody,
                okBtn,
                "", "",
                true,
                false,
                false,
                ShiftImplantsFinishListener(it),
                null,
                null
            )
        }
    }

    /**
     * Same popup layout as showErrorAndGoToServicesMenu, but with an inline message and
     * ShiftImplantsNewRequestListener as the button listener.
     */
    override fun showErrorAndGoToDraftList() {
        this.let {
            val popUpTitle = it.getString(R.string.title_attention)
            val okBtn = it.getString(R.string.ok)

            PopupDialogUtils.showPopup(
                it,
                false,
                popUpTitle,
                "In questo momento non \u00e8 possibile completare la procedura. Ti invitiamo a riprovare pi\u00f9 tardi.",
                okBtn,
                "", "",
                true,
                false,
                false,
                ShiftImplantsNewRequestListener(it),
                null,
                null
            )
        }
    }

    /**
     * The user is held by the presenter; the activity only passes it through.
     */
    override fun getUser(): User {
        return presenter.user
    }


}
