/*
 * Runs a supplies search screen whose single fragment container switches between a filter form and
 * a list of matching pods. A SuppliesPresenter, built by this activity's Kodein module, holds the
 * filter state and runs lookups, while the activity implements the view callbacks for loading,
 * fragment swaps, popups and navigation to other screens. onCreate tells the presenter the view is
 * ready before the toolbar and drawer are built. The backPressEnabled flag is shared by the
 * loading callbacks, setBackPressEnabled and onBackPressed.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SearchSuppliesPodListItemView
import com.lorrivia.mobile.edistribuzione.model.SuppliesFilter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.search_supplies.SearchSuppliesPresenter
import com.lorrivia.mobile.edistribuzione.presenter.search_supplies.SuppliesPresenter
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DrawerMainFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesFilterFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesPodListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies.SearchSuppliesPodListFragmentFactory
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.model.Pod
import app.model.User
import app.launch.ActivityLaunch
import app.launch.FeedbackLaunch
import app.launch.HolderReportLaunch
import app.launch.PodDetailsLaunch
import app.launch.PodIdLaunch
import app.launch.PodSelectionLaunch
import app.launch.PodStringLaunch
import app.navigation.Navigator
import app.view2.OutagesNavigationView

class SearchSuppliesActivity : BaseActivity<SearchSuppliesPresenter, OutagesNavigationView>(), OutagesNavigationView, SearchSuppliesView{
    /**
     * Gates onBackPressed only; hideLoading sets it back to true, setBackPressEnabled sets it
     * freely, and showLoading leaves it unchanged.
     */
    private var backPressEnabled = true

    companion object {
        /**
         * Intent extra key whose value is read with getStringExtra, which yields null when absent,
         * and passed to every filter fragment this activity creates.
         */
        const val SERVICE = "SERVICE"
    }

    override val presenter: SearchSuppliesPresenter by instance()

    override val layoutResourceId = R.layout.activity_search_supplies

    /**
     * The provider builds a new SuppliesPresenter from the activity context plus four dependencies
     * fetched from the surrounding Kodein graph each time the binding is resolved.
     */
    override val activityModule = Kodein.Module {
        bind<SearchSuppliesPresenter>() with provider {
            SuppliesPresenter(ctx, instance(), instance(), instance(), instance())
        }
    }

    /**
     * Sets the toolbar as action bar, writes the title, configures the home button with the
     * hamburger drawable, and adds the main drawer fragment only when none is present, so an
     * existing drawer is not replaced.
     */
    private fun initView() {
        setSupportActionBar(findViewById<Toolbar>(ViewIdentifiers.toolbar))
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = resources.getString(R.string.search_supplies)
        supportActionBar?.apply {
            DemolitionGripHelpers.configureHomeToolbar(
                this,
                true,
                R.drawable.hamburger,
                ""
            )
        }

        if (!UiHelper.isLeftDrawerPresent(this))
            replaceFragment(R.id.leftDrawer, DrawerMainFragmentFactory.newInstance())
    }

    override fun getUser_2() : User = presenter.getUser()

    /**
     * Each pod navigation passes the pod's PED_POD, falling back to an empty string when it is
     * null, together with this activity and a true flag.
     */
    override fun goToGSETerna(pod: Pod) = Navigator.openGSETerna(PodSelectionLaunch(this, true, pod.PED_POD ?: "", pod))

    override fun goToHomeWithPod(pod: Pod){
        Navigator.openHomePageWithPod(PodDetailsLaunch(this, pod,true))
    }


    override fun goToMeasures(pod: Pod) = Navigator.openMeasures(PodSelectionLaunch(this, true, pod.PED_POD ?: "", pod))

    override fun goToOpenMeter(pod: Pod) = Navigator.openOpenMeterPlan(PodStringLaunch(this, true, pod.PED_POD ?: ""))

    override fun goToPODListPage(pod: Pod)
    {
        Navigator.openPODListPage(ActivityLaunch(this, true, pod))
    }
    override fun goToReportInterruption(pod: Pod) {
        Navigator.openReportInterruption(HolderReportLaunch(this, true, pod = pod.PED_POD ?: ""))
    }
    override fun goToVerifyInterruption(pod: Pod) {
        Navigator.openVerifyInterruption(PodIdLaunch(this, true, pod.PED_POD ?: ""))
    }

    override fun getCtx(): SearchSuppliesActivity {
        return this
    }


    /**
     * Order matters: any view callback the presenter makes synchronously inside onViewStartReady
     * runs before initView has set up the toolbar and drawer.
     */
    private fun init() {
        initData()
        initView()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    /**
     * Shows the filter form seeded with the presenter's current filter and the SERVICE extra; the
     * scroll view is passed to replaceFragment as well, and the body is the same as
     * openSearchSuppliesFilter.
     */
    override fun attachSearchSupplies() {
        replaceFragment(
            R.id.fragment,
            SearchSuppliesFilterFragmentFactory.newInstance(presenter.getSuppliesFilter(),intent.getStringExtra(
                SERVICE)),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    /**
     * Re-installs the toolbar as action bar each time before writing the new title text.
     */
    override fun changeToolbarTitle(title: String) {
        setSupportActionBar(findViewById(ViewIdentifiers.toolbar))
        findViewById<TextView>(ViewIdentifiers.toolbar_title).text = title
    }

    override fun getSuppliesFilterObject(): SuppliesFilter = presenter.getSuppliesFilter()

    override fun goToHome() = Navigator.openHomePage(FeedbackLaunch(this))

    /**
     * Undoes showLoading: back is re-enabled, the card becomes visible, the spinner is removed
     * from layout, and clearing FLAG_NOT_TOUCHABLE lets the window receive touches again.
     */
    override fun hideLoading() {
        backPressEnabled = true
        findViewById<CardView>(ViewIdentifiers.searchSuppliesCardView).visibility = View.VISIBLE
        findViewById<ProgressBar>(ViewIdentifiers.searchSuppliesLoading).visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * While disabled, a back press is swallowed entirely; otherwise the result list steps back to
     * the filter form and any other fragment closes the activity, so super.onBackPressed is never
     * called.
     */
    override fun onBackPressed() {
        if(backPressEnabled) {
            if (this.supportFragmentManager.findFragmentById(R.id.fragment)
                is SearchSuppliesPodListFragment
            ) {
                openSearchSuppliesFilter()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The toolbar home button repeats the back logic but ignores backPressEnabled and returns
     * false after handling; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            android.R.id.home -> {
               if (this.supportFragmentManager.findFragmentById(R.id.fragment)
                       is SearchSuppliesPodListFragment
                   ) {
                   openSearchSuppliesFilter()
               } else {
                   finish()
               }
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Forwards the pod held by the selected list item and the service string to the presenter's
     * lookup.
     */
    override fun onPodSelected(pod: SearchSuppliesPodListItemView, service: String) = presenter.executeGetSupplyByPOD(pod.pod, service)

    override fun openSearchSuppliesFilter() {
        replaceFragment(
            R.id.fragment,
            SearchSuppliesFilterFragmentFactory.newInstance(presenter.getSuppliesFilter(),intent.getStringExtra(
                SERVICE)),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    /**
     * Replaces the filter form with a result list built from the given pods and service, which is
     * the state in which back and home return to the filter form.
     */
    override fun openSearchSuppliesPODList(podList: ArrayList<Pod>, service: String) {
        replaceFragment(
            R.id.fragment,
            SearchSuppliesPodListFragmentFactory.newInstance(podList, service),
            findViewById<NestedScrollView>(ViewIdentifiers.scroll_view)
        )
    }

    /**
     * Hands the form's filter to the presenter; later filter fragments are built from
     * presenter.getSuppliesFilter().
     */
    override fun saveSuppliesFilterObject(suppliesFilter: SuppliesFilter) = presenter.setInfoSuppliesFilterFields(suppliesFilter)

    override fun setBackPressEnabled(enabled: Boolean) {
        backPressEnabled = enabled
    }

    /**
     * INVISIBLE keeps the card's layout space while the spinner shows, whereas hideLoading removes
     * the spinner with GONE.
     */
    override fun showLoading() {
        findViewById<CardView>(ViewIdentifiers.searchSuppliesCardView).visibility = View.INVISIBLE
        findViewById<ProgressBar>(ViewIdentifiers.searchSuppliesLoading).visibility = View.VISIBLE
        // Ignore touches while the search is running
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * The message text comes from AlertSettings.outagesMessage, and accepting runs
     * SearchSuppliesHomeListener with this activity.
     */
    override fun showOutagesDisabledPopup() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            ctx.getString(R.string.title_attention),
            AlertSettings.outagesMessage,
            getString(R.string.ok),
            showAccept = true,
            acceptedListener = SearchSuppliesHomeListener(this)
        )
    }

    /**
     * Shown with a fixed message asking the user to add filters; accepting runs
     * SearchSuppliesHideLoadingListener with this activity.
     */
    override fun showPopupErrorRefineSearch() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.search_supplies),
            "Abbiamo cercato nei nostri sistemi in base ai filtri da te inseriti, il numero dei risultati è troppo grande per essere visualizzato con questo sistema, ti chediamo di raffinare la ricerca aggiungedo altri filtri.",
            getString(R.string.compilation_help_popup_accept_button),
            showAccept = true,
            acceptedListener = SearchSuppliesHideLoadingListener(this)
        )

    }
}
