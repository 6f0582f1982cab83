/*
 * Shows and edits the first step of a demolition grip request. It reads the request and a flag
 * from the fragment arguments, fills the checkboxes, POD field, cause spinner, phone and note from
 * that request and from the activity's user, and later writes the form back into the same request
 * object before handing it to the hosting activity. The activity is cast to DemolitionGripListener
 * in onAttach, and init runs from onViewCreated. areFieldsModified is state shared between the
 * change callbacks and saveRequestState, and the injected presenter is cast to SaveButtonPresenter
 * to enable or disable the save and go-ahead buttons.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import app.view2.GenericView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.cb
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.compilation_help
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.go_ahead_button
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.save
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.second_cb
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.sp_causes
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_note
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_pod
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.txt_data_telephone
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripFirstPageFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.SaveButtonPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.InjectedProperty
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class DemolitionGripFirstPageFragment :
    BaseFragment<DemolitionGripFirstPageFragmentPresenter, GenericView>(),
    GenericView {

    /**
     * Comes from the arguments in initData and is changed in place by saveRequestState, so the
     * activity receives this same object.
     */
    internal lateinit var demolitionGripRequest: DemolitionGripRequest
    private var demolitionGripListener: DemolitionGripListener? = null
    /**
     * Set by the change callbacks and read in saveRequestState to decide whether an earlier
     * docDownloaded flag survives.
     */
    internal var areFieldsModified: Boolean = false
    private var podFromCompilationHelp: Boolean = false


    /**
     * Data must be loaded first, because printDataFromRequest, reached through initView,
     * dereferences demolitionGripRequest.
     */
    private fun init() {
        initData()
        initListeners()
        initView()
    }



    private fun initData() {
        // The `!!` throws if the request argument is missing; getBoolean on the next line falls
        // back to false when its key is absent.
        demolitionGripRequest = requireArguments().getParcelable(KEY_DEMOLITION_GRIP_REQUEST)!!
        podFromCompilationHelp = requireArguments().getBoolean(KEY_POD_FROM_COMPILATION_HELP)
    }

    private fun initListeners() {

        // The fragment passes itself to each listener; the same listener classes are reused with
        // different integer arguments.
        view!!.findViewById<CheckBox>(cb).setOnCheckedChangeListener(DemolitionGripFirstPageCheckedListener(this, 0))
        view!!.findViewById<EditText>(txt_data_pod).addTextChangedListener(DemolitionGripFirstPageTextWatcher(this))
        view!!.findViewById<ConstraintLayout>(compilation_help).setOnClickListener(DemolitionGripFirstPageClickListener(this, 0))
        view!!.findViewById<AppCompatSpinner>(sp_causes).onItemSelectedListener = DemolitionDueToSpinnerListener(this)
        view!!.findViewById<EditText>(txt_data_telephone).addTextChangedListener(DemolitionGripTextWatcher(this))
        view!!.findViewById<EditText>(txt_data_note).addTextChangedListener(DemolitionGripNoteTextWatcher(this))
        view!!.findViewById<CheckBox>(second_cb).setOnCheckedChangeListener(DemolitionGripFirstPageCheckedListener(this, 1))
        view!!.findViewById<AppCompatButton>(go_ahead_button).setOnClickListener(DemolitionGripFirstPageClickListener(this, 1))
        view!!.findViewById<TextView>(save).setOnClickListener(DemolitionGripFirstPageClickListener(this, 2))
    }


    private fun initView() {
        // Calls are null-safe, but demolitionGripListener is set in onAttach, which runs before
        // onViewCreated.
        demolitionGripListener?.hideLoading()
        demolitionGripListener?.setToolbarTitle()
        demolitionGripListener?.changeMenu()
        demolitionGripListener?.showStepper()
        demolitionGripListener?.editStepper("FIRST")
        printDataFromRequest()
    }


    @SuppressLint("SetTextI18n")
    private fun printDataFromRequest() {

        if (demolitionGripRequest.acceptanceFlag == true) view!!.findViewById<CheckBox>(cb).isChecked = true
        if (demolitionGripRequest.pod.isNullOrEmpty().not()) {
            // replace removes every occurrence of the prefix, so "IT001E12345" is shown as
            // "12345"; saveRequestState adds the prefix back.
            if (demolitionGripRequest.pod!!.contains("IT001E")){
                view!!.findViewById<EditText>(txt_data_pod).setText(demolitionGripRequest.pod!!.replace("IT001E",""))
            }else {
                view!!.findViewById<EditText>(txt_data_pod).setText(demolitionGripRequest.pod!!)
            }
        }
        (presenter as SaveButtonPresenter).disableOrEnableSave(view!!.findViewById<EditText>(txt_data_pod).text.length, view!!.findViewById(save))
        setCausesSP()
        val user=demolitionGripListener?.user
        // The checkbox wording depends on the user: a physical person gets a fixed text; otherwise
        // a null partitaIVA gives a text with ragioneSociale and codiceFiscale; when both
        // partitaIVA and codiceFiscale are non-empty, both are included; any other case keeps the
        // layout's text.
        if (user?.isPhysicalPerson()==true) view!!.findViewById<CheckBox>(cb).text = "In qualità di proprietario dell’immobile chiedo la rimozione fisica della presa cessata e del contatore, relativo alla seguente fornitura"
        else {
            if (user?.data?.accountData?.partitaIVA==null) view!!.findViewById<CheckBox>(cb).text = "In qualità di rappresentante legale di ${user?.data?.accountData?.ragioneSociale} con Codice Fiscale ${user?.data?.accountData?.codiceFiscale} proprietario dell’immobile chiedo la rimozione fisica della presa cessata e del contatore, relativo alla seguente fornitura"
            else if (user.data?.accountData?.partitaIVA != "" && user.data?.accountData?.partitaIVA != null && user.data?.accountData?.codiceFiscale != "" && user.data?.accountData?.codiceFiscale != null) view!!.findViewById<CheckBox>(cb).text ="In qualità di rappresentante legale di ${user.data?.accountData?.ragioneSociale} con Partita IVA ${user.data?.accountData?.partitaIVA} e Codice Fiscale ${user.data?.accountData?.codiceFiscale} proprietario dell’immobile chiedo la rimozione fisica della presa cessata e del contatore, relativo alla seguente fornitura"
        }
        // The phone comes from the request first, then the user's mobile number, then an empty
        // string.
        view!!.findViewById<EditText>(txt_data_telephone).setText(demolitionGripRequest.phone ?: user?.data?.contactData?.cellulare ?: "")
        if (demolitionGripRequest.note != null) view!!.findViewById<EditText>(txt_data_note).setText(demolitionGripRequest.note)
        if (demolitionGripRequest.connectionContributionLossFlag == true) view!!.findViewById<CheckBox>(second_cb).isChecked = true
        // The listeners were attached in initListeners, so the setText and isChecked calls above
        // already fire them; this reset discards any modification flag raised while the form was
        // being filled.
        areFieldsModified = false
        // A POD that arrived from the compilation help counts as a change even though the user
        // typed nothing.
        if (podFromCompilationHelp) areFieldsModified = true
    }



    /**
     * Copies every form field back into demolitionGripRequest; callers run it before passing the
     * request on.
     */
    private fun saveRequestState() {
        demolitionGripRequest.acceptanceFlag = view!!.findViewById<CheckBox>(cb).isChecked
        // An empty field stores null; "12345" is stored as "IT001E12345".
        demolitionGripRequest.pod = if(view!!.findViewById<EditText>(txt_data_pod).text.toString().isEmpty()) null else "IT001E" + view!!.findViewById<EditText>(txt_data_pod).text
        // The cast holds because setCausesSP fills the adapter with String items.
        demolitionGripRequest.dueToDemolition = view!!.findViewById<AppCompatSpinner>(sp_causes).selectedItem as String
        // Spaces are stripped, so "333 123 4567" becomes "3331234567".
        demolitionGripRequest.phone = view!!.findViewById<EditText>(txt_data_telephone).text.toString().replace(" ", "").trim()
        demolitionGripRequest.note = view!!.findViewById<EditText>(txt_data_note).text.toString()
        demolitionGripRequest.connectionContributionLossFlag = view!!.findViewById<CheckBox>(second_cb).isChecked
        // Only a true docDownloaded is changed: it stays true if nothing was modified and becomes
        // false otherwise, while null or false are left as they are.
        if (demolitionGripRequest.docDownloaded == true) demolitionGripRequest.docDownloaded = areFieldsModified.not()

    }


    private fun setCausesSP() {
        // The adapter is rebuilt on every fill with the two fixed causes, in the order the
        // selection indexes below rely on.
        view!!.findViewById<AppCompatSpinner>(sp_causes).adapter = StringSpinnerAdapter(ctx, arrayListOf("Ristrutturazione Immobile","Demolizione Immobile"))
        // A null or unrecognised cause selects index 0; only "Demolizione Immobile" selects index
        // 1.
        when(demolitionGripRequest.dueToDemolition) {
            "Ristrutturazione Immobile", null -> view!!.findViewById<AppCompatSpinner>(sp_causes).setSelection(0)
            "Demolizione Immobile" -> view!!.findViewById<AppCompatSpinner>(sp_causes).setSelection(1)
            else -> view!!.findViewById<AppCompatSpinner>(sp_causes).setSelection(0)
        }
    }


    /**
     * The form is saved before the request is passed on, so the activity receives the current
     * field values along with the button type.
     */
    private fun startAlgorithm(buttonType: String) {
        saveRequestState()
        demolitionGripListener?.startAlgorithm(buttonType, demolitionGripRequest)
    }


    /******************************** companion object ****************************************************/

    companion object {
        const val KEY_DEMOLITION_GRIP_REQUEST = "KEY_DEMOLITION_GRIP_REQUEST"
        const val KEY_POD_FROM_COMPILATION_HELP= "KEY_POD_FROM_COMPILATION_HELP"

        @JvmStatic
        fun onSaveClicked(thiz: DemolitionGripFirstPageFragment, view: View?) {
            // A save always marks the request "Bozza", whatever its previous status.
            thiz.demolitionGripRequest.status = "Bozza"
            thiz.startAlgorithm("save")
        }

        @JvmStatic
        fun onGoAheadClicked(thiz: DemolitionGripFirstPageFragment, view: View?) {
            // A request already in "Bozza" keeps that status; any other status, null included,
            // becomes "Inizializzata".
            if (thiz.demolitionGripRequest.status != "Bozza") thiz.demolitionGripRequest.status = "Inizializzata"
            thiz.startAlgorithm("goAheadFirstStep")
        }

        @JvmStatic
        fun onCompilationHelpClicked(thiz: DemolitionGripFirstPageFragment, view: View?) {
            // The form is saved first so that the compilation help receives what the user has
            // entered so far.
            thiz.saveRequestState()
            thiz.demolitionGripListener?.onCompilationHelpPress(thiz.demolitionGripRequest)
        }
        @JvmStatic
        fun onConnectionContributionChanged(thiz: DemolitionGripFirstPageFragment, compoundButton: CompoundButton?, check: Boolean) {
            // Any change marks the form modified and re-evaluates the go-ahead button from
            // acceptance, POD length, phone text and this checkbox's new state.
            thiz.areFieldsModified = true
            (thiz.presenter as SaveButtonPresenter).disableOrEnableButton(thiz.view!!.findViewById<CheckBox>(cb).isChecked, thiz.view!!.findViewById<EditText>(txt_data_pod).text.length, thiz.view!!.findViewById<EditText>(txt_data_telephone).text.toString(), check, thiz.view!!.findViewById(go_ahead_button))
        }
        @JvmStatic
        fun onAcceptanceChanged(thiz: DemolitionGripFirstPageFragment, compoundButton: CompoundButton?, check: Boolean) {
            // Here the new state is the acceptance value, while the second checkbox is read from
            // the view.
            thiz.areFieldsModified = true
            (thiz.presenter as SaveButtonPresenter).disableOrEnableButton(check, thiz.view!!.findViewById<EditText>(txt_data_pod).text.length, thiz.view!!.findViewById<EditText>(txt_data_telephone).text.toString(), thiz.view!!.findViewById<CheckBox>(second_cb).isChecked, thiz.view!!.findViewById(go_ahead_button))
        }

    }


    /******************************** basic fragment settings *********************************************/

    private val presenterDelegate: InjectedProperty<DemolitionGripFirstPageFragmentPresenter> = injector.instance()

    /**
     * Each request for the presenter type builds a SaveButtonPresenter with this fragment as its
     * view and one more injected instance, which is why the casts to SaveButtonPresenter elsewhere
     * hold.
     */
    override val fragmentModule = Kodein.Module {
        bind<DemolitionGripFirstPageFragmentPresenter>() with provider {
            SaveButtonPresenter(this@DemolitionGripFirstPageFragment, instance()) }

    }
    override val layoutResourceId = R.layout.demolition_grip_first_page_layout
    /**
     * Resolved through presenterDelegate from the injector rather than created directly.
     */
    override val presenter: DemolitionGripFirstPageFragmentPresenter by presenterDelegate


    /********************************* lifecycle ***********************************************************/

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement
        // DemolitionGripListener.
        demolitionGripListener = activity as DemolitionGripListener
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because it looks up views through `view!!`, which is only non-null once
        // the view exists.
        init()
    }


}
