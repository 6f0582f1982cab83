/*
 * Shows the last step of the shift-implants flow, a confirmation page. Once the view exists, it
 * reads the request from the arguments and sets the host activity's menu and stepper to the fourth
 * step. It then lists the user's email and the send date, and links the feedback panel to the
 * request's draft. The host activity, cast to ShiftImplantsListener at attach time, supplies the
 * user, menu item and fragment manager, and handles going home.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.SimpleErrorView
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsFourthPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class ShiftImplantsFourthPageFragment : BaseFragment<ShiftImplantsFourthPageFragmentPresenter, SimpleErrorView>(), SimpleErrorView {


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host activity implements
        // ShiftImplantsListener.
        shiftImplantsListener = activity as ShiftImplantsListener
    }

    private lateinit var shiftImplantsRequest: ShiftImplantsRequest
    private var shiftImplantsListener: ShiftImplantsListener? = null

    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    companion object {
        const val KEY_SHIFT_IMPLANTS_REQUEST = "KEY_SHIFT_IMPLANTS_REQUEST"

        private fun onGoToHomeClick(fragment: ShiftImplantsFourthPageFragment, view: View) {
            val feedbackLayout = fragment.requireView().findViewById<CustomFeedbackView>(com.lorrivia.mobile.edistribuzione.ViewIdentifiers.feedback_layout)
            // Stops the feedback panel's timer before the host is asked to go home.
            feedbackLayout.invalidateTimer()
            fragment.shiftImplantsListener?.goToHome()
        }
    }

    override val presenter: ShiftImplantsFourthPageFragmentPresenter by injector.instance()

    override val fragmentModule = Kodein.Module {
        // The provider binding builds a new presenter on each request, passing this fragment as
        // its view together with an injected dependency.
        bind<ShiftImplantsFourthPageFragmentPresenter>() with provider {
            ShiftImplantsFourthPageFragmentPresenterImpl(this@ShiftImplantsFourthPageFragment, instance())
        }
    }

    override val layoutResourceId: Int
        get() = com.lorrivia.mobile.edistribuzione.R.layout.fragment_shift_implants_fourth_page

    /**
     * Order matters: initData must run first because the view setup reads the adapter and the
     * request, and initFeedbackLayout reads the request's draftID.
     */
    private fun init() {

        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    private fun initData() {
        // Throws NullPointerException if the caller did not put a request under
        // KEY_SHIFT_IMPLANTS_REQUEST.
        shiftImplantsRequest = requireArguments().getParcelable<ShiftImplantsRequest>(KEY_SHIFT_IMPLANTS_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
    }

    private fun initFeedbackLayout() {
        // draftID must be non-null here, or the !! throws.
        requireView().findViewById<CustomFeedbackView>(com.lorrivia.mobile.edistribuzione.ViewIdentifiers.feedback_layout).initData(
                shiftImplantsRequest.draftID!!, shiftImplantsListener?.getMenuItem(),
                shiftImplantsListener?.getSupportFragmentManger()
        )
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(com.lorrivia.mobile.edistribuzione.ViewIdentifiers.go_to_home_button).setOnClickListener { onGoToHomeClick(this, it) }
    }


    private fun initRecyclerView(){
        // If the listener, user or any step of the contact chain is null, the concatenation shows
        // the text "email:\nnull" instead of failing.
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null, "email:\n" + shiftImplantsListener?.getUser()?.data?.contactData?.email, null
            )
        )
        // A null sendDate is rendered by the template as the text "null".
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Data - ora invio:", "${shiftImplantsRequest.sendDate}"))

        requireView().findViewById<RecyclerView>(com.lorrivia.mobile.edistribuzione.ViewIdentifiers.recycler_view).apply {
            adapter = simpleRecyclerViewAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            val dividerItemDecoration = DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL)
            // Throws if the divider drawable cannot be loaded.
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ctx, com.lorrivia.mobile.edistribuzione.R.drawable.divider_confirm_list)!!)
            addItemDecoration(dividerItemDecoration)
        }

    }

    private fun initView() {

        shiftImplantsListener?.changeMenu()
        shiftImplantsListener?.hideLeftArrow()
        shiftImplantsListener?.showStepper()
        // The stepper step is chosen by the string "FOURTH".
        shiftImplantsListener?.editStepper("FOURTH")
        initRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here, not in onAttach, because every step looks up child views through
        // requireView().
        init()
    }
}
