/*
 * Shows the F1, F2 and F3 values of each month in a period held in ChartState as a stacked bar
 * chart, with one bar per month. The monthly values arrive as string lists in the fragment
 * arguments. onAttach takes the host activity as a MeasuresListener, and initData borrows its
 * scroll view, container and modal layout. onViewCreated then styles the chart, builds the bars
 * and month labels, and highlights the first bar. Taps, the arrow buttons and that first highlight
 * all select a bar; onValueSelected then redraws the header, arrows and totals and writes the
 * month, year, totals and date range back into the shared ChartState.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.buttonLeft
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.buttonMonth
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.buttonRight
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.chart
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.leftButtonMonth
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.leftButtonYear
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.monthAndYearTextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.readings_graph_total_f1_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.readings_graph_total_f2_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.readings_graph_total_f3_textview
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.rightButtonMonth
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.rightButtonYear
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers.totalMonthsTextValue
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import androidx.core.content.ContextCompat
import app.host.FragmentLifecycleView
import app.host.LoadChartsFirstBarChartPresenterProvider
import app.view2.ErrorPromptView

/**
 * Acts as the chart's own value-selection listener (registered in initGraphView), so every bar
 * selection comes back into onValueSelected and onNothingSelected.
 */
class LoadChartsFirstBarChartFragment : BaseFragment<FragmentLifecycleView, ErrorPromptView>(), ErrorPromptView, OnChartValueSelectedListener {

    /**
     * The three views below are not inflated here; initData takes them from the host listener, so
     * they exist only after onAttach and initData have run.
     */
    private lateinit var scrollView: NestedScrollView
    lateinit var modalLayout: LinearLayout
    private lateinit var fragmentContainer: FrameLayout
    /**
     * Label of the bar right of the selection; it is shown on the right arrow when the selection
     * is neither the first nor the last bar.
     */
    private var nextXValue : String = ""
    /**
     * Updated only when the selection is not on the first bar, so on the first bar it keeps
     * whatever it held before.
     */
    private var previousXValue : String = ""
    /**
     * X position of the selected bar; the arrow buttons step from it and onNothingSelected
     * restores it.
     */
    var currentX : Float = 0f
    /**
     * Taken from the chart's x range minus one on each selection; a selection equal to it is
     * handled as the last bar.
     */
    private var lastX : Float = 0f
    /**
     * Bar position of "dic" in monthsLabel, set by setStartIndex; only read when changedYear is
     * true, to split bars of the start year from those of the end year.
     */
    private var indexDecember : Float = 0f
    /**
     * Four-digit years cut from the front of the global picker dates in initGraphData.
     */
    private var startYear : String = ""
    private var endYear : String = ""
    /**
     * Raw argument strings for the selected bar, parsed and formatted in onValueSelected.
     */
    private var valueFirstBarChartF1 : String = ""
    private var valueFirstBarChartF2 : String = ""
    private var valueFirstBarChartF3 : String = ""
    private var totalPeriod : String = ""
    /**
     * True when the eight labels from the start month run past December into the next year (start
     * months 06 to 12).
     */
    private var changedYear = false
    private var lastMonthValueFirstGraph : String = ""
    private var firstMonthValueFirstGraph : String = ""
    var buttonPressListener : MeasuresListener? = null
    /**
     * Always eight month labels after setStartIndex; the x-axis formatter indexes it directly by
     * bar position, so it resolves positions 0 to 7.
     */
    private val monthsLabel = ArrayList<String>()
    /**
     * Number of months from start to end month, wrapped across the year; the bar count is this
     * plus one, capped by the F1 list size.
     */
    private var monthsDifference: Int = 0

    /*
     * Providing the concrete DependencyInjection presenter
     */
    override val presenter : FragmentLifecycleView by injector.instance()

    /*
     *Providing the global fragment layout resource ID
     */
    override val layoutResourceId: Int = R.layout.fragment_load_charts_first_bar_chart

