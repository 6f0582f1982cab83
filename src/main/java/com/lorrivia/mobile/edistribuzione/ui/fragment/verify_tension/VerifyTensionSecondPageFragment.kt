/*
 * Second step of a voltage-check request: it shows a VerifyTensionRequest taken from the fragment
 * arguments, lets the user edit contact details, and returns the request to the hosting activity.
 * On view creation it loads the request, attaches listeners, then fills the screen. The screen is
 * filled from the request's own values, or from the listener's user contact data where those are
 * null. Both buttons copy the widgets back into the same request object before passing it to the
 * activity, along with a button type string.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import com.lorrivia.mobile.edistribuzione.R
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
import app.view2.PlainBaseView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.go_ahead
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.save
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.switch_customer_presence
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_note
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_riferimento
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_telephone
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.verifyTensionRecyclerView
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.ButtonStatePresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.VerifyTensionSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat

class VerifyTensionSecondPageFragment : BaseFragment<VerifyTensionSecondPageFragmentPresenter, PlainBaseView>(),
    PlainBaseView, SimpleListTextListener {

    override val layoutResourceId: Int = R.layout.verify_tension_second_page_fragment
    override val presenter by instance<VerifyTensionSecondPageFragmentPresenter>()

    private var verifyTensionListener: VerifyTensionListener? = null

    lateinit var verifyTensionRequest: VerifyTensionRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Each lookup of the presenter through this module builds a new ButtonStatePresenter bound to
     * this fragment.
     */
    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        bind<VerifyTensionSecondPageFragmentPresenter>() with provider { ButtonStatePresenter(this@VerifyTensionSecondPageFragment, instance()) }
    }

    companion object {
        /**
         * Callers must put the request as a Parcelable under this key, or initData throws.
         */
        private const val KEY_VERIFY_TENSION_REQUEST: String = "KEY_VERIFY_TENSION_REQUEST"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * initData must run first, because the listeners and initView read verifyTensionRequest and
     * the adapter. Listeners are attached before initView sets the texts, so the prefill also
     * reaches the text watchers.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // The `!!` throws if the argument is absent or not the expected type.
        verifyTensionRequest = requireArguments().getParcelable(KEY_VERIFY_TENSION_REQUEST)!!
        // A fresh adapter is built on every view creation, so initRecyclerView adds its two rows
        // to an empty list and does not duplicate them.
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(getCtx(), this)
    }

    private fun initListeners() {
        requireView().findViewById<EditText>(txt_data_riferimento).addTextChangedListener(TelephoneTextWatcher(this))
        requireView().findViewById<EditText>(txt_data_telephone).addTextChangedListener(ReferenceDateTextWatcher(this))
        requireView().findViewById<AppCompatButton>(go_ahead).setOnClickListener {
            // A saved draft keeps its status when going ahead
            if (verifyTensionRequest.status != "Bozza") verifyTensionRequest.status = "Inizializzata"

            startAlgorithm("goAheadSecondStep")
        }
        requireView().findViewById<TextView>(save).setOnClickListener {
            // Saving always marks the request as a draft, so a later go-ahead keeps that draft
            // status.
            verifyTensionRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    private fun initRecyclerView() {
        // A null POD or address is shown as an empty value, not as the text "null".
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "POD:", verifyTensionRequest.pod ?: ""))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Indirizzo:", verifyTensionRequest.address ?: ""))

        requireView().findViewById<RecyclerView>(verifyTensionRecyclerView).adapter = simpleRecyclerViewAdapter
        requireView().findViewById<RecyclerView>(verifyTensionRecyclerView).layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(getCtx(), DividerItemDecoration.VERTICAL)
        // The `!!` throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getCtx(), R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(verifyTensionRecyclerView).addItemDecoration(dividerItemDecoration)
    }

    private fun initView() {
        // verifyTensionListener is set in onAttach, which runs before onViewCreated, so these
        // calls reach the activity.
        verifyTensionListener?.changeMenu()
        verifyTensionListener?.showStepper()
        verifyTensionListener?.editStepper("SECOND")
        initRecyclerView()
        printDataFromRequestObject()
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequestObject() {
        // The fallback uses only null, not emptiness. Once saveRequestState has stored "" from an
        // empty field, the user's data is no longer offered.
        if (verifyTensionRequest.reference != null) {
            requireView().findViewById<EditText>(txt_data_riferimento).setText(verifyTensionRequest.reference)
        } else
            requireView().findViewById<EditText>(txt_data_riferimento).setText((verifyTensionListener?.user?.data?.contactData?.nome.orEmpty() + " " + verifyTensionListener?.user?.data?.contactData?.cognome.orEmpty()).trim())
        if (verifyTensionRequest.telephoneReference != null) {
            requireView().findViewById<EditText>(txt_data_telephone).setText(verifyTensionRequest.telephoneReference)
        } else {
            requireView().findViewById<EditText>(txt_data_telephone).setText(verifyTensionListener?.user?.data?.contactData?.cellulare)
        }

        // When the request has no stored value, the switch keeps its layout default.
        if (verifyTensionRequest.switchCustomerPresence != null) {
            requireView().findViewById<SwitchCompat>(switch_customer_presence).isChecked = verifyTensionRequest.switchCustomerPresence!!
        }
        if (verifyTensionRequest.notes != null) {
            requireView().findViewById<EditText>(txt_data_note).setText(verifyTensionRequest.notes)
        }
    }

    /**
     * All four fields are overwritten with the widgets' current state, so an empty EditText
     * becomes "" rather than null.
     */
    private fun saveRequestState() {
        verifyTensionRequest.reference = requireView().findViewById<EditText>(txt_data_riferimento).text.toString()
        verifyTensionRequest.telephoneReference = requireView().findViewById<EditText>(txt_data_telephone).text.toString()
        verifyTensionRequest.switchCustomerPresence = requireView().findViewById<SwitchCompat>(switch_customer_presence).isChecked
        verifyTensionRequest.notes = requireView().findViewById<EditText>(txt_data_note).text.toString()
    }

    /**
     * Requires the view to exist, since saveRequestState uses requireView. The request is updated
     * before it is passed on, so the activity receives the edited values.
     */
    fun startAlgorithm(buttonType: String) {
        saveRequestState()
        verifyTensionListener?.startAlgorithm(buttonType, verifyTensionRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement VerifyTensionListener, otherwise this cast throws
        // ClassCastException.
        verifyTensionListener = activity as VerifyTensionListener
    }

    /**
     * Rows in this list have no click behaviour.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {}
}
