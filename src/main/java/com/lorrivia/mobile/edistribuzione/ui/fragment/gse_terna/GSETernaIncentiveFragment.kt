package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GSETernaIncentivePresenter
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GseTernaInfoPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.DisableablePositionSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.*
import app.view2.PagerErrorView

/**
 * Initializing the [GSETernaIncentiveFragment] as a subclass of
 * [BaseFragment]
 */
class GSETernaIncentiveFragment :
    BaseFragment<GSETernaIncentivePresenter, PagerErrorView>(),
    PagerErrorView {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chooseIncentiveSpinnerAdapter: DisableablePositionSpinnerAdapter
    var incentiveSelectListener: GSETernaListener? = null

    companion object {
        const val ARGS_COMPLIANCE_STATUS = "args_compliance_status"
    }

    /**
     * Setting the layout of the fragment
     */
    override val layoutResourceId: Int
        get() = R.layout.fragment_gse_incentive

    /**
     * Inject the [GseTernaInfoPresenter] presenter into the
     * fragment
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<GSETernaIncentivePresenter>() with provider {
            // provider builds a new GseTernaInfoPresenter on each retrieval. The presenter
            // property below resolves it once and keeps that instance.
            GseTernaInfoPresenter(this@GSETernaIncentiveFragment, instance())
        }
    }

    override val presenter: GSETernaIncentivePresenter by instance()

    /**
     * Returns the incentive string from the incentive code.
     * Each Incentive is associated to a fixed string.
     *
     * @param incentiveCode the type of the incentive
     * @return incentive      the string of the incentive depending on the incentiveType
     */
    private fun getIncentiveFromCode(incentiveCode: String): String {
        // Unknown codes map to the empty string. Because getIncentivesList skips duplicate labels,
        // several unknown codes collapse into a single blank spinner entry.
        return when (incentiveCode) {
            "01" -> "TERNA Scambi – 01"
            "02" -> "TERNA Cessioni – 02"
            "03" -> "GSE Scambio Sul posto (SSP) – 03"
            "04" -> "GSE Scambio Altrove (SSA) – 04"
            "05" -> "GSE Ritiro dedicato (RID) – 05"
            "06" -> "GSE Mancata Produzione Eolico (MPE) – 06"
            "07" -> "GSE V conto energia (VCE) – 07"
            "08" -> "GSE I-IV conto energia (FTV) – 08"
            "09" -> "GSE DM-FER – 09"
            "10" -> "Certificati Verdi – 10"
            "11" -> "GSE Garanzia d’origine (GO-COFER) – 11"
            "12" -> "GSE Gestione riconoscimento incentivi (GRIN) – 12"
            else -> ""
        }
    }

    /**
     * Returns the ordered list of incentives shown to the user inside the spinner
     * of the [GSETernaIncentiveFragment]. The list is made from a list of [ComplianceStatusParcelable]
     * taken as an argument. Each record in the list has the "incentiveType" field
     */
    private fun getIncentivesList(complianceStatusList: List<ComplianceStatusParcelable>): List<String> {
        val incentivesList = mutableListOf<String>()
        complianceStatusList.forEach { record ->
            if (!incentivesList.contains(getIncentiveFromCode(record.incentiveType!!)) && (record.intakeEnergyTot != 0.0 || record.producedEnergyTot != 0.0 || record.inputEnergyTot != 0.0)) {
                incentivesList.add(getIncentiveFromCode(record.incentiveType))
            }
        }

        // The catch-all is inserted after the loop, so it is always at index 0, and getIndex's
        // fallback of 0 selects it.
        incentivesList.add(
            0,
            "Tutti gli incentivi"
        )
        return incentivesList
    }


    /**
     * Retrieve the index of the given incentive among the incentive spinner choices
     *
     * @param incentive the incentive string chosen from the user
     * @return idx      the index of the incentive in the spinner, 0 if it is not found
     */
    private fun getIndex(incentive: String): Int {
        val spinner: Spinner =
            requireView().findViewById(ViewIdentifiers.spinnerMenuIncentiveSelection)
        (0 until spinner.count).forEach { idx ->
            if ((spinner.getItemAtPosition(idx) as String) == incentive) {
                // Returns the first match. The comparison is exact string equality, so the
                // activity's incentive must equal the label text.
                return idx
            }
        }
        return 0
    }

    /**
     * Setup the default view
     */
    private fun init() {
        initListeners()
    }

    /**
     * Set the needed listeners to the view.
     */
    private fun initListeners() {
        val spinner: Spinner =
            requireView().findViewById(ViewIdentifiers.spinnerMenuIncentiveSelection)
        spinner.onItemSelectedListener = IncentiveSpinnerListener(this)
    }


    /**
     * Set the context of the fragment and cast the incentiveSelectListener to the [GSETernaListener]
     * mediator during the attaching of the fragment to the activity
     * @param context context of the activity on which the fragment needs to be connected
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement GSETernaListener.
        incentiveSelectListener = activity as GSETernaListener
    }

    /**
     * Create view objects and set the initiated bundles
     * @param view the view on which the fragment was created
     * @param savedInstanceState previous saved bundles
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments or no list, this is empty and the spinner shows only the
        // catch-all entry.
        val complianceStatusList =
            arguments?.getParcelableArrayList<ComplianceStatusParcelable>(ARGS_COMPLIANCE_STATUS)
                .orEmpty()
        /**
         * The complianceStatusList is sorted in order to show the incentive choices
         * sorted in ascending order
         */
        val incentivesList =
            getIncentivesList(complianceStatusList = complianceStatusList.sortedWith(
                AscendingIncentiveComparator()
            ))
        chooseIncentiveSpinnerAdapter =
            DisableablePositionSpinnerAdapter(
                requireContext(),
                incentivesList.toMutableList()
            )
        val spinner =
            requireView().findViewById<Spinner>(ViewIdentifiers.spinnerMenuIncentiveSelection)
        spinner.adapter = chooseIncentiveSpinnerAdapter
        // Must run after the adapter is set. Otherwise spinner.count is 0 and getIndex always
        // returns 0.
        requireView().findViewById<Spinner>(ViewIdentifiers.spinnerMenuIncentiveSelection)
            .setSelection(getIndex(incentive = (requireActivity() as GSETernaListener).incentive))
        // With only the catch-all entry there is nothing to choose, so the spinner is disabled.
        requireView().findViewById<Spinner>(ViewIdentifiers.spinnerMenuIncentiveSelection).isEnabled =
            chooseIncentiveSpinnerAdapter.count != 1
        // The listener is attached after setSelection, but Spinner may still deliver an
        // onItemSelected call for the initial selection once it lays out.
        init()
    }
}