    /**
     * Argument keys for string lists of decimal numbers; each list is read by bar index, so
     * position i in every list belongs to bar i.
     */
    companion object {
        private const val ARG_TOTAL_VALUE_ARRAY = "arg_total_array"
        private const val ARG_F1_ARRAY = "arg_f1_array"
        private const val ARG_F2_ARRAY = "arg_f2_array"
        private const val ARG_F3_ARRAY = "arg_f3_array"
    }

    /**
     * Binds FragmentLifecycleView to a provider that builds
     * LoadChartsFirstBarChartPresenterProvider from this fragment and an injected dependency.
     */
    override val fragmentModule = Kodein.Module {
        bind<FragmentLifecycleView>() with provider {
            LoadChartsFirstBarChartPresenterProvider(this@LoadChartsFirstBarChartFragment, instance())
        }
    }

    /**
     * Builds the stacked bar entries and x labels from the arguments and ChartState, sets them on
     * the chart and optionally scrolls to the bottom; any exception here hands off to
     * showErrorAndGoBack.
     */
    @SuppressLint("SimpleDateFormat")
    private fun initGraphData(){
        try {
            // Month numbers are parsed from two-digit strings such as "03"; a non-numeric value
            // throws and ends up in the catch below.
            monthsDifference = ChartState.endMonthNumber.toInt() - ChartState.startMonthNumber.toInt()

            // Wraps a range that crosses the new year, e.g. start "10" and end "03" give 3 - 10 =
            // -7, then 12 - 10 + 3 = 5, so bars 0 to 5.
            if(monthsDifference < 0){
                monthsDifference = 12 - ChartState.startMonthNumber.toInt() + ChartState.endMonthNumber.toInt()
            }

            val f1Entries: MutableList<BarEntry> = mutableListOf()

            var index = 0

            // One bar per month; x is the bar position, which is also the index into monthsLabel
            // and the argument lists.
            for (i in 0..monthsDifference) {
                // Stops early when the F1 list is shorter than the month range; a missing F1 list
                // throws here and is caught below.
                if (index == arguments?.getStringArrayList(ARG_F1_ARRAY)!!.size)
                    break

                // Each value string is parsed as a float; missing lists give 0, but a shorter F2
                // or F3 list or an unparsable string throws.
                val f1Value = arguments?.getStringArrayList(ARG_F1_ARRAY)?.get(index)?.toFloat() ?: 0f
                val f2Value = arguments?.getStringArrayList(ARG_F2_ARRAY)?.get(index)?.toFloat() ?: 0f
                val f3Value = arguments?.getStringArrayList(ARG_F3_ARRAY)?.get(index)?.toFloat() ?: 0f

                // The three values stack in F1, F2, F3 order, matching the three colours set on
                // the data set.
                f1Entries.add(BarEntry(i.toFloat(), floatArrayOf(f1Value, f2Value, f3Value)))
                index++
            }

            // Colours apply per stack segment in the same order as the values in each BarEntry.
            val dataSet = BarDataSet(f1Entries, "")
            dataSet.setColors(
                ContextCompat.getColor(ctx, R.color.color_f_1),
                ContextCompat.getColor(ctx, R.color.color_f_2),
                ContextCompat.getColor(ctx, R.color.color_f_3)
            )

            // Icons and value labels are off, so only the bars and axes are drawn; the selected
            // bar uses the dark green highlight colour.
            dataSet.setDrawIcons(false)
            dataSet.setDrawValues(false)
            dataSet.highLightColor = ContextCompat.getColor(ctx, R.color.color_dark_green)

            // Must run before the formatter below is used, since the formatter reads monthsLabel
            // by bar position.
            setStartIndex()
            // Label the X axis with the month names
            requireView().findViewById<BarChart>(chart).xAxis.setValueFormatter { value, _ ->
                monthsLabel[value.toInt()]
            }
            // Setting the chart data
            requireView().findViewById<BarChart>(chart).data = BarData(mutableListOf(dataSet))

            // Both picker dates are expected to start with a four-digit year; a shorter string
            // throws and is caught below.
            startYear = ChartState.globalPickerStartDate.substring(0, 4)
            endYear = ChartState.globalPickerEndDate.substring(0, 4)

            // Posted so the scroll runs after layout, when fragmentContainer.bottom holds its
            // measured position.
            if(ChartState.scrollToTheBottom) {
                scrollView.post {
                    scrollView.smoothScrollTo(0, fragmentContainer.bottom)
                }
            }

        } catch (e: Exception) {
            // Any failure while building the chart sends the user back through the host listener.
            buttonPressListener?.showErrorAndGoBack()
        }
    }


