/*
 * Shows and edits the first page of a power decrease request and hands the collected data to the
 * host activity. The fragment reads a PowerDecreaseRequest and two flags from its arguments, fills
 * the form from the request, and wires listeners that mark the form as modified and ask the
 * presenter to enable or disable the buttons. Before compilation help, "go ahead" or "save" is
 * passed on to the PowerDecreaseListener, saveRequestState copies the form back into the request.
 * Steps must run in the order onAttach (sets the listener), then onViewCreated (reads the
 * arguments, adds the listeners, fills the form).
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease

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

import app.view2.PowerDecreaseFirstPageView

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_decrease.PowerDecreaseFormPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import androidx.core.content.ContextCompat

class PowerDecreaseFirstPageFragment : BaseFragment<PowerDecreaseFirstPageFragmentPresenter, PowerDecreaseFirstPageView>(), PowerDecreaseFirstPageView {

    /**
     * Binds the presenter as a provider that builds a PowerDecreaseFormPresenter with this
     * fragment as its view plus one injected dependency.
     */
    override val fragmentModule = Kodein.Module {
        bind<PowerDecreaseFirstPageFragmentPresenter>() with provider {
            PowerDecreaseFormPresenter(this@PowerDecreaseFirstPageFragment, instance())
        }
    }

    override val presenter: PowerDecreaseFirstPageFragmentPresenter by instance()
    override val layoutResourceId: Int = R.layout.power_decrease_first_page_layout

    /**
     * Set in initData during onViewCreated, so any earlier read throws because it is not yet
     * initialized.
     */
    lateinit var powerDecreaseRequest: PowerDecreaseRequest
    /**
     * When true, the form stays marked as modified after loading, even though the data came
     * straight from the request.
     */
    private var podFromCompilationHelp = false
    /**
     * When true and a POD is present, the POD field is locked and the compilation help entry is
     * hidden.
     */
    private var onePOD = false
    var powerDecreaseListener: PowerDecreaseListener? = null
    /**
     * Starts out false after loading; any edit later sets it, and saveRequestState uses it to
     * decide whether docDownloaded survives.
     */
    var areFieldsModified = false

    /**
     * Hands the current text of four fields, the checkbox state and the go ahead button to the
     * presenter, which decides whether the button is enabled.
     */
    fun checkGoAheadMandatory() {
        presenter.disableOrEnableButton(
            requireView()
                .findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString(),
            requireView()
                .findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString(),
            requireView()
                .findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag).isChecked,
            requireView()
                .findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text.toString(),
            requireView()
                .findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString(),
            requireView()
                .findViewById(ViewIdentifiers.go_ahead)
        )
    }

    /**
     * Only the POD text is checked for the save button, so the other fields never affect whether
     * saving is possible.
     */
    internal fun checkSaveMandatory() {
        presenter.disableOrEnableSave(
            requireView()
                .findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString(),
            requireView()
                .findViewById(ViewIdentifiers.save)
        )
    }

    /**
     * initData must come first because listeners and initView read powerDecreaseRequest. Listeners
     * are added before the form is filled, so filling it fires them; printDataFromRequestObject
     * resets the flag at its end for that reason.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // A missing argument fails on !!, and a Parcelable of another type fails on the cast; both
        // throw.
        powerDecreaseRequest = requireArguments().getParcelable<Parcelable>(KEY_POWER_DECREASE_REQUEST)!! as PowerDecreaseRequest
        podFromCompilationHelp =
            requireArguments().getBoolean(KEY_POD_FROM_COMPILATION_HELP)
        onePOD = requireArguments().getBoolean(KEY_ONE_POD)
    }

    private fun initListeners() {

        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).addTextChangedListener(
            PodTextWatcher(
                this
            )
        )
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).addTextChangedListener(
            RequestPowerTextWatcher(
                this
            )
        )
        // State is saved before the listener is called, so it receives the request with the
        // current form values.
        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help)
            .setOnClickListener {
                saveRequestState()
                powerDecreaseListener?.onCompilationHelpPress(powerDecreaseRequest)
            }
        requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_lift_people)
            .setOnCheckedChangeListener { _, _ ->
                areFieldsModified = true
            }
        // Besides marking the form as modified, this checkbox is an input to
        // checkGoAheadMandatory, so the go ahead state is re-evaluated on every toggle.
        requireView().findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag)
            .setOnCheckedChangeListener { _, _ ->
                areFieldsModified = true
                checkGoAheadMandatory()
            }
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).addTextChangedListener(
            ReferenceTextWatcher(
                this
            )
        )
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).addTextChangedListener(
            TelephoneTextWatcher(
                this
            )
        )
        requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence)
            .setOnCheckedChangeListener { _, _ ->
                areFieldsModified = true
            }
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_note).addTextChangedListener(
            NoteTextWatcher(
                this
            )
        )
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
            .setOnClickListener {
                // The presenter judges the requested power; an invalid value only shows the popup
                // and nothing is sent.
                if (presenter.isPowerOK(
                        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
                    )
                ) {
                    // A request whose status is "Bozza" keeps it; any other status, including
                    // null, becomes "Inizializzata" before the first step starts.
                    if (powerDecreaseRequest.status != "Bozza") {
                        powerDecreaseRequest.status = "Inizializzata"
                    }
                    startAlgorithm("goAheadFirstStep")
                } else {
                    showPowerPopupError()
                }
            }
        requireView().findViewById<TextView>(ViewIdentifiers.save).setOnClickListener {
            // An empty requested power is accepted when saving; a filled one must be valid
            if (requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString().isNotEmpty()) {
                if (!presenter.isPowerOK(
                        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
                    )
                ) {
                    showPowerPopupError()
                    return@setOnClickListener
                }
            }
            // Saving always sets the status to "Bozza", whatever it was before.
            powerDecreaseRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    /**
     * Each listener call is null-safe, so without an attached listener only the form is filled.
     */
    private fun initView() {
        powerDecreaseListener?.hideLoading()
        powerDecreaseListener?.setToolbarTitle()
        powerDecreaseListener?.changeMenu()
        powerDecreaseListener?.showStepper()
        powerDecreaseListener?.editStepper("FIRST")
        printDataFromRequestObject()
    }

    @SuppressLint("SetTextI18n")
    private fun printDataFromRequestObject() {

        if (!powerDecreaseRequest.pod.isNullOrEmpty()) {
            // The POD field only holds the part after the "IT001E" prefix
            if (powerDecreaseRequest.pod!!.startsWith("IT001E")) {
                // For example, a stored POD of "IT001E012345" is shown as "012345". A POD without
                // the prefix is shown as it is, and saveRequestState will store it with the prefix
                // added.
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).setText(
                    powerDecreaseRequest.pod!!.replace(
                        "IT001E", ""
                    )
                )
            } else {
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod)
                    .setText(powerDecreaseRequest.pod!!)
            }
            // The lock is applied only inside the non-empty POD branch, so with onePOD set but no
            // POD the field stays editable.
            if (onePOD) {
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod)
                    .isEnabled = false
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).setTextColor(
                    ContextCompat.getColor(ctx, R.color.colorTextGrey)
                )
                requireView().findViewById<TextView>(ViewIdentifiers.pod_prefix).setTextColor(
                    ContextCompat.getColor(ctx, R.color.colorTextGrey)
                )
                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help)
                    .visibility = View.GONE
            }
        }
        if (!powerDecreaseRequest.requestPower.isNullOrEmpty()) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power)
                .setText(powerDecreaseRequest.requestPower)
        }
        // Only a true value changes the switch; false or null keep the state the layout gives it.
        if (powerDecreaseRequest.switchLiftPeople == true) {
            requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_lift_people)
                .isChecked = true
        }
        if (powerDecreaseRequest.connectionContributionLossFlag == true) {
            requireView().findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag)
                .isChecked = true
        }
        // With no stored reference, the user's first and last name are joined by a space, and trim
        // removes the spare space when either part is missing, so a first name alone is shown
        // without a trailing blank.
        if (powerDecreaseRequest.reference != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento)
                .setText(powerDecreaseRequest.reference)
        } else {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento)
                .setText(
                    "${powerDecreaseListener?.user?.data?.contactData?.nome.orEmpty()} ${powerDecreaseListener?.user?.data?.contactData?.cognome.orEmpty()}".trim()
                )
        }
        if (powerDecreaseRequest.telephoneReference != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone)
                .setText(powerDecreaseRequest.telephoneReference)
        } else {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone)
                .setText(
                    powerDecreaseListener?.user?.data?.contactData?.cellulare
                )
        }
        // A null value leaves the switch in the state the layout gives it, while a stored false
        // unchecks it.
        if (powerDecreaseRequest.switchCustomerPresence != null) {
            requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence)
                .isChecked = powerDecreaseRequest.switchCustomerPresence!!
        }
        if (powerDecreaseRequest.notes != null) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_note)
                .setText(powerDecreaseRequest.notes)
        }
        // Setting the switches and the checkbox above fired their listeners, which set the flag to
        // true, so it is cleared here so that loading does not count as an edit.
        areFieldsModified = false
        if (podFromCompilationHelp) {
            areFieldsModified = true
        }
    }

    /**
     * Copies every form field back into the request. An empty POD becomes null, and otherwise
     * "IT001E" is put in front of the text. An empty requested power also becomes null, while
     * reference, telephone and notes are stored as text even when empty.
     */
    fun saveRequestState() {
        powerDecreaseRequest.pod = if (requireView().findViewById<EditText>(
                ViewIdentifiers.txt_data_pod
            ).text.toString().isEmpty()
        ) null
        else {
            "IT001E" +
                    requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString()
        }
        powerDecreaseRequest.requestPower = requireView().findViewById<EditText>(
            ViewIdentifiers.txt_data_request_power
        ).text.toString().ifEmpty { null }
        powerDecreaseRequest.switchLiftPeople =
            requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_lift_people).isChecked
        powerDecreaseRequest.connectionContributionLossFlag =
            requireView().findViewById<CheckBox>(ViewIdentifiers.connection_contribution_loss_flag).isChecked
        powerDecreaseRequest.reference =
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text.toString()
        powerDecreaseRequest.telephoneReference =
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString()
        powerDecreaseRequest.switchCustomerPresence =
            requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_customer_presence).isChecked
        powerDecreaseRequest.notes =
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_note).text.toString()

        // docDownloaded is only ever cleared here, never set. If it was true and the form was
        // edited, it becomes false; if it was false or null, it keeps that value.
        if (powerDecreaseRequest.docDownloaded == true) {
            powerDecreaseRequest.docDownloaded = !areFieldsModified
        }
    }

    /**
     * The popup is not cancelable, so the user must press the accept button to close it.
     */
    fun showPowerPopupError(){
        PopupDialogUtils.showPopup(
            context = ctx,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = "Valore di potenza richiesta non valido, il valore deve essere uguale o superiore a 1kW. Se hai bisogno di maggiori informazioni chiamaci al Numero Verde 555.010.",
            acceptText = getString(R.string.ok),
            showAccept = true
        )
    }

    /**
     * The request is saved first so the listener always receives the current form values along
     * with the button type ("goAheadFirstStep" or "save").
     */
    fun startAlgorithm(buttonType: String) {
        saveRequestState()
        powerDecreaseListener?.startAlgorithm(buttonType, powerDecreaseRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PowerDecreaseListener, or this cast throws when the
        // fragment is attached.
        powerDecreaseListener = activity as PowerDecreaseListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the view, so it runs here on every view creation and reloads the request from
        // the arguments each time.
        init()
    }

    companion object {
        /**
         * Only this key is public, so code outside the fragment can refer to it; the other two
         * keys are private.
         */
        const val KEY_POD_FROM_COMPILATION_HELP = "KEY_POD_FROM_COMPILATION_HELP"
        private const val KEY_POWER_DECREASE_REQUEST = "KEY_POWER_DECREASE_REQUEST"
        private const val KEY_ONE_POD = "KEY_ONE_POD"
    }
}
