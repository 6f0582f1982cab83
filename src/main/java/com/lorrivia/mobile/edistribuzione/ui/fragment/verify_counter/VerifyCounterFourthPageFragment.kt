/*
 * Shows the last step of a counter-verification flow and lets the user open the PDF receipt for
 * it. onAttach takes the hosting activity as a VerifyCounterListener, and onViewCreated then reads
 * the request from the arguments and sets up the stepper, a three-row list, the home button and
 * the feedback layout. A text click on a list row asks the presenter for a PDF URL. The presenter
 * answers through openPDF, or through showLoading and hideLoading, which pass through to the
 * listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

import androidx.core.content.ContextCompat
import app.view2.PdfDocumentView

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.PdfReceiptPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterFourthPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import kotlinx.android.synthetic.main.verify_counter_fourth_page_fragment.*

class VerifyCounterFourthPageFragment : BaseFragment<VerifyCounterFourthPageFragmentPresenter,PdfDocumentView>(),
    SimpleListTextListener,
    PdfDocumentView {
    // Set in initData from the arguments bundle, so it can only be read after onViewCreated has
    // run init.
    private lateinit var verifyCounterRequest: VerifyCounterRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    // Set in onAttach, which is why every other use goes through a null-safe call.
    var verifyCounterListener: VerifyCounterListener? = null

    override val layoutResourceId: Int = R.layout.verify_counter_fourth_page_fragment

    // Binds the presenter type to a PdfReceiptPresenter that gets this fragment as its view plus
    // two injected dependencies; allowSilentOverride = false makes a duplicate binding fail
    // instead of replacing this one.
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false, init = {
            bind<VerifyCounterFourthPageFragmentPresenter>() with provider { PdfReceiptPresenter(this@VerifyCounterFourthPageFragment, instance(), instance()) }
        })
    override val presenter : VerifyCounterFourthPageFragmentPresenter by instance()
    companion object {
        private const val KEY_VERIFY_COUNTER_REQUEST = "KEY_VERIFY_COUNTER_REQUEST"

        // The request travels in the arguments bundle, so the fragment can be rebuilt with the
        // same request after recreation.
        fun getInstance(verifyCounterRequest: VerifyCounterRequest): VerifyCounterFourthPageFragment {
            val bundle = Bundle()
            bundle.putParcelable(KEY_VERIFY_COUNTER_REQUEST,verifyCounterRequest)
            return VerifyCounterFourthPageFragment().apply { arguments = bundle }
        }
    }

    // initData must run first because initView and initFeedbackLayout read the adapter and the
    // request it sets.
    private fun init() {
        initData()
        initView()
        initListeners()
        initFeedbackLayout()
    }

    private fun initData(){
        // The !! throws if the fragment was made without a request, for example without
        // getInstance.
        verifyCounterRequest = requireArguments().getParcelable<VerifyCounterRequest>(KEY_VERIFY_COUNTER_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initFeedbackLayout(){
        // Throws a NullPointerException if the request has no draftID; the menu item and fragment
        // manager are passed as null when there is no listener.
        feedback_layout.initData(verifyCounterRequest.draftID!!,verifyCounterListener?.menuItem,verifyCounterListener?.supportFragmentManger)
    }

    private fun initListeners(){
        go_to_home_button.setOnClickListener {
            // The feedback timer is stopped before leaving, so it does not keep running after this
            // page is gone.
            feedback_layout.invalidateTimer()
            verifyCounterListener?.goToHome()
        }
    }

    private fun initRecyclerView(){

        // If any link in the user, data, contact and email chain is null, the row shows the text
        // "null".
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "email:\n${verifyCounterListener?.user?.data?.contactData?.email}", null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Data - ora invio:", "${verifyCounterRequest.sendDate}"))
        // This third row adds the calendar icon and passes true as its fourth argument.
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.ic_calendar, "LA TUA RICHIESTA", null, true))
        recycler_view.adapter = simpleRecyclerViewAdapter

        recycler_view.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(
            ctx,
            DividerItemDecoration.VERTICAL
        )
        // The !! fails at once if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ctx,R.drawable.recycle_view_horizontal_divider)!!)
        recycler_view.addItemDecoration(dividerItemDecoration)
    }

    private fun initView(){
        verifyCounterListener?.changeMenu()
        verifyCounterListener?.hideLeftArrow()
        verifyCounterListener?.showStepper()
        // "FOURTH" moves the stepper to this step.
        verifyCounterListener?.editStepper("FOURTH")
        initRecyclerView()
    }

    override fun hideLoading() {
      verifyCounterListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement
        // VerifyCounterListener.
        this.verifyCounterListener = (activity as VerifyCounterListener)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // The PDF is requested only when both a user and a draftID are present; the cast fails if the
    // presenter binding is changed to another type.
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        verifyCounterListener?.user?.let {
            verifyCounterRequest.draftID?.let {
                (presenter  as PdfReceiptPresenter).getPDFUrl(verifyCounterListener?.user!!,verifyCounterRequest.draftID!!)
            }
        }
    }

    // The first intent asks for a PDF handler by MIME type; the fallback sends the bare URI,
    // outside the try, so a second failure is not caught.
    override fun openPDF(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } catch (e: Exception) {
            // no PDF viewer available: let the system open the link
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun showLoading() {
      verifyCounterListener?.showLoading()
    }

}
