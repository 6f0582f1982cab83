/*
 * Shows the last, summary step of the collective-connection flow once a request has been sent. On
 * attach it takes the host activity as its CollectiveConnectionView. Once the view exists, it
 * reads the request from its arguments and sets the host's stepper to the third step. It then
 * fills a list with the user's email and the send time, wires the go-home button and initialises
 * the feedback panel with the draft ID. Its presenter comes from the Kodein module it contributes.
 * Pressing go-home ends the feedback timer and then asks the host to navigate home.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.view2.SilentErrorView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.CollectiveConnectionRequest
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.collective_connection.CollectiveConnectionSummaryPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionView
import com.lorrivia.mobile.edistribuzione.ui.activity.FragmentClickListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class CollectiveConnectionThirdPageFragment : BaseFragment<CollectiveConnectionThirdPageFragmentPresenter, SilentErrorView>(),
    SilentErrorView {

    companion object {
        private const val KEY_COLLECTIVE_CONNECTION_REQUEST = "KEY_COLLECTIVE_CONNECTION_REQUEST"
        /**
         * Static entry point that lets code holding only the fragment reach its private go-home
         * handler.
         */
        @JvmStatic
        fun onGoHomeClicked(fragment: CollectiveConnectionThirdPageFragment, view: View) {
            fragment.handleGoHomeClick(view)
        }
    }

    /**
     * Set in onAttach; every use goes through a safe call, so host calls do nothing while it is
     * null.
     */
    private var collectiveConnectionListener: CollectiveConnectionView? = null
    private lateinit var collectiveConnectionRequest: CollectiveConnectionRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Resolved from the injector, whose bindings include fragmentModule below.
     */
    override val presenter: CollectiveConnectionThirdPageFragmentPresenter by injector.instance()

    override val layoutResourceId: Int = R.layout.fragment3_collective_connection

    // Binds the presenter of this page for injection
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // Builds a CollectiveConnectionSummaryPresenter with this fragment as its view. The second
        // argument is taken from the container, which through BaseFragmentKodeinInitializer also
        // holds the activity's bindings.
        bind<CollectiveConnectionThirdPageFragmentPresenter>() with provider {
            CollectiveConnectionSummaryPresenter(this@CollectiveConnectionThirdPageFragment, instance())
        }
    }

    /**
     * Order matters: initData must run first, because the list and the feedback panel read the
     * request and adapter it sets.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    private fun initData() {
        // Throws if the arguments hold no request under this key. The factories in this package
        // store their requests under the same key string.
        collectiveConnectionRequest =
            requireArguments().getParcelable<CollectiveConnectionRequest>(KEY_COLLECTIVE_CONNECTION_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
    }

    private fun initFeedbackLayout() {
        // The request must already carry a draft ID; a null ID throws here.
        requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout)
            .initData(collectiveConnectionRequest.draftID!!,
                collectiveConnectionListener?.menuItem, collectiveConnectionListener?.supportFragmentManger)
    }

    private fun initListeners() {
        val goToHomeButton: AppCompatButton = requireView().findViewById(R.id.go_to_home_button)
        goToHomeButton.setOnClickListener(FragmentClickListener(this, 4))
    }

    private fun initRecyclerView() {
        // The first row shows the user's email under an "email:" label. The second pairs a
        // send-time label with the request's send date.
        val item1 = SimpleListItemView(
            null, "email:\n" + collectiveConnectionListener?.user?.data?.contactData?.email, null
        )
        simpleRecyclerViewAdapter.add(item1)

        val item2 = SimpleListItemView(
            null, "Data - ora invio:", "${collectiveConnectionRequest.sendDate}"
        )
        simpleRecyclerViewAdapter.add(item2)

        // The same RecyclerView is looked up three times. It gets the adapter, a vertical,
        // non-reversed layout manager and a divider decoration.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = simpleRecyclerViewAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // Throws if the divider drawable cannot be loaded.
        itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(itemDecorator)
    }

    private fun initView() {
        // Updates the host's menu and stepper to mark the third step and removes the back arrow.
        // Each call is skipped when there is no host listener.
        collectiveConnectionListener?.changeMenu()
        collectiveConnectionListener?.hideLeftArrow()
        collectiveConnectionListener?.showStepper()
        collectiveConnectionListener?.editStepper("THIRD")

        initRecyclerView()
    }

    private fun handleGoHomeClick(view: View) {
        // Ends the feedback panel's timer first, so it is not left running once the host navigates
        // home.
        requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
        collectiveConnectionListener?.goToHome()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement CollectiveConnectionView.
        collectiveConnectionListener = activity as CollectiveConnectionView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the view exists, because every init step finds its views through
        // requireView.
        init()
    }
}
