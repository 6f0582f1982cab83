/*
 * Shows one month of daily values as a bar chart, with the F1, F2 and F3 totals and their sum, and
 * lets the user step through the days with left and right buttons. onAttach takes the host
 * activity as MeasuresListener. onViewCreated must then run initData, initGraphView and
 * initGraphData in that order, because the chart data needs the scroll view and builds the per-day
 * list that later steps read. Every selection, whether tapped, stepped or set at start, goes
 * through onValueSelected. That method writes the chosen day into the shared ChartState, relabels
 * and enables the buttons, and jumps over zero-valued days. The month button hands off to the host
 * only while the selected day's value is not zero.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import app.host.LoadChartsPresenterProvider
import app.host.LoadChartsSecondBarChartPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.view2.LoadingFailureView
import java.util.Locale

/**
 * Acts as its own LoadingFailureView and as the chart's value-selection listener, so chart
 * highlights call back into this fragment.
 */
class LoadChartsSecondBarChartFragment : BaseFragment<LoadChartsSecondBarChartPresenter, LoadingFailureView>(),
    LoadingFailureView, OnChartValueSelectedListener {

    /**
     * One value per day of the displayed month, where the index equals the bar's x. initGraphData
     * rebuilds it, and every selection and skip reads it.
     */
    private var totalMonthValues = ArrayList<Float>()
    /**
     * This is the x of the last day reached by skipping empty days. It is the x highlighted
     * after a skip.
     */
    private var dynamicNotZeroValue = 0f
    /**
     * Holds the direction of the last step button: true after right, false after left. The skip in
     * onValueSelected searches forward or backward by it, and it starts false.
     */
    var buttonRightPressed = false
    /**
     * The x of the first day with a value, set in onViewCreated. It stays 0 when the all-zero flag
     * is set or when no day has a value.
     */
    private var firstX = 0f
    /**
     * The x of the month's last day (numDays - 1), set while the bar entries are built.
     */
    private var lastX = 0f
    /**
     * The x of the last day whose value is not zero; see getLastXVaolorized.
     */
    private var lastXValorized = 0f
    /**
     * Axis label of the day before the selected one, shown on the left button.
     */
    private var previousXValue = ""
    /**
     * Axis label of the day after the selected one, shown on the right button.
     */
    private var nextXValue = ""
    /**
     * True only while the selected day's value is not zero; it gates the month button.
     */
    var enabled = false
    /**
     * Axis label of the first valued day. It starts as "1", the label of x = 0, and is compared
     * with the selected label so that no previous-day label is built for that day.
     */
    private var firstXValue = "1"
    /**
     * Abbreviation of the month after the current one, set in initGraphData.
     */
    private var meseSuccessivo = ""
    /**
     * Abbreviation of the month before the current one, set in initGraphData.
     */
    private var mesePrecedente = ""
    /**
     * Day count of the previous month as text, set in initGraphData.
     */
    private var giornoDelMesePrecedente = ""

    /**
     * Both views come from the host in initData. They are used to scroll the page to the
     * container's bottom once the chart data is set.
     */
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var scrollView: NestedScrollView

    override val layoutResourceId = R.layout.load_chart_second_fragment

    /**
     * A provider binding, so each resolution builds a new LoadChartsPresenterProvider from this
     * fragment and an injected instance.
     */
    override val fragmentModule = Kodein.Module {
        bind<LoadChartsSecondBarChartPresenter>() with provider {
            val fragment = this@LoadChartsSecondBarChartFragment
            LoadChartsPresenterProvider(fragment, instance())
        }
    }

    /**
     * Resolved lazily from the module above on first access.
     */
    override val presenter: LoadChartsSecondBarChartPresenter by instance()

    /**
     * Set in onAttach to the host activity. It supplies the scroll view and container and receives
     * the detail-button press and error handling.
     */
    var buttonPressListener: MeasuresListener? = null

    /**
     * Argument keys: the day values as a string list, the three F values as numeric strings, and a
     * boolean that lets zero-valued days be selected.
     */
    companion object {
        private const val ARG_DAYS_ARRAY = "arg_days_array"
        private const val ARG_F1_VALUE = "arg_f1_value"
        private const val ARG_F2_VALUE = "arg_f2_value"
        private const val ARG_F3_VALUE = "arg_f3_value"
        private const val ARG_ALL_ZERO_VALUE = "arg_all_zero_value"
    }

    /**
     * Throws if the host activity does not implement MeasuresListener; initData depends on this
     * reference.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.buttonPressListener = activity as MeasuresListener
    }

    /**
     * Must run after onAttach. The !! makes a missing listener, or a null view returned from it,
     * throw here rather than later in initGraphData.
     */
    private fun initData() {
        this.scrollView = this.buttonPressListener?.getScrollView()!!
        this.fragmentContainer = this.buttonPressListener?.getFragmentContainer()!!
    }

    /**
     * Sets up the chart for tap selection, then fills the F1, F2, F3 and total text views from the
     * arguments. Each F argument must be a parseable float string, and a missing one throws at the
     * !!.
     */
    private fun initGraphView() {
        (requireView().findViewById(ViewIdentifiers.chart) as BarChart)
            .apply {
                description.isEnabled = false
                legend.isEnabled = false
                setNoDataText("")
                setDrawBorders(false)
                setBorderColor(ContextCompat.getColor(ctx, R.color.divider))
                // Touch stays on so taps select bars, while drag, scale and double-tap zoom are
                // off, so the chart never pans or zooms.
                setTouchEnabled(true)
                setDragEnabled(false)
                setScaleEnabled(false)
                setDoubleTapToZoomEnabled(false)
                setOnChartValueSelectedListener(this@LoadChartsSecondBarChartFragment)

                // The highlight covers the whole bar rather than a stacked segment.
                setHighlightFullBarEnabled(true)

                axisLeft.isEnabled = true
                axisRight.isEnabled = false

                xAxis.isGranularityEnabled = true
                // A granularity of 1 keeps one axis step per day.
                xAxis.granularity = 1f
                xAxis.setDrawGridLines(true)
                xAxis.gridColor = ContextCompat.getColor(ctx, R.color.divider)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                axisLeft.setDrawAxisLine(false)
                axisLeft.setDrawLabels(true)
            }

        // The same argument is formatted to two decimals and also passed raw, and both go to
        // getValueWithoutDecimalZero.
        val f1ValueString = getValueWithoutDecimalZero(String.format("%.2f", requireArguments().getString(ARG_F1_VALUE)?.toFloat()), requireArguments().getString(ARG_F1_VALUE)!!)

        val f2ValueString = getValueWithoutDecimalZero(String.format("%.2f", requireArguments().getString(ARG_F2_VALUE)?.toFloat()), requireArguments().getString(ARG_F2_VALUE)!!)
        val f3ValueString = getValueWithoutDecimalZero(String.format("%.2f", requireArguments().getString(ARG_F3_VALUE)?.toFloat()), requireArguments().getString(ARG_F3_VALUE)!!)
        requireView().findViewById<TextView>(ViewIdentifiers.readings_graph_total_f1_textview)
            .text = f1ValueString
        requireView().findViewById<TextView>(ViewIdentifiers.readings_graph_total_f2_textview)
            .text =
            f2ValueString
        requireView().findViewById<TextView>(ViewIdentifiers.readings_graph_total_f3_textview)
            .text =
            f3ValueString

        // Calculate sum of values
        val totalValueFirstBarChart = requireArguments().getString(ARG_F1_VALUE)!!.toFloat() +
                requireArguments().getString(ARG_F2_VALUE)!!.toFloat() +
                requireArguments().getString(ARG_F3_VALUE)!!.toFloat()

        (requireView().findViewById<TextView>(ViewIdentifiers.totalMonthValue))
            .apply {
                // For example, F values "1.5", "2" and "0.25" sum to 3.75. This local total is
                // only shown here; ChartState.totalValueFirstBarChart is a separate value.
                this.text = getValueWithoutDecimalZero(String.format("%.2f", totalValueFirstBarChart), totalValueFirstBarChart.toString())
            }
    }

    /**
     * Scans the whole list and keeps the last non-zero index, so [0, 3.5, 0, 2, 0] sets 3. If
     * every value is zero, the field keeps its earlier value.
     */
    private fun getLastXVaolorized() {
        for ((index, value) in totalMonthValues.withIndex()) {
            if (value != 0f) {
                this.lastXValorized = index.toFloat()
            }
        }
    }

    /**
     * Derives the month facts from ChartState.currentMonthValueFirstGraph and
     * currentYearValueFirstGraph, then builds one bar per day and fills totalMonthValues. An
     * unknown month string gives empty texts and 0 days, so there are no bars and the list is
     * empty.
     */
    private fun initGraphData() {
        val values = ArrayList<BarEntry>()
        var test = ""

        // Number of days of the month before the current one
        val days = when (ChartState.currentMonthValueFirstGraph) {
            "Gen", "gen" -> "31"
            "Mar", "mar" -> {
                // Applies the leap-year rule: 2024 gives 29, 1900 gives 28 (divisible by 100 but
                // not by 400), and 2000 gives 29. The year string must parse as an Int.
                val year: Int = ChartState.currentYearValueFirstGraph.toInt()
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) "29"
                else "28"
            }
            "Mag", "mag" -> "30"
            "Lug", "lug" -> "30"
            "Ago", "ago" -> "31"
            "Ott", "ott" -> "30"
            "Dic", "dic" -> "30"
            "Apr", "apr" -> "31"
            "Giu", "giu" -> "31"
            "Set", "set" -> "31"
            "Nov", "nov" -> "31"
            "Feb", "feb" -> "31"
            else -> ""
        }
        // Kept for the left button label when the month's first day (x = 0) is selected.
        this.giornoDelMesePrecedente = days

        // Maps each month to the one before it, wrapping Gen to dic.
        this.mesePrecedente = when (ChartState.currentMonthValueFirstGraph) {
            "Gen", "gen" -> "dic"
            "Mar", "mar" -> "feb"
            "Mag", "mag" -> "apr"
            "Lug", "lug" -> "giu"
            "Ago", "ago" -> "lug"
            "Ott", "ott" -> "set"
            "Dic", "dic" -> "nov"
            "Apr", "apr" -> "mar"
            "Giu", "giu" -> "mag"
            "Set", "set" -> "ago"
            "Nov", "nov" -> "ott"
            "Feb", "feb" -> "gen"
            else -> ""
        }

        // Maps each month to the next one, wrapping Dic to gen. The result is shown on the right
        // button at the month's last day.
        this.meseSuccessivo = when (ChartState.currentMonthValueFirstGraph) {
            "Gen", "gen" -> "feb"
            "Mar", "mar" -> "apr"
            "Mag", "mag" -> "giu"
            "Lug", "lug" -> "ago"
            "Ago", "ago" -> "set"
            "Ott", "ott" -> "nov"
            "Dic", "dic" -> "gen"
            "Apr", "apr" -> "mag"
            "Giu", "giu" -> "lug"
            "Set", "set" -> "ott"
            "Nov", "nov" -> "dic"
            "Feb", "feb" -> "mar"
            else -> ""
        }
        // Days in the current month, which fixes the bar count and lastX.
        val numDays: Int = when (ChartState.currentMonthValueFirstGraph) {
            "Gen", "gen" -> 31
            "Mar", "mar" -> 31
            "Mag", "mag" -> 31
            "Lug", "lug" -> 31
            "Ago", "ago" -> 31
            "Ott", "ott" -> 31
            "Dic", "dic" -> 31
            "Apr", "apr" -> 30
            "Giu", "giu" -> 30
            "Set", "set" -> 30
            "Nov", "nov" -> 30
            "Feb", "feb" -> {
                val year: Int = ChartState.currentYearValueFirstGraph.toInt()
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) 29
                else 28
            }
            else -> 0
        }

        this.totalMonthValues.clear()
        // Pads with 0 when the argument array is shorter than the month and ignores items past
        // numDays, so Apr with 28 strings gives 30 bars with the last two zero. A null item counts
        // as 0, and a missing array throws at the !!.
        for (i in 0..(numDays - 1)) {
            val yVal: Float = if (i < arguments?.getStringArrayList(ARG_DAYS_ARRAY)?.size!!) {
                (arguments?.getStringArrayList(ARG_DAYS_ARRAY)?.get(i) ?: "0.0").toFloat()
            } else {
                "0.0".toFloat()
            }
            this.totalMonthValues.add(yVal)
            // Assigned on every pass with the same value. With numDays 0 the loop does not run,
            // and lastX keeps its earlier value.
            lastX = (numDays - 1).toFloat()
            values.add(BarEntry(i.toFloat(), yVal))//here is the axis values
        }

        val set1: BarDataSet = BarDataSet(values, test).apply {
            color = ContextCompat.getColor(ctx, R.color.blue_cnec)
            setDrawIcons(false)
            setDrawValues(false)
            highLightColor = ContextCompat.getColor(ctx, R.color.orange)
            highLightAlpha = 255
        }

        // Labels 1 to 32, indexed by x, so x = 0 shows "1" and x = 30 shows "31". With 32 labels,
        // x + 1 on day 31 still formats to "32", while an x below 0 or above 31 throws.
        val indexLabel = ArrayList<String>()
        for (a in 1..32) {
            indexLabel.add(a.toString())
        }

        (requireView().findViewById(ViewIdentifiers.chart) as BarChart).apply {
            xAxis.valueFormatter =
                IAxisValueFormatter { value, _ -> indexLabel[value.toInt()] }
            data = BarData(mutableListOf(set1))
            // Posted to the view's message queue rather than run at once, so the scroll reads the
            // container's bottom at that later time.
            scrollView.post {
                scrollView.smoothScrollTo(0, fragmentContainer.bottom)
            }
        }
        // Runs after totalMonthValues is full, so lastXValorized reflects this month.
        getLastXVaolorized()
    }

    private fun getPreviousDayValue(entry: Entry): String {
        return if (entry.x.toInt() - 1 < arguments?.getStringArrayList(ARG_DAYS_ARRAY)?.size!!) {
            arguments?.getStringArrayList(ARG_DAYS_ARRAY)?.get(entry.x.toInt() - 1)
                ?: "0.0"
        } else {
            "0.0"
        }
    }

    /**
     * Reads the raw argument string for x + 1, not totalMonthValues. A day beyond the supplied
     * array reads as "0.0".
     */
    private fun getNextDayValue(entry: Entry): String {
        return if (entry.x.toInt() + 1 < arguments?.getStringArrayList(ARG_DAYS_ARRAY)?.size!!) {
            arguments?.getStringArrayList(ARG_DAYS_ARRAY)?.get(entry.x.toInt() + 1)
                ?: "0.0"
        } else {
            "0.0"
        }
    }

    /**
     * The step buttons only request a highlight at x ± 1; the resulting onValueSelected does the
     * enabling, relabeling and any skip. buttonRightPressed is set first so that the skip moves in
     * the same direction.
     */
    private fun initListeners() {
        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).setOnClickListener {
            buttonRightPressed = true
            (requireView().findViewById(ViewIdentifiers.chart) as BarChart).highlightValue(
                (ChartState.monthCurrentX + 1F),
                0f, 0
            )
        }
        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).setOnClickListener {
            buttonRightPressed = false
            (requireView().findViewById(ViewIdentifiers.chart) as BarChart).highlightValue(
                (ChartState.monthCurrentX - 1F),
                0f, 0
            )
        }
        // Forwards only while enabled, that is, while the selected day is not zero.
        requireView().findViewById<Button>(ViewIdentifiers.buttonMonth).setOnClickListener {
            if (enabled) {
                this.buttonPressListener?.onDetailDayButtonPress()
            }
        }
    }

    /**
     * Highlights the stored day again, so the selection returns to it instead of being cleared.
     */
    override fun onNothingSelected() {
        (requireView().findViewById(ViewIdentifiers.chart) as BarChart).highlightValue(
            ChartState.monthCurrentX,
            0f,
            0
        )
    }

    /**
     * Runs on every highlight. It stores the selected day in ChartState, then either updates the
     * labels and buttons for that day or, for a zero day without the all-zero flag, highlights the
     * nearest valued day in the last step direction. Any exception, including a null entry or an x
     * outside the label range, goes to showErrorAndGoBack.
     */
    @SuppressLint("SetTextI18n")
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        try {
            // Axis label of the selected bar, so x = 4 gives "5".
            ChartState.currentDayValueThirdGraph =
                (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis.valueFormatter
                    .getFormattedValue(
                        e!!.x,
                        (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis
                    )
            // Label of the chart's maximum x, truncated to an int by the formatter.
            ChartState.lastDayValueSecondGraph =
                (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis.valueFormatter
                    .getFormattedValue(
                        requireView().findViewById<BarChart>(ViewIdentifiers.chart).xChartMax,
                        (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis
                    )

            nextXValue =
                (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis.valueFormatter.getFormattedValue(
                    e.x + 1f,
                    (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis
                )
            // Stored before the branch, so the skip search, the step buttons and onNothingSelected
            // all use this x.
            ChartState.monthCurrentX = e.x
            // Zero days are shown normally only when the all-zero flag is set; otherwise they go
            // to the skip below. The day text reads day, month with its first letter lowercased,
            // and year, so "5", "Mar" and "2024" give "5 mar 2024". An empty month string throws
            // here.
            if (!(totalMonthValues[e.x.toInt()] == 0f) ||
                requireArguments().getBoolean(ARG_ALL_ZERO_VALUE)
            ) {
                (requireView().findViewById(ViewIdentifiers.dayTextView) as TextView).text =
                    "${ChartState.currentDayValueThirdGraph} ${ChartState.currentMonthValueFirstGraph.substring(
                        0,
                        1
                    ).lowercase(Locale.ROOT) + ChartState.currentMonthValueFirstGraph.substring(1)
                    } ${ChartState.currentYearValueFirstGraph}"

                // Skipped for the first valued day's label, so previousXValue keeps its last value
                // there.
                if (ChartState.currentDayValueThirdGraph != firstXValue) {
                    previousXValue =
                        (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis.valueFormatter
                            .getFormattedValue(
                                e.x - 1f,
                                (requireView().findViewById(ViewIdentifiers.chart) as BarChart).xAxis
                            )
                }

                // First valued day: the left button is turned off and the right one on.
                if (ChartState.monthCurrentX == firstX) {
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                        .isEnabled = false
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                        .isEnabled = true

                    (requireView().findViewById(ViewIdentifiers.rightButtonMonth) as TextView).text =
                        nextXValue

                    // At x = 0 the left label points into the previous month, so Mar 2024 shows
                    // "29" and "feb". Otherwise it shows firstX as a number, which is the label of
                    // the day before: firstX = 4 shows "4", the day before "5".
                    if (e.x == 0f) {
                        (requireView().findViewById(ViewIdentifiers.leftButtonMonth) as TextView).text =
                            giornoDelMesePrecedente
                        (requireView().findViewById(ViewIdentifiers.leftButtonYear) as TextView).text =
                            mesePrecedente
                    } else {
                        (requireView().findViewById(ViewIdentifiers.leftButtonMonth) as TextView).text =
                            firstX.toInt().toString()
                        (requireView().findViewById(ViewIdentifiers.leftButtonYear) as TextView).text =
                            ChartState.currentMonthValueFirstGraph.substring(0, 1)
                                .lowercase(Locale.ROOT) +
                                    ChartState.currentMonthValueFirstGraph.substring(1)
                    }

                    (requireView().findViewById(ViewIdentifiers.rightButtonYear) as TextView).text =
                        ChartState.currentMonthValueFirstGraph.substring(0, 1)
                            .lowercase(Locale.ROOT) +
                                ChartState.currentMonthValueFirstGraph.substring(1)

                    // Grey marks the disabled left button, and the normal shape marks the enabled
                    // right one.
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                        .background =
                        ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_grey_button)
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                        .background =
                        ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_button)
                } else if (ChartState.monthCurrentX != lastX) {
                    // The right button is disabled only when the selected day is the last
                    // valued day and the next day is zero.
                    if (e.x == lastXValorized && getNextDayValue(e).toFloat() == 0f) {
                        // For example, with values [0, 2, 0, 5, 0] and lastXValorized 3, selecting
                        // x = 3 disables right because x = 4 reads 0.
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                            .isEnabled = false
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                            .background =
                            ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_grey_button)
                    } else {
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                            .isEnabled = true
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                            .background =
                            ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_button)
                    }

                    // The left button is disabled only when no earlier day has a value.
                    if (totalMonthValues.subList(0, e.x.toInt()).all { it == 0f }) {
                        // subList(0, x) covers only the days before the selected one. At x = 0 it
                        // is empty, all() returns true, and left is disabled.
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                            .isEnabled = false
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                            .background =
                            ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_grey_button)
                    } else {
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                            .isEnabled = true
                        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                            .background =
                            ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_button)
                    }
                    // Both day labels stay in the current month in this middle range.
                    requireView().findViewById<TextView>(ViewIdentifiers.rightButtonMonth).text =
                        nextXValue

                    requireView().findViewById<TextView>(ViewIdentifiers.leftButtonMonth).text =
                        previousXValue

                    (requireView().findViewById(ViewIdentifiers.leftButtonYear) as TextView).text =
                        ChartState.currentMonthValueFirstGraph.substring(0, 1)
                            .lowercase(Locale.ROOT) +
                                ChartState.currentMonthValueFirstGraph.substring(1)
                    (requireView().findViewById(ViewIdentifiers.rightButtonYear) as TextView).text =
                        ChartState.currentMonthValueFirstGraph.substring(0, 1)
                            .lowercase(Locale.ROOT) +
                                ChartState.currentMonthValueFirstGraph.substring(1)
                } else {
                    // Last day of the month: right is disabled, and its label points to day "1" of
                    // meseSuccessivo.
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                        .isEnabled = true
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                        .isEnabled = false
                    requireView().findViewById<TextView>(ViewIdentifiers.rightButtonMonth).text =
                        "1"

                    requireView().findViewById<TextView>(ViewIdentifiers.leftButtonMonth).text =
                        previousXValue
                    (requireView().findViewById(ViewIdentifiers.leftButtonYear) as TextView).text =
                        ChartState.currentMonthValueFirstGraph.substring(0, 1)
                            .lowercase(Locale.ROOT) +
                                ChartState.currentMonthValueFirstGraph.substring(1)
                    (requireView().findViewById(ViewIdentifiers.rightButtonYear) as TextView).text =
                        meseSuccessivo

                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight)
                        .background =
                        ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_grey_button)
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                        .background =
                        ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_button)
                }

            } else {
                // Skip empty days: move to the nearest day with a value in the pressed direction
                for (i in 0 until totalMonthValues.size) {
                    // Moving right takes the first valued index after the current one. Moving left
                    // keeps overwriting, so it ends on the nearest valued index before it: with
                    // [0, 2, 0, 0, 5] and current x 2, right gives 4 and left gives 1. If none is
                    // found, dynamicNotZeroValue keeps its previous value, and the highlight below
                    // re-enters this method.
                    if (buttonRightPressed) {
                        if (i > ChartState.monthCurrentX && !(totalMonthValues[i] == 0f)) {
                            dynamicNotZeroValue = i.toFloat()
                            break
                        }
                    } else {
                        if (i < ChartState.monthCurrentX && !(totalMonthValues[i] == 0f)) {
                            dynamicNotZeroValue = i.toFloat()
                        }
                    }

                }
                (requireView().findViewById(ViewIdentifiers.chart) as BarChart).highlightValue(
                    dynamicNotZeroValue,
                    0f,
                    0
                )
            }
            (requireView().findViewById(ViewIdentifiers.totalMonthsTextValue) as TextView).text =
                getValueWithoutDecimalZero(String.format("%.2f", totalMonthValues[ChartState.monthCurrentX.toInt()]), totalMonthValues[ChartState.monthCurrentX.toInt()].toString())

            // Copies the shared total into the period value on every selection.
            ChartState.totalDayPeriod = ChartState.totalValueFirstBarChart
            // A zero day greys the month button and clears enabled, so its click does nothing.
            if (totalMonthValues[ChartState.monthCurrentX.toInt()] == 0f) {
                (requireView().findViewById(ViewIdentifiers.buttonMonth) as Button).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_grey)
                enabled = false
            } else {
                (requireView().findViewById(ViewIdentifiers.buttonMonth) as Button).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_yellow)
                enabled = true
            }
        } catch (e: Exception) {
            // Hands any failure in the selection update to the host.
            buttonPressListener?.showErrorAndGoBack()
        }
    }

    /**
     * Order matters: initData supplies the scroll view used in initGraphData, and initGraphData
     * fills totalMonthValues before the start day is chosen. Listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initGraphView()
        initGraphData()

        // Without the all-zero flag, the chart starts on the first valued day; if every day is
        // zero, nothing is highlighted.
        if (!requireArguments().getBoolean(ARG_ALL_ZERO_VALUE)) {
            // Start on the first day that has a value
            for (i in 0 until totalMonthValues.size) {
                if (!(totalMonthValues[i] == 0f)) {
                    // This highlight is requested before firstX and firstXValue are set below, so
                    // the selection it causes still sees their earlier values. Moving these lines
                    // changes which branch that selection takes.
                    requireView().findViewById<BarChart>(ViewIdentifiers.chart)
                        .highlightValue(i.toFloat(), 0f, 0)

                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                        .isEnabled = false

                    // Label of x = i, so i = 4 gives "5".
                    firstXValue = (i + 1).toString()
                    requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft)
                        .background =
                        ContextCompat.getDrawable(ctx, R.drawable.shape_rounded_grey_button)
                    firstX = i.toFloat()
                    break
                }
            }
        } else {
            // With the flag set, day "1" (x = 0) is selected even if its value is zero.
            requireView().findViewById<BarChart>(ViewIdentifiers.chart)
                .highlightValue(0f, 0f, 0)
        }


        initListeners()
    }
}
