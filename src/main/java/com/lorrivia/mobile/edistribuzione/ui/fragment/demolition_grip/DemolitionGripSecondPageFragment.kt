/*
 * Second step of the demolition-grip flow. It shows the request's POD and address plus a download
 * row, lets the user fetch and open the request PDF, then re-enables the go-ahead button once the
 * document has been opened. onViewCreated loads the request from the arguments, wires the buttons
 * and builds the list. Row clicks go to the presenter for a PDF URL, which comes back through
 * openPDF or showErrorPDFResponse. Navigation, loading indicators and draft saving are delegated
 * to the host activity through DemolitionGripListener, set in onAttach.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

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
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripPdfPresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import app.model.StringHelper
import androidx.core.content.ContextCompat
import app.view2.DemolitionGripSecondPageView

class DemolitionGripSecondPageFragment : BaseFragment<DemolitionGripSecondPageFragmentPresenter, DemolitionGripSecondPageView>(),
        DemolitionGripSecondPageView, SimpleListTextListener   {

    companion object {
        const val KEY_DEMOLITION_GRIP_REQUEST = "KEY_DEMOLITION_GRIP_REQUEST"
    }

    /**
     * Layout inflated by BaseFragment; it must contain every view looked up by ViewIdentifiers
     * below.
     */
    override val layoutResourceId: Int = R.layout.fragment_demolition_grip_second_page
    override val presenter: DemolitionGripSecondPageFragmentPresenter by instance()
    /**
     * The provider builds a DemolitionGripPdfPresenter bound to this fragment as its view, which
     * is why onTextClick can cast the presenter to that type.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<DemolitionGripSecondPageFragmentPresenter>() with provider {
            DemolitionGripPdfPresenter(this@DemolitionGripSecondPageFragment, instance(), instance())
        }
    }


    /**
     * Assigned in initData during onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var demolitionGripRequest: DemolitionGripRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Null until onAttach, so every call made through it before then does nothing.
     */
    private var demolitionGripListener : DemolitionGripListener? = null


    /**
     * The order matters. initData must run first, because initListeners and initView read
     * demolitionGripRequest and the adapter.
     */
    private fun init(){
        initData()
        initListeners()
        initView()
    }


    private fun initData(){
        // The fragment must be created with this key in its arguments; a missing value makes the
        // non-null assertion throw.
        demolitionGripRequest = requireArguments().getParcelable(KEY_DEMOLITION_GRIP_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }


    private fun initListeners(){
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button).setOnClickListener {
            // A draft keeps its status; any other request is marked as initialized
            if (demolitionGripRequest.status != "Bozza") {
                demolitionGripRequest.status = "Inizializzata"
            }
            startAlgorithm("goAheadSecondStep")
        }
        // Saving always forces the draft status, even on a request that was already initialized.
        requireView().findViewById<TextView>(ViewIdentifiers.save).setOnClickListener {
            demolitionGripRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }


    private fun initView(){
        demolitionGripListener?.changeMenu()
        demolitionGripListener?.showStepper()
        demolitionGripListener?.editStepper("SECOND")
        initRecyclerView()
    }


    private fun initRecyclerView(){
        // Each row is a label and value pair. For example, a request with POD X and address Y
        // yields the rows "Codice POD:" X, "Indirizzo:" Y, then the download action.
        simpleRecyclerViewAdapter.add(SimpleListItemView(null,"Codice POD:", "" + demolitionGripRequest.pod))
        // A null address becomes an empty string, so the non-null assertion on the next line
        // cannot fail.
        val address = if (demolitionGripRequest.address == null ) "" else demolitionGripRequest.address
        simpleRecyclerViewAdapter.add(SimpleListItemView(null,"Indirizzo:", StringHelper.concatStrings("", address!!)))
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.ic_download_file,"SCARICA RICHIESTA DA FIRMARE", null, true))


        // The go-ahead button is only switched on here, once the document has been downloaded;
        // otherwise it keeps whatever state the layout gives it.
        if(demolitionGripRequest.docDownloaded == true){
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button).isEnabled = true
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button).background = ContextCompat.getDrawable(ctx, R.drawable.drawable_button_cambiocontatore)
        }

        requireView().findViewById<RecyclerView>(ViewIdentifiers.demolitionGripRecyclerView).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(ViewIdentifiers.demolitionGripRecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // initRecyclerView runs again after each PDF open, so the divider is added only once to
        // keep decorations from stacking.
        if (requireView().findViewById<RecyclerView>(ViewIdentifiers.demolitionGripRecyclerView).itemDecorationCount == 0) {
            val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.line_divider)!!)
            requireView().findViewById<RecyclerView>(ViewIdentifiers.demolitionGripRecyclerView).addItemDecoration(divider)
        }
    }


    /**
     * Returns null without starting anything when no listener is attached.
     */
    fun startAlgorithm(buttonType: String) = demolitionGripListener?.startAlgorithm(buttonType, demolitionGripRequest)


    /**
     * Clearing the adapter before rebuilding keeps the rows from being duplicated. The rebuild
     * sees docDownloaded as true and enables the go-ahead button. updateDraft then asks the
     * activity to persist the change.
     */
    private fun onPDFOpenSuccess(){
        demolitionGripRequest.docDownloaded = true
        simpleRecyclerViewAdapter.clear()
        initRecyclerView()
        demolitionGripListener?.updateDraft()
    }


    override fun showLoading() {
        demolitionGripListener?.showLoading()
    }


    override fun hideLoading() {
        demolitionGripListener?.hideLoading()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // DemolitionGripListener.
        demolitionGripListener = activity as DemolitionGripListener
    }


    /**
     * The position is ignored, so a click on any row, not only the download row, requests the PDF.
     * The user assertion throws if there is no listener or no user, and a missing draftID is sent
     * as an empty string.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        (presenter as DemolitionGripPdfPresenter).getPDFUrl(demolitionGripListener?.user!!, demolitionGripRequest.draftID ?: "")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * First tries a viewer that handles the PDF MIME type. If that throws, for example because no
     * app matches, it retries with a typeless view intent. The document is marked downloaded only
     * after one of the two starts; if the fallback also throws, the exception propagates.
     */
    override fun openPDF(pdfUrl: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            onPDFOpenSuccess()
        } catch (ignored: Exception) {
            // Fall back to a plain view intent without the PDF type
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl))
            startActivity(i)
            onPDFOpenSuccess()
        }
    }


    override fun showErrorPDFResponse() {
        // Asserts that a listener is attached; a call after detachment would throw.
        demolitionGripListener!!.showErrorAndGoToDraftList()
    }

}
