/*
 * Shows a fixed list of services in a RecyclerView and turns each user choice into a screen launch
 * or a popup. The host activity is stored as CommunicationsView in onAttach. onViewCreated then
 * sets up the views and calls presenter.onViewStartReady. The presenter is a ServicesPresenter
 * built through the fragment's Kodein module with this fragment as its view. It calls back into
 * the HomeMenuView methods here: showServices fills the adapter, and the other methods open a
 * screen through Navigator or show a PopupDialogUtils dialog.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launch.ActivityLaunch
import app.launch.CodeFragmentLaunch
import app.launch.CodeRequestLaunch
import app.launch.HolderReportLaunch
import app.launch.PodIdLaunch
import app.launch.PodSelectionLaunch
import app.launch.PodStringLaunch
import app.launch.ServiceSelectionLaunch
import app.launch.SpidLoginLaunch
import app.navigation.Navigator
import androidx.core.content.ContextCompat
import app.view2.HomeMenuView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ServiceType
import com.lorrivia.mobile.edistribuzione.model.ServicesListItemView
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicesListPresenter
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicesPresenter
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.activity.CommunicationsView
import com.lorrivia.mobile.edistribuzione.ui.adapter.ServicesAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.SelectedPodHolder
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class ServicesFragment : BaseFragment<ServicesListPresenter, HomeMenuView>(), HomeMenuView {

    /**
     * The confirm label is the literal "VAI" while the other texts come from resources; acceptance
     * is handed to ServicesAcceptListener with this fragment.
     */
    override fun openHome() {
        PopupDialogUtils.showPopup(ctx, false, getString(R.string.complete_your_registration), getString(R.string.return_home_validate_pod), "VAI", getString(R.string.annulla), null, true, true, false, ServicesAcceptListener(this))
    }

    /**
     * The message is read from AlertSettings.outagesMessage when the popup is shown, and only an
     * OK label is given, with no second button text.
     */
    override fun showOutagesDisabledPopup() {
        PopupDialogUtils.showPopup(ctx,
            false,
            ctx.getString(R.string.title_attention),
            AlertSettings.outagesMessage,
            getString(R.string.ok),
            null,
            null,
            true,
            false,
            false, ServicesBackAcceptListener(this))
    }

    override fun openFullRegistration() {
        Navigator.openFullRegistration(ServiceSelectionLaunch(requireActivity()))
    }

    override fun openLoginPage() {
        Navigator.openAppAuthLoginPage(SpidLoginLaunch(requireActivity()))
    }

    /**
     * Unlike the other popups here, no accept listener is passed, so this popup triggers no
     * navigation code of this fragment.
     */
    override fun showNoPODPopup() {
        PopupDialogUtils.showPopup(ctx, false, "Servizio non disponibile", getString(R.string.return_home_no_pod), getString(R.string.button_close), null, null, true, false, false)
    }

 /**
  * Acceptance is handed to ServicesSearchAcceptListener with this fragment.
  */
 override fun showSelectPodPopup() {
        PopupDialogUtils.showPopup(ctx, false, ctx.getString(R.string.title_attention), getString(R.string.select_a_pod), getString(R.string.go), getString(R.string.annulla), null, true, true, false, ServicesSearchAcceptListener(this))
    }

    override fun showENotify() {
        Navigator.openENotifyConfig(ActivityLaunch(requireActivity()))
    }

    /**
     * The flag is forwarded unchanged to the launch object; the presenter decides whether the code
     * step is shown.
     */
    override fun showEPayment(showCodeFragment: Boolean) {
        Navigator.openEPayment(CodeRequestLaunch(requireActivity(), showCodeFragment))
    }

    override fun showEpin() {
        Navigator.openEpin(ActivityLaunch(requireActivity()))
    }

    /**
     * The pod is read from SelectedPodHolder at call time, so it reflects whatever was selected
     * last, not the pod at fragment creation.
     */
    override fun showGSETerna() {
        Navigator.openGSETerna(PodSelectionLaunch(requireActivity(), false, SelectedPodHolder.selectedPod))
    }

    override fun showMeasures() {
        Navigator.openMeasures(PodSelectionLaunch(requireActivity(), false, SelectedPodHolder.selectedPod))
    }

    /**
     * Same selected pod as the other pod-based services, but wrapped in PodStringLaunch rather
     * than PodSelectionLaunch.
     */
    override fun showOpenMeterPlan() {
        Navigator.openOpenMeterPlan(PodStringLaunch(requireActivity(), false, SelectedPodHolder.selectedPod))
    }

    override fun showQuoteSimulator() {
        Navigator.openQuoteSimulator(ActivityLaunch(requireActivity()))
    }

    /**
     * Handled by the host activity; if servicesListeners is still null (fragment not attached),
     * nothing happens.
     */
    override fun showCommunicationsAndDocuments() {
        servicesListeners?.openCommunicationsAndDocuments()
    }

    override fun showReportInterruption() {
        Navigator.openReportInterruption(HolderReportLaunch(requireActivity()))
    }

    override fun showVerifyInterruption() {
        Navigator.openVerifyInterruption(PodIdLaunch(requireActivity()))
    }

    override fun showTracking(showCodeFragment: Boolean) {
        Navigator.openTracking(CodeFragmentLaunch(requireActivity(), showCodeFragment))
    }

    /**
     * "home" is passed as the origin string for the search-supplies screen.
     */
    fun goToSearchSupplies() {
        Navigator.openSearchSupplies(ActivityLaunch(requireActivity()), "home")
    }

    /**
     * Resolved through Kodein's instance() delegate, so the lookup runs on first access rather
     * than at construction.
     */
    override val presenter: ServicesListPresenter by instance()

    /**
     * The provider creates a new ServicesPresenter each time the binding is resolved; the three
     * instance() arguments come from other Kodein bindings.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<ServicesListPresenter>() with provider {
            ServicesPresenter(this@ServicesFragment, instance(), instance(), instance())
        }
    }

    /**
     * This layout must contain rv_private_service_full_items, which initViews looks up.
     */
    override val layoutResourceId: Int = R.layout.fragment_services_list

    // RecyclerView Items
    private val servicesListAdapter = ServicesAdapter(true, false, ServiceSelectedHandler(this))

    /**
     * Views are set up first, so the RecyclerView already has its adapter when the presenter
     * starts and may call showServices.
     */
    private fun init() {
        initViews()
        initData()
    }

    private fun initData() {
        presenter.onViewStartReady()
    }

    /**
     * requireView is valid here because this runs only from onViewCreated through init.
     */
    private fun initViews() {
        servicesListeners?.setToolbarTitle(getString(R.string.servicestitle))
        requireView().findViewById<RecyclerView>(R.id.rv_private_service_full_items).run {
            adapter = servicesListAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Item Divider
            val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            // The !! throws NullPointerException if the decorator drawable cannot be loaded.
            val divider_drawable = ContextCompat.getDrawable(ctx, R.drawable.decorator)!!
            divider.setDrawable(divider_drawable)
            this.addItemDecoration(divider)
        }
    }

    /**
     * Builds ten entries in a fixed display order. Each entry pairs a label, the ServiceType the
     * presenter uses to pick the action, and an icon. For example, tapping the second row carries
     * SEGNALA_INTERRUZIONE.
     */
    override fun showServices() {
        var _listData = mutableListOf<ServicesListItemView>()

        _listData.add(ServicesListItemView(getString(R.string.verify_interruption), ServiceType.VERIFICA_INTERRUZIONI, R.drawable.alert_fill))
        _listData.add(ServicesListItemView(getString(R.string.report_interruption), ServiceType.SEGNALA_INTERRUZIONE, R.drawable.alert))

        _listData.add(ServicesListItemView(getString(R.string.e_pin), ServiceType.EPIN, R.drawable.key))
        _listData.add(ServicesListItemView(getString(R.string.e_notify), ServiceType.ENOTIFY, R.drawable.mail))
        _listData.add(ServicesListItemView(getString(R.string.measures), ServiceType.MISURE, R.drawable.speedometer))
        _listData.add(ServicesListItemView(getString(R.string.open_meter_plan), ServiceType.OPEN_METER_PLAN, R.drawable.open_meter))
        _listData.add(ServicesListItemView(getString(R.string.gse_terna_title), ServiceType.GSE_TERNA, R.drawable.plant))
        _listData.add(ServicesListItemView(getString(R.string.communications_and_documents), ServiceType.COMUNICAZIONI_E_DOCUMENTI, R.drawable.commandocuments))
        _listData.add(ServicesListItemView(getString(R.string.e_payment), ServiceType.E_PAYMENT, R.drawable.euro_no_circle))
        _listData.add(ServicesListItemView(getString(R.string.tracking), ServiceType.TRACKING, R.drawable.tracking))


        // The whole adapter content is swapped for the new list, so calling showServices again
        // does not duplicate rows.
        servicesListAdapter?.replace(_listData)
    }


    @JvmField
    var servicesListeners: CommunicationsView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CommunicationsView; any other host makes this cast throw
        // ClassCastException when the fragment attaches.
        this.servicesListeners = activity as CommunicationsView
    }

    /**
     * init needs the view, so it runs only after the base class has handled view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * Same pattern as the other factory: an empty Bundle is attached so arguments is never
         * null.
         */
        fun newInstance(): ServicesFragment {
            val fragment =
                ServicesFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
