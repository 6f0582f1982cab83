/*
 * Shows a summary step of a demolition grip request: the request comes from the fragment
 * arguments, and its fields are listed as label/value rows. The host activity, cast to
 * DemolitionGripListener in onAttach, receives menu, toolbar and stepper changes and also handles
 * navigation home. The feedback view is set up with the request's draft ID. Because onAttach runs
 * before onViewCreated, the listener is already set when init runs. Inside init, initData must
 * come first, because the later steps read the lateinit request and adapter.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.DemolitionGripFourthPageView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripFourthPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

/**
 * Acts as its own presenter view and as the adapter's row listener, though row clicks are ignored.
 */
class DemolitionGripFourthPageFragment : BaseFragment<DemolitionGripFourthPageFragmentPresenter, DemolitionGripFourthPageView>(), DemolitionGripFourthPageView, SimpleListTextListener {

    /**
     * Stays null if onAttach has not run; every use is a safe call, so those steps are skipped.
     */
    var demolitionGripListener: DemolitionGripListener? = null
    /**
     * Reading this before initData throws UninitializedPropertyAccessException.
     */
    private lateinit var demolitionGripRequest: DemolitionGripRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /** Dependency Injection */
    override val presenter: DemolitionGripFourthPageFragmentPresenter by instance()
    /**
     * The provider builds a new presenter from this fragment and one injected dependency each time
     * it is resolved.
     */
    override val fragmentModule = Kodein.Module {
        bind<DemolitionGripFourthPageFragmentPresenter>() with provider { DemolitionGripFourthPageFragmentPresenterImpl(this@DemolitionGripFourthPageFragment, instance()) }
    }
    override val layoutResourceId: Int get() = R.layout.fragment_demolition_grip_fourth_page

    /**
     * Key under which the caller must put the parcelable request in the arguments.
     */
    companion object {
        // Sharing keys
        const val KEY_DEMOLITION_GRIP_REQUEST = "KEY_DEMOLITION_GRIP_REQUEST"
    }
    /** Initialize the fragment */
    private fun init() {
        /** Feed data */
        initData()

        /** Initialize listeners */
        initListeners()

        /** Feed view */
        initView()



        /** Feedback layout */
        initFeedbackLayout()
    }

    /** Feed data */
    private fun initData() {
        // Throws IllegalStateException if there are no arguments, and a NullPointerException if
        // the key is missing.
        demolitionGripRequest = requireArguments().getParcelable(KEY_DEMOLITION_GRIP_REQUEST)!!
        // A new adapter is built on each view creation, so rows are not duplicated when the view
        // is rebuilt.
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this@DemolitionGripFourthPageFragment)
    }
    /** Feedback layout */
    private fun initFeedbackLayout() {
        // The root view is non-null here because this runs from onViewCreated.
        view!!.findViewById<CustomFeedbackView>(ViewIdentifiers.feedback_layout).apply {

            // Throws if draftID is null; menu item and fragment manager are passed as null when
            // there is no listener.
            initData(demolitionGripRequest.draftID!!, demolitionGripListener?.menuItem, demolitionGripListener?.supportFragmentManger)
        }
    }


    /** Initialize listeners */
    private fun initListeners() {
        /** Button: go to home */
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_to_home_button).setOnClickListener {
            // The feedback view's timer is invalidated before the listener navigates away.
            view!!.findViewById<CustomFeedbackView>(ViewIdentifiers.feedback_layout).invalidateTimer()
            demolitionGripListener?.goToHome()
        }

    }


    /** Initialize recycler view */
    private fun initRecyclerView() {

        // Populate List Simple Adapter
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Codice POD:", "" + demolitionGripRequest.pod))

        // Concatenating with an empty string turns a null value into the text "null", so an absent
        // address shows as "null".
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Indirizzo:", "" + demolitionGripRequest.address))

        // If the listener or any link in the chain is null, the row reads "null".
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "email:", "" + demolitionGripListener?.user?.data?.contactData?.email))

        // The value is shown in whatever text form the request's sendDate gives when concatenated.
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Data - ora invio:", "" + demolitionGripRequest.sendDate))

        // All four rows are added before the adapter is attached.
        view!!.findViewById<RecyclerView>(ViewIdentifiers.recycler_view).apply {
            adapter = simpleRecyclerViewAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)


            // Draws a divider between the vertical rows using the app's blue line drawable; the !!
            // throws if the drawable cannot be loaded.
            val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider_default_blue_line_list)!!)
            // Here `view` is the fragment's root, so this looks up the same RecyclerView again.
            view!!.findViewById<RecyclerView>(ViewIdentifiers.recycler_view).addItemDecoration(itemDecorator)
        }
    }

    /** Initialize view */
    private fun initView() {

        /** Change menu */
        demolitionGripListener?.changeMenu()


        /** Change toolbar */
        demolitionGripListener?.changeToolbar(false)

        /** Show stepper */
        demolitionGripListener?.showStepper()


        /** Edit stepper */
        demolitionGripListener?.editStepper("FOURTH")
        // The list is filled only after the stepper is set to the fourth step.
        initRecyclerView()
    }

    /** onAttach */
    override fun onAttach(context: Context) {
        // The host activity must implement DemolitionGripListener; the cast below throws a
        // ClassCastException otherwise.
        super.onAttach(context)

        /** Obtain the demolition grip listener from the activity */
        demolitionGripListener = activity as DemolitionGripListener
    }

    /** onViewCreated */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after super has finished, so the layout is available for the lookups in init.
        init()
    }

    /**
     * Tapping a summary row does nothing.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {

    }

}
