/*
 * Shows the first step of a tension-verification form. The arguments bundle built by newInstance
 * carries a VerifyTensionRequest, a onePOD flag and a POD string, and initData reads them once the
 * view exists. The POD field and the check box are then filled from those values. The text watcher
 * and the check-box listener ask TextPresenter to enable or disable the go-ahead and save buttons.
 * Every hand-off to the host activity through VerifyTensionListener first runs saveRequestState,
 * so the activity receives the latest field contents.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.cb
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.compilation_help
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.go_ahead
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.pod_prefix
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.save
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.text
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_pod
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.TextPresenter
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.VerifyTensionFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PodValidator
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

import app.view2.ErrorOnlyView

class VerifyTensionFirstPageFragment : BaseFragment<VerifyTensionFirstPageFragmentPresenter, ErrorOnlyView>(), ErrorOnlyView {

    override val layoutResourceId = R.layout.verify_tension_first_page_fragment

    override val presenter: VerifyTensionFirstPageFragmentPresenter by instance()

    /**
     * A provider binding builds a new TextPresenter on each resolution, with this fragment as its
     * view plus one injected instance. The casts to TextPresenter elsewhere in this class rely on
     * this binding.
     */
    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        bind<VerifyTensionFirstPageFragmentPresenter>() with provider {
            TextPresenter(
                this@VerifyTensionFirstPageFragment,
                instance()
            )
        }
    }

    /**
     * Set in initData and then mutated in place by the save, go-ahead and help handlers before it
     * is passed to the listener. Reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var verifyTensionRequest: VerifyTensionRequest
    private var onePOD: Boolean = false
    private var podFromAction: String? = null

    private var verifyTensionListener: VerifyTensionListener? = null

    /**
     * Re-reads the current field text and check state on every call. It needs a live view, because
     * requireView throws otherwise.
     */
    fun checkGoAheadMandatory() {
         (presenter as TextPresenter).disableOrEnableButton(
            requireView().findViewById<EditText>(txt_data_pod).text.toString(),
            requireView().findViewById<CheckBox>(cb).isChecked,
            requireView().findViewById(go_ahead)
        )
    }

    fun checkSaveMandatory() {
        (presenter as TextPresenter).disableOrEnableSave(
            requireView().findViewById<EditText>(txt_data_pod).text.toString(),
            requireView().findViewById(save)
        )
    }

    /**
     * initData must come first because initView reads the lateinit request. Listeners are attached
     * before initView, so the setText and setChecked calls made while filling the form also reach
     * the watcher and checkGoAheadMandatory.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {

        // The !! throws if the bundle lacks the request. newInstance always stores one.
        verifyTensionRequest = requireArguments().getParcelable(KEY_VERIFY_TENSION_REQUEST)!!
        onePOD = requireArguments().getBoolean(KEY_ONE_POD)
        // getString returns a nullable type. Through newInstance the value is always non-null,
        // though it may be empty.
        podFromAction = requireArguments().getString(KEY_POD_FROM_ACTION)

    }

    private fun initListeners() {
        requireView().findViewById<EditText>(txt_data_pod).addTextChangedListener(PodTextWatcher(this))
        requireView().findViewById<ConstraintLayout>(compilation_help).setOnClickListener(
            ::onCompilationHelpClick)
        requireView().findViewById<CheckBox>(cb).setOnCheckedChangeListener(::onCheckedChanged)
        requireView().findViewById<AppCompatButton>(go_ahead).setOnClickListener(::onGoAheadClick)
        requireView().findViewById<TextView>(save).setOnClickListener(::onSaveClick)
    }

    private fun initView() {
       // Each call is skipped when no listener was captured in onAttach.
       verifyTensionListener?.hideLoading()
        verifyTensionListener?.setToolbarTitle()
        verifyTensionListener?.changeMenu()

        verifyTensionListener?.showStepper()
        verifyTensionListener?.editStepper("FIRST")

        val clickableText =
            requireView().findViewById<TextView>(text)

        (presenter as TextPresenter).addClickableTextOnDescription(
            "https://www.grid-operator.example/connessione-alla-rete/importi-per-le-connessioni.html",
            clickableText
        )

        printDataFromRequestObject()
    }

    private fun printDataFromRequestObject() {

       // Fills the field from podFromAction first. A non-empty request pod below then overwrites
       // it.
       podFromAction?.let {
           if (it.isNotEmpty()) {
               requireView().findViewById<EditText>(txt_data_pod).setText(PodValidator.getNumericalPart("IT001E", it))
            }
        }

        verifyTensionRequest.pod?.let {
            if (it.isNotEmpty()) {

                // Strips the "IT001E" prefix so the field holds only what follows it. For example,
                // "IT001E123" shows as "123". Note that replace removes every occurrence of the
                // prefix, not just the leading one.
                if (it.contains("IT001E")) {
                    requireView().findViewById<EditText>(txt_data_pod).setText(it.replace("IT001E", ""))
                } else {
                    requireView().findViewById<EditText>(txt_data_pod).setText(it)
                }

                // Locking applies only when the request already carries a non-empty pod. onePOD
                // alone leaves the field editable.
                if (onePOD) {
                    requireView().findViewById<EditText>(txt_data_pod).isEnabled = false
                    requireView().findViewById<EditText>(txt_data_pod).setTextColor(ContextCompat.getColor(ctx, R.color.pod_locked_text))
                    requireView().findViewById<TextView>(pod_prefix).setTextColor(ContextCompat.getColor(ctx, R.color.pod_locked_text))
                    requireView().findViewById<ConstraintLayout>(compilation_help).visibility = View.GONE
                }
            }

      }
        // cbChecked is a nullable Boolean. Only true ticks the box; false or null leave the check
        // box as the layout defines it.
        verifyTensionRequest.cbChecked?.let {if (it == true) requireView().findViewById<CheckBox>(cb).isChecked = true }

    }

     /**
      * Reverses the stripping in printDataFromRequestObject. For example, field "12345" becomes
      * pod "IT001E12345", while an empty field becomes null so the bare prefix is never stored.
      */
     private fun saveRequestState() {
        // The field holds only the part after the "IT001E" prefix
        verifyTensionRequest.pod = when(requireView().findViewById<EditText>(txt_data_pod).text.toString().length) {
            0 -> null
            else -> "IT001E" + requireView().findViewById<EditText>(txt_data_pod).text
        }
        verifyTensionRequest.cbChecked = requireView().findViewById<CheckBox>(cb).isChecked
    }

    /**
     * Saving first guarantees the listener gets the request as it is on screen, not as it was when
     * passed in.
     */
    private fun startAlgorithm(buttonType: String) {
       saveRequestState()
        verifyTensionListener?.startAlgorithm(buttonType, verifyTensionRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the host activity does not implement
        // VerifyTensionListener. The reference is kept for every later callback.
        verifyTensionListener = activity as VerifyTensionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    fun onGoAheadClick(v: View) {

        // A request already in "Bozza" keeps that status when going ahead. Any other status
        // becomes "Inizializzata".
        if (verifyTensionRequest.status != "Bozza"){
            verifyTensionRequest.status = "Inizializzata"
        }

        startAlgorithm("goAheadFirstStep")
    }

    /**
     * Both parameters are ignored. Each toggle only re-evaluates whether go-ahead is allowed.
     */
    private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checkGoAheadMandatory()
    }

    fun onSaveClick(v: View) {
        // Save always sets "Bozza", overriding whatever status the request had.
        verifyTensionRequest.status = "Bozza"
        startAlgorithm("save")
    }

    fun onCompilationHelpClick(v: View) {
        // Stores the current input so the help flow receives it along with the request.
        saveRequestState()
        verifyTensionListener?.onCompilationHelpPress(verifyTensionRequest)
    }

    companion object {
         @JvmStatic
        fun newInstance(verifyTensionRequest: VerifyTensionRequest, onePOD: Boolean, podFromAction: String): VerifyTensionFirstPageFragment {
            val verifyTensionFirstPageFragment  = VerifyTensionFirstPageFragment()

            val args = Bundle()

            args.putParcelable(KEY_VERIFY_TENSION_REQUEST, verifyTensionRequest)
            args.putBoolean(KEY_ONE_POD, onePOD)
            args.putString(KEY_POD_FROM_ACTION, podFromAction)

            verifyTensionFirstPageFragment.arguments = args
            return verifyTensionFirstPageFragment
        }

        /**
         * Private keys shared only by newInstance and initData.
         */
        private const val KEY_VERIFY_TENSION_REQUEST = "KEY_VERIFY_TENSION_REQUEST"

        private const val KEY_ONE_POD = "KEY_ONE_POD"

        private const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"

    }

}
