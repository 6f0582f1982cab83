/*
 * Drives the first step of a power increase request. It reads a request object and two flags from
 * its arguments, fills the POD, requested power and lift switch fields from that request, and
 * writes the field values back into the same object before passing it to the host activity. Setup
 * runs once the view exists, in the order data, listeners, view. Both action buttons check the
 * power value through the presenter, set the request status and then forward the request through
 * startAlgorithm. The public check methods pass the current field text to the presenter, which
 * decides whether save and go-ahead are enabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreaseFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PowerIncreaseFirstPageFragmentPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PodValidator
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.PlainErrorView

class PowerIncreaseFirstPageFragment : BaseFragment<PowerIncreaseFirstPageFragmentPresenter, PlainErrorView>(), PlainErrorView {

    companion object {
        private const val KEY_POWER_INCREASE_REQUEST = "KEY_POWER_INCREASE_REQUEST"
        private const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
        private const val KEY_ONE_POD = "KEY_ONE_POD"
    }

    override val layoutResourceId = R.layout.fragment_power_increase_step_1

    /**
     * The presenter is built with this fragment as its view plus one dependency resolved from
     * Kodein. Because the binding is a provider, each retrieval creates a new presenter.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<PowerIncreaseFirstPageFragmentPresenter>() with provider {
            PowerIncreaseFirstPageFragmentPresenterImpl(
                this@PowerIncreaseFirstPageFragment,
                instance()
            )
        }
    }

    override val presenter: PowerIncreaseFirstPageFragmentPresenter by instance()

    var powerIncreaseListener: PowerIncreaseListener? = null

    /**
     * initData must run first because the later steps read the lateinit request. Listeners are
     * attached before initView, so the setText calls in printDataFromRequestObject also reach the
     * text watchers.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    /**
     * Reading this before initData has run throws UninitializedPropertyAccessException.
     */
    lateinit var powerIncreaseRequest: PowerIncreaseRequest
    private var onePOD = false
    private var podFromAction: String? = null

    private fun initData() {
        // requireArguments throws if the fragment has no arguments, and the !! throws if the
        // request is missing. A missing KEY_ONE_POD reads as false, and a missing
        // KEY_POD_FROM_ACTION reads as null.
        powerIncreaseRequest = requireArguments().getParcelable(KEY_POWER_INCREASE_REQUEST)!!
        onePOD = requireArguments().getBoolean(KEY_ONE_POD)
        podFromAction = requireArguments().getString(KEY_POD_FROM_ACTION)
    }

    private fun initListeners() {
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod)
            .addTextChangedListener(PodTextWatcher(this))
        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power)
            .addTextChangedListener(PowerRequestTextWatcher(this))
        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help)
            .setOnClickListener {
                // Field values are copied into the request first, so the help screen receives what
                // the user has typed so far.
                saveRequestState()
                powerIncreaseListener?.onCompilationHelpPress(powerIncreaseRequest)
            }
        requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
            .setOnClickListener {
                // The cast relies on fragmentModule binding
                // PowerIncreaseFirstPageFragmentPresenterImpl. Any other binding would throw
                // ClassCastException here.
                if ((presenter as PowerIncreaseFirstPageFragmentPresenterImpl).isPowerOK(
                        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
                    )
                ) {
                    // Going ahead keeps a draft as "Bozza". Any other status, null included,
                    // becomes "Inizializzata".
                    if (powerIncreaseRequest.status != "Bozza") {
                        powerIncreaseRequest.status = "Inizializzata"
                    }
                    startAlgorithm("goAheadFirstStep")
                } else {
                    showPowerPopupError()
                }
            }
        requireView().findViewById<TextView>(ViewIdentifiers.save)
            .setOnClickListener {
                if ((presenter as PowerIncreaseFirstPageFragmentPresenterImpl).isPowerOK(
                        requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
                    )
                ) {
                    // Saving always marks the request as "Bozza", whatever its previous status.
                    powerIncreaseRequest.status = "Bozza"
                    startAlgorithm("save")
                } else {
                    showPowerPopupError()
                }
            }
    }

    private fun initView() {
        powerIncreaseListener?.hideLoading()
        powerIncreaseListener?.setToolbarTitle()
        powerIncreaseListener?.changeMenu()
        powerIncreaseListener?.showStepper()
        powerIncreaseListener?.editStepper("FIRST")
        printDataFromRequestObject()
    }

    private fun printDataFromRequestObject() {
        // podFromAction is written first, so a non-empty POD already in the request overwrites it
        // in the same field.
        if (!podFromAction.isNullOrEmpty()) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod)
                .setText(PodValidator.getNumericalPart("IT001E", podFromAction!!))
        }
        if (!powerIncreaseRequest.pod.isNullOrEmpty()) {
            // The field shows the POD without its "IT001E" prefix
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod)
                .setText(
                    if (powerIncreaseRequest.pod!!.contains("IT001E")) powerIncreaseRequest.pod!!.replace("IT001E", "")
                    else powerIncreaseRequest.pod!!
                )

            // The field is locked only when onePOD is set and the request already holds a POD. In
            // that case the help link is also hidden.
            if (onePOD) {
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).isEnabled = false
                requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod)
                    .setTextColor(ContextCompat.getColor(ctx, R.color.grey))
                requireView().findViewById<TextView>(ViewIdentifiers.pod_prefix)
                    .setTextColor(ContextCompat.getColor(ctx, R.color.grey))
                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.compilation_help)
                    .visibility = View.GONE
            }
        }
        if (!powerIncreaseRequest.requestPower.isNullOrEmpty()) {
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power)
                .setText(powerIncreaseRequest.requestPower)
        }
        // switchLiftPeople is nullable, so null leaves the switch unchecked just as false does.
        requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_lift_people).isChecked =
            powerIncreaseRequest.switchLiftPeople == true
    }

    /**
     * An empty field is stored as null rather than an empty string. A POD field holding "12345678"
     * is stored as "IT001E12345678", which printDataFromRequestObject turns back into "12345678".
     */
    fun saveRequestState() {
        // The stored POD carries the "IT001E" prefix the field leaves out
        powerIncreaseRequest.pod =
            if (requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString().isEmpty())
                null
            else "IT001E" + requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text
        powerIncreaseRequest.requestPower =
            if (requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString().isEmpty())
                null else requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString()
        powerIncreaseRequest.switchLiftPeople =
            requireView().findViewById<SwitchCompat>(ViewIdentifiers.switch_lift_people).isChecked
    }

    /**
     * The message text is fixed here. Only the accept button is shown.
     */
    fun showPowerPopupError() {
        PopupDialogUtils.showPopup(
            ctx,
            false,
            getString(R.string.title_attention),
            "Valore di potenza richiesta non valido, il valore deve essere uguale o superiore a 1kW. Se hai bisogno di maggiori informazioni chiamaci al Numero Verde 800.000.000.",
            getString(R.string.ok),
            showAccept = true
        )
    }

    /**
     * This fragment calls it with "goAheadFirstStep" or "save". State is saved first so the
     * listener receives the current field values.
     */
    fun startAlgorithm(buttonType: String) {
        saveRequestState()
        powerIncreaseListener?.startAlgorithm(buttonType, powerIncreaseRequest)
    }

    /**
     * The presenter gets the raw text of both fields and the save view, and decides on its own
     * whether save is enabled.
     */
    fun checkSaveMandatory() {
        (presenter as PowerIncreaseFirstPageFragmentPresenterImpl).disableOrEnableSave(
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString(),
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString(),
            requireView().findViewById<TextView>(ViewIdentifiers.save)
        )
    }

    /**
     * This works the same way as checkSaveMandatory, but targets the go-ahead button through
     * disableOrEnableButton.
     */
    fun checkGoAheadMandatory() {
        (presenter as PowerIncreaseFirstPageFragmentPresenterImpl).disableOrEnableButton(
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.toString(),
            requireView().findViewById<EditText>(ViewIdentifiers.txt_data_request_power).text.toString(),
            requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        )
    }

    /**
     * The hosting activity must implement PowerIncreaseListener, otherwise this cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.powerIncreaseListener = activity as PowerIncreaseListener
    }

    /**
     * init runs here because the view exists by now, which every requireView call in setup depends
     * on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
