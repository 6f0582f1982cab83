/*
 * Shows and edits the first page of a power-decrease request, working on a
 * PowerDecreaseSPIDRequest passed in through the fragment arguments. When the view is created it
 * reads the arguments, attaches watchers and click listeners, asks the host listener to set up the
 * toolbar and stepper, and then fills the fields from the request. Field edits call back into
 * checkGoAheadMandatory and checkSaveMandatory so the presenter can enable or disable the buttons.
 * Go-ahead and save both check the power value, copy the fields back into the request and pass it
 * to the listener's startAlgorithm with a button type string.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseFormPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid.PowerDecreaseSPIDFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ServiceErrorView

/**
 * Acts as its own ServiceErrorView, so the presenter built in fragmentModule gets this fragment as
 * its view.
 */
class PowerDecreaseSPIDFirstPageFragment : BaseFragment<PowerDecreaseSPIDFirstPageFragmentPresenter, ServiceErrorView>(),
    ServiceErrorView {

    /**
     * Resolved from the binding in fragmentModule; the methods below cast it to
     * PowerDecreaseFormPresenter, which is the only type that binding builds.
     */
    override val presenter: PowerDecreaseSPIDFirstPageFragmentPresenter by injector.instance()
    override val layoutResourceId: Int = R.layout.power_decrease_form_layout
    /**
     * Assigned in initData during onViewCreated, so reading it earlier throws. It is changed in
     * place and the same instance is handed to the listener.
     */
    lateinit var powerDecreaseSPIDRequest: PowerDecreaseSPIDRequest
    /**
     * Taken from the host activity in onAttach; the null-safe calls below simply skip when it is
     * null.
     */
    var powerDecreaseSPIDListener: PowerDecreaseSPIDListener? = null
    /**
     * When true and the request already carries a pod, printDataFromRequestObject locks the pod
     * field.
     */
    private var onePOD = false

    /**
     * The provider builds a new PowerDecreaseFormPresenter with this fragment as the view and a
     * second dependency taken from the container.
     */
    override val fragmentModule = Kodein.Module {
        bind<PowerDecreaseSPIDFirstPageFragmentPresenter>() with provider {
            PowerDecreaseFormPresenter(
                this@PowerDecreaseSPIDFirstPageFragment,
                instance()
            )
        }
    }

    companion object {
        /**
         * Whoever creates this fragment must put the request as a Parcelable and the one-pod flag
         * as a boolean under these keys.
         */
        private const val KEY_POWER_DECREASE_SPID_REQUEST = "KEY_POWER_DECREASE_SPID_REQUEST"
        private const val KEY_ONE_POD = "KEY_ONE_POD"
    }

    /**
     * Reads the five inputs that gate going ahead and lets the presenter toggle the go-ahead
     * button. It is called from listeners on those inputs, so it needs a live view, because view!!
     * throws once the view is gone.
     */
    internal fun checkGoAheadMandatory() {
        val presenter = presenter as PowerDecreaseFormPresenter
        val pod = this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()
        val power = this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
        val connectionContributionLossFlag = this.view!!.findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag).isChecked
        val reference = this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text.toString()
        val telephoneReference = this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString()
        val button = this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        presenter.disableOrEnableButton(pod, power, connectionContributionLossFlag, reference, telephoneReference, button)
    }

    /**
     * Only the pod value gates the save control.
     */
    internal fun checkSaveMandatory() {
        val presenter = presenter as PowerDecreaseFormPresenter
        val pod = this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()
        val save = this.view!!.findViewById<TextView>(ViewIdentifiers.save)
        presenter.disableOrEnableSave(pod, save)
    }

    /**
     * Order matters. initData must run first because printDataFromRequestObject reads the request
     * and onePOD. Listeners are attached before the fields are filled, so the setText and
     * setChecked calls that restore values also reach the watchers and the checkbox listener.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // requireArguments throws when there are no arguments, !! throws when the key is missing,
        // and the cast throws for any other Parcelable type.
        powerDecreaseSPIDRequest =
            requireArguments().getParcelable<Parcelable>(KEY_POWER_DECREASE_SPID_REQUEST)!! as PowerDecreaseSPIDRequest
        // getBoolean gives false when the key is absent, so by default the pod field stays
        // editable.
        onePOD = requireArguments().getBoolean(KEY_ONE_POD)
    }

    private fun initListeners() {
        this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).addTextChangedListener(PodTextWatcher(this))
        this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).addTextChangedListener(PowerRequestTextWatcher(this))
        // Saving the field state first means the request handed to the compilation help reflects
        // what is on screen.
        this.view!!.findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help).setOnClickListener {
            saveRequestState()
            powerDecreaseSPIDListener?.onCompilationHelpPress(powerDecreaseSPIDRequest)
        }
        this.view!!.findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag).setOnCheckedChangeListener { _, _ ->
            checkGoAheadMandatory()
        }
        this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).addTextChangedListener(ReferenceTextWatcher(this))
        this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone).addTextChangedListener(TelephoneTextWatcher(this))
        this.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead).setOnClickListener {
            val presenter = presenter as PowerDecreaseFormPresenter
            // When isPowerOK rejects the value, nothing is copied into the request and only the
            // error popup is shown.
            if (presenter.isPowerOK(this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString())) {
                // a request that is not a draft is marked as initialized when going ahead
                if (powerDecreaseSPIDRequest.status != "Bozza") {
                    powerDecreaseSPIDRequest.status = "Inizializzata"
                }
                // startAlgorithm copies the fields into the request before handing it over, so the
                // status set above travels with the edited values.
                startAlgorithm("goAhead")
            } else {
                showPowerPopupError()
            }
        }
        this.view!!.findViewById<TextView>(ViewIdentifiers.save).setOnClickListener {
            // an empty power is allowed when saving a draft
            if (this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString().isEmpty() ||
                (presenter as PowerDecreaseFormPresenter).isPowerOK(
                    this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString())
            ) {
                // Save always overwrites the status with the draft literal. As a result, a request
                // saved once has status "Bozza", and a later go-ahead leaves it "Bozza" instead of
                // setting "Inizializzata".
                powerDecreaseSPIDRequest.status = "Bozza"
                startAlgorithm("save")
            } else {
                showPowerPopupError()
            }
        }
    }

    private fun initView() {
        // These listener calls prepare the host screen for this step; editStepper("FIRST") marks
        // the stepper position.
        powerDecreaseSPIDListener?.hideLoading()
        powerDecreaseSPIDListener?.setToolbarTitle()
        powerDecreaseSPIDListener?.changeMenu()
        powerDecreaseSPIDListener?.showStepper()
        powerDecreaseSPIDListener?.editStepper("FIRST")
        printDataFromRequestObject()
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequestObject() {
        // The pod is shown without the "IT001E" literal, which saveRequestState adds back. For
        // example, a stored "IT001E123" is shown as "123" and saved again as "IT001E123".
        if (!powerDecreaseSPIDRequest.pod.isNullOrEmpty()) {
            this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).setText(
                if (powerDecreaseSPIDRequest.pod!!.contains("IT001E")) powerDecreaseSPIDRequest.pod!!.replace("IT001E", "") else
                    powerDecreaseSPIDRequest.pod!!)
            // The lock applies only when a pod is already present: the field is disabled, the
            // field and its prefix are greyed, and the compilation help is hidden.
            if (onePOD) {
                this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).isEnabled = false
                this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.disabledGreyColor
                    )
                )
                this.view!!.findViewById<TextView>(ViewIdentifiers.pod_prefix).setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.disabledGreyColor
                    )
                )
                this.view!!.findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help).visibility = View.GONE
            }
        }
        // An empty or null stored power leaves the field as the layout defines it.
        if (!powerDecreaseSPIDRequest.requestPower.isNullOrEmpty()) {
            this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).setText(powerDecreaseSPIDRequest.requestPower)
        }
        // These two controls are only ever set to checked here; a false or null value keeps the
        // layout's initial state.
        if (powerDecreaseSPIDRequest.switchLiftPeople == true) {
            this.view!!.findViewById<SwitchCompat>(ViewIdentifiers.switch_lift_people).isChecked = true
        }
        if (powerDecreaseSPIDRequest.connectionContributionLossFlag == true) {
            this.view!!.findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag).isChecked = true
        }
        // When the request has no reference, it falls back to the user's nome and cognome joined
        // by a space and trimmed, so a null cognome gives just the nome. Because saveRequestState
        // always stores a non-null string, the fallback applies only before the first save.
        this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).setText(
            if (powerDecreaseSPIDRequest.reference != null) powerDecreaseSPIDRequest.reference else (powerDecreaseSPIDListener?.user?.data?.contactData?.nome.orEmpty()+" "+powerDecreaseSPIDListener?.user?.data?.contactData?.cognome.orEmpty()).trim())
        // Falls back to the user's cellulare when the request has no telephone reference.
        this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone).setText(
            if (powerDecreaseSPIDRequest.telephoneReference != null) powerDecreaseSPIDRequest.telephoneReference else
                powerDecreaseSPIDListener?.user?.data?.contactData?.cellulare)
        // Unlike the switches above, customer presence is set in both directions whenever the
        // request has a value.
        if (powerDecreaseSPIDRequest.switchCustomerPresence != null) {
            this.view!!.findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence).isChecked = powerDecreaseSPIDRequest.switchCustomerPresence!!
        }
        if (powerDecreaseSPIDRequest.notes != null) {
            this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_note).setText(powerDecreaseSPIDRequest.notes)
        }
    }

    /**
     * Copies every input into the request. Pod and power become null when empty, and the pod gets
     * the prefix prepended, so an empty pod field gives null and "123" gives "IT001E123".
     * Reference, telephone and notes are stored as strings even when empty.
     */
    fun saveRequestState() {
        powerDecreaseSPIDRequest.pod =
            if (this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString().isEmpty()) null else
                "IT001E" + this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()
        powerDecreaseSPIDRequest.requestPower =
            if (this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
                    .isEmpty()) null else this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
        powerDecreaseSPIDRequest.switchLiftPeople =
            this.view!!.findViewById<SwitchCompat>(ViewIdentifiers.switch_lift_people).isChecked
        powerDecreaseSPIDRequest.connectionContributionLossFlag =
            this.view!!.findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag).isChecked
        powerDecreaseSPIDRequest.reference =
            this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text.toString()
        powerDecreaseSPIDRequest.telephoneReference =
            this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString()
        powerDecreaseSPIDRequest.switchCustomerPresence =
            this.view!!.findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence).isChecked
        powerDecreaseSPIDRequest.notes =
            this.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_note).text.toString()
    }

    /**
     * Shared by go-ahead and save when isPowerOK rejects the power; the message text is fixed in
     * code rather than read from resources.
     */
    fun showPowerPopupError() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            "Valore di potenza richiesta non valido, il valore deve essere uguale o superiore a 1kW. Se hai bisogno di maggiori informazioni chiamaci al Numero Verde 800.000.000.",
            getString(R.string.ok),
            null,
            null,
            true,
        )
    }

    /**
     * The button types passed here are "goAhead" and "save". The state is saved first so the
     * listener always receives the current inputs.
     */
    fun startAlgorithm(buttonType: String) {
        saveRequestState()
        powerDecreaseSPIDListener?.startAlgorithm(buttonType, powerDecreaseSPIDRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // PowerDecreaseSPIDListener. It runs before onViewCreated, so initView's listener calls
        // can reach it.
        powerDecreaseSPIDListener = activity as PowerDecreaseSPIDListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super so that view is set for the view!! lookups.
        init()
    }
}