    /**
     * Styles the chart once per view: no description, legend or right axis, and a bottom x axis
     * with one label per bar.
     */
    private fun initGraphView() {
        requireView().findViewById<BarChart>(chart).description.isEnabled = false
        requireView().findViewById<BarChart>(chart).legend. isEnabled = false
        requireView().findViewById<BarChart>(chart).setNoDataText("")
        requireView().findViewById<BarChart>(chart).setDrawBorders(false)

        requireView().findViewById<BarChart>(chart).setBorderColor(
            ContextCompat.getColor(
                ctx,
                R.color.color_dark_grey_3
            )
        )
        // Taps can select bars, but drag, pinch and double-tap zoom are off, so all bars always
        // stay in view.
        requireView().findViewById<BarChart>(chart).isTouchEnabled = true
        requireView().findViewById<BarChart>(chart).isDragEnabled = false
        requireView().findViewById<BarChart>(chart).setScaleEnabled(false)
        requireView().findViewById<BarChart>(chart).isDoubleTapToZoomEnabled = false
        requireView().findViewById<BarChart>(chart).setOnChartValueSelectedListener(this)
        // A tap anywhere on a stacked bar selects the whole bar, so the selected entry stands for
        // the month rather than one segment.
        requireView().findViewById<BarChart>(chart).isHighlightFullBarEnabled = true

        requireView().findViewById<BarChart>(chart).axisLeft.isEnabled = true
        requireView().findViewById<BarChart>(chart).axisRight.isEnabled = false

        // Granularity 1 keeps x labels on whole bar positions, matching the integer indexes into
        // monthsLabel.
        requireView().findViewById<BarChart>(chart).xAxis.isGranularityEnabled = true
        requireView().findViewById<BarChart>(chart).xAxis.granularity = 1f
        requireView().findViewById<BarChart>(chart).xAxis.position = XAxis.XAxisPosition.BOTTOM
        requireView().findViewById<BarChart>(chart).xAxis.setDrawGridLines(false)

        requireView().findViewById<BarChart>(chart).axisLeft.setDrawAxisLine(false)
        requireView().findViewById<BarChart>(chart).axisLeft.setDrawLabels(true)
    }

    /**
     * Order matters: initData fills the borrowed views initGraphData uses, initGraphView styles
     * the chart before data arrives, and the first highlight needs the data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initGraphView()
        initGraphData()
        try {
            // Selecting bar 0 runs onValueSelected, which fills the header, arrows and totals for
            // the first month on open.
            requireView().findViewById<BarChart>(chart).highlightValue(0f, 0f, 0)
        } catch (e: Exception) {
            buttonPressListener?.showErrorAndGoBack()
        }
        // Listeners are attached last, after the first selection has set currentX.
        initListeners()
    }

    private fun initListeners() {
        // Each arrow hides the modal and selects the neighbouring bar; the chart selection then
        // runs onValueSelected, which updates all labels and enables or disables the arrows.
        requireView().findViewById<ConstraintLayout>(buttonRight).setOnClickListener {
            hideModalLayout(modalLayout)
            requireView().findViewById<BarChart>(chart).highlightValue(currentX + 1, 0f, 0)
        }

        requireView().findViewById<ConstraintLayout>(buttonLeft).setOnClickListener {
            hideModalLayout(modalLayout)
            requireView().findViewById<BarChart>(chart).highlightValue(currentX - 1, 0f, 0)
        }

        // Opens the month detail through the host; the button is disabled in onValueSelected when
        // the selected month's total is zero.
        requireView().findViewById<Button>(buttonMonth).setOnClickListener {
            buttonPressListener?.onDetailMonthButtonPress()
        }

        // A tap on the container closes the modal layout.
        fragmentContainer.setOnClickListener {
            hideModalLayout(modalLayout)
        }
    }

    /**
     * Requires the host activity to implement MeasuresListener; otherwise the cast throws on
     * attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        buttonPressListener = activity as MeasuresListener
    }

    /**
     * Copies the host's views; the non-null assertions throw if the listener or any of these views
     * is null.
     */
    private fun initData() {
        scrollView = buttonPressListener?.scrollView!!
        fragmentContainer = buttonPressListener?.fragmentContainer!!
        modalLayout = buttonPressListener?.modalLayout!!
    }

