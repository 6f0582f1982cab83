/*
 * Runs a three-step request flow (data entry, send, receipt) and a drafts list inside one body
 * container, `fl_body_fragment`, by swapping fragments. At start it reads a ServiceMenuItem from
 * the intent and passes its category to the presenter. After that the activity acts as the
 * NetworkPowerOutageView: it shows pages, drafts, loading and error popups, and forwards fragment
 * events to the presenter. Every page fragment is built from the presenter's `requestObject`, so
 * any change to that object must happen before a page is attached. Back navigation and the options
 * menu both depend on which fragment currently fills the body container.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import app.launch.FeedbackLaunch
import app.model.User
import app.navigation.Navigator
import app.response.GetDraftByIdData
import app.view2.NetworkPowerOutageView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.DraftItemView
import com.lorrivia.mobile.edistribuzione.model.DraftType
import com.lorrivia.mobile.edistribuzione.model.DraftTypeEnum
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutagePresenter
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutagePresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageFirstPageFragmentCompanion
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageSecondPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageThirdPageFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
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
import kotlinx.android.synthetic.main.activity_network_power_outage.*

class NetworkPowerOutageActivity : BaseActivity<NetworkPowerOutagePresenter, NetworkPowerOutageView>(), NetworkPowerOutageView,
    com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageListener {

    // Category taken from the menu item's params, or -1 when the item or its params are missing;
    // it is handed to the presenter once, in initData.
    private var category = -1
    // Many methods below cast this presenter to NetworkPowerOutagePresenterImpl, so the binding in
    // activityModule must keep supplying that class or those casts throw ClassCastException.
    override val presenter: NetworkPowerOutagePresenter by injector.instance()
    override val layoutResourceId = R.layout.activity_network_power_outage
    // Uses a provider binding, not a singleton, so each lookup builds a new presenter with this
    // activity as its view and eight injected dependencies.
    override val activityModule = Kodein.Module {
        bind<NetworkPowerOutagePresenter>() with provider {
            NetworkPowerOutagePresenterImpl(
                this@NetworkPowerOutageActivity,
                instance(), instance(), instance(),
                instance(), instance(), instance(), instance(), instance()
                )
        }
    }
    // Null when the intent carried no ServiceMenuItem; setToolbarTitle reads its title, so a null
    // item leaves the toolbar title empty.
    private var menuItem: ServiceMenuItem? = null

    override fun getMenuItem(): ServiceMenuItem? = menuItem
    // Set through setAreDraftsPresent; onBackPressed uses it to decide whether back on the first
    // page shows the drafts list or closes the activity.
    private var areDraftsPresent = false
    override fun getUser(): User = (presenter as NetworkPowerOutagePresenterImpl).user


    companion object {
        /**
         * Intent extra key under which the launcher must place a parcelable ServiceMenuItem.
         */
        const val KEY_MENU_ITEM = "KEY_MENU_ITEM"
    }

    /**
     * Set activity layout toolbar
     */
    private fun setToolbar() {
        setSupportActionBar(toolbar)
        // The title comes from menuItem, so init must call initData before setToolbar.
        setToolbarTitle()
        toolbar_modify_text.text = ""
        supportActionBar?.let {
            DemolitionGripHelpers.configureHomeToolbar(it, true, R.drawable.ic_arrow_back_black_24dp, "")
        }
    }

    // Rebuilds the request field by field from the loaded draft. The fourth argument is always
    // null, and the delivery switch value is computed by the presenter from the draft rather than
    // copied.
    override fun resumeDraft(draftID: String, data: GetDraftByIdData) {
        presenter.let{
            val newRequest = NetworkPowerOutageRequest(data.draftID, data.lastModifiedDate, data.status, null, data.requestMotivation,
                data.applicantTitle, data.otherTitle, data.other, data.startDate, data.endDate, data.startHour, data.endHour,
                data.provinceDescription, data.provinceSigle, data.commonDescription, data.commonIstat, data.cap, data.address, data.pod,
                (it as NetworkPowerOutagePresenterImpl).disableOrEnableDeliverySwitch(data), data.nationCodeDelivery, data.provinceDescriptionDelivery,
                data.provinceSigleDelivery, data.commonDescriptionDelivery, data.commonIstatDelivery, data.capDelivery,
                data.addressDelivery, data.pressoDelivery, data.locationDelivery, data.technicalReference, data.cellulareTecnico,
                data.nameSurnameReferent, data.telephoneReferent, data.businessNameReferent, data.switchImplantManager, data.note
            )
            // The request fields must be set before attachFirstPage below, because the first page
            // is created from the presenter's requestObject.
            it.setRequestFields(newRequest)
        }
        attachFirstPage()
    }

    /**
     * Initialization method that calls other specific initialization methods
     */
    private fun init() {
        // Order matters: initData fills menuItem and starts the presenter, then setToolbar reads
        // menuItem, then initView builds the drawer and stepper.
        maintainStatusBar(status_bar)
        initData()
        setToolbar()
        initView()
    }

    /**
     * Initialization method for the activity data
     */
    private fun initData() {
        // The cast to a nullable type means a missing extra yields null, and category then falls
        // back to -1.
        val data = intent?.getParcelableExtra(KEY_MENU_ITEM) as ServiceMenuItem?
        menuItem = data
        category = data?.params?.category ?: -1
        (presenter as NetworkPowerOutagePresenterImpl).onViewStartReady(category)
    }

    /**
     * Initialization method for the stepper
     */
    @SuppressLint("SetTextI18n")
    private fun initStepper() {
        // Fixed stepper labels. editStepper("FIRST") then highlights the first step as the
        // starting state.
        txt_first_number.text = "Inserimento dati"
        txt_second_number.text = "Invio"
        txt_third_number.text = "Ricevuta"
        editStepper("FIRST")
    }

    /**
     * Initialization method for the activity's view
     */
    private fun initView() {
        // Adds the drawer fragment only when UiHelper reports none is present, so a second drawer
        // is not stacked on top of an existing one.
        if(!UiHelper.isLeftDrawerPresent(this))
            replaceFragment(R.id.fl_drawer_fragment, DrawerMainFragmentFactory.newInstance())
        initStepper()
        ScreenOrientation.lockOrientation(this, true)
    }

    // Builds the first page from the presenter's current requestObject. That object may be blank
    // or filled from a resumed draft, depending on what ran before.
    override fun attachFirstPage() {
        replaceFragment(R.id.fl_body_fragment,
            NetworkPowerOutageFirstPageFragmentCompanion.newInstance((presenter as NetworkPowerOutagePresenterImpl).requestObject),
            scroll_view)
    }

    override fun changeMenu() {
        // Makes the system call onCreateOptionsMenu again, which picks the menu from the current
        // body fragment. Call it after swapping pages so the help item matches the new page.
        invalidateOptionsMenu()
    }

    override fun changeToolbar(showLeftIcon: Boolean) {
        // The toolbar is registered as the action bar again before it is changed, so these setters
        // work whichever path ran first.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showLeftIcon)
    }

    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(toolbar)
        toolbar_title.text = title
    }

    override fun editStepper(stepToHighlight: String) {
        StepperHighlighter.highLightStep(
            this,
            stepToHighlight,
            first_number, txt_first_number,
            second_number, txt_second_number,
            third_number, txt_third_number,
            null, null
        )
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

    // Reverses showLoading: the spinner is hidden, the card is shown, and clearing
    // FLAG_NOT_TOUCHABLE lets the window take touches again.
    override fun hideLoading() {
        network_power_outage_loading.visibility = ProgressBar.GONE
        network_power_outage_cv.visibility = CardView.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun hideStepper() {
        stepper.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Back behaviour depends on the fragment in the body container. Drafts list: close the
        // activity. First page: show drafts if any exist, otherwise close. Second page: return to
        // the first page. Third page (receipt): ignore back. Anything else: close.
        when (supportFragmentManager.findFragmentById(R.id.fl_body_fragment)) {
            is DraftsFragment -> finish()
            is NetworkPowerOutageFirstPageFragment -> {
                // When drafts exist, back asks the presenter to load them instead of leaving the
                // activity.
                if (areDraftsPresent)
                    (presenter as NetworkPowerOutagePresenterImpl).getDrafts()
                else
                    finish()
            }
            is NetworkPowerOutageSecondPageFragment -> {
                // The first page is rebuilt from requestObject, so values entered there come back
                // only if the presenter's object kept them.
                attachFirstPage()
            }
            is NetworkPowerOutageThirdPageFragment -> {
                /* Do nothing */
            }
            else -> {
                // Also covers an empty container, for example before any page has been attached.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_body_fragment)
        // Only the first and second pages inflate the help menu; the drafts list and receipt page
        // get no extra items.
        when (fragment) {
            is NetworkPowerOutageFirstPageFragment -> {
                menuInflater.inflate(R.menu.menu_help, menu)
            }
            is NetworkPowerOutageSecondPageFragment -> {
                menuInflater.inflate(R.menu.menu_help, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDeleteDraftClick(draftID: String, lastModifiedDate: String) {
        (presenter as NetworkPowerOutagePresenterImpl).onDeleteDraftClick(draftID, lastModifiedDate)
    }

    override fun onDocNameLinkClick(url: String) {
        // Hands the URL to any app that can view it; the link text is parsed as given.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onNewRequestButtonPress() {
        (presenter as NetworkPowerOutagePresenterImpl).onNewRequestButtonPress()
        attachFirstPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.action_help -> {
                // Shows help content loaded from a local asset HTML file.
                DialogUtil.showDialog(this, false, false, "Richiedi una Disalimentazione Impianto di rete", "file:///android_asset/popup_msg/network_power_outage_activity.html", false, null, false, null, true)
            }
            android.R.id.home -> {
                // The toolbar arrow goes through onBackPressed, so on the receipt page it also
                // does nothing.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResumeDraftClick(draftID: String) {
        (presenter as NetworkPowerOutagePresenterImpl).onResumeDraftClick(draftID)
    }

    override fun setAreDraftsPresent(areDraftsPresent: Boolean) {
        this.areDraftsPresent = areDraftsPresent
    }

    override fun setToolbarTitle() {
        toolbar_title.text = menuItem?.title
    }

    override fun showDrafts(draftList: ArrayList<DraftItemView>) {
        // Replaces whatever page is showing with the drafts list, using the PROVINCE_AND_COMMON
        // draft type.
        replaceFragment(R.id.fl_body_fragment, DraftsFragment.newInstance(draftList,
            DraftType(DraftTypeEnum.PROVINCE_AND_COMMON)), scroll_view)
    }

    override fun showErrorAndGoToDraftList() {
        // Tapping OK in this popup asks the presenter to reload the drafts list.
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            "In questo momento non è possibile completare la procedura. Ti invitiamo a riprovare più tardi.",
            getString(R.string.ok),
            null,
            null,
            true,
            false,
            false,
            { (presenter as NetworkPowerOutagePresenterImpl).getDrafts() }
        )
    }

    override fun showErrorAndGoToServicesMenu() {
        // Tapping OK in this popup closes the activity through goToServicesMenu.
        PopupDialogUtils.showPopup(
            this,
            false,
            getString(R.string.title_attention),
            getString(R.string.service_not_available),
            getString(R.string.ok),
            null,
            null,
            true,
            false,
            false,
            { goToServicesMenu() }
        )
    }

    override fun showFirstPage() {
        attachFirstPage()
    }

    override fun showLoading() {
        network_power_outage_loading.visibility = ProgressBar.VISIBLE
        // INVISIBLE, not GONE, keeps the card's space in the layout. FLAG_NOT_TOUCHABLE blocks all
        // touches on the window until hideLoading clears it.
        network_power_outage_cv.visibility = CardView.INVISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun showSecondPage() {
        // Like the first page, the second page is built from the presenter's current
        // requestObject.
        replaceFragment(
            R.id.fl_body_fragment,
            NetworkPowerOutageSecondPageFactory.newInstance((presenter as NetworkPowerOutagePresenterImpl).requestObject),
            scroll_view
        )
    }

    override fun showStepper() {
        stepper.visibility = View.VISIBLE
    }

    override fun showThirdPage() {
        // The receipt page is built from the same requestObject; while it shows, back is ignored.
        replaceFragment(
            R.id.fl_body_fragment,
            NetworkPowerOutageThirdPageFactory.newInstance((presenter as NetworkPowerOutagePresenterImpl).requestObject),
            scroll_view
        )
    }

    // Passes the button type and the request straight to the presenter, unchanged.
    override fun startAlgorithm(buttonType: String, networkPowerOutageRequest: NetworkPowerOutageRequest) {
        (presenter as NetworkPowerOutagePresenterImpl).startAlgorithm(buttonType, networkPowerOutageRequest)
    }
}
