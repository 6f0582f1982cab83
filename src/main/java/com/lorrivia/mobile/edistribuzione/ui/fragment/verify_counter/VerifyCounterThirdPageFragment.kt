/*
 * Shows the third step of the verify-counter flow: an email row and a preview row, plus send and
 * save actions. The request comes from the fragment arguments. Both buttons set its status and
 * hand it to the host activity's startAlgorithm. Tapping a list row asks PdfUrlPresenter for a PDF
 * URL, and the presenter answers through openPDF or showErrorPDFResponse. Stepper, loading state
 * and the user all come from the activity, which is cast to VerifyCounterListener in onAttach.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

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

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.PdfUrlPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import androidx.core.content.ContextCompat
import app.view2.VerifyCounterThirdPageView

class VerifyCounterThirdPageFragment : BaseFragment<VerifyCounterThirdPageFragmentPresenter, VerifyCounterThirdPageView>(), VerifyCounterThirdPageView, SimpleListTextListener {
    /**
     * Assigned in initData from the arguments. The button listeners change its status before it is
     * passed to the activity.
     */
    lateinit var verifyCounterRequest: VerifyCounterRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    /**
     * Set in onAttach, before any view callback runs, so the safe calls below only matter once the
     * fragment is detached.
     */
    private var verifyCounterListener: VerifyCounterListener? = null

    companion object {
        const val KEY_VERIFY_COUNTER_REQUEST = "KEY_VERIFY_COUNTER_REQUEST"

        /**
         * Writes the same key that initData reads back, so building the fragment any other way
         * makes initData throw.
         */
        fun newInstance(verifyCounterRequest: VerifyCounterRequest): VerifyCounterThirdPageFragment =
            VerifyCounterThirdPageFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_VERIFY_COUNTER_REQUEST, verifyCounterRequest) }
            }
    }

    /**
     * Binds the presenter type to a PdfUrlPresenter built with this fragment as its view plus two
     * injected dependencies. Because silent override is disabled, a duplicate binding fails
     * instead of replacing this one.
     */
    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        bind<VerifyCounterThirdPageFragmentPresenter>() with provider {
            PdfUrlPresenter(
                this@VerifyCounterThirdPageFragment,
                instance(),
                instance()
            )
        }
    }

    override val layoutResourceId: Int = R.layout.verify_counter_third_page_fragment

    override val presenter: VerifyCounterThirdPageFragmentPresenter by injector.instance()

    /**
     * Order matters: initView fills the adapter that initData creates, and the listeners read
     * verifyCounterRequest.
     */
    private fun init(){
        initData()
        initView()
        initListeners()
    }

    private fun initData(){
        // The !! throws if the request argument is missing.
        verifyCounterRequest = requireArguments().getParcelable(KEY_VERIFY_COUNTER_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initView(){
        verifyCounterListener?.showStepper()
        verifyCounterListener?.editStepper("THIRD")
        initRecyclerView()
    }

    private fun initListeners(){
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).setOnClickListener {
            // A draft keeps its status when sent, any other request is marked as initialized
            if (verifyCounterRequest.status != "Bozza")
                verifyCounterRequest.status = "Inizializzata"
            startAlgorithm("send")
        }
        requireView().findViewById<TextView>(ViewIdentifiers.save).setOnClickListener {
            // Saving always forces the draft status. A later send therefore keeps "Bozza", while a
            // request never saved gets "Inizializzata".
            verifyCounterRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initRecyclerView(){
        // If any link in the listener, user or contact chain is null, the row shows
        // "email:\nnull".
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "email:\n" + verifyCounterListener?.user?.data?.contactData?.email,
                null
        ))
        // onTextClick ignores the position, so tapping either row triggers the PDF request.
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                R.drawable.ic_preview,
                "ANTEPRIMA RICHIESTA",
                null,
                true
        ))
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val decoration = DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be resolved.
            setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
        }
        requireView().findViewById<RecyclerView>(ViewIdentifiers.recycler_view).addItemDecoration(decoration)
    }

    override fun showLoading() {
        verifyCounterListener?.showLoading()
    }

    override fun hideLoading() {
        verifyCounterListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host activity does not implement
        // VerifyCounterListener.
        verifyCounterListener = activity as VerifyCounterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here and not in onAttach because every step uses requireView.
        init()
    }

    override fun openPDF(pdfUrl: String) {
        // The send button is enabled and restyled when a PDF URL arrives.
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).isEnabled = true
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.send_button).background = ContextCompat.getDrawable(ctx, R.drawable.btn_enel_red_button)
        try {
            // First tries a typed PDF viewer intent with read permission, a new task and clear-top
            // flags.
            startActivity(Intent(
                Intent.ACTION_VIEW
            ).apply {
                setDataAndType(
                    Uri.parse(pdfUrl),
                    "application/pdf"
                )
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            })
        } catch (e: Exception) {
            // On any exception, falls back to a plain untyped view intent without flags. If that
            // launch also fails, its exception propagates.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))

        }
    }

    override fun showErrorPDFResponse() {
        // The activity decides how to report a failed PDF request.
        verifyCounterListener?.showErrorAndGoToDraftList()
    }

    /**
     * The !! throws if the activity has no user. A null draftID is sent as an empty string.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        (presenter as PdfUrlPresenter).getPDFUrl(verifyCounterListener?.user!!, verifyCounterRequest.draftID.orEmpty())
    }

    /**
     * Returns the listener's result, or null when no listener is attached.
     */
    fun startAlgorithm(buttonType: String) =
        verifyCounterListener?.startAlgorithm(buttonType, verifyCounterRequest)
}