    // Fills the X axis labels starting from the selected month and marks where December falls
    private fun setStartIndex(){

        // Picks eight consecutive labels from the start month, e.g. "10" gives ott to mag with dic
        // at position 2, so indexDecember becomes 2 and changedYear becomes true.
        when (ChartState.startMonthNumber) {

            "01" -> {
                monthsLabel.clear()
                monthsLabel.add("gen")
                monthsLabel.add("feb")
                monthsLabel.add("mar")
                monthsLabel.add("apr")
                monthsLabel.add("mag")
                monthsLabel.add("giu")
                monthsLabel.add("lug")
                monthsLabel.add("ago")
                changedYear = false
            }

            "02" -> {
                monthsLabel.clear()
                monthsLabel.add("feb")
                monthsLabel.add("mar")
                monthsLabel.add("apr")
                monthsLabel.add("mag")
                monthsLabel.add("giu")
                monthsLabel.add("lug")
                monthsLabel.add("ago")
                monthsLabel.add("set")
                changedYear = false
            }

            "03" -> {
                monthsLabel.clear()
                monthsLabel.add("mar")
                monthsLabel.add("apr")
                monthsLabel.add("mag")
                monthsLabel.add("giu")
                monthsLabel.add("lug")
                monthsLabel.add("ago")
                monthsLabel.add("set")
                monthsLabel.add("ott")
                changedYear = false
            }

            "04" -> {
                monthsLabel.clear()
                monthsLabel.add("apr")
                monthsLabel.add("mag")
                monthsLabel.add("giu")
                monthsLabel.add("lug")
                monthsLabel.add("ago")
                monthsLabel.add("set")
                monthsLabel.add("ott")
                monthsLabel.add("nov")
                changedYear = false
            }

            "05" -> {
                monthsLabel.clear()
                monthsLabel.add("mag")
                monthsLabel.add("giu")
                monthsLabel.add("lug")
                monthsLabel.add("ago")
                monthsLabel.add("set")
                monthsLabel.add("ott")
                monthsLabel.add("nov")
                monthsLabel.add("dic")
                changedYear = false
            }

            "06" -> {
                monthsLabel.clear()
                monthsLabel.add("giu")
                monthsLabel.add("lug")
                monthsLabel.add("ago")
                monthsLabel.add("set")
                monthsLabel.add("ott")
                monthsLabel.add("nov")
                // "giu" as start puts dic at position 6, the seventh label.
                monthsLabel.add("dic")
                monthsLabel.add("gen")
                changedYear = true
                indexDecember = 6f
            }

            "07" -> {
                monthsLabel.clear()
                monthsLabel.add("lug")
                monthsLabel.add("ago")
                monthsLabel.add("set")
                monthsLabel.add("ott")
                monthsLabel.add("nov")
                monthsLabel.add("dic")
                monthsLabel.add("gen")
                monthsLabel.add("feb")
                changedYear = true
                indexDecember = 5f
            }

            "08" -> {
                monthsLabel.clear()
                monthsLabel.add("ago")
                monthsLabel.add("set")
                monthsLabel.add("ott")
                monthsLabel.add("nov")
                monthsLabel.add("dic")
                monthsLabel.add("gen")
                monthsLabel.add("feb")
                monthsLabel.add("mar")
                changedYear = true
                indexDecember = 4f
            }

            "09" -> {
                monthsLabel.clear()
                monthsLabel.add("set")
                monthsLabel.add("ott")
                monthsLabel.add("nov")
                monthsLabel.add("dic")
                monthsLabel.add("gen")
                monthsLabel.add("feb")
                monthsLabel.add("mar")
                monthsLabel.add("apr")
                changedYear = true
                indexDecember = 3f
            }

            "10" -> {
                monthsLabel.clear()
                monthsLabel.add("ott")
                monthsLabel.add("nov")
                monthsLabel.add("dic")
                monthsLabel.add("gen")
                monthsLabel.add("feb")
                monthsLabel.add("mar")
                monthsLabel.add("apr")
                monthsLabel.add("mag")
                changedYear = true
                indexDecember = 2f
            }

            "11" -> {
                monthsLabel.clear()
                monthsLabel.add("nov")
                monthsLabel.add("dic")
                monthsLabel.add("gen")
                monthsLabel.add("feb")
                monthsLabel.add("mar")
                monthsLabel.add("apr")
                monthsLabel.add("mag")
                monthsLabel.add("giu")
                changedYear = true
                indexDecember = 1f
            }

            "12" -> {
                monthsLabel.clear()
                monthsLabel.add("dic")
                monthsLabel.add("gen")
                monthsLabel.add("feb")
                monthsLabel.add("mar")
                monthsLabel.add("apr")
                monthsLabel.add("mag")
                monthsLabel.add("giu")
                monthsLabel.add("lug")
                // Here dic is at position 0 and indexDecember keeps its current value.
                changedYear = true
            }
        }
    }

