/*
 * Shows the home screen's services section: a vertical list of three locally defined shortcuts, a
 * link to the full services list, and the navigation and popups that the presenter can request
 * through HomeMenuView2. When the view is created, init sets up the RecyclerView, attaches the
 * click listener and then asks the presenter to start with onViewStartReady. The list contents
 * arrive through onViewStart, which replaces the adapter's data. Row clicks go to
 * ServiceSelectedCallback and popup confirmations go to HomeServicesPodAcceptListener or
 * HomeServicesSearchAcceptListener, each built around this fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeServicesPresenter
import com.lorrivia.mobile.edistribuzione.presenter.home.HomeServicesPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.adapter.ServicesAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.launch.ActivityLaunch
import app.launch.PodSelectionLaunch
import app.launch.ServiceSelectionLaunch
import app.launch.SpidLoginLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.HomeMenuView2

/**
 * [Fragment] che visualizza la view contenente la lista dei servizi.
 * I servizi presenti in questa lista non sono recuperati da backend,
 * ma sono definiti localmente in questo fragment.
 */
class HomeServicesFragment : BaseFragment<HomeServicesPresenter, HomeMenuView2>(), HomeMenuView2 {

    companion object {
        private const val KEY_USER = "KEY_USER"
    }

    override val presenter: HomeServicesPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_home_services
    /**
     * Binds the presenter with a Kodein provider, so each lookup builds a new
     * HomeServicesPresenterImpl. It gets this fragment as its view plus three dependencies
     * resolved from the surrounding container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<HomeServicesPresenter>() with provider {
            HomeServicesPresenterImpl(this@HomeServicesFragment, instance(), instance(), instance())
        }
    }


    /**
     * The user argument is not read; the list is the same fixed set for every user.
     */
    override fun onViewStart(user: User) {
        val services: MutableList<ServicesListItemView> = mutableListOf()
        // Entries appear in this order: for example the adapter ends up with three rows, e-PIN
        // first, e-Notify second and measures third. Each row pairs a localized label, the
        // ServiceType the click callback receives, and an icon.
        val servicesList = listOf(
            ServicesListItemView(
                getString(R.string.e_pin),
                ServiceType.EPIN,
                R.drawable.ic_shortcut_ePIN,
            ),
            ServicesListItemView(
                getString(R.string.e_notify),
                ServiceType.ENOTIFY,
                R.drawable.ic_shortcut_ENOTIFICA,
            ),
            ServicesListItemView(
                getString(R.string.measures),
                ServiceType.MISURE,
                R.drawable.ic_shortcut_atterra_su_tilt_area,
            ),
        )
        services.addAll(servicesList)
        // Replaces whatever the adapter held, so calling onViewStart again shows the same three
        // rows without duplicating them.
        servicesListAdapter.replace(services)
    }

    /**
     * Public, so HomeServicesSearchAcceptListener (Java) can call it.
     */
    fun goToSearchSupplies() {
        // Passes the literal "home", the same value HomeWelcomeMultisiteFragment uses for its
        // search button.
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()),
            "home"
        )
    }

    /**
     * The calls go in this order so the adapter and listener are wired before the presenter is
     * told the view is ready.
     */
    private fun init() {
        initViews()
        initListeners()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    private fun initListeners() {
        // The !! throws a NullPointerException if there is no view, so this must only run once the
        // view exists, as it does from onViewCreated.
        view!!.findViewById<LinearLayout>(ViewIdentifiers.container_services_all).setOnClickListener {
            // Avvia la navigazione alla view contenente la lista completa dei servizi.
            Navigator.openServiceFullList(ActivityLaunch(requireActivity()))
        }
    }

    /**
     * Built when the fragment is constructed, so replace works even if data arrives before
     * initViews attaches it to the RecyclerView.
     */
    private val servicesListAdapter :ServicesAdapter = ServicesAdapter(true, onItemClick = ServiceSelectedCallback(this))

    private fun initViews() {
        // Vertical dividers between rows, using the white line drawable set below.
        val decoration =
            DividerItemDecoration(getCtx(), DividerItemDecoration.VERTICAL)
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).adapter = servicesListAdapter
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The !! makes a missing drawable resource fail immediately instead of silently leaving
        // the default divider.
        decoration.setDrawable(ContextCompat.getDrawable(getCtx(), R.drawable.recycler_line_divider_white)!!)
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).addItemDecoration(decoration)
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).overScrollMode = View.OVER_SCROLL_NEVER
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).isNestedScrollingEnabled = false
    }

    /**
     * Runs init only after the superclass has handled the view, because init reads views through
     * view!!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun openFullRegistration() {
        Navigator.openFullRegistration(ServiceSelectionLaunch(requireActivity()))
    }

    override fun openHomeValidate() {
        // Offers confirm and cancel; only the confirm button gets a listener, which wraps this
        // fragment.
        PopupDialogUtils.showPopup(
            getCtx(),
            title = getString(R.string.complete_your_registration),
            msg = getString(R.string.return_home_validate_pod),
            acceptText = "Vai",
            negativeText = getString(R.string.annulla),
            showAccept = true,
            showNegative = true,
            acceptedListener = HomeServicesPodAcceptListener(this),
        )
    }

    override fun openLoginWebPage() {
        Navigator.openAppAuthLoginPage(SpidLoginLaunch(requireActivity()))
    }

    override fun showENotify() {
        Navigator.openENotifyConfig(ActivityLaunch(requireActivity()))
    }

    override fun showEPin() {
        Navigator.openEpin(ActivityLaunch(requireActivity()))
    }

    override fun showMeasures() {
        // Reads the selected supply point at the moment of the click and hands it to the measures
        // screen.
        val selectedPod = SelectedPodHolder.selectedPod
        Navigator.openMeasures(PodSelectionLaunch(requireActivity(), false, selectedPod))
    }

    override fun showNoPODPopup() {

        // Shows a single close button and passes no accept listener.
        PopupDialogUtils.showPopup(
            getCtx(),
            title = "Servizio non disponibile",
            msg = getString(R.string.return_home_no_pod),
            acceptText = getString(R.string.button_close),
            showAccept = true,
        )
    }

    override fun showSelectPodPopup() {
        // The confirm button is handled by HomeServicesSearchAcceptListener, which receives this
        // fragment.
        PopupDialogUtils.showPopup(
            getCtx(),
            title = getCtx().getString(R.string.title_attention),
            msg = getString(R.string.select_a_pod),
            acceptText = getString(R.string.go),
            negativeText = getString(R.string.annulla),
            showAccept = true,
            showNegative = true,
            acceptedListener = HomeServicesSearchAcceptListener(this),
        )
    }

}
