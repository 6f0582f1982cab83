/*
 * Shows the second step of a power decrease request: a list with the POD code, the address and a
 * row for downloading the request to sign, plus go-ahead and save actions. Arguments are read in
 * onViewCreated, and then the listeners and views are set up, in that order. Tapping a list row
 * asks the PDF presenter for a URL. Opening that URL marks the document downloaded, rebuilds the
 * list and enables the go-ahead button. Loading state, the toolbar, the stepper and the step logic
 * are handed to the host activity through PowerDecreaseListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.model.StringHelper

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseDraftPdfPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import androidx.core.content.ContextCompat
import app.view2.PdfErrorView

class PowerDecreaseSecondPageFragment : BaseFragment<PowerDecreaseSecondPageFragmentPresenter, PdfErrorView>(), PdfErrorView, SimpleListTextListener {
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    lateinit var powerDecreaseRequest: PowerDecreaseRequest
    private var powerDecreaseListener: PowerDecreaseListener? = null

    /**
     * The module refuses silent overrides. The provider builds a new
     * PowerDecreaseDraftPdfPresenter each time the binding is resolved, and onTextClick relies on
     * the presenter being that concrete type.
     */
    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        bind<PowerDecreaseSecondPageFragmentPresenter>() with provider { PowerDecreaseDraftPdfPresenter(this@PowerDecreaseSecondPageFragment, instance(), instance()) }
    }
    override val presenter: PowerDecreaseSecondPageFragmentPresenter by injector.instance()
    override val layoutResourceId = R.layout.fragment_power_decrease_second_page

    /**
     * Adds three rows: the POD code, the address (empty when null) and the download row with the
     * PDF icon. This runs again after each successful PDF open, so the divider is added only when
     * the list has none, which stops dividers from stacking.
     */
    private fun initRecyclerView() {
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Codice POD:", StringBuilder("").append(powerDecreaseRequest.pod).toString()))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Indirizzo:", StringHelper.concatStrings("", powerDecreaseRequest.address?:"")))
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.ic_download_pdf, "SCARICA RICHIESTA DA FIRMARE", null, true))
        // The go-ahead button gets enabled with the normal button background only when
        // docDownloaded is true; null or false leaves it as the layout set it.
        powerDecreaseRequest.docDownloaded?.let {
            if (it) {
                requireView().findViewById<AppCompatButton>(R.id.go_ahead_button).isEnabled = true
                requireView().findViewById<AppCompatButton>(R.id.go_ahead_button).background = ContextCompat.getDrawable(ctx, R.drawable.button)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.powerDecreaseRecyclerView).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.powerDecreaseRecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val mDividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.list_divider)!!)
        if (requireView().findViewById<RecyclerView>(R.id.powerDecreaseRecyclerView).itemDecorationCount == 0)
            requireView().findViewById<RecyclerView>(R.id.powerDecreaseRecyclerView).addItemDecoration(mDividerItemDecoration)
    }

    /**
     * initData must run first, because the listeners and the list read powerDecreaseRequest and
     * the adapter; both are lateinit and would throw if read before being set.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // A missing request argument throws here. The key matches the literal that the factories
        // in this package write.
        powerDecreaseRequest = requireArguments().getParcelable<Parcelable>(KEY_POWER_DECREASE_REQUEST)!! as PowerDecreaseRequest
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(R.id.go_ahead_button).setOnClickListener {
            // A request in Bozza keeps that status. Any other status, including null, is set to
            // Inizializzata before the step runs.
            if (powerDecreaseRequest.status == "Bozza")
                startAlgorithm("goAheadSecondStep")
            else {
                powerDecreaseRequest.status = "Inizializzata"
                startAlgorithm("goAheadSecondStep")
            }
        }

        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            // Save always marks the request as Bozza before handing it to the host.
            powerDecreaseRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initView() {
        powerDecreaseListener?.hideLoading()
        powerDecreaseListener?.setToolbarTitle()
        powerDecreaseListener?.changeMenu()
        powerDecreaseListener?.showStepper()
        powerDecreaseListener?.editStepper("SECOND")
        initRecyclerView()
    }

    /**
     * Sets docDownloaded before rebuilding the list so that initRecyclerView enables the go-ahead
     * button, then asks the host to update the draft.
     */
    private fun onPDFOpenSuccess() {
        powerDecreaseRequest.docDownloaded = true
        simpleRecyclerViewAdapter.clear()
        initRecyclerView()
        powerDecreaseListener?.updateDraft()
    }

    override fun showErrorPDFResponse() {
        // Throws a NullPointerException if onAttach has not yet set the listener.
        powerDecreaseListener!!.showErrorAndGoToDraftList()
    }

    /**
     * Passes the button type and the current request to the host, which runs the step; does
     * nothing without a listener.
     */
    fun startAlgorithm(buttonType: String) {
        powerDecreaseListener?.startAlgorithm(buttonType, powerDecreaseRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with ClassCastException if the host activity does not implement PowerDecreaseListener.
        val activity = activity ?: throw NullPointerException("null cannot be cast to non-null type com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseListener")
        powerDecreaseListener = activity as PowerDecreaseListener
    }

    /**
     * Neither the clicked item nor its position is checked, so any click requests the PDF URL for
     * the draft, using an empty ID when draftID is null. A null listener or user throws here.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        (presenter as PowerDecreaseDraftPdfPresenter).getPDFUrl(powerDecreaseListener?.user!!, powerDecreaseRequest.draftID?:"")
    }

    /**
     * Both the typed intent and the fallback call onPDFOpenSuccess, so the document counts as
     * downloaded once a viewer starts. An exception from the fallback startActivity is not caught
     * and skips that call.
     */
    override fun openPDF(pdfUrl: String) {
        try {
            Intent(Intent.ACTION_VIEW).run {
                setDataAndType(Uri.parse(pdfUrl), "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
            }
            onPDFOpenSuccess()
        } catch (e: Exception) {
            // Falls back to a plain view intent without the PDF mime type
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
            onPDFOpenSuccess()
        }
    }

    override fun hideLoading() {
        powerDecreaseListener?.hideLoading()
    }


    override fun showLoading() {
        powerDecreaseListener?.showLoading()
    }

    /**
     * init runs here because it looks up views through requireView, which needs the created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        private const val KEY_POWER_DECREASE_REQUEST = "KEY_POWER_DECREASE_REQUEST"
    }
}
