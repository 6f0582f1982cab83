/*
 * Shows the first page of a multi-step request form: it reads a ShiftCounterRequest and an
 * optional pod string from the fragment arguments, fills a spinner and two text fields from them,
 * and hands the request back to the host activity when a button is pressed. The host activity
 * becomes the ShiftCounterListener in onAttach. The form is then built in onViewCreated.
 * saveRequestState copies the widgets back into the shared shiftCounterRequest before every
 * hand-off, so the listener always receives the edited values. The presenter only checks which
 * buttons are enabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ApplicantFormPresenter
import com.lorrivia.mobile.edistribuzione.presenter.shift_counter.ShiftCounterFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PodValidator
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import kotlinx.android.synthetic.main.fragment_shift_counter_applicant.*
import app.view2.GenericErrorView

class ShiftCounterFirstPageFragment : BaseFragment<ShiftCounterFirstPageFragmentPresenter, GenericErrorView>(), GenericErrorView {

    /**
     * Assigned in initData, so reading it before onViewCreated throws.
     */
    lateinit var shiftCounterRequest: ShiftCounterRequest
    /**
     * Optional pod from the arguments; if the request already holds a non-empty pod, that value
     * replaces it in the field.
     */
    private var podFromAction: String? = null
    var shiftCounterListener: ShiftCounterListener? = null
    override val layoutResourceId: Int = R.layout.fragment_shift_counter_applicant

    override val presenter: ShiftCounterFirstPageFragmentPresenter by instance()
    override val fragmentModule = Kodein.Module {
        // checkGoAheadMandatory and checkSaveMandatory cast the presenter to
        // ApplicantFormPresenter, which only holds because of this binding.
        bind<ShiftCounterFirstPageFragmentPresenter>() with provider { ApplicantFormPresenter(this@ShiftCounterFirstPageFragment, instance()) }
    }

    /**
     * initData must run before initView because printDataFromRequestObject reads the request. The
     * listeners are attached first, so the values it sets go through the already attached spinner
     * listener and text watchers.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }

    private fun initData() {
        // A missing argument fails at the !!, and a different Parcelable type fails at the cast.
        shiftCounterRequest = requireArguments().getParcelable<Parcelable>(KEY_SHIFT_COUNTER_REQUEST)!! as ShiftCounterRequest
        podFromAction = requireArguments().getString(KEY_POD_FROM_ACTION)
    }

    private fun initListeners() {
        sp_applicants.onItemSelectedListener = ShiftCounterFirstPageItemSelectedListener(this)
        txt_data_other_title.addTextChangedListener(OtherTitleTextWatcher(this))
        txt_data_pod.addTextChangedListener(PodTextWatcher(this))
        // Passing true makes oldPod equal the current pod without clearing the delivery fields.
        compilation_help.setOnClickListener {
            saveRequestState(true)
            shiftCounterListener?.onCompilationHelpPress(shiftCounterRequest)
        }
        go_ahead.setOnClickListener {
            // A request already at "Bozza" keeps that status; any other status becomes
            // "Inizializzata".
            if (shiftCounterRequest.status != "Bozza") {
                shiftCounterRequest.status = "Inizializzata"
            }
            startAlgorithm("goAheadFirstStep")
        }
        save.setOnClickListener {
            shiftCounterRequest.status = "Bozza"
            startAlgorithm("save")
        }
    }

    /**
     * The order of the entries must match the positions used in printDataFromRequestObject: 0 is
     * the prompt, 1 is "Proprietario" and 2 is "Altro".
     */
    private fun initSpinner() {
        val applicantsList = arrayListOf(
                "Seleziona il titolo richiedente",
                "Proprietario",
                "Altro")
        sp_applicants.adapter = StringSpinnerAdapter(
                ctx,
                applicantsList)
    }

    private fun initView() {
        shiftCounterListener?.hideLoading()
        shiftCounterListener?.setToolbarTitle()
        shiftCounterListener?.changeMenu()
        shiftCounterListener?.showStepper()
        shiftCounterListener?.editStepper("FIRST")
        // The help button is hidden only when the user is basic; a null listener or user leaves it
        // visible.
        if (shiftCounterListener?.user?.isBasic() == true) {
            compilation_help.visibility = View.GONE
        } else {
            compilation_help.visibility = View.VISIBLE
        }
        initSpinner()
        printDataFromRequestObject()
    }

    private fun printDataFromRequestObject() {
        sp_applicants.setSelection(when (shiftCounterRequest.applicantTitle) {
            "Proprietario" -> 1
            "Altro" -> 2
            else -> 0
        })

        if (shiftCounterRequest.otherTitle != null) {
            txt_data_other_title.setText(shiftCounterRequest.otherTitle)
        }

        if (!podFromAction.isNullOrEmpty()) {
            txt_data_pod.setText(PodValidator.getNumericalPart("IT001E", podFromAction!!))
        }

        val foundPod = shiftCounterRequest.pod
        if (foundPod != null && foundPod.isNotEmpty()) {
            // Every "IT001E" is removed wherever it appears, so "IT001E123" shows as "123". A pod
            // without it is shown unchanged.
            if (shiftCounterRequest.pod!!.contains("IT001E")) {
                txt_data_pod.setText(shiftCounterRequest.pod!!.replace("IT001E", ""))
            } else {
                txt_data_pod.setText(shiftCounterRequest.pod!!)
            }
        }
    }

    /**
     * An empty pod field gives a null pod; "123" becomes "IT001E123". Without compilation help, a
     * non-null pod that differs from oldPod clears every delivery field to "" and becomes the new
     * oldPod. A null pod leaves those fields as they are.
     */
    fun saveRequestState(isCompilationHelp: Boolean) {
        // The selected text is stored as is, so the prompt entry at position 0 is saved verbatim.
        shiftCounterRequest.applicantTitle = sp_applicants.selectedItem as String
        shiftCounterRequest.otherTitle = txt_data_other_title.text.toString()
        val pod = if (txt_data_pod.text.toString().isEmpty()) null else "IT001E" + txt_data_pod.text
        shiftCounterRequest.pod = pod
        if (isCompilationHelp) {
            shiftCounterRequest.oldPod = shiftCounterRequest.pod
        } else {
            if (shiftCounterRequest.pod != null) {
                if (shiftCounterRequest.oldPod != shiftCounterRequest.pod) {
                    shiftCounterRequest.distance = ""
                    shiftCounterRequest.provinceDescriptionDelivery = ""
                    shiftCounterRequest.provinceSigleDelivery = ""
                    shiftCounterRequest.commonDescriptionDelivery = ""
                    shiftCounterRequest.commonIstatDelivery = ""
                    shiftCounterRequest.CAPDelivery = ""
                    shiftCounterRequest.toponymDelivery = ""
                    shiftCounterRequest.toponymDeliveryCod = ""
                    shiftCounterRequest.addressDelivery = ""
                    shiftCounterRequest.civicNumberDelivery = ""
                    shiftCounterRequest.pressoDelivery = ""
                    shiftCounterRequest.locationDelivery = ""
                    shiftCounterRequest.oldPod = pod
                }
            }
        }
    }

    /**
     * State is saved first so the listener receives the current field values.
     */
    fun startAlgorithm(buttonType: String) {
        saveRequestState(false)
        shiftCounterListener?.startAlgorithm(buttonType, shiftCounterRequest)
    }

    internal fun checkGoAheadMandatory() {
        (presenter as ApplicantFormPresenter).disableOrEnableButton(
                sp_applicants.selectedItem.toString(),
                txt_data_other_title.text.toString(),
                txt_data_pod.text.toString(),
                go_ahead
        )
    }

    internal fun checkSaveMandatory() {
        (presenter as ApplicantFormPresenter).disableOrEnableSave(
                txt_data_pod.text.toString(),
                save
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement ShiftCounterListener throws a ClassCastException
        // here.
        shiftCounterListener = activity as ShiftCounterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        private const val KEY_SHIFT_COUNTER_REQUEST = "KEY_SHIFT_COUNTER_REQUEST"
        private const val KEY_POD_FROM_ACTION = "KEY_POD_FROM_ACTION"
    }
}
