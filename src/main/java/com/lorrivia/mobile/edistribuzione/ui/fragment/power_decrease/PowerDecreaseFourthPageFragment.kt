/*
 * Shows the closing summary page of a power-decrease request and lets the user return home. The
 * hosting activity is taken as a PowerDecreaseListener in onAttach, and the PowerDecreaseRequest
 * is read from the fragment arguments once the view exists. From these two, init fills a
 * RecyclerView with summary rows, sets up the CustomFeedbackView with the request's draft ID, and
 * wires the home button. The presenter comes from the Kodein module, which builds a
 * PowerDecreaseSimplePresenter from this fragment and a Persistence instance.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.PowerDecreaseFourthPageView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseSimplePresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import persistence.Persistence
import androidx.core.content.ContextCompat

class PowerDecreaseFourthPageFragment() :
    BaseFragment<PowerDecreaseFourthPageFragmentPresenter, PowerDecreaseFourthPageView>(),
    PowerDecreaseFourthPageView {
    companion object {
        // region Constants
        private const val KEY_POWER_DECREASE_REQUEST: String =
            "KEY_POWER_DECREASE_REQUEST"
        // endregion
    }

    override val fragmentModule: Kodein.Module =
        Kodein.Module {
        // A provider binding builds a new presenter each time one is requested from this module.
        bind<PowerDecreaseFourthPageFragmentPresenter>() with
            provider {
                val persistence: Persistence = instance()
                PowerDecreaseSimplePresenter(
                    this@PowerDecreaseFourthPageFragment,
                    persistence
                )
            }
    }

    // region Properties
    private var powerDecreaseListener: PowerDecreaseListener? = null

    /**
     * The object that stores data for the request.
     */
    private lateinit var powerDecreaseRequest: PowerDecreaseRequest

    /**
     * The adapter for the RecyclerView.
     */
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Resolved through Kodein from the binding in fragmentModule.
     */
    override val presenter: PowerDecreaseFourthPageFragmentPresenter by instance()

    override val layoutResourceId: Int = R.layout.power_decrease_fourth_page_layout
    // endregion

    // region override functions
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement PowerDecreaseListener.
        powerDecreaseListener = activity as PowerDecreaseListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the view exists, since every init step looks up views with
        // requireView.
        init()
    }
    // endregion

    // region Internal methods
    /**
     * This function performs the initialization of all variables and UI components.
     */
    private fun init() {
        // Must run first, because initView and initFeedbackLayout both read powerDecreaseRequest,
        // and initRecyclerView also reads the adapter created here.
        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    /**
     * Initializes the data.
     */
    private fun initData() {
        val args = requireArguments()
        // The !! throws if the arguments hold no request under KEY_POWER_DECREASE_REQUEST.
        powerDecreaseRequest = args.getParcelable(KEY_POWER_DECREASE_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
    }

    private fun initFeedbackLayout() {
        requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).apply {
            // Throws if the request has no draftID. The menu item and fragment manager are passed
            // as null when there is no listener.
            initData(
                powerDecreaseRequest.draftID!!,
                powerDecreaseListener?.menuItem,
                powerDecreaseListener?.supportFragmentManger
            )
        }
    }

    /**
     * Initializes the listeners.
     */
    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(R.id.go_to_home_button)
            .setOnClickListener {
                // Stops the feedback view's timer before asking the listener to go home. With no
                // listener, only the timer is stopped.
                requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout)
                    .invalidateTimer()
                powerDecreaseListener?.goToHome()
            }
    }

    /**
     * Initializes a RecyclerView.
     */
    private fun initRecyclerView() {
        // Rows are shown in the order they are added: POD code, address, email, send date. A null
        // field prints as the text "null", for example "${null}" yields "null".
        val codicePOD =
            SimpleListItemView(null, "Codice POD:", "${powerDecreaseRequest.pod}")
        simpleRecyclerViewAdapter.add(codicePOD)
        val indirizzo =
            SimpleListItemView(null, "Indirizzo:", "${powerDecreaseRequest.address}")
        simpleRecyclerViewAdapter.add(indirizzo)
        // The label and the value share the second argument, split by a newline. If any link in
        // the user chain is null, the row reads "email:\nnull".
        val email = SimpleListItemView(
            null,
            "email:\n${
                powerDecreaseListener?.user?.data?.contactData?.email
            }",
            null
        )
        simpleRecyclerViewAdapter.add(email)
        val data =
            SimpleListItemView(null, "Data - ora invio:", "${powerDecreaseRequest.sendDate}")
        simpleRecyclerViewAdapter.add(data)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val verticalDecoration =
            DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        val verticalDivider = ContextCompat.getDrawable(ctx, R.drawable.divider)!!
        verticalDecoration.setDrawable(verticalDivider)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(verticalDecoration)
    }

    /**
     * Initializes the view.
     */
    private fun initView() {
        // These calls adjust the activity's menu, back arrow and stepper for the fourth step. All
        // are skipped silently when there is no listener.
        powerDecreaseListener?.changeMenu()
        powerDecreaseListener?.hideLeftArrow()
        powerDecreaseListener?.showStepper()
        powerDecreaseListener?.editStepper("FOURTH")
        initRecyclerView()
    }
    // endregion
}
