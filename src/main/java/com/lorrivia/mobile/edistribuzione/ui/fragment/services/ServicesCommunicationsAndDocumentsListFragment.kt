/*
 * Shows the "Richieste e documenti" screen: a row of category buttons that the presenter builds,
 * above a vertical list of services for the selected category. Once the view exists, each button
 * gets a click listener, the RecyclerView is set up, and the first button's category is loaded. A
 * click maps the button label to an alias through the presenter, which then updates the button
 * states, the title and description texts and the adapter contents. As the ServicesMenuView, the
 * fragment receives presenter callbacks and turns them into popups or Navigator calls launched
 * from the host activity, which must implement CommunicationsView.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicePresenter2
import com.lorrivia.mobile.edistribuzione.presenter.service.ServicesCommunicationsAndDocumentsListPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.CommunicationsView
import com.lorrivia.mobile.edistribuzione.ui.adapter.ServicesAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.google.android.flexbox.FlexboxLayout

import androidx.core.content.ContextCompat
import app.launch.ServiceMenuLaunch
import app.launch.ServiceSelectionLaunch
import app.launch.SpidLoginLaunch
import app.navigation.Navigator
import app.view2.ServicesMenuView

class ServicesCommunicationsAndDocumentsListFragment :
    BaseFragment<ServicesCommunicationsAndDocumentsListPresenter, ServicesMenuView>(), ServicesMenuView {

    /**
     * The adapter always shows the icons and the SPID marker. Row selection goes through
     * ServiceSelectionHandler bound to this fragment.
     */
    private val servicesListAdapter =
        ServicesAdapter(showIcons = true, showSPIDIcon = true, onItemClick = ServiceSelectionHandler(this))

    /**
     * Null until onAttach assigns it, so a toolbar update made before attachment is skipped.
     */
    private var servicesListeners: CommunicationsView? = null

    /**
     * Resolved from the Kodein binding declared in fragmentModule below.
     */
    override val presenter: ServicesCommunicationsAndDocumentsListPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_services_list

    override val fragmentModule = Kodein.Module {
        // The provider builds a ServicePresenter2 each time it is resolved, passing this fragment
        // as the view plus two dependencies taken from the container.
        bind<ServicesCommunicationsAndDocumentsListPresenter>() with provider { ServicePresenter2(this@ServicesCommunicationsAndDocumentsListFragment, instance(), instance()) }
    }

    /**
     * Each button's listener passes the full button list so the presenter can change the other
     * buttons as well as the clicked one. The steps run in order: button states, then header
     * texts, then list contents.
     */
    fun buttonListener(buttonList: ArrayList<Button>, btn: Button){
        val title = btn.text.toString()
        val alias = presenter.getAliasByTitle(title)
        // A label with no matching alias makes the click a no-op, so the buttons, texts and list
        // keep their current state.
        if(null != alias) {
            presenter.disableOrEnableCommunicationsAndDocumentsButton(btn, buttonList)
            // The view!! calls throw if a click arrives after the fragment's view has been
            // destroyed.
            val titleTextView = view!!.findViewById<TextView>(ViewIdentifiers.title_service)
            val descriptionTextView = view!!.findViewById<TextView>(ViewIdentifiers.description_service)
            presenter.editTitleAndDescription(alias, titleTextView, descriptionTextView)
            // Swaps the whole list for the services of the new alias, not an append.
            servicesListAdapter.replace(presenter.getServicesByAlias(alias))
        }
    }

    private fun init() {
        initView()
    }

    /**
     * The same RecyclerView is looked up three times. It gets the shared adapter, a top-to-bottom
     * non-reversed layout and a gray divider between rows.
     */
    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).adapter = servicesListAdapter
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_gray)
        // Throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(dividerDrawable!!)
        view!!.findViewById<RecyclerView>(ViewIdentifiers.rv_services).addItemDecoration(dividerItemDecoration)
    }
    /**
     * Does the same text and list update as buttonListener but skips the presenter's button
     * toggle, so on first load the buttons stay as createButtonsFromJson returned them.
     */
    private fun initTextView(title: String) {
        val alias = presenter.getAliasByTitle(title)
        if(null != alias){
            val titleTextView = view!!.findViewById<TextView>(ViewIdentifiers.title_service)
            val descriptionTextView = view!!.findViewById<TextView>(ViewIdentifiers.description_service)
            presenter.editTitleAndDescription(alias, titleTextView, descriptionTextView)
            servicesListAdapter.replace(presenter.getServicesByAlias(alias))
        }
    }

    private fun initView() {
        // Sets a fixed title through the host activity, which onAttach has already stored.
        servicesListeners?.setToolbarTitle("Richieste e documenti")
        val groupOfButtonsView = view!!.findViewById<FlexboxLayout>(ViewIdentifiers.group_of_button)
        // The returned list drives both the click wiring and the initial selection below.
        val list = presenter.createButtonsFromJson(groupOfButtonsView)

        list.forEach { button ->
            button.setOnClickListener { buttonListener(list, button) }
        }

        initRecyclerView()
        // Loads the first button's category on start. first() throws NoSuchElementException if the
        // presenter returns no buttons.
        initTextView(list.first().text.toString())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that view!! inside init and its helpers refers to the newly created
        // view.
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement CommunicationsView.
        // onAttach runs before onViewCreated, so the toolbar callback in initView already has its
        // listener.
        servicesListeners = activity as CommunicationsView
    }

    override fun openFullRegistration() {
        // requireActivity() here and in the methods below throws IllegalStateException if the
        // fragment is not attached when the presenter calls back.
        Navigator.openFullRegistration(ServiceSelectionLaunch(requireActivity()))
    }

    override fun openLoginPage() {
        Navigator.openAppAuthLoginPage(SpidLoginLaunch(requireActivity()))
    }

    override fun openSPIDRegistration(selectedService: String ,allowSignedForm: Boolean) {
        // Uses the same Navigator entry as openFullRegistration but with explicit options: the
        // SPID fragment is shown, finishActivity is false, and the caller's service and
        // signed-form flag are passed through.
        Navigator.openFullRegistration(
            ServiceSelectionLaunch( requireActivity(), finishActivity = false, showSPIDFragment = true, allowSignedForm = allowSignedForm,
                selectedService = selectedService)
            )
    }

    /**
     * This and each show method below wrap the chosen ServiceMenuItem with the host activity in a
     * ServiceMenuLaunch and pass it to the matching Navigator call.
     */
    override fun showCollectiveConnection(menuItem: ServiceMenuItem) {
        Navigator.openCollectiveConnection(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showDemolitionGrip(menuItem: ServiceMenuItem) {
        Navigator.openDemolitionGrip(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showDemolitionGripSPID(menuItem: ServiceMenuItem) {
        Navigator.openDemolitionGripSPID(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showFOC(menuItem: ServiceMenuItem) {
        Navigator.openFOC(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showNetworkPowerOutage(menuItem: ServiceMenuItem) {
        Navigator.openNetworkPowerOutage(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showNewConnection(menuItem: ServiceMenuItem) {
        Navigator.openNewConnection(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showNoPODPopup() {
        // Information-only popup with a single close button and no accept listener.
        PopupDialogUtils.showPopup(
            context = ctx,
            title = "Servizio non disponibile",
            msg = getString(R.string.return_home_no_pod),
            acceptText = getString(R.string.button_close),
            showAccept = true,
        )
    }

    override fun showOtherRequests(menuItem: ServiceMenuItem) {
        Navigator.openOtherRequests(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showPopupValidatePOD() {
        // Two-button popup. Accepting runs HomeNavigationCallback bound to this fragment, and the
        // negative button has no listener here.
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.complete_your_registration),
            msg = getString(R.string.return_home_validate_pod),
            acceptText = "VAI",
            negativeText = getString(R.string.annulla),
            acceptedListener = HomeNavigationCallback(this),
            showAccept = true,
            showNegative = true
        )
    }

    override fun showPowerDecrease(menuItem: ServiceMenuItem) {
        Navigator.openPowerDecrease(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    /**
     * SPID variant of showPowerDecrease. It follows the same pattern but calls a separate
     * Navigator entry, as showDemolitionGripSPID does.
     */
    override fun showPowerDecreaseSPID(menuItem: ServiceMenuItem) {
        Navigator.openPowerDecreaseSPID(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showPowerIncrease(menuItem: ServiceMenuItem) {
        Navigator.openPowerIncrease(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showRequestTracedImplants(menuItem: ServiceMenuItem) {
        Navigator.openRequestTracedImplants(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showShiftCounter(menuItem: ServiceMenuItem) {
        Navigator.openShiftCounter(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showShiftImplants(menuItem: ServiceMenuItem) {
        Navigator.openShiftImplants(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showSubdivision(menuItem: ServiceMenuItem) {
        Navigator.openSubdivision(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showVerifyCounter(menuItem: ServiceMenuItem) {
        Navigator.openVerifyCounter(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    override fun showVerifyTension(menuItem: ServiceMenuItem) {
        Navigator.openVerifyTension(ServiceMenuLaunch(requireActivity(), menuItem))
    }

    companion object

}
