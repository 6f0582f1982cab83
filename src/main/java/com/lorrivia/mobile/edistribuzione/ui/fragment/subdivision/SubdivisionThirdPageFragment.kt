/*
 * Shows the last page of the subdivision flow, a confirmation list with the user's email and the
 * request's send date. onAttach takes the hosting activity as a SubdivisionListener, which then
 * drives the menu, the stepper, home navigation and the feedback view. onViewCreated runs init,
 * which reads the arguments and creates the adapter before building views, because the recycler
 * view and the feedback layout depend on both. The presenter comes from a Kodein module that
 * passes this fragment in as its view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionThirdPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.presenter.subdivision.SubdivisionThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.ErrorAlertView

class SubdivisionThirdPageFragment : BaseFragment<SubdivisionThirdPageFragmentPresenter, ErrorAlertView>(), ErrorAlertView {

    private lateinit var subdivisionRequest: SubdivisionRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Set in onAttach and used only through safe calls; the cast there throws if the activity does
     * not implement SubdivisionListener.
     */
    private var subdivisionListener: SubdivisionListener? = null

    override val layoutResourceId: Int
        get() = R.layout.fragment_subdivision_3_of_3

    /// DI

    override val fragmentModule: Kodein.Module = Kodein.Module {
        // With provider, every lookup builds a new presenter; the second constructor argument is
        // resolved from the container.
        bind<SubdivisionThirdPageFragmentPresenter>() with provider {
            SubdivisionThirdPageFragmentPresenterImpl(this@SubdivisionThirdPageFragment, instance())
        }
    }

    override val presenter: SubdivisionThirdPageFragmentPresenter by instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        subdivisionListener = activity as SubdivisionListener
    }

    private fun init() {
        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    private fun initData() {
        // The !! throws if the request key is missing, so the fragment must be created through
        // newInstance, which always sets it.
        val parcelable = requireArguments().getParcelable<Parcelable>(KEY_SUBDIVISION_REQUEST)!!
        subdivisionRequest = parcelable as SubdivisionRequest
        // Only the adapter is created here; it is filled later in initRecyclerView.
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
    }

    private fun initFeedbackLayout() {
        // Throws if draftID is null; the menu item and the fragment manager are passed as null
        // when no listener is attached.
        requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).initData(subdivisionRequest.draftID!!, subdivisionListener?.menuItem, subdivisionListener?.supportFragmentManger)
    }

    private fun initListeners() {

        requireView().findViewById<AppCompatButton>(R.id.go_to_home_button).setOnClickListener {

            // The feedback view's timer is invalidated before navigating home.
            requireView().findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
            subdivisionListener?.goToHome()
        }
    }

    private fun initRecyclerView() {

        // If the listener or any step of user.data.contactData is null, the concatenation yields
        // the literal text "email:\nnull".
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "email:\n" + subdivisionListener?.user?.data?.contactData?.email, null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Data - ora invio:", subdivisionRequest.sendDate.toString()))

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Add line between cells
        val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.rectangle_shape_divider)
        // The !! throws if the divider drawable cannot be loaded.
        divider.setDrawable(drawable!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(divider)
    }

    private fun initView() {

        subdivisionListener?.changeMenu()
        subdivisionListener?.hideLeftArrow()
        subdivisionListener?.showStepper()
        subdivisionListener?.editStepper("THIRD")

        // Runs after initData, so the adapter and the request it reads already exist.
        initRecyclerView()
    }

    companion object {
        /**
         * Uses the same key string as the first-page and second-page companions.
         */
        private const val KEY_SUBDIVISION_REQUEST = "KEY_SUBDIVISION_REQUEST"

        fun newInstance(subdivisionRequest: SubdivisionRequest): SubdivisionThirdPageFragment {
            val subdivisionThirdPageFragment = SubdivisionThirdPageFragment()
            val args = Bundle()
            args.putParcelable(KEY_SUBDIVISION_REQUEST, subdivisionRequest)
            subdivisionThirdPageFragment.arguments = args
            return subdivisionThirdPageFragment
        }
    }
}
