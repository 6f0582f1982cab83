/*
 * Shows the supply-point details passed in through the fragment arguments and, based on flags in
 * those arguments, decides which notice to list and which buttons to offer. onViewCreated calls
 * init, which reads the arguments into fields, fills a SimpleRecyclerViewAdapter with a POD row,
 * an optional address row and one case row, and then wires the buttons. Each case method both adds
 * a row and sets the visibility of home_btn, footer, annulla_btn and report_btn, so the visible
 * controls follow the chosen case. Button clicks go to the hosting activity, captured as an
 * OutageReportView in onAttach, either to return home or to open a report with name, surname, pod
 * and isHolder.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view2.BaseStateView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.ReportInterruptionPODInformationPresenter
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.ReportInterruptionStartPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_report_interruption_pod_info.*
import androidx.core.content.ContextCompat

class ReportInterruptionPODInformationFragment :
    BaseFragment<ReportInterruptionPODInformationPresenter, BaseStateView>() , BaseStateView {

    /**
     * Bundle keys that initData looks up; arguments stored under any other string fall back to the
     * defaults.
     */
    companion object {
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_SURNAME = "KEY_SURNAME"
        private const val KEY_POD = "KEY_POD"
        private const val KEY_ADDRESS = "KEY_ADDRESS"
        private const val KEY_IS_MT = "KEY_IS_MT"
        private const val KEY_IS_INACTIVE = "KEY_IS_INACTIVE"
        private const val KEY_IS_VIP = "KEY_IS_VIP"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_RESPONSE_CODE = "KEY_RESPONSE_CODE"
        private const val KEY_IS_HOLDER = "KEY_IS_HOLDER"
    }



    /**
     * Created in initData, so any use of the adapter before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * OVERRIDDEN FIELDS
     */
    override val layoutResourceId = R.layout.fragment_report_interruption_pod_info
    override val presenter: ReportInterruptionPODInformationPresenter by instance()

    /**
     * Because of provider, each request for the presenter type builds a new
     * ReportInterruptionStartPresenter with this fragment as its view and an injected persistence
     * instance.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
            bind<ReportInterruptionPODInformationPresenter>() with provider {
                ReportInterruptionStartPresenter(
                    view = this@ReportInterruptionPODInformationFragment,
                    persistence = instance()
                )
            }
        }


    /**
     * FIELDS
     */
    private var isMT : Boolean = false
    private var isInactive : Boolean = false
    private var isVip : Boolean = false
    var isHolder : Boolean = false
    var name: String = ""
    var surname: String = ""
    var pod: String = ""
    private var address: String = ""
    private var message: String = ""
    /**
     * Holds -1 only until initData overwrites it from the arguments.
     */
    private var responseCode: Int = -1

    /**
     * Stays null until onAttach, and the click handlers use safe calls, so a click before then
     * does nothing.
     */
    var reportInterruptionListener : OutageReportView? = null

    /**
     * Fallback when no flag is set: it adds the message row only if message is non-empty, then
     * picks the buttons from responseCode.
     */
    private fun defaultCase(){
        if(message.isNotEmpty()) {
            simpleRecyclerViewAdapter.add(
                    item = SimpleListItemView(
                            image = null,
                            title = null,
                            value = message
                    )
            )
        }

        // With responseCode 0 the footer shows only report_btn and home_btn is hidden; any other
        // value, for example 5, shows only home_btn.
        if(responseCode == 0) {
            home_btn.visibility = View.GONE
            footer.visibility = View.VISIBLE

            annulla_btn.visibility = View.GONE
            report_btn.visibility = View.VISIBLE
        }else{
            home_btn.visibility = View.VISIBLE
            footer.visibility = View.GONE
        }


    }


    /**
     * Order matters: initView reads the fields and the adapter set by initData, and the report
     * click in initListeners reads those same fields.
     */
    private fun init(){
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        // A missing string argument becomes an empty string, so these fields are never null.
        name = requireArguments().getString(KEY_NAME) ?: ""
        surname = requireArguments().getString(KEY_SURNAME) ?: ""
        pod = requireArguments().getString(KEY_POD) ?: ""
        // Trimming turns a whitespace-only address into an empty one, so initRecyclerView skips
        // the address row.
        address = (requireArguments().getString(KEY_ADDRESS) ?: "").trim()
        isMT = requireArguments().getBoolean(KEY_IS_MT, false)
        isInactive = requireArguments().getBoolean(KEY_IS_INACTIVE, false)
        isVip = requireArguments().getBoolean(KEY_IS_VIP, false)
        isHolder = requireArguments().getBoolean(KEY_IS_HOLDER, false)
        message = requireArguments().getString(KEY_MESSAGE) ?: ""
        // Bundle.getInt without a default returns 0 when the key is absent, which defaultCase
        // treats as a response code of 0.
        responseCode = requireArguments().getInt(KEY_RESPONSE_CODE)

        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(context = getCtx(), callback = null)
    }

    private fun initView() {
        initRecyclerView()
    }

    private fun initListeners() {
        home_btn.setOnClickListener {
            reportInterruptionListener?.goToHome()
        }
        // Sends the field values as they are when the click happens.
        report_btn.setOnClickListener {
            reportInterruptionListener?.openReport(
                name,
                surname,
                pod,
                isHolder
            )
        }
        // Cancel leads to the same place as the home button.
        annulla_btn.setOnClickListener {
            reportInterruptionListener?.goToHome()
        }
    }

    private fun initRecyclerView(){

        // Clearing first means the list always starts with the POD row.
        simpleRecyclerViewAdapter.clear()

        simpleRecyclerViewAdapter.add(
                item = SimpleListItemView(
                        image = null,
                        title = "POD: $pod",
                        value = null
                )
        )

        if(address.isNotEmpty()){
            simpleRecyclerViewAdapter.add(
                    item = SimpleListItemView(
                            image = null,
                            title = "INDIRIZZO: $address",
                            value = null
                    )
            )
        }

        // Flags are checked in the fixed order MT, inactive, VIP, and only the first true one
        // applies. For example, isMT and isVip both true give only the MT notice and home_btn.
        // message and responseCode are used only when all three flags are false.
        if(isMT){
            // E' una media tensione
            isMTCase()
        }else if(isInactive){
            // Il POD è disattivo
            isInactiveCase()
        }else if(isVip){

            isVipCase()
        }else{
            defaultCase()
        }

        // The adapter is attached only after every row has been added.
        recycler_view.adapter = simpleRecyclerViewAdapter
        recycler_view.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(getCtx(), DividerItemDecoration.VERTICAL)
        // The !! throws NullPointerException if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getCtx(), R.drawable.line_divider)!!)
        recycler_view.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Adds a fixed notice and shows only home_btn; hiding the footer also hides annulla_btn and
     * report_btn.
     */
    private fun isInactiveCase(){
        // Il POD è inattivo

        simpleRecyclerViewAdapter.add(
            item = SimpleListItemView(
                image = null,
                title = null,
                value =  "La fornitura selezionata risulta non attiva. Per riattivarla, puoi rivolgerti ad un venditore a tua scelta."

            )
        )

        home_btn.visibility = View.VISIBLE
        footer.visibility = View.GONE

    }

    /**
     * Like the inactive case, this adds a fixed notice and leaves home_btn as the only way on.
     */
    private fun isMTCase(){
        // E' una Media Tensione

        simpleRecyclerViewAdapter.add(
            item = SimpleListItemView(
                image = null,
                title = null,
                value =  "La fornitura selezionata risulta di Media Tensione. Per segnalare un disservizio occorre chiamare il numero 800 100 dopo aver verificato che non sia scattato l\'interruttore del contatore."

            )
        )

        home_btn.visibility = View.VISIBLE
        footer.visibility = View.GONE
    }

    /**
     * Unlike the MT and inactive cases, the VIP case still lets the user report, and it offers a
     * cancel button as well.
     */
    private fun isVipCase(){
        simpleRecyclerViewAdapter.add(
            item = SimpleListItemView(
                image = null,
                title = null,
                value =  "Per la fornitura selezionata ti consigliamo di contattare il numero verde 800.100 per una gestione preferenziale."

            )
        )

        // Oltre a mostrare le informazioni, il bottone "Torna
        // alla Home" viene sostituito con i bottoni "Annulla" e "Segnala Disservizio".
        home_btn.visibility = View.GONE
        footer.visibility = View.VISIBLE

        annulla_btn.visibility = View.VISIBLE
        report_btn.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // OutageReportView.
        reportInterruptionListener = ((activity) as OutageReportView)
    }


    /**
     * init runs here because home_btn, footer and recycler_view are bound to views that exist only
     * once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
