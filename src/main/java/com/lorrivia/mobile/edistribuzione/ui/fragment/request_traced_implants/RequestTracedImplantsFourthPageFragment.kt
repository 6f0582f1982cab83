/*
 * Shows the fourth step of a traced-implants request. It reads the request from the fragment
 * arguments, lists the user's email and the send date, sets up the feedback view with the draft
 * ID, and wires a button that returns home. The host activity is captured in onAttach as the
 * listener. It supplies the menu, stepper, user data, fragment manager and home navigation. The
 * presenter is bound in a Kodein module with this fragment as its view, and all setup runs from
 * onViewCreated once the layout exists.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.PlainStatusView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.TracedImplantsPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class RequestTracedImplantsFourthPageFragment : BaseFragment<RequestTracedImplantsFourthPageFragmentPresenter, PlainStatusView>(),
    PlainStatusView {
  override val layoutResourceId: Int
    get() = R.layout.fragment_request_traced_implants_page_four
  /**
   * Bound with provider, so each lookup builds a new TracedImplantsPresenter; its second argument
   * is resolved from the injector.
   */
  override val fragmentModule = Kodein.Module {
    bind<RequestTracedImplantsFourthPageFragmentPresenter>() with provider {
      TracedImplantsPresenter(
          this@RequestTracedImplantsFourthPageFragment,
          instance()
      )
    }
  }

  override val presenter: RequestTracedImplantsFourthPageFragmentPresenter by injector.instance()

  /**
   * Set in onAttach; the safe calls below skip menu, stepper and navigation work while it is null.
   */
  private var requestTracedImplantsListener: RequestTracedImplantsListener? = null
  private lateinit var requestTracedImplantsRequest: RequestTracedImplantsRequest
  private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

  /**
   * initData must come first, because the list and the feedback setup read the lateinit request
   * and adapter, which throw if still unset.
   */
  private fun init() {
    initData()
    initView()
    initListeners()
    initFeedbackLayout()
  }

  private fun initData() {
    // Throws if the arguments lack a request stored under KEY_REQUEST_TRACED_IMPLANTS_REQUEST, so
    // callers must always put it there.
    requestTracedImplantsRequest =
        requireArguments().getParcelable(KEY_REQUEST_TRACED_IMPLANTS_REQUEST)!!
    simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
  }

  private fun initFeedbackLayout() {
    // The draftID!! throws when the request has no draft ID; the menu item and fragment manager
    // are passed as null if there is no listener.
    requireView().findViewById<CustomFeedbackView?>(ViewIdentifiers.feedback_layout).run {
      initData(
          requestTracedImplantsRequest.draftID!!,
          requestTracedImplantsListener?.menuItem,
          requestTracedImplantsListener?.supportFragmentManger
      )
    }
  }

  private fun initListeners() {
    requireView().findViewById<AppCompatButton?>(ViewIdentifiers.go_to_home_button)
        .setOnClickListener { onGoHomeButtonClick(this, it) }
  }

  private fun initRecyclerView() {
    // A null anywhere in the listener-to-email chain is printed as text, giving "email:\nnull".
    val emailString = "email:\n${requestTracedImplantsListener?.user?.data?.contactData?.email}"
    simpleRecyclerViewAdapter.add(SimpleListItemView(null, emailString, null))

    // A null send date likewise shows as "null" beside the label.
    val sendDateString = "${requestTracedImplantsRequest.sendDate}"
    simpleRecyclerViewAdapter.add(
        SimpleListItemView(
            null,
            "Data - ora invio:", sendDateString
        )
    )

    requireView().findViewById<RecyclerView>(ViewIdentifiers.recyclerView).run {
      adapter = simpleRecyclerViewAdapter
      layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
      val helper = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
        // The !! throws if the divider drawable cannot be loaded.
        setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider_1px_black_recycler_view)!!)
      }
      addItemDecoration(helper)
    }
  }

  private fun initView() {
    requestTracedImplantsListener?.run {
      changeMenu()
      hideLeftArrow()
      showStepper()
      editStepper("FOURTH")
    }
    initRecyclerView()
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    init()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The cast throws if the host activity does not implement RequestTracedImplantsListener.
    requestTracedImplantsListener = activity as RequestTracedImplantsListener
  }

  public companion object {
    public const val KEY_REQUEST_TRACED_IMPLANTS_REQUEST: String =
      "KEY_REQUEST_TRACED_IMPLANTS_REQUEST"

    @JvmStatic
    public fun onGoHomeButtonClick(fragment: RequestTracedImplantsFourthPageFragment, view: View) {
      handleGoHomeClick(fragment, view)
    }

    @JvmStatic
    private fun handleGoHomeClick(
      fragment: RequestTracedImplantsFourthPageFragment,
      view: View
    ) {
      // Stops the feedback view's timer before asking the host to navigate home.
      fragment.requireView().findViewById<CustomFeedbackView>(ViewIdentifiers.feedback_layout).invalidateTimer()
      fragment.requestTracedImplantsListener?.goToHome()
    }
  }
}
