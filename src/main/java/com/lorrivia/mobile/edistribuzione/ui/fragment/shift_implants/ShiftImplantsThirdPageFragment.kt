/*
 * Runs the third step of the shift-implants flow: a list with the user's email and a request
 * preview row, plus send and save buttons that hand the request to the host activity. The request
 * comes from the arguments, the presenter from a Kodein module binding PdfPresenter, and loading
 * and error display go to the activity as ShiftImplantsListener. onAttach sets that listener
 * before onViewCreated runs init. Tapping a row asks the presenter for a PDF URL, and openPDF
 * opens whatever URL arrives.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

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

import app.view2.PdfResponseView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.PdfPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ShiftImplantsThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class ShiftImplantsThirdPageFragment : BaseFragment<ShiftImplantsThirdPageFragmentPresenter, PdfResponseView>(), PdfResponseView, SimpleListTextListener {

    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    /**
     * Set in initData; send and save change its status before it goes to the activity.
     */
    lateinit var shiftImplantsRequest: ShiftImplantsRequest
    /**
     * Null until onAttach; every use is null-safe except onTextClick, which throws on null.
     */
    private var shiftImplantsListener: ShiftImplantsListener? = null

    /**
     * Each request for the presenter interface builds a new PdfPresenter with this fragment as its
     * view and persistence and the PDF URL use case from the injector.
     */
    override val fragmentModule = Kodein.Module {
        bind<ShiftImplantsThirdPageFragmentPresenter>() with provider {
            PdfPresenter(
                view = this@ShiftImplantsThirdPageFragment,
                persistence = instance(),
                getPDFUrlUseCase = instance()
            )
        }
    }

    override val presenter: ShiftImplantsThirdPageFragmentPresenter by injector.instance()

    override val layoutResourceId: Int
        get() = R.layout.fragment_shift_implants_pdf

    /**
     * initData must come first: it creates the lateinit adapter that initView fills, and reading
     * it earlier throws.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        // Throws IllegalStateException without arguments and NullPointerException if the key is
        // absent.
        shiftImplantsRequest = requireArguments().getParcelable(KEY_SHIFT_IMPLANTS_REQUEST)!!

        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button).setOnClickListener {
            // A draft stays Bozza when sent; any other status becomes Inizializzata, so Bozza
            // stays Bozza and anything else turns into Inizializzata.
            if (shiftImplantsRequest.status != "Bozza") shiftImplantsRequest.status = "Inizializzata"
            startAlgorithm("send")
        }
        view!!.findViewById<TextView>(ViewIdentifiers.save).setOnClickListener {
            shiftImplantsRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initRecyclerView() {
        var email = "email:\n"
        // If any link from listener to email is null, the text null is appended, giving
        // email:\nnull.
        email += shiftImplantsListener?.getUser()?.data?.contactData?.email

        simpleRecyclerViewAdapter.add(SimpleListItemView(null, email, null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.ic_preview, "ANTEPRIMA RICHIESTA", null, true))

        view!!.findViewById<RecyclerView>(ViewIdentifiers.recycler_view).adapter = simpleRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(ViewIdentifiers.recycler_view).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val itemDecorator = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        itemDecorator.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.custom_divider)!!)
        view!!.findViewById<RecyclerView>(ViewIdentifiers.recycler_view).addItemDecoration(itemDecorator)
    }

    private fun initView() {
        shiftImplantsListener?.showStepper()
        shiftImplantsListener?.editStepper("THIRD")
        initRecyclerView()
    }

    /**
     * Returns null and does nothing when no listener is attached; initListeners passes send or
     * save.
     */
    fun startAlgorithm(buttonType: String) = shiftImplantsListener?.startAlgorithm(buttonType, shiftImplantsRequest)

    override fun hideLoading() {
        shiftImplantsListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ShiftImplantsListener, or this cast throws
        // ClassCastException.
        shiftImplantsListener = activity as ShiftImplantsListener
    }

    /**
     * Any row, the email row included, triggers the request; a null listener or user throws, and a
     * missing draftID is sent as an empty string.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        (presenter as PdfPresenter).getPDFUrl(shiftImplantsListener?.getUser()!!, shiftImplantsRequest.draftID ?: "")
    }

    /**
     * init runs here because each step reads the view with !!, and the view is set by this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun openPDF(pdfUrl: String) {
        // The send button is re-enabled and restyled whenever a PDF URL arrives.
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button).isEnabled = true
        view!!.findViewById<AppCompatButton>(ViewIdentifiers.send_button).background = ContextCompat.getDrawable(ctx, R.drawable.custom_button)


        // First try the URL typed as application/pdf; if startActivity throws, for example
        // ActivityNotFoundException when no app handles that type, an untyped view intent is
        // tried, and its own failure is not caught.
        try {
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            pdfIntent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(pdfIntent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl))
            startActivity(intent)
        }
    }

    override fun showLoading() {
        shiftImplantsListener?.showLoading()
    }

    override fun showErrorPDFResponse() {
        shiftImplantsListener?.showErrorAndGoToDraftList()
    }

    companion object {
        const val KEY_SHIFT_IMPLANTS_REQUEST = "KEY_SHIFT_IMPLANTS_REQUEST"
    }
}
