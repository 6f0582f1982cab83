/*
 * Third step of the shift-counter flow: it lists the user's email and a preview row, lets the user
 * save the request as a draft or send it, and opens the preview PDF. The host activity, cast to
 * ShiftCounterListener in onAttach, receives the stepper, loading and submit calls. A click on a
 * list row asks the PdfUrlPresenter for the URL, and the view callbacks openPDF and
 * showErrorPDFResponse handle the outcome.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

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
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.PdfUrlPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.PdfResponseLoadingView

class ShiftCounterThirdPageFragment : BaseFragment<ShiftCounterThirdPageFragmentPresenter, PdfResponseLoadingView>(), PdfResponseLoadingView, SimpleListTextListener {

    override val presenter: ShiftCounterThirdPageFragmentPresenter by instance()
    override val layoutResourceId = R.layout.fragment_shift_counter_third_page

    /**
     * Loaded from the arguments in initData, so reading it earlier throws; the button handlers
     * change its status in place before submitting.
     */
    lateinit var shiftCounterRequest: ShiftCounterRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Set in onAttach; every use is null-safe except the user lookup in onTextClick.
     */
    private var shiftCounterListener: ShiftCounterListener? = null

    /**
     * Binds the presenter type to a new PdfUrlPresenter with this fragment as its view; the cast
     * in onTextClick relies on this binding.
     */
    override val fragmentModule = Kodein.Module {
        bind<ShiftCounterThirdPageFragmentPresenter>() with provider { PdfUrlPresenter(this@ShiftCounterThirdPageFragment, instance(), instance()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * initData must run first, because initView fills the adapter it creates and the click
     * handlers read the request it loads.
     */
    private fun init(){
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        shiftCounterRequest = requireArguments().getParcelable(KEY_SHIFT_COUNTER_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(R.id.send_button).setOnClickListener{
            // a request saved as draft keeps its draft status when sent
            if (shiftCounterRequest.status != "Bozza") {
                shiftCounterRequest.status = "Inizializzata"
            }
            // The button type string tells the activity which action to run; both handlers change
            // the request before handing it over.
            startAlgorithm("send")
        }
        view!!.findViewById<TextView>(R.id.save).setOnClickListener{
            // Saving always sets Bozza, so a later send on the same request keeps that status.
            shiftCounterRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initRecyclerView() {
        // Two rows: the email as plain text and a preview row with an icon; only the preview row
        // passes the trailing true argument.
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "email:\n" + shiftCounterListener?.user?.data?.contactData?.email, null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.ic_preview, "ANTEPRIMA RICHIESTA", null, true))

        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(itemDecorator)
    }

    /**
     * The host switches the menu and shows the stepper at THIRD before the list is built; each
     * call is skipped if no listener is attached.
     */
    private fun initView(){
        shiftCounterListener?.changeMenu()
        shiftCounterListener?.showStepper()
        shiftCounterListener?.editStepper("THIRD")
        initRecyclerView()
    }

    fun startAlgorithm(buttonType: String) {
        shiftCounterListener?.startAlgorithm(buttonType, shiftCounterRequest)
    }

    override fun hideLoading() {
        shiftCounterListener?.hideLoading()
    }

    override fun showLoading() {
        shiftCounterListener?.showLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so init already sees the listener; a host that does
        // not implement ShiftCounterListener throws ClassCastException here.
        shiftCounterListener = activity as ShiftCounterListener
    }

    /**
     * The clicked row and its position are ignored; the user and the draft ID, or an empty string
     * when it is null, go to the presenter, and !! throws if no user is available.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        (presenter as PdfUrlPresenter).getPDFUrl((shiftCounterListener?.user)!!, shiftCounterRequest.draftID ?: "")
    }

    override fun openPDF(pdfUrl: String) {
        view!!.findViewById<AppCompatButton>(R.id.send_button).isEnabled = true
        view!!.findViewById<AppCompatButton>(R.id.send_button).background = ContextCompat.getDrawable(ctx, R.drawable.btn_enel_red_button)

        // First asks for a PDF viewer with read-URI permission; if starting that intent throws,
        // for example because no app handles the type, it retries with a plain ACTION_VIEW on the
        // URL.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } catch (exception : Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
        }
    }

    override fun showErrorPDFResponse() {
        shiftCounterListener?.showErrorAndGoToDraftList()
    }

    companion object {
        private const val KEY_SHIFT_COUNTER_REQUEST = "KEY_SHIFT_COUNTER_REQUEST"

        /**
         * Puts the request under the same key that initData reads back.
         */
        fun initSecondPhaseFragment(shiftCounterRequest: ShiftCounterRequest) = ShiftCounterThirdPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_SHIFT_COUNTER_REQUEST, shiftCounterRequest)
            }
        }
    }
}
