/*
 * Shows the last step of a new-connection request: a list with the user's email and a PDF preview
 * row, plus send and save buttons. When the view is created, it reads the request from its
 * arguments, moves the stepper to the third step and fills the list. A tap on a list row asks the
 * presenter for a PDF URL. The result comes back through the PdfViewerView callbacks openPDF and
 * showErrorPDFResponse. Send and save set the request status and pass the request to the host
 * activity's startAlgorithm.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionThirdPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.PdfViewerView

class NewConnectionThirdPageFragment : BaseFragment<NewConnectionThirdPageFragmentPresenter, PdfViewerView>(), PdfViewerView, SimpleListTextListener {
    override val layoutResourceId = R.layout.fragment_new_connection_come_away

    /**
     * The provider binding builds a new Impl tied to this fragment; its two other constructor
     * arguments are resolved from Kodein.
     */
    override val fragmentModule = Kodein.Module {
        bind<NewConnectionThirdPageFragmentPresenter>() with provider {
            NewConnectionThirdPageFragmentPresenterImpl(this@NewConnectionThirdPageFragment, instance(), instance())
        }
    }
    override val presenter : NewConnectionThirdPageFragmentPresenter by instance()
    private var newConnectionListener: NewConnectionListener? = null
    private lateinit var newConnectionRequest: NewConnectionRequest
    private lateinit var simpleRecyclerViewAdapter : SimpleRecyclerViewAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NewConnectionListener, or this cast throws.
        newConnectionListener = activity as NewConnectionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * initData must run first, because initView needs the adapter it creates, and reading a
     * lateinit field before it is set throws.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initView() {
        newConnectionListener?.showStepper()
        newConnectionListener?.editStepper("THIRD")
        initRecyclerView()
    }

    private fun initData() {
        // The !! makes a missing argument fail here, when the view is created, rather than later
        // on a button click.
        newConnectionRequest = requireArguments().getParcelable<NewConnectionRequest>(KEY_NEW_CONNECTION_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        view!!.findViewById<AppCompatButton>(R.id.send_button).setOnClickListener { view -> onSendButtonClick(this, view) }
        view!!.findViewById<TextView>(R.id.save).setOnClickListener{ view -> onSaveButtonClick(this, view) }
    }

    private fun initRecyclerView() {
        // Two rows are added before the adapter is attached: the user's email with no icon, then
        // the preview entry with the PDF drawable and a true flag.
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "email:\n${newConnectionListener?.user?.data?.contactData?.email}", null))
        simpleRecyclerViewAdapter.add(SimpleListItemView(R.drawable.cell_icon_pdf, "ANTEPRIMA RICHIESTA", null, true))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // If the divider drawable cannot be loaded, getDrawable returns null and the !! throws.
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
        })
    }

    /**
     * Every text click asks for the PDF URL, whichever row was tapped; a null user throws at the
     * !!.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        (presenter as NewConnectionThirdPageFragmentPresenterImpl).getPDFUrl(newConnectionListener?.user!!, newConnectionRequest.draftID ?: "")
    }

    override fun openPDF(pdfUrl: String) {
        // In this class the send button is enabled only here, once a PDF URL has arrived, and it
        // also gets the red background at that point.
        view!!.findViewById<AppCompatButton>(R.id.send_button).isEnabled = true
        view!!.findViewById<AppCompatButton>(R.id.send_button).background = ContextCompat.getDrawable(ctx, R.drawable.btn_enel_red_button)

        // The first attempt declares the PDF MIME type and adds read-grant and task flags. If
        // starting it throws, for example when no app handles application/pdf, the retry opens the
        // URL with a plain ACTION_VIEW and no type.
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
        // PDF errors are not shown by this fragment; the host activity handles them through
        // showErrorAndGoToDraftList.
        newConnectionListener?.showErrorAndGoToDraftList()
    }

    /**
     * The button type is "send" or "save", set by the two click handlers below, and tells the
     * activity which action to run.
     */
    private fun startAlgorithm(buttonType: String) {
        newConnectionListener?.startAlgorithm(buttonType, newConnectionRequest)
    }

    /**
     * Loading indicators belong to the host activity; the fragment only forwards these calls.
     */
    override fun showLoading() {
        newConnectionListener?.showLoading()
    }

    override fun hideLoading() {
        newConnectionListener?.hideLoading()
    }

    companion object {
        const val KEY_NEW_CONNECTION_REQUEST = "KEY_NEW_CONNECTION_REQUEST"

        @JvmStatic
        fun onSendButtonClick(fragment: NewConnectionThirdPageFragment, view: View) {
            with(fragment) {
                if (newConnectionRequest.status != "Bozza")
                    newConnectionRequest.status = "Inizializzata"
                startAlgorithm("send")
            }
        }

        @JvmStatic
        fun onSaveButtonClick(fragment: NewConnectionThirdPageFragment, view: View) {
            with(fragment) {
                newConnectionRequest.status = "Bozza"
                startAlgorithm("save")
            }
        }

    }
}
