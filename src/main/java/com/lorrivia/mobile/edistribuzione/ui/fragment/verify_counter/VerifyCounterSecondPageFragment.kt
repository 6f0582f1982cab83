/*
 * Second step of a counter-verification request: it reads the request passed in the arguments,
 * shows its POD and address in a list and fills the reference, telephone, customer-presence and
 * notes fields. The request comes from the arguments, falling back to the hosting activity's user
 * contact data where fields are null. The go-ahead and save actions first copy the edited fields
 * back into the same request object, then pass it with a button-type string to the activity's
 * listener. The presenter comes from a Kodein module bound to this fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.SimpleListItemView
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.TelephoneButtonPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterSecondPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleRecyclerViewAdapter
import com.lorrivia.mobile.edistribuzione.ui.adapter.SimpleListTextListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import androidx.core.content.ContextCompat
import persistence.Persistence
import app.view2.BaseHeaderView

class VerifyCounterSecondPageFragment : BaseFragment<VerifyCounterSecondPageFragmentPresenter, BaseHeaderView>(), BaseHeaderView, SimpleListTextListener {

    companion object {
        private const val KEY_VERIFY_COUNTER_REQUEST = "KEY_VERIFY_COUNTER_REQUEST"

        /**
         * Static entry points take the fragment explicitly. Each sets the request status before
         * starting the algorithm, so the status travels with the request.
         */
        @JvmStatic
        fun onGoAheadClick(fragment: VerifyCounterSecondPageFragment, view: View) {
            // Drafts keep their status, any other request is marked as initialised
            if (fragment.verifyCounterRequest.status != "Bozza") fragment.verifyCounterRequest.status = "Inizializzata"
            fragment.startAlgorithm("goAheadSecondStep")
        }

        @JvmStatic
        fun onSaveClick(fragment: VerifyCounterSecondPageFragment, view: View) {
            // Save always marks the request as a draft, so a later go-ahead sees "Bozza" and keeps
            // that status instead of switching to "Inizializzata".
            fragment.verifyCounterRequest.status = "Bozza"
            fragment.startAlgorithm("save")
        }
    }

    private lateinit var verifyCounterRequest: VerifyCounterRequest
    private lateinit var simpleRecyclerViewAdapter: SimpleRecyclerViewAdapter

    /**
     * Resolved through the injector by delegation, from the binding declared in the module below.
     */
    private val presenterInstance: VerifyCounterSecondPageFragmentPresenter by injector.Instance(object : TypeReference<VerifyCounterSecondPageFragmentPresenter>() {}, null)

    /**
     * Binds the presenter type to a provider that builds a TelephoneButtonPresenter around this
     * fragment and the Persistence instance resolved from the same container; a provider binding
     * creates a new instance for each lookup.
     */
    private val module = Kodein.Module(false) {
        Bind(object : TypeReference<VerifyCounterSecondPageFragmentPresenter>() {}, null, null) with ProviderBinding(object : TypeReference<TelephoneButtonPresenter>() {}) {
            TelephoneButtonPresenter(this@VerifyCounterSecondPageFragment, kodein.Instance(object : TypeReference<Persistence>() {}, null))
        }
    }

    override val fragmentModule: Kodein.Module
        get() = module

    override val layoutResourceId: Int
        get() = R.layout.fragment_verifica_controllo_dettagli

    override val presenter: VerifyCounterSecondPageFragmentPresenter
        get() = presenterInstance

    private var verifyCounterListener: VerifyCounterListener? = null

    /**
     * Setup runs here because every init step reads views through requireView, which throws before
     * the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement VerifyCounterListener; otherwise the cast throws
        // ClassCastException, and a null activity throws the exception below.
        val activity = activity
        if (activity != null) {
            verifyCounterListener = activity as VerifyCounterListener
        } else {
            throw NullPointerException("null cannot be cast to non-null type com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterListener")
        }
    }

    /**
     * initData must come before initView, because the list and the field filling both read the
     * request and the adapter it creates.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // A missing argument fails on the non-null assertion, and a parcelable of another type
        // fails on the cast.
        verifyCounterRequest = requireArguments().getParcelable<Parcelable>(KEY_VERIFY_COUNTER_REQUEST)!! as VerifyCounterRequest
        simpleRecyclerViewAdapter = SimpleRecyclerViewAdapter(ctx, this)
    }

    private fun initListeners() {
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).addTextChangedListener(VerifyCounterTelephoneWatcher(this))
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).addTextChangedListener(VerifyCounterReferenceWatcher(this))
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead).setOnClickListener(VerifyCounterSecondPageClickListener(this, 0))
        requireView().findViewById<TextView>(ViewIdentifiers.save).setOnClickListener(VerifyCounterSecondPageClickListener(this, 1))
    }

    private fun initRecyclerView() {
        // Null POD or address values are shown as empty strings rather than skipped, so the list
        // always has these two rows.
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "POD:", verifyCounterRequest.pod ?: ""))
        simpleRecyclerViewAdapter.add(SimpleListItemView(null, "Indirizzo:", verifyCounterRequest.address ?: ""))

        val recyclerViewId = ViewIdentifiers.verifyCounterRecyclerView

        requireView().findViewById<RecyclerView>(recyclerViewId).adapter = simpleRecyclerViewAdapter

        // Vertical and not reversed, so the rows appear in the order they were added above.
        requireView().findViewById<RecyclerView>(recyclerViewId).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // Fails if the divider drawable cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(ctx, R.drawable.divider_simple_list)!!)
        requireView().findViewById<RecyclerView>(recyclerViewId).addItemDecoration(divider)
    }

    /**
     * The stepper and menu are only updated while a listener is attached; the step is fixed to
     * "SECOND".
     */
    private fun initView() {
        if (verifyCounterListener != null) {
            verifyCounterListener!!.changeMenu()
            verifyCounterListener!!.showStepper()
            verifyCounterListener!!.editStepper("SECOND")
        }

        initRecyclerView()
        printDataFromRequestObject()
    }

    // Fields missing from the request fall back to the user's contact data
    @SuppressLint("SetTextI18n")
    private fun printDataFromRequestObject() {
        // When the reference is null, first name and surname are joined with a space and trimmed,
        // so a missing first name leaves just the surname and missing both yields an empty string.
        requireView().findViewById<TextView>(ViewIdentifiers.txt_data_riferimento).text = if (verifyCounterRequest.reference != null)
            verifyCounterRequest.reference else (verifyCounterListener?.user?.data?.contactData?.nome.orEmpty() + " " + verifyCounterListener?.user?.data?.contactData?.cognome.orEmpty()).trim()
        // If both the request value and the user's mobile number are null, the field gets null
        // text, which a TextView shows as empty.
        requireView().findViewById<TextView>(ViewIdentifiers.txt_data_telephone).text = if (verifyCounterRequest.telephoneReference != null) verifyCounterRequest.telephoneReference else verifyCounterListener?.user?.data?.contactData?.cellulare
        // When the request has no stored value, the switch keeps its layout default.
        if (verifyCounterRequest.switchCustomerPresence != null) requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence).isChecked = verifyCounterRequest.switchCustomerPresence!!
        if (verifyCounterRequest.notes != null) requireView().findViewById<TextView>(ViewIdentifiers.txt_data_note).text = verifyCounterRequest.notes
    }

    /**
     * All four fields are overwritten with the current view contents, so an empty field is stored
     * as "" rather than null. On a later display that empty reference is shown as is instead of
     * falling back to the contact data.
     */
    private fun saveRequestState() {
        verifyCounterRequest.reference = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text.toString()
        verifyCounterRequest.telephoneReference = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString()
        verifyCounterRequest.switchCustomerPresence = requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence).isChecked
        verifyCounterRequest.notes = requireView().findViewById<EditText>(ViewIdentifiers.txt_data_note).text.toString()
    }

    /**
     * List rows are display-only here, so taps are ignored.
     */
    override fun onTextClick(simpleListItemView: SimpleListItemView, position: Int) {

    }

    /**
     * The view state is copied into the request before hand-off. Without a listener the copy still
     * happens but nothing is started.
     */
    private fun startAlgorithm(buttonType: String) {
        saveRequestState()
        if (verifyCounterListener != null) {
            verifyCounterListener!!.startAlgorithm(buttonType, verifyCounterRequest)
        }
    }

}