    /**
     * Re-highlights the last selected bar when the chart clears its selection, so a bar always
     * stays selected.
     */
    @SuppressLint("SetTextI18n")
    override fun onNothingSelected() {
        requireView().findViewById<BarChart>(chart).highlightValue(currentX, 0f, 0)
    }

    /**
     * Runs on every selection and rebuilds the header, arrows, totals and the ChartState month,
     * year and date range from the selected bar; e must not be null.
     */
    @SuppressLint("SetTextI18n")
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        hideModalLayout(modalLayout)

        // Labels come from the x-axis formatter, i.e. monthsLabel at the truncated x, for the
        // current, last, first and next positions.
        ChartState.currentMonthValueFirstGraph = requireView().findViewById<BarChart>(chart).xAxis.valueFormatter.getFormattedValue(e!!.x, requireView().findViewById<BarChart>(chart).xAxis)
        lastMonthValueFirstGraph = requireView().findViewById<BarChart>(chart).xAxis.valueFormatter.getFormattedValue(requireView().findViewById<BarChart>(chart).xChartMax, requireView().findViewById<BarChart>(chart).xAxis)
        firstMonthValueFirstGraph = requireView().findViewById<BarChart>(chart).xAxis.valueFormatter.getFormattedValue(0f, requireView().findViewById<BarChart>(chart).xAxis)
        // Next label; monthsLabel has eight entries, so this resolves while the selected position
        // is below 7.
        nextXValue = requireView().findViewById<BarChart>(chart).xAxis.valueFormatter.getFormattedValue(e.x+1, requireView().findViewById<BarChart>(chart).xAxis)

        currentX = e.x

        // Used below to tell whether the selection is the last bar.
        lastX = requireView().findViewById<BarChart>(chart).xRange - 1f

        // Stores the two-digit month number of the selected label, e.g. "set" becomes "09".
        val month = monthsLabel[currentX.toInt()]
        ChartState.currentMonth = getSelectedMonthNumber(month)

