/*
 * Shows an extra e-payment filter form with spinners for state, typology, POD and trace code, plus
 * an invoice-number field, and fills it from an EPaymentFilter passed in the fragment arguments.
 * When the view is created, it reads the filter and the two string lists from the arguments and
 * the scroll view from the hosting EPaymentListener. It then fills the spinners and restores
 * earlier choices by matching their text. Pressing apply writes the widget values back into the
 * same filter object, turning placeholder or single-choice entries into null, hands the filter to
 * the listener and asks it to show the filter screen.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import app.view2.ErrorMessageView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.EPaymentFilter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.EPaymentOtherFiltersFragmentPresenter
import com.lorrivia.mobile.edistribuzione.presenter.e_payment.PaymentConfirmPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentListener
import com.lorrivia.mobile.edistribuzione.ui.adapter.StringSpinnerAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class EPaymentOtherFiltersFragment : BaseFragment<EPaymentOtherFiltersFragmentPresenter, ErrorMessageView>(),
    ErrorMessageView {
    override val layoutResourceId = R.layout.fragment_other_filters_filter_screen
    override val presenter: EPaymentOtherFiltersFragmentPresenter by instance()
    override val fragmentModule = Kodein.Module {
        bind<EPaymentOtherFiltersFragmentPresenter>() with provider {
            PaymentConfirmPresenter(
                this@EPaymentOtherFiltersFragment,
                instance()
            )
        }
    }

    /**
     * Set in onAttach, which runs before onViewCreated, so initData can read the scroll view and
     * dates from it.
     */
    var ePaymentListener: EPaymentListener? = null
    private lateinit var filterObject: EPaymentFilter
    private lateinit var scrollView: ScrollView
    private lateinit var pods: ArrayList<String>
    private lateinit var traceCodes: ArrayList<String>

    /**
     * Scans every item and keeps the last one equal to item, so duplicates resolve to the highest
     * index. If nothing matches it returns 0: looking for "Pagati" in ["Tutti", "Da pagare",
     * "Pagati"] gives 2, while an unknown state gives 0, the "Tutti" entry.
     */
    private fun getSpinnerIndex(spinner: Spinner, item: String): Int {
        var selectedIndex = 0
        for (i: Int in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == item) {
                selectedIndex = i
            }
        }
        return selectedIndex
    }

    /**
     * The order matters: initView needs the lists and filter that initData loads. The spinner
     * listener is only attached after printDataFromFilterObject has set the restored selections.
     */
    private fun init() {
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        // Each argument is unwrapped with !!, so a missing key throws as soon as the view is
        // created.
        filterObject = requireArguments().getParcelable(KEY_INFO_OBJECT)!!
        // Throws if the listener or its scroll view is null.
        scrollView = ePaymentListener?.scrollView!!
        pods = requireArguments().getStringArrayList(KEY_PODS)!!
        traceCodes = requireArguments().getStringArrayList(KEY_TRACE_CODES)!!
    }

    @SuppressLint("SetTextI18n")
    private fun initDateTV() {
        val startDate = ePaymentListener?.startDate
        val endDate = ePaymentListener?.endDate

        // Missing dates are passed to DateUtils as empty strings rather than skipping the label.
        requireView().findViewById<TextView>(R.id.search_range_tv).text =
            "Periodo visualizzato dal ${DateUtils.getDayMonthYearDateFromStringDate(startDate ?: "")} al ${
                DateUtils.getDayMonthYearDateFromStringDate(
                    endDate ?: ""
                )
            }"
    }

    @SuppressLint("SetTextI18n")
    private fun initListeners() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_typology)
            .onItemSelectedListener = EPaymentOtherFiltersItemSelectedListener(this)
        requireView().findViewById<AppCompatButton>(R.id.apply_button)
            .setOnClickListener {
                saveFilterState()
                ePaymentListener?.showFilterFragment()
            }
    }

    private fun initSpinner() {
        requireView().findViewById<AppCompatSpinner>(R.id.sp_state).adapter =
            StringSpinnerAdapter(
                getCtx(), arrayListOf(
                    "Tutti",
                    "Da pagare",
                    "Pagati"
                )
            )
        requireView().findViewById<AppCompatSpinner>(R.id.sp_typology).adapter =
            StringSpinnerAdapter(
                getCtx(), arrayListOf(
                    "Seleziona la tipologia",
                    "Fatture",
                    "Preventivi e anticipi"
                )
            )
        // With a single POD (or trace code) the spinner only offers an empty entry
        if (pods.size == 1) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pod).adapter =
                StringSpinnerAdapter(getCtx(), mutableListOf(""))
        } else {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pod).adapter =
                StringSpinnerAdapter(getCtx(), pods.toMutableList())
        }
        // Duplicates are removed first, so ["A", "A"] counts as a single trace code and gets the
        // empty-entry adapter, whereas the POD check uses the raw size.
        if (traceCodes.distinct().size == 1) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_trace_code).adapter =
                StringSpinnerAdapter(getCtx(), mutableListOf(""))
        } else {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_trace_code).adapter =
                StringSpinnerAdapter(getCtx(), traceCodes.distinct() as MutableList<String>)
        }
    }

    private fun initView() {
        // Scrolls the shared container back to the top each time this form is shown.
        scrollView.scrollTo(0, 0)
        initDateTV()
        initSpinner()
        printDataFromFilterObject()
    }

    private fun printDataFromFilterObject() {
        val state = filterObject.state
        // Only a non-empty state is restored; a null or empty state leaves the spinner on index 0.
        if (!(state == null || state.isEmpty())) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_state).setSelection(
                getSpinnerIndex(
                    requireView().findViewById(
                        R.id.sp_state
                    ),
                    state
                )
            )
        }

        val typology = filterObject.typology
        // Typology, POD and trace code are restored whenever they are non-null. A value not in the
        // spinner falls back to index 0 through getSpinnerIndex.
        if (typology != null) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_typology).setSelection(
                getSpinnerIndex(
                    requireView().findViewById(
                        R.id.sp_typology
                    ),
                    typology
                )
            )
        }

        val pod = filterObject.pod
        if (pod != null) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_pod).setSelection(
                getSpinnerIndex(
                    requireView().findViewById(
                        R.id.sp_pod
                    ),
                    pod
                )
            )
        }

        val traceCode = filterObject.traceCode
        if (traceCode != null) {
            requireView().findViewById<AppCompatSpinner>(R.id.sp_trace_code).setSelection(
                getSpinnerIndex(
                    requireView().findViewById(
                        R.id.sp_trace_code
                    ),
                    traceCode
                )
            )
        }

        // Only a non-null invoice number is written back; otherwise the field keeps whatever the
        // layout shows.
        if (filterObject.invoiceNumber != null) {
            requireView().findViewById<TextView>(R.id.txt_data_invoice_number).text =
                filterObject.invoiceNumber
        }
    }

    fun saveFilterState() {
        // The state is always stored as the selected text, including "Tutti".
        filterObject.state =
            requireView().findViewById<AppCompatSpinner>(R.id.sp_state).selectedItem.toString()

        // The match ignores case, so the placeholder "Seleziona la tipologia" stores a null
        // typology instead of the label.
        if (requireView().findViewById<AppCompatSpinner>(R.id.sp_typology).selectedItem.toString()
                .contains("seleziona", true)
        ) {
            filterObject.typology = null
        } else {
            filterObject.typology =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_typology).selectedItem.toString()
        }

        // With exactly one POD the spinner shows only an empty string, so the filter gets null
        // rather than "".
        if (requireView().findViewById<AppCompatSpinner>(R.id.sp_pod).selectedItem.toString()
                .contains("seleziona", true) || pods.size == 1
        ) {
            filterObject.pod = null
        } else {
            filterObject.pod =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_pod).selectedItem.toString()
        }

        // Mirrors the POD rule but counts distinct trace codes, which matches how initSpinner
        // chose the adapter.
        if (requireView().findViewById<AppCompatSpinner>(R.id.sp_trace_code).selectedItem.toString()
                .contains("seleziona", true) || traceCodes.distinct().size == 1
        ) {
            filterObject.traceCode = null
        } else {
            filterObject.traceCode =
                requireView().findViewById<AppCompatSpinner>(R.id.sp_trace_code).selectedItem.toString()
        }

        // An empty text box clears the invoice-number filter instead of storing an empty string.
        if (requireView().findViewById<EditText>(R.id.txt_data_invoice_number).text.isEmpty()) {
            filterObject.invoiceNumber = null
        } else {
            filterObject.invoiceNumber =
                requireView().findViewById<EditText>(R.id.txt_data_invoice_number).text.toString()
        }
        // The same object from the arguments has been changed in place before it is passed on.
        ePaymentListener?.saveEPaymentFilterObject(filterObject)
    }


    companion object {
        private const val KEY_INFO_OBJECT = "KEY_INFO_OBJECT"
        private const val KEY_PODS = "KEY_PODS"
        private const val KEY_TRACE_CODES = "KEY_TRACE_CODES"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the hosting activity does not implement EPaymentListener.
        ePaymentListener = activity as EPaymentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because every init step uses requireView to find its
        // widgets.
        init()
    }
}
