/*
 * Second step of a demolition request flow: it shows a summary list of the request (POD code,
 * address, user email, instructions and a preview row) and lets the user save it as a draft or
 * sign and send it. The request comes from the fragment arguments. The hosting activity, reached
 * through DemolitionGripSPIDListener, supplies the user and email and handles the stepper,
 * loading, errors and navigation. The Kodein-injected presenter runs the SPID check from both the
 * sign button and any row click, and the overridden view methods pass its outcomes on to the
 * activity or the screen.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.StringHelper
import androidx.core.content.ContextCompat
import app.view2.DemolitionGripSPIDSecondPageView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDSecondPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_demolition_grip_spid_second_page.*
import kotlinx.android.synthetic.main.fragment_demolition_grip_spid_second_page.view.*

class DemolitionGripSPIDSecondPageFragment : BaseFragment<DemolitionGripSPIDSecondPageFragmentPresenter, DemolitionGripSPIDSecondPageView>(), DemolitionGripSPIDSecondPageView , SimpleListTextListener {
    
    companion object {
        /**
         * Argument key under which the caller must store a parcelable DemolitionGripSPIDRequest;
         * initData throws on the null assertion if it is missing.
         */
        const val KEY_DEMOLITION_GRIP_SPID_REQUEST = "KEY_DEMOLITION_GRIP_SPID_REQUEST"
    }
    
    var demolitionGripSPIDListener: DemolitionGripSPIDListener? = null
    // Set in initData; the buttons change its status in place before handing this same object to
    // the activity.
    lateinit var demolitionGripSPIDRequest: DemolitionGripSPIDRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    override val presenter: DemolitionGripSPIDSecondPageFragmentPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_demolition_grip_spid_second_page
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // Each resolution builds a new presenter with this fragment as its view; the other three
        // arguments are resolved from the Kodein container.
        bind<DemolitionGripSPIDSecondPageFragmentPresenter>() with provider { DemolitionGripSPIDSecondPageFragmentPresenterImpl(this@DemolitionGripSPIDSecondPageFragment, instance(), instance(),instance()) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // DemolitionGripSPIDListener.
        demolitionGripSPIDListener = activity as DemolitionGripSPIDListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        // Every row click reaches here, not only the preview row; the user must be non-null or the
        // assertion throws, and a missing draft ID becomes an empty string.
        presenter.checkSPIDFlag(
                demolitionGripSPIDListener?.user!!,
                demolitionGripSPIDRequest.draftID?: "")
    }

    private fun init() {
        // The order is required because initData creates the request and adapter that
        // initRecyclerView fills.
        initData()
        initListeners()
        initView()
    }

    private fun initData(){
        demolitionGripSPIDRequest = requireArguments().getParcelable<DemolitionGripSPIDRequest>(KEY_DEMOLITION_GRIP_SPID_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        sign_and_send_button.setOnClickListener {
            // a draft ("Bozza") keeps its status, any other request is marked as initialized
            if (demolitionGripSPIDRequest.status != "Bozza") demolitionGripSPIDRequest.status = "Inizializzata"
            // Unlike a row click, this passes a null draft ID.
            presenter.checkSPIDFlag( demolitionGripSPIDListener?.user!!, null)
        }

        save.setOnClickListener {
            // Saving always forces the draft status, whatever the previous status was, before the
            // request goes to the activity as "save".
            demolitionGripSPIDRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initView() {
        demolitionGripSPIDListener?.changeMenu()
        demolitionGripSPIDListener?.showStepper()
        demolitionGripSPIDListener?.editStepper("SECOND")
        initRecyclerView()
    }

    @SuppressLint("SetTextI18n")
    private fun initRecyclerView() {

            var pod = ""
            // Plain string concatenation, so a null pod shows as the text "null".
            pod += demolitionGripSPIDRequest.pod
            simpleRecyclerViewAdapter.add(
                    SimpleListItemView(
                            null,
                            "Codice POD:",
                            pod))

            var fullAddress = ""
            // A null address is replaced by an empty string before concatenation.
            fullAddress = StringHelper.concatStrings(fullAddress, demolitionGripSPIDRequest.address ?: "")
            simpleRecyclerViewAdapter.add(
                    SimpleListItemView(
                            null,
                            "Indirizzo:",
                            fullAddress))

            var email = ""
            // With no listener attached, the safe call yields null and the row reads
            // "email:\nnull".
            email += "email:\n${demolitionGripSPIDListener?.getEmailFromFullUser()}"
            simpleRecyclerViewAdapter.add(SimpleListItemView(null, email, null))

            simpleRecyclerViewAdapter.add(SimpleListItemView(
                null,
                null,
                "" +
                        "Per completare la procedura ti invitiamo a prendere visione della tua richiesta di Demolizione presa.\n" +
                        "\n" +
                        "* Prima di firmare, scarica e visualizza il PDF e verificane la correttezza."))

            // This row is the only one with an icon and the trailing true argument.
            simpleRecyclerViewAdapter.add(SimpleListItemView(
                    R.drawable.ic_arrow_rigth_pdf,
                    "ANTEPRIMA RICHIESTA",
                    null,
                    true))

            // The safe calls skip setup silently when the fragment has no view.
            view?.demolitionGripRecyclerView?.adapter = simpleRecyclerViewAdapter
            view?.demolitionGripRecyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            // The assertion throws if the divider drawable cannot be resolved.
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
            view?.demolitionGripRecyclerView?.addItemDecoration(dividerItemDecoration)
        }

    override fun startAlgorithm(buttonType: String) {
        demolitionGripSPIDListener?.startAlgorithm(buttonType, demolitionGripSPIDRequest)
    }

    override fun showLoading() {
        demolitionGripSPIDListener?.showLoading()
    }

    override fun hideLoading() {
        demolitionGripSPIDListener?.hideLoading()
    }

    override fun showSPIDPopupError() {
        demolitionGripSPIDListener?.showSPIDPopupError()
    }

    override fun openPDF(pdfUrl: String) {
        // Opening a PDF enables the sign button and gives it the blue-border background.
        sign_and_send_button.setEnabled(true)
        sign_and_send_button.background = ContextCompat.getDrawable(ctx, R.drawable.blue_border_background)
        // The typed intent asks for a PDF viewer and grants read permission on the URI. If
        // starting it throws, for example because no app handles the PDF type, the catch opens the
        // bare URL with no type instead. That second startActivity is not wrapped, so its failure
        // propagates.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
        }
    }

    override fun showErrorPDFResponse() {
        // The assertion throws if the listener is null, which can happen once the fragment is
        // detached.
        demolitionGripSPIDListener!!.showErrorAndGoToDraftList()
    }
}
