/*
 * Shows the third step of the traced-implants request flow, a single preview row plus send and
 * save buttons, working on a request read from the fragment arguments. The hosting activity,
 * captured as a listener in onAttach, drives the stepper, menu, loading indicator and the actual
 * send or save. onViewCreated runs initData first, because the listeners and the list use the
 * request and adapter it sets. Tapping the preview asks the presenter for a PDF URL, and the
 * presenter answers through openPDF or showErrorPDFResponse.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import app.view2.RequestTracedImplantsThirdPageView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.PdfUrlPresenter
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.RequestTracedImplantsThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class RequestTracedImplantsThirdPageFragment : BaseFragment<RequestTracedImplantsThirdPageFragmentPresenter, RequestTracedImplantsThirdPageView>(),
    RequestTracedImplantsThirdPageView,
    SimpleListTextListener {

    lateinit var requestTracedImplantsRequest: RequestTracedImplantsRequest

    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    private var requestTracedImplantsListener: RequestTracedImplantsListener? = null

    override val layoutResourceId: Int = R.layout.fragment_request_traced_implants_third_page

    override val presenter: RequestTracedImplantsThirdPageFragmentPresenter by injector.instance()

    /**
     * With provider, each lookup builds a new PdfUrlPresenter that gets this fragment as its view
     * plus two injected instances.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<RequestTracedImplantsThirdPageFragmentPresenter>() with provider {
            PdfUrlPresenter(
                    this@RequestTracedImplantsThirdPageFragment,
                    instance(),
                    instance()
            )
        }
    }

    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        val requestTracedImplantsRequestExtra: RequestTracedImplantsRequest =
            requireArguments().getParcelable(KEY_REQUEST_TRACED_IMPLANTS_REQUEST)!!
        requestTracedImplantsRequest = requestTracedImplantsRequestExtra
        // A fresh adapter is built on every view creation, so the single row that initRecyclerView
        // adds is never duplicated.
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        val sendButton = view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button)
        sendButton.setOnClickListener {
            // A request that is not a draft is marked as initialized before sending
            if (this.requestTracedImplantsRequest.status != "Bozza") {
                this.requestTracedImplantsRequest.status = "Inizializzata"
            }
            startAlgorithm("send")
        }
        val saveButton = view!!.findViewById<TextView>(ViewIdentifiers.save)
        saveButton.setOnClickListener {
            // Saving always forces the draft status, whatever the status was before.
            this.requestTracedImplantsRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initRecyclerView() {
        // The row's text click is routed back to onTextClick, because this fragment is the
        // adapter's listener.
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.ic_pdf_gray, "ANTEPRIMA RICHIESTA", null, true))
        view!!.findViewById<RecyclerView>(ViewIdentifiers.recyclerView).adapter = simpleRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(ViewIdentifiers.recyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        val itemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // The double-bang throws if the divider drawable cannot be resolved.
        itemDecoration.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider_item_decorator)!!)
        view!!.findViewById<RecyclerView>(ViewIdentifiers.recyclerView).addItemDecoration(itemDecoration)
    }

    private fun initView() {
        requestTracedImplantsListener?.changeMenu()
        requestTracedImplantsListener?.showStepper()
        // The "THIRD" key tells the activity which stepper position to highlight.
        requestTracedImplantsListener?.editStepper("THIRD")
        initRecyclerView()
    }

    /**
     * The button type is passed as a plain string, "send" or "save", together with the current
     * request object, so the activity sees the status set just before.
     */
    fun startAlgorithm(buttonType: String) {
        requestTracedImplantsListener?.startAlgorithm(buttonType, requestTracedImplantsRequest)
    }

    companion object {
        const val KEY_REQUEST_TRACED_IMPLANTS_REQUEST = "KEY_REQUEST_TRACED_IMPLANTS_REQUEST"
    }

    override fun hideLoading() {
        requestTracedImplantsListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host activity implements
        // RequestTracedImplantsListener.
        requestTracedImplantsListener = activity as RequestTracedImplantsListener
    }

    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        // The PDF is requested only when the activity returns a user and the request has a
        // draftID; otherwise the tap does nothing.
        if (this.requestTracedImplantsListener?.getUser() != null) {
            if (requestTracedImplantsRequest.draftID != null) {
                presenter.getPDFUrl(this.requestTracedImplantsListener?.getUser()!!, requestTracedImplantsRequest.draftID!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun openPDF(pdfUrl: String) {
        // The send button is enabled and given the primary style as soon as a URL arrives, before
        // any viewer is launched.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button).isEnabled = true
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button).background = ContextCompat.getDrawable(ctx, R.drawable.button_primary_style)
        try {
            val pdfOpenIntent = Intent(Intent.ACTION_VIEW)
            // The first attempt sets the PDF MIME type explicitly and grants read permission on
            // the URI to the viewer.
            pdfOpenIntent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pdfOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pdfOpenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(pdfOpenIntent)
        } catch (e: Exception) {
            // If the typed intent fails, for example with ActivityNotFoundException, a plain view
            // intent lets the system choose a handler from the URI alone. This call is outside the
            // try, so a failure here propagates.
            val pdfOpenIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl))
            startActivity(pdfOpenIntent)
        }
    }

    override fun showErrorPDFResponse() {
        // A failed PDF lookup is handed to the activity, which shows the error and goes back to
        // the draft list.
        requestTracedImplantsListener?.showErrorAndGoToDraftList()
    }

    override fun showLoading() {
        requestTracedImplantsListener?.showLoading()
    }
}
