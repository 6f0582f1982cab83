/*
 * Lets the user name a POD for the rubric, then either save the entry or ask for it to be deleted.
 * Arguments from newInstance are read in initData, and initView uses them to fill the form, so
 * initData must run before initView. The activity is checked against VerifyInterruptionActivity
 * and ReportInterruptionActivity before each toolbar, back or delete call, and nothing happens for
 * any other activity. The save and delete actions work on text read back from the views, not on
 * the stored fields, except for editMode.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.PODRubricItemView
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.presenter.others.PODRubricFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.others.PodRubricPresenterProvider
import com.lorrivia.mobile.edistribuzione.ui.activity.OutageReportView
import com.lorrivia.mobile.edistribuzione.ui.activity.ReportInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.PodRubricStore
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import persistence.Persistence
import app.view2.PODRubricView

class PODRubricFragment : BaseFragment<PODRubricFragmentPresenter, PODRubricView>(),
    PODRubricView {

    override val layoutResourceId: Int= R.layout.fragment_pod_rubric

    /**
     * All three fields keep their defaults until initData copies them from the arguments in
     * onViewCreated.
     */
    private var editMode: Boolean = false
    private var podName: String = ""
    private var pod: String = ""

    /**
     * With allowSilentOverride = false, a second binding for PODRubricFragmentPresenter without an
     * explicit override is rejected.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module(allowSilentOverride = false) {
        bind<PODRubricFragmentPresenter>() with provider {
            PodRubricPresenterProvider(
                this@PODRubricFragment,
                this@provider.instance<Persistence>()
            )
        }
    }

    /**
     * Resolved from the provider binding in fragmentModule, which builds the presenter with this
     * fragment and the injected Persistence.
     */
    override val presenter: PODRubricFragmentPresenter by injector.instance()

    companion object {
        const val KEY_EDIT_MODE="KEY_EDIT_MODE"
        const val KEY_POD_NAME="KEY_POD_NAME"
        const val KEY_POD="KEY_POD"
        // The keys written here are the same keys initData reads back, so the two must stay in
        // step.
        fun newInstance(editMode: Boolean, podName: String, pod: String) = PODRubricFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_EDIT_MODE, editMode)
                putString(KEY_POD_NAME, podName)
                putString(KEY_POD, pod)
            }
        }

        // The fragment is passed in explicitly, and the name and POD come from the current view
        // text. In edit mode the entry is overwritten. Otherwise, a POD already in the store only
        // shows the duplicate popup. The back call below runs in all three cases.
        fun onSaveClick(fragment: PODRubricFragment, view: View){
            if (fragment.editMode)
                PodRubricStore.editPOD(
                    fragment.ctx,
                    PODRubricItemView(
                        fragment.view!!.findViewById<EditText>(ViewIdentifiers.et_pod_name).text.toString(),
                        fragment.view!!.findViewById<TextView>(ViewIdentifiers.pod_tv).text.toString()
                    )
                )
            else
                if (PodRubricStore.isPODAlreadyPresent(fragment.ctx,fragment.view!!.findViewById<TextView>(ViewIdentifiers.pod_tv).text.toString()))
                    PodRubricStore.showPopupDuplicatePOD(fragment.ctx)
                else
                    PodRubricStore.addPOD(
                        fragment.ctx,
                        PODRubricItemView(
                            fragment.view!!.findViewById<EditText>(ViewIdentifiers.et_pod_name).text.toString(),
                            fragment.view!!.findViewById<TextView>(ViewIdentifiers.pod_tv).text.toString()
                        )
                    )
            // Navigates back through the activity once the store has been updated or the duplicate
            // popup has been shown.
            when (fragment.requireActivity()) {
                is VerifyInterruptionActivity -> { (fragment.requireActivity() as VerifyInterruptionListener).onBackPressed() }
                is ReportInterruptionActivity -> { (fragment.requireActivity() as OutageReportView).onBackPressed() }
            }
        }

        // Only hands the displayed POD to the activity's delete popup; nothing is removed from the
        // store here.
        fun onDeleteClick(fragment: PODRubricFragment, view: View){
            when (fragment.requireActivity()) {
                is VerifyInterruptionActivity -> {
                    (fragment.requireActivity() as VerifyInterruptionListener).showDeleteRubricPODPopup(fragment.view!!.findViewById<TextView>(ViewIdentifiers.pod_tv).text.toString())
                }
                is ReportInterruptionActivity -> {
                    (fragment.requireActivity() as OutageReportView).showDeleteRubricPODPopup(fragment.view!!.findViewById<TextView>(ViewIdentifiers.pod_tv).text.toString())
                }
            }
        }
    }

    /**
     * Suppresses the lint warning about the literal strings set on title and description below.
     */
    @SuppressLint("SetTextI18n")
    private fun  initView(){
        when (requireActivity()) {
            is VerifyInterruptionActivity -> {(requireActivity() as VerifyInterruptionListener).changeToolbarTitle(ctx.getString(
                R.string.my_rubric))}
            is ReportInterruptionActivity -> {(requireActivity() as OutageReportView).changeToolbarTitle(ctx.getString(
                R.string.my_rubric))}
        }
        // The PodNameWatcher is already attached by this point, so setting the name also sets the
        // initial enabled state of save and delete.
        view!!.findViewById<EditText>(ViewIdentifiers.et_pod_name).setText(podName)
        // An empty name, whether missing or blank in the arguments, selects the new-entry texts
        // and hides delete.
        if (podName.isEmpty()){
            view!!.findViewById<TextView>(ViewIdentifiers.title).text = "Inserisci nuova utenza"
            view!!.findViewById<TextView>(ViewIdentifiers.description).text = "Inserisci il nome con cui visualizzerai questa fornitura"
            view!!.findViewById<TextView>(ViewIdentifiers.delete_tv).visibility = View.GONE
        }
        else{
            view!!.findViewById<TextView>(ViewIdentifiers.title).text = "Modifica Utenza"
            view!!.findViewById<TextView>(ViewIdentifiers.description).text = "Modifica il nome con cui visualizzerai questa fornitura"
            view!!.findViewById<TextView>(ViewIdentifiers.delete_tv).visibility = View.VISIBLE
        }
        // The check is case-sensitive. For example, "IT001E123" is shown as it is, while any POD
        // without that exact prefix goes to setTextFromBuilder together with the prefix.
        if (!pod.startsWith("IT001E",false))
            DemolitionGripHelpers.setTextFromBuilder(StringBuilder("IT001E"),pod,view!!.findViewById(
                ViewIdentifiers.pod_tv))
        else
            view!!.findViewById<TextView>(ViewIdentifiers.pod_tv).text = pod
    }

    /**
     * Listeners go first so the watcher sees the name initView sets. initData must come before
     * initView.
     */
    private fun init(){
        initListeners()
        initData()
        initView()
    }

    private fun initData(){
        // A missing flag reads as false, which selects the add path when saving.
        editMode = requireArguments().getBoolean(KEY_EDIT_MODE )
        podName = requireArguments().getString(KEY_POD_NAME) ?: ""
        pod = requireArguments().getString(KEY_POD) ?: ""
    }

    private fun initListeners(){
        // The save button gets a click listener built with 0, and delete gets one built with 1.
        view!!.findViewById<EditText>(ViewIdentifiers.et_pod_name).addTextChangedListener(PodNameWatcher(this))
        view!!.findViewById<Button>(ViewIdentifiers.save_btn).setOnClickListener(PODRubricClickListener(this,0))
        view!!.findViewById<TextView>(ViewIdentifiers.delete_tv).setOnClickListener(PODRubricClickListener(this,1))
    }

    /**
     * Every step of init reads the view through view!!, so it can only run from here on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
