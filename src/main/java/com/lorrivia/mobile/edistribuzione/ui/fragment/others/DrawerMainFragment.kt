package com.lorrivia.mobile.edistribuzione.ui.fragment.others

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.BuildConfig
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.drawer.DrawerMainPresenter
import com.lorrivia.mobile.edistribuzione.presenter.drawer.DrawerMainPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.MainActivityView
import com.lorrivia.mobile.edistribuzione.ui.activity.PODListActivity
import com.lorrivia.mobile.edistribuzione.ui.adapter.DrawerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_drawer.*
import app.launch.ActivityLaunch
import app.launch.SpidLoginLaunch
import app.launch.ServiceSelectionLaunch
import app.launch.HolderReportLaunch
import app.launch.PodIdLaunch
import app.model.AccessLevel
import app.model.User
import app.navigation.Navigator
import app.view2.DrawerView

class DrawerMainFragment : BaseFragment<DrawerMainPresenter, DrawerView>(), DrawerView {

    // Reference to pass event to the HomeActivity, that controls application event flow
    private var homeListener: MainActivityView? = null

    override val presenter: DrawerMainPresenter by instance()

    override val layoutResourceId = R.layout.fragment_drawer

    /**
     * With silent override disabled, a second binding for DrawerMainPresenter fails instead of
     * replacing this one.
     */
    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        bind<DrawerMainPresenter>() with provider {
            // provider builds a new presenter on each request rather than sharing one instance.
            DrawerMainPresenterImpl(this@DrawerMainFragment, instance(), instance(), instance())
        }
    }

    //drawer main adapter
    private val drawerMainAdapter = DrawerAdapter(DrawerMainItemClickLambda(this))

    //region View implementation

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Instantiate home listener
        if (context is HomeActivity) {
            // homeListener is set only when the host is HomeActivity. Under any other host it
            // stays null, so the outage entries always navigate directly and never defer.
            homeListener = activity as MainActivityView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDrawerItemSelection(drawerMainListItemView: DrawerMainListItemView, user: User) {
        when (drawerMainListItemView.drawerMainItemType) {
            ServiceType.SERVIZI -> {
                Navigator.openServiceFullList(ActivityLaunch(requireActivity()))
            }
            ServiceType.LE_MIE_FORNITURE -> {
                if (user.isFull()) {
                    // This skips opening the POD list when it is already the current activity, so
                    // a second copy is not stacked.
                    if (requireActivity() !is PODListActivity)
                        Navigator.openPODListPage(ActivityLaunch(requireActivity()))
                } else if (user.isBasic()) {
                    if (user.hasPOD) {
                        PopupDialogUtils.showPopup(
                            ctx,
                            title = getString(R.string.complete_your_registration),
                            msg = getString(R.string.return_home_validate_pod),
                            acceptText = "Vai",
                            negativeText = getString(R.string.annulla),
                            cancelable = true,
                            acceptedListener = DrawerMainAcceptListener(this),
                            showAccept = true,
                            showNegative = true
                        )
                    } else {
                        PopupDialogUtils.showPopup(
                            ctx,
                            title = "Servizio non disponibile",
                            msg = getString(R.string.return_home_no_pod),
                            acceptText = getString(R.string.button_close),
                            cancelable = true,
                            showAccept = true
                        )
                    }
                } else {
                    // The user is neither full nor basic here, so the stored "alreadyRegistered"
                    // preference decides between the login and full registration pages.
                    if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered", "NO", "YES")) {
                        Navigator.openAppAuthLoginPage(SpidLoginLaunch(requireActivity()))
                    } else {
                        Navigator.openFullRegistration(ServiceSelectionLaunch(requireActivity()))
                    }
                }
            }
            ServiceType.VERIFICA_INTERRUZIONI -> {
                // A null listener also counts as "not in progress". While an outage process is
                // running, the choice is stored as the next action and loading is shown instead of
                // navigating.
                if (homeListener?.endOutageProcessInProgress != true) {
                    Navigator.openVerifyInterruption(PodIdLaunch(requireActivity()))
                } else {
                    homeListener?.setUserNextAction(ServiceType.VERIFICA_INTERRUZIONI)
                    homeListener?.showLoading()
                }
            }
            ServiceType.SEGNALA_INTERRUZIONE -> {
                if (homeListener?.endOutageProcessInProgress != true) {
                    if (AlertSettings.isOutagesDisabled()) {
                        homeListener?.showOutagesDisabledPopup()
                    } else {
                        Navigator.openReportInterruption(HolderReportLaunch(requireActivity()))
                    }
                } else {
                    homeListener?.setUserNextAction(ServiceType.SEGNALA_INTERRUZIONE)
                    homeListener?.showLoading()
                }
            }
            ServiceType.CONTATTI -> {
                Navigator.openContact(ActivityLaunch(requireActivity()))
            }
            else -> {}
        }
    }

    override fun onViewStart(user: User) {
        when (user.access) {
            // LIGHT access has no profile data to show, so the greeting, name, edit link and
            // logout are hidden.
            AccessLevel.LIGHT -> {
                tv_title_profile.visibility = View.GONE
                tv_name_profile.visibility = View.GONE
                tv_modify_profile.visibility = View.GONE
                container_main_logout.visibility = View.GONE
            }
            else -> {
                if (user.isPhysicalPerson()) {
                    // "F" selects the feminine greeting. Any other value, including missing
                    // contact data, gives the masculine one.
                    tv_title_profile.text = if (user.data.contactData?.sesso == "F")
                        "Benvenuta"
                    else
                        "Benvenuto"

                    tv_name_profile.text =
                        "${user.data.contactData?.nome} ${user.data.contactData?.cognome}"
                } else if (user.isJuridicalPerson()) {
                    tv_title_profile.text = if (user.data.contactData?.sesso == "F")
                        "Benvenuta"
                    else
                        "Benvenuto"

                    // Juridical persons show the company name instead of a personal name.
                    tv_name_profile.text = user.data.accountData?.ragioneSociale
                }
            }
        }

        // Set current activity as display for the drawer
        if (!UiHelper.isLeftDrawerPresent(ctx))
            // The current activity is passed to the adapter only when no left drawer is present.
            drawerMainAdapter.setActivityOpen(activity)

        //drawer main model list
        val items = mutableListOf<DrawerMainListItemView>()
        // The order of insertion is the order of the entries in the drawer.
        items.add(
            DrawerMainListItemView(
                getString(R.string.my_pod),
                ServiceType.LE_MIE_FORNITURE
            )
        )
        items.add(DrawerMainListItemView(getString(R.string.services), ServiceType.SERVIZI))
        items.add(
            DrawerMainListItemView(
                getString(R.string.verify_interruption),
                ServiceType.VERIFICA_INTERRUZIONI
            )
        )
        items.add(
            DrawerMainListItemView(
                getString(R.string.report_interruption),
                ServiceType.SEGNALA_INTERRUZIONE
            )
        )
        items.add(DrawerMainListItemView(getString(R.string.contacts), ServiceType.CONTATTI))

        // replace is called on every onViewStart, so the list is rebuilt rather than appended to.
        drawerMainAdapter.replace(items)
    }

    //endregion

    //region Private methods

    private fun init() {
        // Views come first so the adapter and layout manager are attached before initData supplies
        // items. Listeners also need the views to exist.
        initViews()
        initListeners()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        rv_drawer_items.adapter = drawerMainAdapter
        rv_drawer_items.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // !! throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider_drawer_list_item)!!)
        rv_drawer_items.addItemDecoration(dividerItemDecoration)
        rv_drawer_items.overScrollMode = View.OVER_SCROLL_NEVER

        // Display version tag, with the build type on debug builds
        if (BuildConfig.BUILD_TYPE == "debug") {
            tv_version.text = "VER." + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName + " " + BuildConfig.BUILD_TYPE
        } else {
            tv_version.text = "VER." + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        }
    }

    /**
     * The cast requires the bound presenter to be DrawerMainPresenterImpl, which fragmentModule
     * guarantees. onViewStartReady leads to onViewStart, which fills the adapter.
     */
    private fun initData() {
        (presenter as DrawerMainPresenterImpl).onViewStartReady()
    }

    private fun initListeners() {
        tv_modify_profile.setOnClickListener {
            Navigator.openModifyProfile(ActivityLaunch(requireActivity()))
        }
        container_main_logout.setOnClickListener {
            (presenter as DrawerMainPresenterImpl).logout()
        }
    }

    //endregion
}
