/*
 * Shows a list of compliance readings from the fragment arguments as a horizontal bar chart, with
 * one group of three bars (F1, F2, F3) per reading, and shows the chosen group's band values and
 * incentive label in text views. onViewCreated runs a fixed order: initData reads the scroll flag
 * and the host's scroll view and container, initListeners wires the send button, initGraphView
 * configures the chart, and initGraphData builds its entries. The host activity must implement
 * GSETernaListener, which is cast in onAttach and used for the no-results state, the send button
 * and scrolling. Chart taps go through onValueSelected and onNothingSelected, which share currentX
 * so a group stays marked.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import com.lorrivia.mobile.edistribuzione.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.ContextPresenter
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GSETernaGraphPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import app.view2.OpenDocumentView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class GSETernaGraphFragment : BaseFragment<GSETernaGraphPresenter, OpenDocumentView>(), OpenDocumentView,
    OnChartValueSelectedListener {
    /**
     * Host container whose bottom edge is the scroll target when scrollToTheBottom is set; filled
     * in initData.
     */
    private lateinit var fragmentContainer: FrameLayout
    var itemSelectListener: GSETernaListener? = null
    private lateinit var scrollView: NestedScrollView
    /**
     * Read from the KEY_SCROLL_TO_THE_BOTTOM argument; when true, initGraphData scrolls the host
     * view down after building the chart.
     */
    private var scrollToTheBottom: Boolean = false
    /**
     * Parses the yyyy-MM-dd dispatched dates of the readings; displayDateFormat below turns the
     * result into the dd/MM/yy bar labels.
     */
    private val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
    private val displayDateFormat = SimpleDateFormat("dd/MM/yy", Locale.ITALY)
    /**
     * x of the last selected entry, kept so onNothingSelected can highlight the same group again;
     * it starts at 0, the first group.
     */
    private var currentX = 0f

    override val presenter: GSETernaGraphPresenter by instance()

    override val layoutResourceId: Int = R.layout.fragment_gse_terna_graph

    /**
     * The provider builds a new ContextPresenter from this fragment plus an injected dependency
     * each time one is requested.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<GSETernaGraphPresenter>() with provider {
            ContextPresenter(
                this@GSETernaGraphFragment,
                instance()
            )
        }
    }

    companion object {
        /**
         * Holds the incentive label text, in the form accepted by getIncentiveCode, not a numeric
         * code.
         */
        const val ARG_INCENTIVE = "arg_incentive"
        const val ARG_READINGS_TYPE = "arg_readings_type"
        const val ARGS_COMPLIANCE_STATUS = "args_compliance_status"
        const val KEY_SCROLL_TO_THE_BOTTOM: String = "key_scroll_to_the_bottom"
    }

    /**
     * Maps a full incentive label to its number without a leading zero, so "GSE Scambio Sul posto
     * (SSP) – 03" gives "3". Any other text, null included, gives "Tutti gli incentivi", which
     * initGraphData reads as no incentive filter.
     */
    private fun getIncentiveCode(incentive: String?): String {
        when (incentive) {
            "TERNA Scambi – 01" -> {
                return "1"
            }
            "TERNA Cessioni – 02" -> {
                return "2"
            }
            "GSE Scambio Sul posto (SSP) – 03" -> {
                return "3"
            }
            "GSE Scambio Altrove (SSA) – 04" -> {
                return "4"
            }
            "GSE Ritiro dedicato (RID) – 05" -> {
                return "5"
            }
            "GSE Mancata Produzione Eolico (MPE) – 06" -> {
                return "6"
            }
            "GSE V conto energia (VCE) – 07" -> {
                return "7"
            }
            "GSE I-IV conto energia (FTV) – 08" -> {
                return "8"
            }
            "GSE DM-FER – 09" -> {
                return "9"
            }
            "Certificati Verdi – 10" -> {
                return "10"
            }
            "GSE Garanzia d’origine (GO-COFER) – 11" -> {
                return "11"
            }
            "GSE Gestione riconoscimento incentivi (GRIN) – 12" -> {
                return "12"
            }
            else -> return "Tutti gli incentivi"
        }
    }

    /**
     * Reverse lookup that expects the two-digit form: "03" gives the SSP label, but "3" falls to
     * the else branch and gives an empty string.
     */
    private fun getIncentiveFromCode(incentiveCode: String): String =
        when (incentiveCode) {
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

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement GSETernaListener, so
        // this fragment can only be hosted by such an activity.
        itemSelectListener = activity as GSETernaListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must come first because initGraphData reads scrollToTheBottom, scrollView and
        // fragmentContainer, and initGraphView must set up the chart before initGraphData gives it
        // data.
        initData()
        initListeners()
        initGraphView()
        initGraphData()

        // After initGraphData, the x-axis maximum equals the number of groups, so the highlight
        // sits at the right end of the axis and marks the group nearest to it, the one whose
        // totals initGraphData just showed.
        highlightThreeBars(this.view!!.findViewById<HorizontalBarChart>(ViewIdentifiers.chart).xChartMax)
    }


    /**
     * entry.x is the position set by groupBars, not a whole number; with a group width of exactly
     * 1, group i's bars sit near i+0.27, i+0.5 and i+0.73, so entry.x.toInt() gives the group
     * index i.
     */
    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        if (entry == null) {
            return
        }
        currentX = entry.x
        // The entry data is the reading's incentiveType, attached to every BarEntry in
        // initGraphData.
        val selectedIncentive = entry.data as String
        view!!.findViewById<TextView>(ViewIdentifiers.incentive_text_view).text =
            getIncentiveFromCode(selectedIncentive)
        var entryIndex = entry.x.toInt()
        val totalF1TextView = view!!.findViewById<TextView>(ViewIdentifiers.gse_terna_graph_total_f1_textview)
        // The "-" placeholder stays when the F1 data set has no entry at entryIndex, because the
        // IndexOutOfBoundsException below is caught and ignored.
        totalF1TextView.text = "-"
        try {
            // Data set index 2 is F1 because initGraphData adds the sets in the order F3, F2, F1.
            totalF1TextView.text = DecimalFormat("##.##").format(
                (view!!.findViewById<HorizontalBarChart>(ViewIdentifiers.chart).data.dataSets[2] as DataSet<BarEntry>)
                    .getEntryForIndex(entryIndex)
                    .y
            )
        } catch (exception: IndexOutOfBoundsException) {
        }
        val totalF2TextView = view!!.findViewById<TextView>(ViewIdentifiers.gse_terna_graph_total_f2_textview)
        totalF2TextView.text = "-"
        try {
            totalF2TextView.text = DecimalFormat("##.##").format(
                (view!!.findViewById<HorizontalBarChart>(ViewIdentifiers.chart).data.dataSets[1] as DataSet<BarEntry>)
                    .getEntryForIndex(entryIndex).y
            )
        } catch (exception: IndexOutOfBoundsException) {
        }
        val totalF3TextView = view!!.findViewById<TextView>(ViewIdentifiers.gse_terna_graph_total_f3_textview)
        totalF3TextView.text = "-"
        try {
            totalF3TextView.text = DecimalFormat("##.##").format(
                (view!!.findViewById<HorizontalBarChart>(ViewIdentifiers.chart).data.dataSets[0] as DataSet<BarEntry>)
                    .getEntryForIndex(entryIndex).y
            )
        } catch (exception: IndexOutOfBoundsException) {
        }

        // Highlights all three bars of the tapped group, not just the one bar the chart picked.
        highlightThreeBars(entry.x)

    }

    /**
     * Tapping empty space clears the highlight; highlighting again at currentX keeps the last
     * chosen group marked.
     */
    override fun onNothingSelected() {
        highlightThreeBars(currentX)
    }

    /**
     * Makes one Highlight per data set at the same x, data set indices 0 to 2, so F3, F2 and F1 of
     * one group light up together; y is given as 0.
     */
    private fun highlightThreeBars(x: Float) {
        view!!.findViewById<HorizontalBarChart>(ViewIdentifiers.chart).highlightValues(
            arrayOf(
                Highlight(x, 0f, 0),
                Highlight(x, 0f, 1),
                Highlight(x, 0f, 2)
            )
        )
    }

    private fun initData() {
        // getBoolean returns false when the key is missing; the !! only fails when the fragment
        // has no arguments bundle.
        scrollToTheBottom = arguments?.getBoolean(KEY_SCROLL_TO_THE_BOTTOM)!!
        // Requires onAttach to have set itemSelectListener and the host to return non-null views;
        // otherwise the !! throws.
        scrollView = itemSelectListener?.getScrollView()!!
        fragmentContainer = itemSelectListener?.getFragmentContainer()!!
    }


    /**
     * Filters and converts the readings into three parallel bar-entry lists and labels, sets up
     * the grouped chart, and shows the last group's incentive and band totals.
     */
    private fun initGraphData() {
        val selectedIncentiveCode =
            getIncentiveCode(arguments?.getString(ARG_INCENTIVE))
        val complianceList: List<ComplianceStatusParcelable> =
            arguments?.getParcelableArrayList<ComplianceStatusParcelable>(
                ARGS_COMPLIANCE_STATUS
            ) ?: emptyList()
        // Sorting with DescendingIncentiveComparator is done before filtering, and this order
        // fixes the group index, label and position of each reading.
        var groupedComplianceStatusList = complianceList.sortedWith(DescendingIncentiveComparator())
        if (selectedIncentiveCode != "Tutti gli incentivi") {
            groupedComplianceStatusList = (groupedComplianceStatusList.filter {
                // Compares numbers, not strings, so a stored incentiveType of "03" matches the
                // code "3" from getIncentiveCode.
                it.incentiveType?.toInt() == selectedIncentiveCode.toInt()
            })
        }

        val filteredReadings = mutableListOf<ComplianceStatusParcelable>()

        val labels = arrayListOf<String>()

        val f1BarEntry: ArrayList<BarEntry> = arrayListOf()
        val f2BarEntry: ArrayList<BarEntry> = arrayListOf()
        val f3BarEntry: ArrayList<BarEntry> = arrayListOf()

        groupedComplianceStatusList.forEachIndexed { index, it ->
            val incentiveType: String? = it.incentiveType
            var f1EnergyValue: Double?
            var f2EnergyValue: Double?
            var f3EnergyValue: Double?
            var totalEnergyValue: Double?
            when (requireArguments().get(ARG_READINGS_TYPE)) {
                ReadingsType.PRELEVATA -> {
                    totalEnergyValue = it.intakeEnergyTot
                    f1EnergyValue = it.intakeEnergyF1
                    f2EnergyValue = it.intakeEnergyF2
                    f3EnergyValue = it.intakeEnergyF3
                }
                ReadingsType.IMMESSA -> {
                    totalEnergyValue = it.inputEnergyTot
                    f1EnergyValue = it.inputEnergyF1
                    f2EnergyValue = it.inputEnergyF2
                    f3EnergyValue = it.inputEnergyF3
                }
                ReadingsType.PRODOTTA -> {
                    totalEnergyValue = it.producedEnergyTot
                    f1EnergyValue = it.producedEnergyF1
                    f2EnergyValue = it.producedEnergyF2
                    f3EnergyValue = it.producedEnergyF3

                }
                else -> {
                    // Acts as a continue: with an unknown readings type the reading adds no label
                    // and no bars.
                    return@forEachIndexed
                }
            }
            // A reading counts as a bar group, with a label, only when its total is non-null and
            // non-zero. Such a group always gets all three F band bars, a missing band as 0, so
            // every data set lines up with the labels.
            if (totalEnergyValue != null && totalEnergyValue != 0.0) {
                filteredReadings.add(it)
                val dispatchedDate: String? = it.dispatchedDate
                labels.add(
                    if (dispatchedDate.isNullOrEmpty()) "---" else displayDateFormat.format(
                        serverDateFormat.parse(it.dispatchedDate!!)!!
                    )
                )
            }
            // The x of each bar is the index of the group just added. For readings with totals
            // 5.0, 0.0 and 3.0, the first gets x 0, the second is skipped and the third gets x 1.
            // The value goes through its string form, so a null band becomes "0.0" and then 0.
            if (totalEnergyValue != null && totalEnergyValue != 0.0) f1BarEntry.add(
                BarEntry(
                    (filteredReadings.size - 1).toFloat(),
                    (f1EnergyValue ?: 0.0).toString().toFloat(),
                    incentiveType
                )
            )
            if (totalEnergyValue != null && totalEnergyValue != 0.0) f2BarEntry.add(
                BarEntry(
                    (filteredReadings.size - 1).toFloat(),
                    (f2EnergyValue ?: 0.0).toString().toFloat(),
                    incentiveType
                )
            )
            if (totalEnergyValue != null && totalEnergyValue != 0.0) f3BarEntry.add(
                BarEntry(
                    (filteredReadings.size - 1).toFloat(),
                    (f3EnergyValue ?: 0.0).toString().toFloat(),
                    incentiveType
                )
            )
        }
        // With no readings kept, lastIndex is -1 and indexing throws IndexOutOfBoundsException, so
        // the catch switches to the no-results message; otherwise the label comes from the last
        // kept reading.
        try {
            itemSelectListener?.hideNoResults()
            view!!.findViewById<TextView>(ViewIdentifiers.incentive_text_view).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIdentifiers.incentive_text_view).text =
                getIncentiveFromCode(filteredReadings[filteredReadings.lastIndex].incentiveType!!)
        } catch (exception: IndexOutOfBoundsException) {
            itemSelectListener?.showNoResultsForIncentive()
        }

        // Counts the groups; every band list and the labels list has exactly this many items,
        // because all four are added under the same condition.
        val numberOfBars = filteredReadings.size
        var dataSetF1 = BarDataSet(f1BarEntry, "DataSet F1")
        dataSetF1.setColor(ContextCompat.getColor(ctx, R.color.color_f_1))
        dataSetF1.setDrawIcons(false)
        dataSetF1.setDrawValues(true)
        dataSetF1.valueFormatter = IntegerValueFormatter(this)
        dataSetF1.axisDependency = YAxis.AxisDependency.RIGHT
        dataSetF1.highLightColor = ContextCompat.getColor(ctx, R.color.chart_highlight_f1)


        var dataSetF2 = BarDataSet(f2BarEntry, "DataSet F2")
        dataSetF2.setColor(ContextCompat.getColor(ctx, R.color.color_f_2))
        dataSetF2.setDrawIcons(false)
        dataSetF2.setDrawValues(true)
        dataSetF2.valueFormatter = IntegerValueFormatter(this)
        dataSetF2.axisDependency = YAxis.AxisDependency.RIGHT
        dataSetF2.highLightColor = ContextCompat.getColor(ctx, R.color.chart_highlight_f2)

        var dataSetF3 = BarDataSet(f3BarEntry, "DataSet F3")
        dataSetF3.setColor(ContextCompat.getColor(ctx, R.color.color_f_3))
        dataSetF3.setDrawIcons(false)
        dataSetF3.setDrawValues(true)
        dataSetF3.valueFormatter = IntegerValueFormatter(this)
        dataSetF3.axisDependency = YAxis.AxisDependency.RIGHT
        dataSetF3.highLightColor = ContextCompat.getColor(ctx, R.color.chart_highlight_f3)

        // Data sets are stored as F3, F2, F1: index 0 is F3, index 2 is F1
        val dataSetList = mutableListOf<IBarDataSet>()
        // This order (F3 at index 0, F1 at index 2) is what the dataSets[0..2] lookups in this
        // method and in onValueSelected rely on.
        dataSetList.add(dataSetF3)
        dataSetList.add(dataSetF2)
        dataSetList.add(dataSetF1)

        val chart = view!!.findViewById<HorizontalBarChart>(ViewIdentifiers.chart)
        val data = BarData(dataSetList)
        chart.data = data
        chart.data.barWidth = 0.2f
        // The group width is 3 × (0.2 bar width + 0.03 bar space) + 0.31 group space = 1.0, so
        // group i fills x from i to i+1, which matches the axis range 0 to numberOfBars set next
        // and the toInt() index used in onValueSelected.
        chart.groupBars(0f, 0.31f, 0.03f)
        chart.xAxis.axisMinimum = 0f
        chart.xAxis.axisMaximum = numberOfBars.toFloat()
        // Sets both the smallest and largest visible range to the full axis, so every group is
        // always visible and none are scrolled out of view.
        chart.setVisibleXRange(numberOfBars.toFloat(), numberOfBars.toFloat())
        // Forcing numberOfBars + 1 ticks puts one tick at each whole x from 0 to numberOfBars; the
        // formatter below labels tick i with labels[i] and gives the last tick an empty label.
        chart.xAxis.setLabelCount(labels.size + 1, true)
        chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            val labelIndex = value.toInt()
            if (labelIndex >= 0 && labelIndex < numberOfBars) labels[labelIndex] else ""
        }
        chart.axisRight.valueFormatter = IAxisValueFormatter { value, _ ->
            DecimalFormat("##").format(value)
        }
        chart.layoutParams =
            chart.layoutParams.also { it.height = KeyboardUtils.dpToPx(resources, (numberOfBars * 48) + 24) }
        chart.notifyDataSetChanged()
        val totalF1TextView = view!!.findViewById<TextView>(ViewIdentifiers.gse_terna_graph_total_f1_textview)
        totalF1TextView.text = "-"
        // An entry count of 0 makes the index -1, so the check leaves "-" for an empty set;
        // otherwise it shows the last group's F1 value, the same group highlighted after this
        // method returns.
        if (dataSetF1.entryCount - 1 != -1) totalF1TextView.text = DecimalFormat(
            "##.##"
        ).format(
            ((chart.data.dataSets[2] as DataSet<BarEntry>).getEntryForIndex(
                dataSetF1.entryCount - 1
            ).y)
        )
        val totalF2TextView = view!!.findViewById<TextView>(ViewIdentifiers.gse_terna_graph_total_f2_textview)
        totalF2TextView.text = "-"
        if (dataSetF2.entryCount - 1 != -1) totalF2TextView.text = DecimalFormat(
            "##.##"
        ).format(
            ((chart.data.dataSets[1] as DataSet<BarEntry>).getEntryForIndex(
                dataSetF2.entryCount - 1
            ).y)
        )
        val totalF3TextView = view!!.findViewById<TextView>(ViewIdentifiers.gse_terna_graph_total_f3_textview)
        totalF3TextView.text = "-"
        if (dataSetF3.entryCount - 1 != -1) totalF3TextView.text = DecimalFormat(
            "##.##"
        ).format(
            ((chart.data.dataSets[0] as DataSet<BarEntry>).getEntryForIndex(
                dataSetF3.entryCount - 1
            ).y)
        )

        if (scrollToTheBottom) {
            // Posting runs the scroll after the current work, once layout can reflect the chart's
            // new height, so fragmentContainer.bottom is the updated edge.
            scrollView.post {
                scrollView.smoothScrollTo(0, fragmentContainer.bottom)
            }
        }

    }

    private fun initGraphView() {
        view!!.findViewById<HorizontalBarChart>(ViewIdentifiers.chart).run {
            description.isEnabled = false
            legend.isEnabled = false
            // An empty no-data text keeps the chart blank rather than showing a message when no
            // data is set.
            setNoDataText("")
            setDrawBorders(false)
            setBorderColor(ContextCompat.getColor(ctx, R.color.chart_grid))

            setTouchEnabled(true)
            // Dragging is off but scaling stays on, with double-tap zoom disabled.
            isDragEnabled = false

            setScaleEnabled(true)
            setDoubleTapToZoomEnabled(false)
            setOnChartValueSelectedListener(this@GSETernaGraphFragment)
            //do not show left y-axis
            axisLeft.isEnabled = false
            axisRight.axisMinimum = 0f
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawGridLines(false)

            // Adds 25 percent of the value range above the longest bar, leaving room for the value
            // text drawn at the bar ends.
            axisRight.spaceTop = 25f

            // A granularity of 1 keeps x ticks on whole group indices, which is what the label
            // formatter in initGraphData expects.
            xAxis.granularity = 1f
            xAxis.isGranularityEnabled = true
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(true)
            xAxis.gridColor = ContextCompat.getColor(ctx, R.color.chart_grid)
            xAxis.centerAxisLabels = true
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // This default label count is replaced in initGraphData with one based on the number
            // of groups.
            xAxis.setLabelCount(5, true)
            xAxis.setAvoidFirstLastClipping(true)
            axisRight.isEnabled = true
            axisRight.axisMinimum = 0f
            axisRight.yOffset = 0.5f
            axisRight.setLabelCount(5)

            animateY(150)
        }
    }

    private fun initListeners() {
        view!!.findViewById<Button>(ViewIdentifiers.buttonSendReadings).setOnClickListener {
            itemSelectListener?.onSendButtonPressed()
        }
    }

    /**
     * Turns a possibly null string into a Float, returning 0 for null or text that does not parse
     * as a number, so it never throws NumberFormatException.
     */
    private fun String?.toFloat(): Float {

        if (this == null) {
            return 0.0f
        }

        return try {
            java.lang.Float.parseFloat(this)

        } catch (exception: NumberFormatException) {
            0.0f
        }
    }

}
