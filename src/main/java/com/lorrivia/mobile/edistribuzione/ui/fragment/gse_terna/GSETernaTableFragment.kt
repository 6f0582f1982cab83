/*
 * Shows the compliance-status readings passed in the fragment arguments as a table, one inflated
 * row per item, with the hosting activity acting as the GSETernaListener that supplies the scroll
 * view and container and receives the send-button and no-results callbacks. onAttach captures that
 * listener, then onViewCreated runs initData, initView and initListeners in that order. initData
 * must come first, because initView reads the scroll flag, scroll view and container it sets.
 * initView sorts the list with ReverseIncentiveComparator and keeps only items with a non-zero
 * total for the selected readings type. It can also narrow the list to one incentive code before
 * building the rows.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.buttonSendReadings
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.gse_terna_table_content_layout
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.gse_terna_table_date_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.gse_terna_table_f1_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.gse_terna_table_f2_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.gse_terna_table_f3_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.gse_terna_table_incentive_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.gse_terna_table_type_imageview
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GSETernaTablePresenter
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GseTernaEmptyPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.ErrorDialogView2
import java.text.SimpleDateFormat
import java.util.Locale

class GSETernaTableFragment : BaseFragment<GSETernaTablePresenter, ErrorDialogView2>(),
    ErrorDialogView2 {

    /**
     * Server dates arrive as year-month-day and are shown as day/month/two-digit year; both
     * formats use the Italian locale.
     */
    private val serverDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
    private val displayDateFormat: SimpleDateFormat =
        SimpleDateFormat("dd/MM/yy", Locale.ITALY)

    /**
     * Set in onAttach from the hosting activity; later code uses it for the scroll view, container
     * and button and no-results callbacks.
     */
    var itemSelectListener: GSETernaListener? = null

    /**
     * When true, initView posts a smooth scroll to the bottom of the shared fragment container
     * once the rows are added.
     */
    private var scrollToTheBottom: Boolean = false
    /**
     * Both views belong to the activity and are only borrowed; as lateinit they must not be read
     * before initData runs.
     */
    private lateinit var scrollView: NestedScrollView
    private lateinit var fragmentContainer: FrameLayout

    override val presenter: GSETernaTablePresenter by injector.instance()
    override val layoutResourceId: Int = R.layout.fragment_gse_terna_table

    /**
     * Each request builds a new GseTernaEmptyPresenter, passing this fragment as its
     * ErrorDialogView2 and one further injected dependency.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<GSETernaTablePresenter>() with provider {
            GseTernaEmptyPresenter(
                this@GSETernaTableFragment,
                instance()
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a NullPointerException if there is no activity, and a ClassCastException if the
        // activity does not implement GSETernaListener.
        itemSelectListener =
            (activity
                ?: throw NullPointerException("null cannot be cast to non-null type com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaListener")) as GSETernaListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListeners()
    }

    /**
     * Returns the incentive code for the given incentive name.
     */
    private fun getIncentiveCode(incentive: String?): String {
        // Only exact labels match, en dash and spacing included; for example "TERNA Cessioni – 02"
        // gives "02". Null or any other text gives the "Tutti gli incentivi" sentinel, which
        // initView treats as "no incentive filter".
        return when (incentive) {
            "TERNA Scambi \u2013 01" -> "01"
            "TERNA Cessioni \u2013 02" -> "02"
            "GSE Scambio Sul posto (SSP) \u2013 03" -> "03"
            "GSE Scambio Altrove (SSA) \u2013 04" -> "04"
            "GSE Ritiro dedicato (RID) \u2013 05" -> "05"
            "GSE Mancata Produzione Eolico (MPE) \u2013 06" -> "06"
            "GSE V conto energia (VCE) \u2013 07" -> "07"
            "GSE I-IV conto energia (FTV) \u2013 08" -> "08"
            "GSE DM-FER \u2013 09" -> "09"
            "Certificati Verdi \u2013 10" -> "10"
            "GSE Garanzia d\u2019origine (GO-COFER) \u2013 11" -> "11"
            "GSE Gestione riconoscimento incentivi (GRIN) \u2013 12" -> "12"
            else -> "Tutti gli incentivi"
        }
    }

    private fun initData() {
        // Throws if the fragment has no arguments or the listener or its views are null; a missing
        // scroll key reads as false.
        scrollToTheBottom = arguments?.getBoolean(KEY_SCROLL_TO_THE_BOTTOM)!!
        scrollView = itemSelectListener?.scrollView!!
        fragmentContainer = itemSelectListener?.fragmentContainer!!
    }

    private fun initListeners() {
        // view is non-null here because this runs from onViewCreated.
        view!!.findViewById<Button>(buttonSendReadings)
            .setOnClickListener { itemSelectListener?.onSendButtonPressed() }
    }

    private fun initView() {
        val incentiveCode = getIncentiveCode(arguments?.getString(ARG_INCENTIVE))
        // The cast fails if no readings type is stored under ARGS_READINGS_TYPE.
        val readingsType = arguments?.getSerializable(ARGS_READINGS_TYPE) as ReadingsType
        val complianceStatusList =
            arguments?.getParcelableArrayList<ComplianceStatusParcelable>(ARGS_COMPLIANCE_STATUS)
                ?: listOf()
        val sortedList = complianceStatusList.sortedWith(ReverseIncentiveComparator())
        // The filter depends on the readings type; for example, a PRELEVATA item with
        // intakeEnergyTot 0.0 or null is dropped.
        val filteredSortedList = when (readingsType) {
            ReadingsType.PRELEVATA -> sortedList.filter { it.intakeEnergyTot != null && it.intakeEnergyTot != 0.0 }
            ReadingsType.IMMESSA -> sortedList.filter { it.inputEnergyTot != null && it.inputEnergyTot != 0.0 }
            ReadingsType.PRODOTTA -> sortedList.filter { it.producedEnergyTot != null && it.producedEnergyTot != 0.0 }
        }
        val incentiveFilteredSortedList = if (incentiveCode != "Tutti gli incentivi") {
            // Codes are compared as integers, so an incentiveType of "2" or "02" both match code
            // "02"; a non-numeric incentiveType throws NumberFormatException.
            filteredSortedList.filter { it.incentiveType != null && it.incentiveType?.toInt() == incentiveCode.toInt() }
        } else {
            filteredSortedList
        }
        val inflater = LayoutInflater.from(activity)

        if (incentiveFilteredSortedList.isNotEmpty()) {
            itemSelectListener?.hideNoResults()
            // Walks the list from last to first, and each addView appends, so sorted items A, B, C
            // appear as rows C, B, A.
            for (index in incentiveFilteredSortedList.lastIndex downTo 0) {
                val item = incentiveFilteredSortedList[index]

                val rootView = view!!.findViewById<LinearLayout>(gse_terna_table_content_layout)
                val itemView =
                    inflater.inflate(R.layout.row_gse_terna_table, rootView, false)

                // A null or empty date shows "---". Any other value must match the server format,
                // or parse throws.
                if (item.dispatchedDate == null || item.dispatchedDate?.isEmpty()!!) {
                    itemView.findViewById<TextView>(gse_terna_table_date_textview).text = "---"
                } else {
                    val date = serverDateFormat.parse(item.dispatchedDate!!)
                    itemView.findViewById<TextView>(gse_terna_table_date_textview).text =
                        displayDateFormat.format(date!!)
                }
                itemView.findViewById<TextView>(gse_terna_table_incentive_textview).text =
                    item.incentiveType
                itemView.findViewById<ImageView>(gse_terna_table_type_imageview).setImageResource(
                    if (item.measureState == "Non Inviata") R.drawable.ic_measure_not_sent else R.drawable.ic_measure_sent
                )

                // The total check repeats the earlier filter, so every remaining item gets a row.
                // F1 to F3 cells are filled only for non-null, non-zero values; otherwise they
                // keep the layout's default text. Values go through Double.toString with the dot
                // swapped for a comma, so 12.5 shows as "12,5".
                when (readingsType) {
                    ReadingsType.IMMESSA -> {
                        if (item.inputEnergyTot != null && item.inputEnergyTot != 0.0) {
                            // The row is attached before its cells are filled; this works because
                            // the same view object is updated afterwards.
                            view!!.findViewById<LinearLayout>(gse_terna_table_content_layout)
                                .addView(itemView)
                        }
                        if (item.inputEnergyF1 != null && item.inputEnergyF1 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f1_textview).text =
                                item.inputEnergyF1.toString().replace(".", ",")
                        }
                        if (item.inputEnergyF2 != null && item.inputEnergyF2 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f2_textview).text =
                                item.inputEnergyF2.toString().replace(".", ",")
                        }
                        if (item.inputEnergyF3 != null && item.inputEnergyF3 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f3_textview).text =
                                item.inputEnergyF3.toString().replace(".", ",")
                        }
                    }
                    ReadingsType.PRELEVATA -> {
                        if (item.intakeEnergyTot != null && item.intakeEnergyTot != 0.0) {
                            view!!.findViewById<LinearLayout>(gse_terna_table_content_layout)
                                .addView(itemView)
                        }
                        if (item.intakeEnergyF1 != null && item.intakeEnergyF1 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f1_textview).text =
                                item.intakeEnergyF1.toString().replace(".", ",")
                        }
                        if (item.intakeEnergyF2 != null && item.intakeEnergyF2 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f2_textview).text =
                                item.intakeEnergyF2.toString().replace(".", ",")
                        }
                        if (item.intakeEnergyF3 != null && item.intakeEnergyF3 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f3_textview).text =
                                item.intakeEnergyF3.toString().replace(".", ",")
                        }
                    }
                    ReadingsType.PRODOTTA -> {
                        if (item.producedEnergyTot != null && item.producedEnergyTot != 0.0) {
                            view!!.findViewById<LinearLayout>(gse_terna_table_content_layout)
                                .addView(itemView)
                        }
                        if (item.producedEnergyF1 != null && item.producedEnergyF1 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f1_textview).text =
                                item.producedEnergyF1.toString().replace(".", ",")
                        }
                        if (item.producedEnergyF2 != null && item.producedEnergyF2 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f2_textview).text =
                                item.producedEnergyF2.toString().replace(".", ",")
                        }
                        if (item.producedEnergyF3 != null && item.producedEnergyF3 != 0.0) {
                            itemView.findViewById<TextView>(gse_terna_table_f3_textview).text =
                                item.producedEnergyF3.toString().replace(".", ",")
                        }
                    }
                }
            }
        } else {
            itemSelectListener?.showNoResultsForIncentive()
        }

        if (scrollToTheBottom) {
            // post defers the scroll until after the next layout pass, so fragmentContainer.bottom
            // includes the newly added rows.
            scrollView.post {
                scrollView.smoothScrollTo(0, fragmentContainer.bottom)
            }
        }
    }

    companion object {
        /**
         * Argument keys for this fragment; the graph fragment factory reuses the
         * compliance-status, incentive and scroll keys.
         */
        const val ARGS_COMPLIANCE_STATUS = "args_compliance_status"
        const val ARGS_READINGS_TYPE = "args_readings_type"
        const val ARG_INCENTIVE = "arg_incentive"
        const val KEY_SCROLL_TO_THE_BOTTOM = "key_scroll_to_the_bottom"
    }
}
