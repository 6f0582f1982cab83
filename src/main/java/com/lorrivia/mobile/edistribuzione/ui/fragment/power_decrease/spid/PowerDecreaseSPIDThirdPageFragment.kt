/*
 * Shows the final summary step of a power-decrease request: it reads the request from the fragment
 * arguments, lists its details in a RecyclerView, and sets up the feedback view and the home
 * button. The host activity, cast to PowerDecreaseSPIDListener in onAttach, drives the menu,
 * toolbar, stepper and loading indicator and supplies the user. Tapping a text row asks
 * PdfReceiptPresenter for the PDF URL of the draft. openPDF, a PdfLoadingView method, launches a
 * viewer for a given URL. onAttach must run before onViewCreated, and initData before the other
 * init steps, because those steps read the listener and the lateinit fields.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.view2.PdfLoadingView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PdfReceiptPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDThirdPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.customview.CustomFeedbackView
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import androidx.core.content.ContextCompat

class PowerDecreaseSPIDThirdPageFragment: BaseFragment<PowerDecreaseSPIDThirdPageFragmentPresenter, PdfLoadingView>(), PdfLoadingView, SimpleListTextListener{

    /**
     * Both lateinit fields are set in initData; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    private lateinit var powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest

    /**
     * Stays null until onAttach, so every ?. call made before that does nothing.
     */
    private var powerDecreaseSPIDListener: PowerDecreaseSPIDListener? = null

    companion object {
        /**
         * Callers must put the request Parcelable under this exact key, or initData fails.
         */
        const val KEY_DEMOLITION_GRIP_SPID_REQUEST = "KEY_DEMOLITION_GRIP_SPID_REQUEST"
    }

    override val layoutResourceId: Int = R.layout.fragment_power_decrease_spid_report
    override val presenter: PowerDecreaseSPIDThirdPageFragmentPresenter by injector.instance()

    override val fragmentModule: Kodein.Module = Kodein.Module {

        // A provider binding makes a new PdfReceiptPresenter each time one is resolved, passing
        // this fragment and two container-resolved dependencies; onTextClick's cast to
        // PdfReceiptPresenter depends on this binding.
        bind<PowerDecreaseSPIDThirdPageFragmentPresenter>() with provider {
            PdfReceiptPresenter(
                this@PowerDecreaseSPIDThirdPageFragment,
                instance(),
                instance()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the view exists for the view!! lookups in init.
        this.init()
    }

    override fun hideLoading() {
        this.powerDecreaseSPIDListener?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement
        // PowerDecreaseSPIDListener.
        this.powerDecreaseSPIDListener = activity as PowerDecreaseSPIDListener
    }

    override fun openPDF(url: String) {
        try {
            // First tries a viewer registered for the "application/pdf" MIME type. If that start
            // throws, it retries with a plain VIEW intent for the URL alone.
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.setDataAndType(Uri.parse(url), "application/pdf")
            browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(browserIntent)
        } catch (e: Exception) {
            val iBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // This fallback start is outside the try, so any exception it throws reaches the
            // caller.
            startActivity(iBrowser)
        }
    }

    override fun showLoading() {
        this.powerDecreaseSPIDListener?.showLoading()
    }

    /**Inizializza la view:
     * inizializza i listeners
     */
    private fun init() {
        // Order matters: initData sets the adapter and request that initView, through
        // initRecyclerView, and initFeedbackLayout read.
        this.initData()
        this.initListeners()
        this.initView()
        this.initFeedbackLayout()
    }

    /**Inizializza i dati utili alla schermata:
     * inizializza l'adapter ed i dati utili all'inizializzazione della recyclerview
     */
    private fun initData() {

        // The !! throws NullPointerException when the argument is missing.
        this.powerDecreaseSPIDRequest = requireArguments().getParcelable(KEY_DEMOLITION_GRIP_SPID_REQUEST)!!

        this.simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)

    }

    private fun initFeedbackLayout() {
        // Throws if the request has no draftID; the menu item and fragment manager arrive as null
        // when there is no listener.
        view!!.findViewById<CustomFeedbackView>(R.id.feedback_layout).initData(
            powerDecreaseSPIDRequest.draftID!!,
            powerDecreaseSPIDListener?.getMenuItem(),
            powerDecreaseSPIDListener?.getSupportFragmentManger()
        )
    }

    /**Funzione per l'inizializzazione dei listener della view:
     * imposta il listener del tasto per tornare alla home
     */
    private fun initListeners() {

        view!!.findViewById<AppCompatButton>(R.id.go_to_home_button).setOnClickListener {
            // The feedback view's timer is invalidated before leaving for home.
            view!!.findViewById<CustomFeedbackView>(R.id.feedback_layout).invalidateTimer()
            this.powerDecreaseSPIDListener?.goToHome()
        }
    }

    /**Inizializza la recyclerview, inserendo l'adapter e settando le opzioni grafiche:
     */
    private fun initRecyclerView() {


        // Rows appear in the order added, five in all. A null field still renders, because the
        // string template turns it into the text "null".
        this.simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "Codice POD:",
                value = "${powerDecreaseSPIDRequest.pod}"
            )
        )

        this.simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "Indirizzo:",
                value = "${powerDecreaseSPIDRequest.address}"
            )
        )

        this.simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "email:",
                value = "${powerDecreaseSPIDListener?.user?.data?.contactData?.email}"
            )
        )

        // This is the only row built with linkedText = true and a forward icon; it has no value.
        this.simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = R.drawable.ic_forward,
                title = "LA TUA RICHIESTA",
                value = null,
                linkedText = true
            )
        )

        this.simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                image = null,
                title = "Data - ora invio:",
                value = "${powerDecreaseSPIDRequest.sendDate}"
            )
        )

        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter

        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false
            )


        val dividerItemDecoration =
            DividerItemDecoration(
                ctx,
                DividerItemDecoration.VERTICAL
            )
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                ctx,
                R.drawable.recycler_view_item_decoration_1
            )!!
        )

        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(dividerItemDecoration)
    }

    /**Inzializza la view
     * cambia il casetto in alto, inziailizza la toolbar, mostra lo stepper, aggiorna lo stepper e inizializza la recyclerview
     */
    private fun initView() {

        this.powerDecreaseSPIDListener?.changeMenu()
        this.powerDecreaseSPIDListener?.changeToolbar(false)
        this.powerDecreaseSPIDListener?.showStepper()
        // "THIRD" is the step identifier that the listener's editStepper receives.
        this.powerDecreaseSPIDListener?.editStepper("THIRD")

        this.initRecyclerView()

    }

    /**
     * The item and position are ignored, so any text click triggers the fetch, but only when the
     * listener has a user and the request has a draftID. Both are checked here before the !! reads
     * them.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {
        //Ottiene il Pdf se è stato imposto da User e con draft ID.
        if (this.powerDecreaseSPIDListener?.user != null && powerDecreaseSPIDRequest.draftID != null)
            (this.presenter as PdfReceiptPresenter).getPDFUrl(
                this.powerDecreaseSPIDListener?.user!!,
                powerDecreaseSPIDRequest.draftID!!
            )
    }
}