        // Without a year change every bar belongs to startYear, so the header and right arrow show
        // startYear.
        if (!changedYear) {
            requireView().findViewById<TextView>(monthAndYearTextView).text = ChartState.currentMonthValueFirstGraph+ " " + startYear
            // On a first bar labelled gen the month to the left is December of the year before,
            // e.g. startYear 2023 shows 2022.
            requireView().findViewById<TextView>(leftButtonYear).text = if(ChartState.currentMonthValueFirstGraph == "gen" && currentX == 0.0F)
                (startYear.toInt() - 1).toString()
            else startYear

            requireView().findViewById<TextView>(rightButtonYear).text = startYear
        }else{
            // After December the bars belong to endYear; a gen bar's left neighbour is December,
            // so that arrow keeps startYear.
            requireView().findViewById<TextView>(rightButtonYear).text = if (currentX > indexDecember){
                if (ChartState.currentMonthValueFirstGraph == "gen"){
                    requireView().findViewById<TextView>(monthAndYearTextView).text = "gen $endYear"
                    requireView().findViewById<TextView>(leftButtonYear).text = startYear
                }else{
                    requireView().findViewById<TextView>(monthAndYearTextView).text = "${ChartState.currentMonthValueFirstGraph} $endYear"
                    requireView().findViewById<TextView>(leftButtonYear).text = endYear
                }

                endYear
            }else if(currentX == indexDecember){
                requireView().findViewById<TextView>(monthAndYearTextView).text = "dic $startYear"
                requireView().findViewById<TextView>(leftButtonYear).text = startYear
                if(startYear == endYear){
                    (endYear.toInt()+1).toString()
                }else{
                    endYear
                }
            }else{
                // Bars before December belong to startYear throughout.
                requireView().findViewById<TextView>(monthAndYearTextView).text = "${ChartState.currentMonthValueFirstGraph} $startYear"
                requireView().findViewById<TextView>(leftButtonYear).text = startYear
                startYear
            }
        }

         // Skipped on the first bar, where x - 1 would index monthsLabel at -1.
         if (ChartState.currentMonthValueFirstGraph != firstMonthValueFirstGraph) {
             previousXValue = requireView().findViewById<BarChart>(chart).xAxis.valueFormatter.getFormattedValue(e.x-1, requireView().findViewById<BarChart>(chart).xAxis)
        }

        // First bar: the left arrow is disabled and shows the calendar month before, since no bar
        // lies to its left; the right arrow is disabled only when there is a single bar.
        if (currentX == 0.0f) {
            if (arguments?.getStringArrayList(ARG_F1_ARRAY)!!.size == 1) {
                requireView().findViewById<ConstraintLayout>(buttonRight).isEnabled = false
                requireView().findViewById<ConstraintLayout>(buttonRight).background =
                    ContextCompat.getDrawable(ctx, R.drawable.background_rounded_arrow_mid_transparent)
            } else {
                requireView().findViewById<ConstraintLayout>(buttonRight).isEnabled = true
                requireView().findViewById<ConstraintLayout>(buttonRight).background =
                    ContextCompat.getDrawable(ctx, R.drawable.background_rounded_arrow_mid_white)
            }

            requireView().findViewById<ConstraintLayout>(buttonLeft).isEnabled = false
            requireView().findViewById<TextView>(rightButtonMonth).text = nextXValue

            // Maps each label to the calendar month before it, wrapping gen to dic.
            when (ChartState.currentMonthValueFirstGraph) {
                "gen" -> requireView().findViewById<TextView>(leftButtonMonth).text = "dic"
                "feb" -> requireView().findViewById<TextView>(leftButtonMonth).text = "gen"
                "mar" -> requireView().findViewById<TextView>(leftButtonMonth).text = "feb"
                "apr" -> requireView().findViewById<TextView>(leftButtonMonth).text = "mar"
                "mag" -> requireView().findViewById<TextView>(leftButtonMonth).text = "apr"
                "giu" -> requireView().findViewById<TextView>(leftButtonMonth).text = "mag"
                "lug" -> requireView().findViewById<TextView>(leftButtonMonth).text = "giu"
                "ago" -> requireView().findViewById<TextView>(leftButtonMonth).text = "lug"
                "set" -> requireView().findViewById<TextView>(leftButtonMonth).text = "ago"
                "ott" -> requireView().findViewById<TextView>(leftButtonMonth).text = "set"
                "nov" -> requireView().findViewById<TextView>(leftButtonMonth).text = "ott"
                "dic" -> requireView().findViewById<TextView>(leftButtonMonth).text = "nov"
            }
            requireView().findViewById<ConstraintLayout>(buttonLeft).background = ContextCompat.getDrawable(ctx, R.drawable.background_rounded_arrow_mid_transparent)
        } else if (currentX == lastX) {
            requireView().findViewById<ConstraintLayout>(buttonLeft).isEnabled = true
            requireView().findViewById<ConstraintLayout>(buttonRight).isEnabled = false
            when (ChartState.currentMonthValueFirstGraph) {
                "gen" -> requireView().findViewById<TextView>(rightButtonMonth).text = "feb"
                "feb" -> requireView().findViewById<TextView>(rightButtonMonth).text = "mar"
                "mar" -> requireView().findViewById<TextView>(rightButtonMonth).text = "apr"
                "apr" -> requireView().findViewById<TextView>(rightButtonMonth).text = "mag"
                "mag" -> requireView().findViewById<TextView>(rightButtonMonth).text = "giu"
                "giu" -> requireView().findViewById<TextView>(rightButtonMonth).text = "lug"
                "lug" -> requireView().findViewById<TextView>(rightButtonMonth).text = "ago"
                "ago" -> requireView().findViewById<TextView>(rightButtonMonth).text = "set"
                "set" -> requireView().findViewById<TextView>(rightButtonMonth).text = "ott"
                "ott" -> requireView().findViewById<TextView>(rightButtonMonth).text = "nov"
                "nov" -> requireView().findViewById<TextView>(rightButtonMonth).text = "dic"
                "dic" -> requireView().findViewById<TextView>(rightButtonMonth).text = "gen"
            }
            // Left arrow shows the previous bar's label, kept from the check above.
            requireView().findViewById<TextView>(leftButtonMonth).text = previousXValue
            requireView().findViewById<ConstraintLayout>(buttonRight).background = ContextCompat.getDrawable(ctx, R.drawable.background_rounded_arrow_mid_transparent)
            requireView().findViewById<ConstraintLayout>(buttonLeft).background = ContextCompat.getDrawable(ctx, R.drawable.background_rounded_arrow_mid_white)
        } else {
            requireView().findViewById<ConstraintLayout>(buttonLeft).isEnabled = true
            requireView().findViewById<ConstraintLayout>(buttonRight).isEnabled = true
            requireView().findViewById<TextView>(rightButtonMonth).text = nextXValue
            requireView().findViewById<TextView>(leftButtonMonth).text = previousXValue
            requireView().findViewById<ConstraintLayout>(buttonRight).background = ContextCompat.getDrawable(ctx, R.drawable.background_rounded_arrow_mid_white)
            requireView().findViewById<ConstraintLayout>(buttonLeft).background = ContextCompat.getDrawable(ctx, R.drawable.background_rounded_arrow_mid_white)
        }

