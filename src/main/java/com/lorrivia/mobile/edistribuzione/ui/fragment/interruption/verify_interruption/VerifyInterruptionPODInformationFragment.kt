/*
 * Shows the outcome of an interruption check for one supply point. It reads customer and supply
 * data from its arguments and lists date, POD and address rows in a RecyclerView. It then adds one
 * explanatory row and chooses which buttons to show from the supply flags and the response code.
 * The presenter comes from a Kodein module that builds a VerifyInterruptionBasicPresenter with
 * this fragment as its view. The host activity must implement VerifyInterruptionListener; it is
 * captured in onAttach and receives the home and report actions.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.VerifyInterruptionPODInformationPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_interruption.VerifyInterruptionBasicPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.VerifyInterruptionPODInformationView
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VerifyInterruptionPODInformationFragment : BaseFragment<VerifyInterruptionPODInformationPresenter, VerifyInterruptionPODInformationView>(),
    VerifyInterruptionPODInformationView {

    /**
     * Argument keys read in initData. Whoever builds the arguments must use these same strings;
     * otherwise strings come back empty, flags come back false and the response code comes back as
     * 0.
     */
    companion object {
        private const val KEY_NAME = "KEY_NAME"
        private const val KEY_SURNAME = "KEY_SURNAME"
        private const val KEY_POD = "KEY_POD"
        private const val KEY_ADDRESS = "KEY_ADDRESS"
        private const val KEY_IS_MT = "KEY_IS_MT"
        private const val KEY_IS_INACTIVE = "KEY_IS_INACTIVE"
        private const val KEY_IS_VIP = "KEY_IS_VIP"
        private const val KEY_IS_HOLDER = "KEY_IS_HOLDER"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_RESPONSE_CODE = "KEY_RESPONSE_CODE"
    }

    /**
     * Resolved lazily through Kodein from the binding declared in fragmentModule.
     */
    override val presenter: VerifyInterruptionPODInformationPresenter by instance()
    override val layoutResourceId: Int = R.layout.fragment_verify_interruption_pod_info
    /**
     * Set in onAttach. The click handlers call it with ?., so a null listener makes the buttons do
     * nothing.
     */
    var verifyInterruptionListener: VerifyInterruptionListener? = null

    override val fragmentModule = Kodein.Module {
        // Each request builds a new VerifyInterruptionBasicPresenter, passing this fragment as its
        // view and a second dependency resolved from Kodein.
        bind<VerifyInterruptionPODInformationPresenter>() with provider { VerifyInterruptionBasicPresenter(this@VerifyInterruptionPODInformationFragment, instance()) }
    }

    //receving from bundle
    var name = ""
    var surname = ""
    var pod = ""
    private var address = ""
    private var message = ""
    private var date = ""
    private var isMT = false
    private var isInactive = false
    private var isVip = false
    /**
     * Together with name, surname and pod, this is passed unchanged to openReport when report_btn
     * is tapped.
     */
    var isHolder = false
    /**
     * Starts at -1, but initData always overwrites it. A missing argument reads as 0, which
     * defaultCase treats as the reportable case.
     */
    private var responseCode: Int = -1

    //others
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Order matters: initView and initListeners use the fields and the adapter that initData sets
     * up.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        name = requireArguments().getString(KEY_NAME) ?: ""
        surname = requireArguments().getString(KEY_SURNAME) ?: ""
        pod = requireArguments().getString(KEY_POD) ?: ""
        // Trimmed so that an address of only spaces counts as empty, and initRecyclerView then
        // skips its row.
        address = requireArguments().getString(KEY_ADDRESS)?.trim() ?: ""
        isMT = requireArguments().getBoolean(KEY_IS_MT, false)
        isInactive = requireArguments().getBoolean(KEY_IS_INACTIVE, false)
        isVip = requireArguments().getBoolean(KEY_IS_VIP, false)
        isHolder = requireArguments().getBoolean(KEY_IS_HOLDER, false)
        message = requireArguments().getString(KEY_MESSAGE) ?: ""
        // The date shown is the device's current date in day/month/year form; it does not come
        // from the arguments.
        date = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date())
        responseCode = requireArguments().getInt(KEY_RESPONSE_CODE)

        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, null)
    }

    private fun initView() {
        initRecyclerView()
    }

    /**
     * Both home_btn and annulla_btn lead home. report_btn hands the customer's name, surname, POD
     * and holder flag to the listener.
     */
    private fun initListeners() {
        requireView().findViewById<Button>(R.id.home_btn).setOnClickListener { verifyInterruptionListener?.goToHome() }
        requireView().findViewById<AppCompatButton>(R.id.report_btn).setOnClickListener { verifyInterruptionListener?.openReport(name, surname, pod, isHolder) }
        requireView().findViewById<TextView>(R.id.annulla_btn).setOnClickListener { verifyInterruptionListener?.goToHome() }
    }

    /**
     * Rows come in a fixed order: date, POD, address only if non-empty, then exactly one
     * case-specific message row, or none in the default case when the message is empty.
     */
    private fun initRecyclerView() {
        simpleRecyclerViewAdapter.clear()
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "DATA: " + date,
                null
        ))
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "POD: $pod",
                null
        ))

        if(address.isNotEmpty()) {
            simpleRecyclerViewAdapter.add(
                SimpleListItemView(
                    null,
                    "INDIRIZZO: $address",
                    null
            ))
        }

        // Flags are checked in priority order: MT, then inactive, then VIP, then default. With
        // isMT and isVip both true, only the medium-voltage text appears and the VIP footer is
        // never shown.
        if (isMT){
            isMTCase()
        }
        else if (isInactive) {
            isInactiveCase()
        }
        else if (isVip) {
            isVipCase()
        } else {
            defaultCase()
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.divider)
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(drawable!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(dividerItemDecoration)
    }

    /**
     * Used when no flag is set. It shows the argument message only if one is present, then chooses
     * the buttons from the response code.
     */
    private fun defaultCase() {
        if(message.isNotEmpty()){
            simpleRecyclerViewAdapter.add(SimpleListItemView(null, null, message))
        }

        when (responseCode) {
            // Code 0 offers the report path: the footer with report_btn is shown, while home_btn
            // and annulla_btn are hidden. Any other code, such as 1 or -1, shows only home_btn and
            // hides the footer.
            0 -> {
                requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.annulla_btn).visibility = View.GONE
                requireView().findViewById<AppCompatButton>(R.id.report_btn).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<Button>(R.id.home_btn).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.GONE
            }

        }
    }

    /**
     * Fixed text. Only home_btn is offered, because the footer holding the report action is
     * hidden.
     */
    private fun isInactiveCase() {
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
            null,
            null,
            "La fornitura selezionata risulta non attiva. Per riattivarla, puoi rivolgerti ad un venditore a tua scelta."
        ))
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.GONE
    }

    /**
     * Fixed text, with the same button setup as the inactive case, so no report can be started.
     */
    private fun isMTCase() {
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
            null,
            null,
            "La fornitura selezionata risulta di Media Tensione. Per segnalare un disservizio occorre chiamare il numero 800 555 dopo aver verificato che non sia scattato l'interruttore del contatore."
        ))
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.GONE
    }

    /**
     * A non-empty message is kept, and the phone advice is appended after a newline; otherwise
     * only the fixed advice is shown. Unlike the MT and inactive cases, a report stays possible
     * through the footer.
     */
    private fun isVipCase() {
        if(message.isNotEmpty()){
            simpleRecyclerViewAdapter.add(
                SimpleListItemView(
                null,
                null,
                "$message\nPer la fornitura selezionata ti consigliamo di contattare il numero 800 555 per una gestione " +
                        "preferenziale."
            ))
        }
        else{
            simpleRecyclerViewAdapter.add(
                SimpleListItemView(
                null,
                null,
                "Per la fornitura selezionata ti consigliamo di contattare il numero verde 800.555 per una gestione preferenziale."
            ))
        }
        requireView().findViewById<Button>(R.id.home_btn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.footer).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.annulla_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.report_btn).visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // VerifyInterruptionListener.
        verifyInterruptionListener = this.activity as VerifyInterruptionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because every step it takes looks up views through requireView().
        init()
    }
}
