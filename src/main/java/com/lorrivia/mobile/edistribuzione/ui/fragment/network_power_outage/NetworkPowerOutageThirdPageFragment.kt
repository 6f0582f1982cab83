/*
 * Shows the last step of the power outage report: it reads the request from its arguments and
 * lists the user's email and the request's send date in a divided vertical list. It also sets up a
 * feedback view tied to the request's draft ID and restyles the host's menu, toolbar and stepper.
 * All setup runs once from onViewCreated, in a fixed order, through the host activity's
 * NetworkPowerOutageListener, which also handles the return to home.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.network_power_outage.NetworkPowerOutageThirdPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import androidx.core.content.ContextCompat
import app.view2.BaseInfoView

/**
 * This fragment summarize the data inserted and allows the user to go back home.
 */
class NetworkPowerOutageThirdPageFragment : BaseFragment<NetworkPowerOutageThirdPageFragmentPresenter, BaseInfoView>(), BaseInfoView {

    /**
     * Callers must store the request under this key in the fragment arguments, since initData
     * reads it from there and fails without it.
     */
    companion object {

        /**
         * Arguments key of the [NetworkPowerOutageRequest] parcelable.
         */
        const val KEY_NETWORK_POWER_OUTAGE_REQUEST = "KEY_NETWORK_POWER_OUTAGE_REQUEST"

    }

    /**
     * The presenter is built with this fragment as its view plus one dependency resolved from the
     * injector; a provider creates a new instance on each lookup.
     */
    override val fragmentModule = Kodein.Module {
        bind<NetworkPowerOutageThirdPageFragmentPresenter>() with provider { NetworkPowerOutageThirdPageFragmentPresenterImpl(this@NetworkPowerOutageThirdPageFragment, instance()) }
    }
    override val presenter: NetworkPowerOutageThirdPageFragmentPresenter by instance()
    override val layoutResourceId = R.layout.fragment_network_power_outage_3
    private lateinit var networkPowerOutageRequest: NetworkPowerOutageRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    /**
     * Set in onAttach and used for the user data, the menu, toolbar and stepper changes and
     * navigation home.
     */
    private var networkPowerOutageListener: NetworkPowerOutageListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NetworkPowerOutageListener, or this cast throws when
        // the fragment is attached.
        networkPowerOutageListener = activity as NetworkPowerOutageListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because every init step looks up child views through view!!, which is
        // only set from this point on.
        init()
    }

    /**
     * Initialize all necessary data, listeners and views.
     */
    private fun init() {
        // initData must run first: the feedback layout and the recycler view read the lateinit
        // request and adapter, which would throw if they were accessed before being set.
        initData()
        initListeners()
        initView()
        initFeedbackLayout()
    }

    /**
     * Retrieve data from arguments and init other local variables.
     */
    private fun initData() {
        // Throws if the arguments lack the parcelable, so the fragment cannot be shown without a
        // request.
        networkPowerOutageRequest = requireArguments().getParcelable(KEY_NETWORK_POWER_OUTAGE_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(getCtx(), null)
    }

    /**
     * Initialize feedback fragment
     */
    private fun initFeedbackLayout() {
        // The request must already carry a draft ID, or the !! throws.
        view!!.findViewById<CustomFeedbackView>(R.id.feedback_layout).initData(networkPowerOutageRequest.draftID!!, networkPowerOutageListener?.menuItem, networkPowerOutageListener?.supportFragmentManger)
    }

    /**
     * Initialize listeners for this fragment
     */
    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(R.id.go_to_home_button).setOnClickListener { onGoHomeClick() }
    }

    /**
     * Handles the press of the button that goes back to home.
     */
    fun onGoHomeClick() {
        // The feedback view's timer is stopped before the host navigates away to home.
        view!!.findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
        networkPowerOutageListener?.goToHome()
    }

    /**
     * Initialize the recyclerviewelements: these elements represent the data inserted by the user.
     */
    private fun initRecyclerView() {
        // Rows appear in the order they are added: the email first, then the send date.
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "email:\n" + networkPowerOutageListener?.user?.data?.contactData?.email, null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Data - ora invio:", "" + networkPowerOutageRequest.sendDate))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val itemDecorator = DividerItemDecoration(getCtx(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecorator.setDrawable(ContextCompat.getDrawable(getCtx(), R.drawable.horizontal_divider)!!)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(itemDecorator)
    }

    /**
     * Initialize views to show.
     */
    private fun initView() {
        networkPowerOutageListener?.changeMenu()
        networkPowerOutageListener?.changeToolbar(false)
        networkPowerOutageListener?.showStepper()
        // "THIRD" moves the host's stepper to the third step.
        networkPowerOutageListener?.editStepper("THIRD")
        initRecyclerView()
    }


}