        // The header always ends with the four-digit year set above, so its last four characters
        // give the selected year.
        ChartState.currentYearValueFirstGraph = requireView().findViewById<TextView>(monthAndYearTextView).text.subSequence(requireView().findViewById<TextView>(monthAndYearTextView).text.length-4, requireView().findViewById<TextView>(monthAndYearTextView).text.length).toString()

        // Values for the selected bar are read from the argument lists by the same index used to
        // build the bars.
        valueFirstBarChartF1 = arguments?.getStringArrayList(ARG_F1_ARRAY)?.get(currentX.toInt()) ?: "0"
        valueFirstBarChartF2 = arguments?.getStringArrayList(ARG_F2_ARRAY)?.get(currentX.toInt()) ?: "0"
        valueFirstBarChartF3 = arguments?.getStringArrayList(ARG_F3_ARRAY)?.get(currentX.toInt()) ?: "0"
        ChartState.totalValueFirstBarChart = arguments?.getStringArrayList(ARG_TOTAL_VALUE_ARRAY)?.get(currentX.toInt()) ?: "0"

        // A zero total disables the month detail button and greys its outline.
        if(ChartState.totalValueFirstBarChart.toFloat() == 0f){
            requireView().findViewById<Button>(buttonMonth).isEnabled = false
            requireView().findViewById<Button>(buttonMonth).background = ContextCompat.getDrawable(ctx, R.drawable.background_outline_black_not_data)
        } else {
            requireView().findViewById<Button>(buttonMonth).isEnabled = true
            requireView().findViewById<Button>(buttonMonth).background = ContextCompat.getDrawable(ctx, R.drawable.background_outline_black)
        }

