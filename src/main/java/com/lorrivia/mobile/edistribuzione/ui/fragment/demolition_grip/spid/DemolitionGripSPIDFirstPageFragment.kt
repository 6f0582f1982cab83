/*
 * Shows and edits the first step of a stepper for a request to physically remove a ceased supply
 * point and its meter. onAttach takes the hosting activity as the listener, then onViewCreated
 * reads a DemolitionGripSPIDRequest from the fragment arguments, wires the input listeners and
 * fills the form from that request. The request object is shared state: the go-ahead, save and
 * compilation-help handlers copy field values into it before passing it to the listener. The
 * presenter decides, from the current field values, whether the go-ahead and save buttons are
 * enabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripButtonPresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripSPIDFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.StatusErrorView

class DemolitionGripSPIDFirstPageFragment : BaseFragment<DemolitionGripSPIDFirstPageFragmentPresenter, StatusErrorView>(),
    StatusErrorView {

    companion object {
        /**
         * Arguments key under which the caller must put the parcelable request; initData fails
         * without it.
         */
        const val KEY_DEMOLITION_GRIP_SPID_REQUEST = "KEY_DEMOLITION_GRIP_SPID_REQUEST"
    }

    /**
     * Assigned in initData, so any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var demolitionGripSPIDRequest: DemolitionGripSPIDRequest
    override val layoutResourceId: Int = R.layout.demolition_grip_spid_fragment
    /**
     * The binding builds a DemolitionGripButtonPresenter with this fragment as its view plus one
     * injected dependency; the casts to that type further down hold only because of this binding.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<DemolitionGripSPIDFirstPageFragmentPresenter>() with provider {
            DemolitionGripButtonPresenter(
                this@DemolitionGripSPIDFirstPageFragment,
                instance()
            )
        }
    }
    override val presenter: DemolitionGripSPIDFirstPageFragmentPresenter by instance()

    /**
     * Set in onAttach; every call goes through ?., so a null listener silently skips toolbar,
     * stepper and navigation updates.
     */
    var demolitionGripSPIDListener: DemolitionGripSPIDListener? = null

    /**
     * initData must run first because both later steps read the request, and listeners are
     * registered before initView so that restoring checkbox and text values fires them and
     * recomputes the button states from the restored data.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // retrieve request from bundle
        demolitionGripSPIDRequest =
            requireArguments().getParcelable(KEY_DEMOLITION_GRIP_SPID_REQUEST)!!
    }

    private fun initView() {
        demolitionGripSPIDListener?.hideLoading()
        demolitionGripSPIDListener?.setToolbarTitle()
        demolitionGripSPIDListener?.changeMenu()
        demolitionGripSPIDListener?.showStepper()
        // Marks this page as the first step of the stepper.
        demolitionGripSPIDListener?.editStepper("FIRST")
        printDataFromRequest()

    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequest() {
        // print data stored inside request
        if (demolitionGripSPIDRequest.acceptanceFlag == true) {
            // Only ever checks the box; a false or null flag leaves the layout's default state.
            requireView().findViewById<CheckBox>(R.id.cb).isChecked = true
        }
        // The stored POD carries the IT001E prefix, which is shown stripped, e.g. "IT001E12345678"
        // displays as "12345678"; replace removes every occurrence, not only a leading one.
        if (demolitionGripSPIDRequest.pod != null && demolitionGripSPIDRequest.pod!!.isNotEmpty()) {
            if (demolitionGripSPIDRequest.pod!!.contains("IT001E")) {
                requireView().findViewById<EditText>(R.id.txt_data_pod)
                    .setText(demolitionGripSPIDRequest.pod!!.replace("IT001E", ""))
            } else {
                requireView().findViewById<EditText>(R.id.txt_data_pod)
                    .setText(demolitionGripSPIDRequest.pod!!)
            }
        }
        (presenter as DemolitionGripButtonPresenter).disableOrEnableSave(
            requireView().findViewById<EditText>(R.id.txt_data_pod).text.length,
            requireView().findViewById<TextView>(R.id.save)
        )
        // Fills the cause spinner and restores its selection before the acceptance text is chosen.
        setCausesSP()
        // Chooses the acceptance text: a physical person gets the owner text, a null partitaIVA
        // gets the company text with ragioneSociale and codiceFiscale, and non-empty partitaIVA
        // and codiceFiscale get the text naming both; any other case keeps the layout's text.
        val user = demolitionGripSPIDListener?.getUser()
        if (user?.isPhysicalPerson() == true) {
            requireView().findViewById<CheckBox>(R.id.cb).text =
                "In qualità di proprietario dell’immobile chiedo la rimozione fisica della presa cessata e del contatore, relativo alla seguente fornitura"
        } else if (user?.data?.accountData?.partitaIVA == null) {
            requireView().findViewById<CheckBox>(R.id.cb).text =
                "In qualità di rappresentante legale di ${user?.data?.accountData?.ragioneSociale} con Codice Fiscale ${user?.data?.accountData?.codiceFiscale} proprietario dell’immobile chiedo la rimozione fisica della presa cessata e del contatore, relativo alla seguente fornitura"
        } else if (user?.data?.accountData?.partitaIVA != "" && user?.data?.accountData?.partitaIVA != null
            && user?.data?.accountData?.codiceFiscale != "" && user?.data?.accountData?.codiceFiscale != null) {
            requireView().findViewById<CheckBox>(R.id.cb).text =
                "In qualità di rappresentante legale di ${user?.data?.accountData?.ragioneSociale} con Partita IVA ${user?.data?.accountData?.partitaIVA} e Codice Fiscale ${user?.data?.accountData?.codiceFiscale} proprietario dell’immobile chiedo la rimozione fisica della presa cessata e del contatore, relativo alla seguente fornitura"
        }
        // A phone already in the request wins; otherwise the user's cellulare, or an empty string
        // when neither exists.
        requireView().findViewById<EditText>(R.id.txt_data_telephone)
            .setText(
                if (demolitionGripSPIDRequest.phone == null)
                    user?.data?.contactData?.cellulare
                        ?: "" else demolitionGripSPIDRequest.phone
            )

        // A null note leaves the field as inflated.
        if (demolitionGripSPIDRequest.note != null) {
            requireView().findViewById<EditText>(R.id.txt_data_note)
                .setText(demolitionGripSPIDRequest.note)
        }
        if (demolitionGripSPIDRequest.connectionContributionLossFlag == true) {
            requireView().findViewById<CheckBox>(R.id.second_cb).isChecked = true
        }
    }

    private fun initListeners() {
        // Each change re-evaluates the go-ahead button from the current state of all four inputs,
        // passing the new checked value directly.
        requireView().findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener { buttonView, isChecked ->
            (presenter as DemolitionGripButtonPresenter).disableOrEnableButton(
                isChecked,
                requireView().findViewById<EditText>(R.id.txt_data_pod).text.length,
                requireView().findViewById<EditText>(R.id.txt_data_telephone).text.toString(),
                requireView().findViewById<CheckBox>(R.id.second_cb).isChecked,
                requireView().findViewById<AppCompatButton>(R.id.go_ahead_button)
            )
        }
        requireView().findViewById<EditText>(R.id.txt_data_pod)
            .addTextChangedListener(PodTextWatcher(this))
        // Copies the fields into the request before leaving, but stores the POD as typed, without
        // the prefix, and the phone without removing spaces, unlike saveRequestState.
        requireView().findViewById<ConstraintLayout>(R.id.compilation_help).setOnClickListener {
            // keep the entered data before opening the compilation help
            demolitionGripSPIDRequest.acceptanceFlag =
                requireView().findViewById<CheckBox>(R.id.cb).isChecked
            demolitionGripSPIDRequest.dueToDemolition =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_causes).selectedItem as String
            demolitionGripSPIDRequest.phone =
                requireView().findViewById<EditText>(R.id.txt_data_telephone).text.toString()
            demolitionGripSPIDRequest.note =
                requireView().findViewById<EditText>(R.id.txt_data_note).text.toString()
            demolitionGripSPIDRequest.connectionContributionLossFlag =
                requireView().findViewById<CheckBox>(R.id.second_cb).isChecked
            demolitionGripSPIDRequest.pod =
                requireView().findViewById<EditText>(R.id.txt_data_pod).text.toString()
            demolitionGripSPIDListener?.onCompilationHelpPress(demolitionGripSPIDRequest)
        }

        // input text
        requireView().findViewById<EditText>(R.id.txt_data_telephone)
            .addTextChangedListener(TelephoneTextWatcher(this))
        // Same re-evaluation as the first checkbox, with this box's new value passed directly.
        requireView().findViewById<CheckBox>(R.id.second_cb)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                (presenter as DemolitionGripButtonPresenter).disableOrEnableButton(
                    requireView().findViewById<CheckBox>(R.id.cb).isChecked,
                    requireView().findViewById<EditText>(R.id.txt_data_pod).text.length,
                    requireView().findViewById<EditText>(R.id.txt_data_telephone).text.toString(),
                    isChecked,
                    requireView().findViewById<AppCompatButton>(R.id.go_ahead_button)
                )
            }
        // go ahead button
        requireView().findViewById<AppCompatButton>(R.id.go_ahead_button)
            .setOnClickListener {
                // A request already saved as draft ("Bozza") keeps that status; any other status
                // becomes "Inizializzata".
                if (demolitionGripSPIDRequest.status != "Bozza") {
                    demolitionGripSPIDRequest.status = "Inizializzata"
                }
                startAlgorithm("goAhead")
            }
        // save button
        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            // Save always marks the request as draft, which the go-ahead handler then leaves
            // unchanged.
            demolitionGripSPIDRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    /**
     * Copies every field of this page into the request; startAlgorithm calls it before handing the
     * request on.
     */
    private fun saveRequestState() {
        // save data entered inside first page of stepper inside request object
        demolitionGripSPIDRequest.acceptanceFlag =
            requireView().findViewById<CheckBox>(R.id.cb).isChecked
        // An empty field stores null; otherwise the prefix is added back, e.g. "12345678" becomes
        // "IT001E12345678".
        demolitionGripSPIDRequest.pod =
            if (requireView().findViewById<EditText>(R.id.txt_data_pod).text.toString().isEmpty())
                null else "IT001E" + requireView().findViewById<EditText>(R.id.txt_data_pod).text
        demolitionGripSPIDRequest.dueToDemolition =
            requireView().findViewById<AppCompatSpinner>(R.id.sp_causes).selectedItem as String
        // All spaces are removed, e.g. "333 123 4567" becomes "3331234567".
        demolitionGripSPIDRequest.phone =
            requireView().findViewById<EditText>(R.id.txt_data_telephone)
                .text.toString().replace(" ", "").trim()
        demolitionGripSPIDRequest.note =
            requireView().findViewById<EditText>(R.id.txt_data_note).text.toString()
        demolitionGripSPIDRequest.connectionContributionLossFlag =
            requireView().findViewById<CheckBox>(R.id.second_cb).isChecked
    }

    /**
     * Spinner positions follow list order, so index 0 is "Ristrutturazione Immobile" and index 1
     * is "Demolizione Immobile".
     */
    private fun setCausesSP() {
        val taskTypes = arrayListOf(
            "Ristrutturazione Immobile",
            "Demolizione Immobile"
        )
        requireView().findViewById<AppCompatSpinner>(R.id.sp_causes).adapter =
            StringSpinnerAdapter(ctx, taskTypes)
        // A null or unrecognised stored cause falls back to the first option.
        when (demolitionGripSPIDRequest.dueToDemolition) {
            "Ristrutturazione Immobile" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_causes).setSelection(
                0
            )
            "Demolizione Immobile" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_causes).setSelection(
                1
            )
            else -> requireView().findViewById<AppCompatSpinner>(R.id.sp_causes).setSelection(0)
        }
    }

    /**
     * buttonType is "goAhead" or "save" from the buttons here; the request is updated even when no
     * listener is attached to receive it.
     */
    fun startAlgorithm(buttonType: String) {
        saveRequestState()
        demolitionGripSPIDListener?.startAlgorithm(buttonType, demolitionGripSPIDRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement
        // DemolitionGripSPIDListener.
        demolitionGripSPIDListener = activity as DemolitionGripSPIDListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists, since every init step uses requireView.
        init()
    }
}
