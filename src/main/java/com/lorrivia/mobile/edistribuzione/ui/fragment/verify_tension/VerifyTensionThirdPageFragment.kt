/*
 * Shows the third step of the tension verification flow. It reads the request from the arguments,
 * lists the user's email and a preview row, and lets the user send or save. Both buttons set the
 * request status and pass the request to the host activity, which must implement
 * VerifyTensionListener and also drives the stepper and the loading state. A row click asks
 * PdfPresenter for a PDF URL. openPDF then enables send and opens the URL, while
 * showErrorPDFResponse hands the error to the activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import com.lorrivia.mobile.edistribuzione.R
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

import app.view2.VerifyTensionThirdPageView

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.PdfPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.VerifyTensionThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment

import androidx.core.content.ContextCompat

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class VerifyTensionThirdPageFragment : BaseFragment<VerifyTensionThirdPageFragmentPresenter, VerifyTensionThirdPageView>(), VerifyTensionThirdPageView, SimpleListTextListener {
    companion object {

        private const val KEY_VERIFY_TENSION_REQUEST = "KEY_VERIFY_TENSION_REQUEST"
    }
    /**
     * Each lookup builds a new PdfPresenter with this fragment as its view and two dependencies
     * taken from the container. allowSilentOverride = false makes a second binding of the same
     * type an error.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        bind<VerifyTensionThirdPageFragmentPresenter>() with provider { PdfPresenter(this@VerifyTensionThirdPageFragment, instance(), instance()) }
    }

    override val layoutResourceId: Int = R.layout.verify_tension_third_page_fragment

    override val presenter: VerifyTensionThirdPageFragmentPresenter by instance()

    lateinit var verifyTensionRequest: VerifyTensionRequest

    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    private var verifyTensionListener: VerifyTensionListener? = null

    /**
     * initData must run first because the click handlers and initRecyclerView read
     * verifyTensionRequest and the adapter. Reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // requireArguments throws when no bundle was set, and the !! throws when the bundle has no
        // request under this key.
        verifyTensionRequest = requireArguments().getParcelable<VerifyTensionRequest>(KEY_VERIFY_TENSION_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).setOnClickListener {
            // A request saved as draft keeps its status when sent
            if (verifyTensionRequest.status != "Bozza")
                verifyTensionRequest.status = "Inizializzata"
            // The request is changed in place and that same instance is passed on. The literal
            // "send" or "save" tells the listener which button was pressed.
            startAlgorithm("send")
        }
        requireView().findViewById<TextView>(ViewIdentifiers.save).setOnClickListener {
            // After a save, a later send keeps "Bozza". A request whose status is, for example,
            // null becomes "Inizializzata" on send.
            verifyTensionRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initRecyclerView() {
        var emailContent = "email:\n"
        // When the listener or any link in the chain is null, string concatenation appends the
        // text "null".
        emailContent += verifyTensionListener?.user?.data?.contactData?.email
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, emailContent, null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.ic_preview, "ANTEPRIMA RICHIESTA", null, true))
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view).addItemDecoration(divider)
    }

    private fun initView() {
        verifyTensionListener?.showStepper()
        verifyTensionListener?.editStepper("THIRD")
        initRecyclerView()
    }

    /**
     * Returns null and does nothing when no listener is attached.
     */
    fun startAlgorithm(buttonType: String) = verifyTensionListener?.startAlgorithm(buttonType, verifyTensionRequest)

    override fun hideLoading() {
        verifyTensionListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so the listener is set before init uses it. The cast
        // throws ClassCastException if the activity lacks VerifyTensionListener.
        verifyTensionListener = activity as VerifyTensionListener
    }

    /**
     * The item and position are ignored, so any row click requests the PDF. The !! throws when the
     * listener or its user is null, and a null draftID is passed as an empty string.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) = (presenter as PdfPresenter).getPDFUrl(verifyTensionListener?.user!!, verifyTensionRequest.draftID ?: "")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun openPDF(pdfUrl: String) {
        // Send becomes usable as soon as a PDF URL arrives, before any viewer opens.
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).isEnabled = true
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).background = ContextCompat.getDrawable(ctx, R.drawable.btn_enel_red_button)

        try {
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            pdfIntent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(pdfIntent)
        } catch (e: Exception) {
            // If the typed intent fails, for example with ActivityNotFoundException because no app
            // handles application/pdf, the URL is opened with a plain VIEW intent instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
        }
    }

    override fun showErrorPDFResponse() {
        verifyTensionListener?.showErrorAndGoToDraftList()
    }

    override fun showLoading() {
        verifyTensionListener?.showLoading()
    }
}
