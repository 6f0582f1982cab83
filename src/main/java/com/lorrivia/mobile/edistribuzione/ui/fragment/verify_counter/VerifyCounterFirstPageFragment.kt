/*
 * Shows the first page of a meter-verification request form and keeps the form and a
 * VerifyCounterRequest in sync in both directions. On view creation the request and two flags are
 * read from the fragment arguments, listeners are attached, and the spinner, text fields and
 * checkbox are filled from the request. Field changes and the checkbox ask RequestButtonPresenter
 * to enable or disable the go-ahead and save buttons. The go-ahead, save and compilation-help
 * actions first copy the fields back into the request through saveRequestState, then hand the
 * request to the hosting activity's VerifyCounterListener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.RequestButtonPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_counter.VerifyCounterFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PodValidator
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.BaseListView

class VerifyCounterFirstPageFragment : BaseFragment<VerifyCounterFirstPageFragmentPresenter, BaseListView>(), BaseListView {

    override val layoutResourceId: Int get() = R.layout.first_page_verify_counter
    /**
     * The provider builds a fresh RequestButtonPresenter bound to this fragment, which is why the
     * casts in checkGoAheadMandatory and checkSaveMandatory hold.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<VerifyCounterFirstPageFragmentPresenter>() with provider {
            RequestButtonPresenter(
                this@VerifyCounterFirstPageFragment,
                instance()
            )
        }
    }
    override val presenter: VerifyCounterFirstPageFragmentPresenter by instance()
    var verifyCounterListener: VerifyCounterListener? = null
    private var podFromAction: String? = null
    private var onePOD: Boolean = false
    lateinit var verifyCounterRequest: VerifyCounterRequest

    companion object {
        private const val KEY_VERIFY_COUNTER_REQUEST = "KEY_VERIFY_COUNTER_REQUEST"
        private const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
        private const val KEY_ONE_POD = "KEY_ONE_POD"
    }

    /**
     * Spinner position 0 is the "Seleziona la motivazione" placeholder, so it is passed as an
     * empty string. That lets the presenter treat it like an unselected motivation.
     */
    fun checkGoAheadMandatory() {
        (presenter as RequestButtonPresenter).disableOrEnableButton(
            requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).let {
                if (it.selectedItemPosition == 0) "" else it.selectedItem as String
            },
            requireView().findViewById<EditText>(R.id.txt_data_detail_motivation).text.toString(),
            requireView().findViewById<EditText>(R.id.txt_data_pod).text.toString(),
            requireView().findViewById<CheckBox>(R.id.cb).isChecked,
            requireView().findViewById(R.id.go_ahead)
        )
    }

    fun checkSaveMandatory() {
        (presenter as RequestButtonPresenter).disableOrEnableSave(requireView().findViewById<EditText>(R.id.txt_data_pod).text.toString(), requireView().findViewById(R.id.save))
    }

    /**
     * Maps a spinner label to the code stored in the request. It is the inverse of the switch in
     * printDataFromRequestObject, so "Misuratore danneggiato" goes to "002" and is shown again at
     * position 2. An unknown label yields an empty string.
     */
    private fun getCodeFromRequestMotivation(requestMotivation: String): String {
        when (requestMotivation) {
            "Anomalie nel display" -> return "012"
            "Misuratore danneggiato" -> return "002"
            "Acquisizione misure non corretta" -> return "001"
            "Altro" -> return "999"
        }
        return ""
    }


    /**
     * The order matters. initData must set verifyCounterRequest before the listeners or initView
     * read it. Listeners are attached before initView fills the fields, so restoring a checked
     * checkbox already triggers checkGoAheadMandatory.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // The double-bang throws if the arguments lack the request, and the cast fails if the
        // parcelable is another type.
        verifyCounterRequest = requireArguments().getParcelable<Parcelable>(KEY_VERIFY_COUNTER_REQUEST)!! as VerifyCounterRequest
        onePOD = requireArguments().getBoolean(KEY_ONE_POD)
        podFromAction = requireArguments().getString(KEY_POD_FROM_ACTION)
    }

    private fun initListeners() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).onItemSelectedListener = MotivationSelectionListener(this)
        requireView().findViewById<EditText>(R.id.txt_data_detail_motivation).addTextChangedListener(MotivationTextWatcher(this))
        requireView().findViewById<EditText>(R.id.txt_data_pod).addTextChangedListener(PodTextWatcher(this))
        requireView().findViewById<ConstraintLayout>(R.id.compilation_help).setOnClickListener {
            saveRequestState()
            verifyCounterListener?.onCompilationHelpPress(verifyCounterRequest)
        }
        requireView().findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener { v, b ->
            run { checkGoAheadMandatory() }
        }
        requireView().findViewById<AppCompatButton>(R.id.go_ahead).setOnClickListener {
            // A request already in status "Bozza" keeps that status when going ahead. Any other
            // status is set to "Inizializzata".
            if (verifyCounterRequest.status != "Bozza") {
                verifyCounterRequest.status = "Inizializzata"
            }
            startAlgorithm("goAheadFirstStep")
        }
        requireView().findViewById<TextView>(R.id.save).setOnClickListener {
            // Saving always marks the request as "Bozza", whatever its previous status.
            verifyCounterRequest.status = "Bozza"
            startAlgorithm("save")
        }


    }

    /**
     * The list order fixes the positions used by printDataFromRequestObject and
     * getCodeFromRequestMotivation. Reordering it requires changing both.
     */
    private fun initSpinner() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).adapter = StringSpinnerAdapter(
            ctx,
            ArrayList(listOf(
                "Seleziona la motivazione",
                "Anomalie nel display",
                "Misuratore danneggiato",
                "Acquisizione misure non corretta",
                "Altro"
            ))
        )

        // Runs after the adapter is set, since setSelection needs the adapter's items to select a
        // position.
        printDataFromRequestObject()
    }

    private fun initView() {
        verifyCounterListener?.hideLoading()
        verifyCounterListener?.setToolbarTitle()
        verifyCounterListener?.changeMenu()
        verifyCounterListener?.showStepper()
        verifyCounterListener?.editStepper("FIRST")
        requireView().findViewById<TextView>(R.id.text).movementMethod = LinkMovementMethod.getInstance()
        initSpinner()
    }

    private fun printDataFromRequestObject() {
        // A null motivation and an unrecognised code both select the placeholder at position 0.
        verifyCounterRequest.requestMotivation?.let {
            when (it) {
                "001" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).setSelection(3)
                "002" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).setSelection(2)
                "012" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).setSelection(1)
                "999" -> requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).setSelection(4)
                else -> requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).setSelection(0)
            }
        } ?: requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).setSelection(0)

        // When other is null, the detail field keeps its current text.
        verifyCounterRequest.other?.let {
            requireView().findViewById<EditText>(R.id.txt_data_detail_motivation).setText(it)
        }
        // The numerical part of the POD passed with the action is shown first. If the request
        // carries a non-empty POD, the block below overwrites it.
        podFromAction?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<EditText>(R.id.txt_data_pod)
                    .setText(PodValidator.getNumericalPart("IT001E", it))
            }
        }
        verifyCounterRequest.pod?.let {
            // An empty POD leaves the field as filled above, and onePOD then has no effect.
            if (it.isEmpty()) return@let
            // Nasconde il prefisso se lo trova, nel caso dovesse esserci viene sempre rimesso nel
            // metodo saveRequestState()
            requireView().findViewById<EditText>(R.id.txt_data_pod)
                .setText(it.replace("IT001E", ""))
            // With a single POD, the field and its prefix are greyed out and disabled. The
            // compilation help is hidden, so the POD cannot be changed.
            if (onePOD) {
                requireView().findViewById<EditText>(R.id.txt_data_pod).isEnabled = false
                requireView().findViewById<EditText>(R.id.txt_data_pod).setTextColor(ContextCompat.getColor(ctx, R.color.gray_3))
                requireView().findViewById<TextView>(R.id.pod_prefix).setTextColor(ContextCompat.getColor(ctx, R.color.gray_3))
                requireView().findViewById<ConstraintLayout>(R.id.compilation_help).visibility = View.GONE
            }
        }



        // Only a true value is applied. False or null leaves the checkbox as it is.
        verifyCounterRequest.cbChecked?.let {
            if (it) {
                requireView().findViewById<CheckBox>(R.id.cb).isChecked = true
            }
        }
    }

    /**
     * Copies the form back into the request, so it must run before the request leaves this
     * fragment.
     */
    fun saveRequestState() {
        if (requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).selectedItemPosition == 0) {
            verifyCounterRequest.requestMotivation = null
        } else {
            verifyCounterRequest.requestMotivation = getCodeFromRequestMotivation(
                requireView().findViewById<AppCompatSpinner>(R.id.sp_request_motivation).selectedItem.toString()
            )
        }
        // other is always overwritten, with an empty string when the field is empty, never with
        // null.
        verifyCounterRequest.other = requireView().findViewById<EditText>(R.id.txt_data_detail_motivation).text.toString()
        // The field holds only the part after the prefix, so the prefix is added back here. For
        // example, "12345678" is stored as "IT001E12345678", and an empty field stores null.
        verifyCounterRequest.pod = if (requireView().findViewById<EditText>(R.id.txt_data_pod).text.toString().isEmpty()) {
            null
        } else {
            "IT001E" + requireView().findViewById<EditText>(R.id.txt_data_pod).text
        }
        verifyCounterRequest.cbChecked = requireView().findViewById<CheckBox>(R.id.cb).isChecked
    }

    /**
     * buttonType is the string the activity receives: "goAheadFirstStep" from go-ahead and "save"
     * from save.
     */
    fun startAlgorithm(buttonType:String) {
        saveRequestState()
        verifyCounterListener?.startAlgorithm(buttonType, verifyCounterRequest)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement VerifyCounterListener, otherwise this cast throws
        // when the fragment is attached.
        verifyCounterListener = activity as VerifyCounterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must exist before init runs, because every step looks views up through
        // requireView.
        init()
    }

}
