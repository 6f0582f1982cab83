/*
 * Shows the closing page of a new-connection request: a short summary list, a feedback view and a
 * button back to home. The request comes from the fragment arguments, and the user, menu and
 * stepper come from the host activity through NewConnectionListener. onAttach stores that listener
 * before onViewCreated runs init, so every later step can reach the host. Tapping any list row
 * asks the PdfReceiptPresenter for a receipt URL, and the presenter answers through openPDF.
 * Loading indicators are passed on to the host.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.PdfReceiptPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.NewConnectionFourthPageView
import androidx.core.content.ContextCompat

class NewConnectionFourthPageFragment : BaseFragment<NewConnectionFourthPageFragmentPresenter, NewConnectionFourthPageView>(), NewConnectionFourthPageView, SimpleListTextListener {

	override val presenter: NewConnectionFourthPageFragmentPresenter by injector.instance()

	override val layoutResourceId = R.layout.new_connection_fourth_page

	var newConnectionListener: NewConnectionListener? = null

	private lateinit var newConnectionRequest: NewConnectionRequest

	private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

	/**
	 * Each request for the presenter builds a new PdfReceiptPresenter tied to this fragment, with
	 * two further injected instances. With allowSilentOverride set to false, rebinding the same
	 * type in this module without an explicit override fails.
	 */
	override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
		bind<NewConnectionFourthPageFragmentPresenter>() with provider { PdfReceiptPresenter(this@NewConnectionFourthPageFragment, instance(), instance()) }
	}

	override fun hideLoading() {
		newConnectionListener?.hideLoading()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement NewConnectionListener; any other activity makes this
		// cast throw ClassCastException.
		newConnectionListener = activity as NewConnectionListener
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}

	/**
	 * initData must run first, because initView and initFeedbackLayout read the request and the
	 * adapter that it sets up.
	 */
	private fun init() {
		initData()
		initView()
		initListeners()
		initFeedbackLayout()
	}

	private fun initData() {
		// requireArguments throws when the fragment has no arguments, and the !! throws when no
		// NewConnectionRequest is stored under KEY_NEW_CONNECTION_REQUEST.
		newConnectionRequest = requireArguments().getParcelable<NewConnectionRequest>(KEY_NEW_CONNECTION_REQUEST)!!
		simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
	}

	override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
		// Every row takes the same action, whatever its position. The tap is ignored unless both
		// the user and the draft ID are present. The cast holds because fragmentModule binds the
		// presenter to PdfReceiptPresenter.
		if (newConnectionListener?.user != null && newConnectionRequest.draftID != null) {
			(presenter as PdfReceiptPresenter).getPDFUrl(newConnectionListener?.user!!, newConnectionRequest.draftID!!)
		}
	}

	private fun initFeedbackLayout() {
		val customFeedbackView = view!!.findViewById<CustomFeedbackView>(R.id.feedback_layout)
		// The request must carry a draft ID here; a null one throws at the !!.
		customFeedbackView.initData(newConnectionRequest.draftID!!, newConnectionListener?.menuItem, newConnectionListener?.supportFragmentManger)
	}

	private fun initListeners() {
		val goToHomeButton = view!!.findViewById<AppCompatButton>(R.id.go_to_home_button)
		goToHomeButton.setOnClickListener {
			// The feedback view's timer is invalidated before the host navigates home.
			view!!.findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
			newConnectionListener?.goToHome()
		}
	}

	private fun initRecyclerView() {
		// The three rows appear top to bottom in the order they are added; only the last one
		// carries an icon and the extra true flag.
		simpleRecyclerViewAdapter.add(SimpleListItemView(null, "email:\n" + newConnectionListener?.user?.data?.contactData?.email, null))
		simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Data - ora invio:", "" + newConnectionRequest.sendDate))
		simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.send_completed, "LA TUA RICHIESTA", null, true))

		val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
		recyclerView.adapter = simpleRecyclerViewAdapter
		view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

		val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
		val myDrawable = ContextCompat.getDrawable(ctx, R.drawable.list_item_divider)
		dividerItemDecoration.setDrawable(myDrawable!!)
		view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(dividerItemDecoration)
	}

	private fun initView() {
		newConnectionListener?.changeMenu()
		newConnectionListener?.hideLeftArrow()
		newConnectionListener?.showStepper()
		newConnectionListener?.editStepper("FOURTH")
		initRecyclerView()
	}

	override fun openPDF(url: String) {
		try {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.setDataAndType(Uri.parse(url), "application/pdf")
			// The read-URI permission lets the receiving viewer open the URI, and the task flags
			// start it in a new task, clearing any activities above it.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			startActivity(intent)
		} catch (e: Exception) {
			// No PDF viewer could be started: open the URL without a type
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			startActivity(intent)
		}
	}

	override fun showLoading() {
		newConnectionListener?.showLoading()
	}

	companion object {
		/**
		 * The argument key under which the caller must store the NewConnectionRequest that
		 * initData reads.
		 */
		private const val KEY_NEW_CONNECTION_REQUEST = "KEY_NEW_CONNECTION_REQUEST"
	}
}
