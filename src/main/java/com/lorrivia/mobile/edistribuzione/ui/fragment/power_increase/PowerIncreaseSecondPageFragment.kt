/*
 * Shows the second step of a power increase request: it reads the request passed in the fragment
 * arguments, shows its POD and address in a read-only list, and fills the reference, phone,
 * customer presence and notes fields from the request or the logged-in user's contact data. Setup
 * runs in order from onViewCreated: data, then listeners, then view, because each step needs the
 * view and the request loaded first. Either button copies the field values back into the same
 * request object and passes it, with a button type string, to the host activity through
 * PowerIncreaseListener, which onAttach takes from the activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PhoneNumberButtonPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreaseSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import androidx.core.content.ContextCompat
import app.view2.ErrorReportView

class PowerIncreaseSecondPageFragment :
    BaseFragment<PowerIncreaseSecondPageFragmentPresenter, ErrorReportView>(),
    ErrorReportView,
    SimpleListTextListener {

    // INTERFACCIA con l'activity padre
    private var powerIncreaseListener: PowerIncreaseListener? = null
    /**
     * Shared request state: loaded from the arguments, shown by printDataFromRequestObject and
     * overwritten by saveRequestState before each hand-off to the activity.
     */
    lateinit var powerIncreaseRequest: PowerIncreaseRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter
    override val layoutResourceId: Int = R.layout.fragment_power_increase_second_page
    /**
     * Binds the presenter type to PhoneNumberButtonPresenter, built with this fragment as its view
     * plus one injected dependency; the presenter property below resolves it through this module.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<PowerIncreaseSecondPageFragmentPresenter>() with provider {
            PhoneNumberButtonPresenter(
                this@PowerIncreaseSecondPageFragment,
                instance()
            )
        }
    }
    override val presenter: PowerIncreaseSecondPageFragmentPresenter by instance()

    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // The arguments must hold a parcelable under KEY_POWER_INCREASE_REQUEST; if it is missing,
        // the !! throws and the fragment cannot start.
        powerIncreaseRequest = requireArguments().getParcelable(KEY_POWER_INCREASE_REQUEST)!!
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        //Listener su edit text
        requireView().findViewById<EditText>(R.id.txt_data_riferimento).addTextChangedListener(
            PowerIncreaseSecondPageTextWatcher(this)
        )
        // Each of the two fields gets its own watcher, and each watcher receives this fragment.
        requireView().findViewById<EditText>(R.id.txt_data_telephone).addTextChangedListener(
            ReferenceDateTextWatcher(this)
        )

        //Listener per i pulsanti
        requireView().findViewById<AppCompatButton>(R.id.go_ahead)
            .setOnClickListener {
                // A draft stays a draft. Any other status, including null, becomes
                // "Inizializzata". So after a save, which sets "Bozza", going ahead keeps "Bozza".
                when (powerIncreaseRequest.status) {
                    "Bozza" -> Unit
                    else -> powerIncreaseRequest.status = "Inizializzata"
                }
                startAlgorithm("goAheadSecondStep")
            }

        requireView().findViewById<TextView>(R.id.save)
            .setOnClickListener {
                // Save always marks the request as a draft before handing it to the activity.
                powerIncreaseRequest.status = "Bozza"
                startAlgorithm("save")
            }
    }

    private fun initRecyclerView() {
        // POD and address are shown as label/value rows; a null value is shown as an empty string.
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "POD:",
                powerIncreaseRequest.pod ?: ""
            )
        )
        simpleRecyclerViewAdapter.add(
            SimpleListItemView(
                null,
                "Indirizzo:",
                powerIncreaseRequest.address ?: ""
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = simpleRecyclerViewAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration(
                ctx,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The divider drawable must exist, or the !! throws.
                setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider)!!)
            }
        )
    }

    private fun initView() {
        // Tells the host activity to switch its menu, show the stepper and mark the "SECOND" step.
        // Nothing happens if the host listener is null.
        powerIncreaseListener?.changeMenu()
        powerIncreaseListener?.showStepper()
        powerIncreaseListener?.editStepper("SECOND")
        initRecyclerView()
        printDataFromRequestObject()
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequestObject() {
        // A stored reference wins. Otherwise it is built as first name, space, surname and
        // trimmed. With both names null this gives " ", which trims to "".
        requireView().findViewById<EditText>(R.id.txt_data_riferimento).setText(
            if (powerIncreaseRequest.reference != null) {
                powerIncreaseRequest.reference!!
            } else {
                ((powerIncreaseListener?.user?.data?.contactData?.nome ?: "") +
                    ' ' +
                    (powerIncreaseListener?.user?.data?.contactData?.cognome ?: "")).trim()
            }
        )
        requireView().findViewById<EditText>(R.id.txt_data_telephone).setText(
            if (powerIncreaseRequest.telephoneReference != null) {
                powerIncreaseRequest.telephoneReference!!
            } else {
                // Falls back to the user's mobile number, which may itself be null.
                powerIncreaseListener?.user?.data?.contactData?.cellulare
            }
        )
        // The switch and the notes are only set when the request holds a value, so a null leaves
        // the layout default.
        powerIncreaseRequest.switchCustomerPresence?.let {
            requireView().findViewById<SwitchCompat>(R.id.switch_customer_presence).apply {
                isChecked = it
            }
        }
        powerIncreaseRequest.notes?.let {
            requireView().findViewById<EditText>(R.id.txt_data_note).setText(it)
        }
    }

    /**
     * All four fields are always written from the widgets. An empty field is stored as "", not
     * null, so next time the fallback to the user's contact data in printDataFromRequestObject no
     * longer applies.
     */
    private fun saveRequestState() {
        powerIncreaseRequest.reference =
            requireView().findViewById<EditText>(R.id.txt_data_riferimento).text.toString()
        powerIncreaseRequest.telephoneReference =
            requireView().findViewById<EditText>(R.id.txt_data_telephone).text.toString()
        powerIncreaseRequest.switchCustomerPresence =
            requireView().findViewById<SwitchCompat>(R.id.switch_customer_presence).isChecked
        powerIncreaseRequest.notes =
            requireView().findViewById<EditText>(R.id.txt_data_note).text.toString()
    }

    // Salva lo stato della richiesta e lancia startAlgorithm sull'activity con il tipo di pulsante.
    fun startAlgorithm(buttonType: String) {
        saveRequestState()
        // The state is saved even when the listener is null, but then nothing is sent to the
        // activity.
        powerIncreaseListener?.startAlgorithm(buttonType, powerIncreaseRequest)
    }

    /**
     * List rows are display-only, so taps are ignored.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {}

    companion object {
        private const val KEY_POWER_INCREASE_REQUEST = "KEY_POWER_INCREASE_REQUEST"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PowerIncreaseListener; the unchecked cast throws
        // otherwise.
        powerIncreaseListener = activity as PowerIncreaseListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init runs here, not earlier, because every step uses requireView().
        init()
    }
}