        // String.format without a locale uses the device default locale to two decimals before
        // getValueWithoutDecimalZero gets both the formatted and the raw value.
        val valueFirstGraphF_1 = getValueWithoutDecimalZero(String.format("%.2f", valueFirstBarChartF1.toFloat()), valueFirstBarChartF1)
        val valueFirstGraphF_2 = getValueWithoutDecimalZero(String.format("%.2f", valueFirstBarChartF2.toFloat()), valueFirstBarChartF2)
        val valueFirstGraphF_3 = getValueWithoutDecimalZero(String.format("%.2f", valueFirstBarChartF3.toFloat()), valueFirstBarChartF3)
        requireView().findViewById<TextView>(readings_graph_total_f1_textview).text = valueFirstGraphF_1
        requireView().findViewById<TextView>(readings_graph_total_f2_textview).text = valueFirstGraphF_2
        requireView().findViewById<TextView>(readings_graph_total_f3_textview).text = valueFirstGraphF_3

        val valueFirstGraphTotal = getValueWithoutDecimalZero(String.format("%.2f", ChartState.totalValueFirstBarChart.toFloat()), ChartState.totalValueFirstBarChart)
        // The total is shown with a comma decimal separator, e.g. "12.50" becomes "12,50".
        requireView().findViewById<TextView>(totalMonthsTextValue).text = valueFirstGraphTotal.replace(".", ",")
        // Keeps the displayed total text for this fragment.
        totalPeriod = requireView().findViewById<TextView>(totalMonthsTextValue).text as String



        // The first three header characters are the month label, which maps to its two-digit
        // number.
        val monthString = getSelectedMonthNumber(requireView().findViewById<TextView>(monthAndYearTextView).text.subSequence(0,3).toString())
        ChartState.dynamicYearNumber = requireView().findViewById<TextView>(monthAndYearTextView).text.subSequence(requireView().findViewById<TextView>(monthAndYearTextView).text.length-4,
            requireView().findViewById<TextView>(monthAndYearTextView).text.length).toString()
        val dayString = getLastDayOfMonth(requireView().findViewById<TextView>(monthAndYearTextView).text.subSequence(0,3).toString(), Integer.parseInt(ChartState.dynamicYearNumber))

        // Builds the selected month's range, e.g. header "feb 2024" gives "01/02/2024 00:00:00" to
        // "29/02/2024 00:00:00".
        ChartState.dynamicStartDate = "01/"+monthString+"/"+ChartState.dynamicYearNumber+" 00:00:00"
        ChartState.dynamicEndDate = "$dayString/"+monthString+"/"+ChartState.dynamicYearNumber+" 00:00:00"
    }

    /**
     * Returns the last day of a month label as text; feb follows the Gregorian leap rule, so 2000
     * gives 29 and 1900 gives 28; an unknown label gives an empty string.
     */
    private fun getLastDayOfMonth(month: String, year: Int): String {
        return when(month){
            "gen" -> "31"
            "feb" -> { if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                // Nel mese di febbraio ci sono 29 giorni nell'anno bisestile
                "29"
            } else {
                // Nel mese di febbraio ci sono 28 giorni nell'anno non bisestile
                "28"
            }
            }
            "mar" -> "31"
            "apr" -> "30"
            "mag" -> "31"
            "giu" -> "30"
            "lug" -> "31"
            "ago" -> "31"
            "set" -> "30"
            "ott" -> "31"
            "nov" -> "30"
            "dic" -> "31"
            else -> ""
        }
    }

    /**
     * Maps a three-letter month label to its two-digit number, e.g. "ott" to "10"; an unknown
     * label gives an empty string.
     */
    private fun getSelectedMonthNumber(month: String): String {
        return when(month){
            "gen" -> "01"
            "feb" -> "02"
            "mar" -> "03"
            "apr" -> "04"
            "mag" -> "05"
            "giu" -> "06"
            "lug" -> "07"
            "ago" -> "08"
            "set" -> "09"
            "ott" -> "10"
            "nov" -> "11"
            "dic" -> "12"
            else -> ""
        }
    }

}
