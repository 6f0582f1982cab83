/*
 * Shows one day's consumption as a line chart of 24 hourly totals and lets the user step through
 * the hours. After attachment the hosting activity supplies a scroll view and container.
 * onViewCreated then styles the chart, builds hourly entries from the 96 quarter-hour strings in
 * the arguments, and highlights hour 1. Every highlight, whether from a tap or the left and right
 * buttons, reaches onValueSelected, which updates the hour label, the hour total and both buttons.
 * dayCurrentX and dynamicChangedIndex carry the selected hour between these callbacks.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.core.content.ContextCompat
import app.view2.CartErrorView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.host.LoadChartsLineChartPresenter
import com.lorrivia.mobile.edistribuzione.presenter.load_charts.LoadChartsLineChartPresenterImpl
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerImage
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

class LoadChartsThirdChartFragment : BaseFragment<LoadChartsLineChartPresenter, CartErrorView>(),
    CartErrorView, OnChartValueSelectedListener {
    /**
     * Index 0 holds a 0 placeholder and indexes 1..24 hold the hourly sums, so the chart x value
     * of an hour can be used directly as an index here.
     */
    private var totalDayValueArray: ArrayList<Float> = ArrayList()

    private var buttonPressListener: MeasuresListener? = null
    private var currentXValue = ""
    private var previousXValue = ""
    private var nextXValue = ""
    private var firstXValue = ""
    private var lastXValue = ""
    /**
     * Holds the chart's xRange, which is 24 once the data is set (xChartMax 24 minus xChartMin 0),
     * and marks the last hour for the button logic.
     */
    private var lastX = 0f
    /**
     * X of the hour currently highlighted; the arrow buttons step from it and onNothingSelected
     * restores it.
     */
    var dayCurrentX = 0f
    /**
     * Last real hour selected, used to move the highlight back when the x = 0 anchor point is
     * tapped.
     */
    private var dynamicChangedIndex = 0f
    private lateinit var scrollView: NestedScrollView
    private lateinit var fragmentContainer: FrameLayout


    override val presenter: LoadChartsLineChartPresenter by instance()
    override val layoutResourceId: Int = R.layout.load_chart_third_fragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement MeasuresListener;
        // initData depends on this reference being set.
        buttonPressListener = activity as MeasuresListener
    }
    override val fragmentModule: Kodein.Module = Kodein.Module {
        // The presenter is built with this fragment as its view.
        bind<LoadChartsLineChartPresenter>() with provider {
            LoadChartsLineChartPresenterImpl(this@LoadChartsThirdChartFragment, instance())
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because initGraphData posts a scroll on scrollView and reads
        // fragmentContainer, which are lateinit.
        initData()
        initGraphView()
        initGraphData()
        // Selects hour 1 at start. The chart calls onValueSelected for it, which fills the labels
        // and sets the button states.
        requireView().findViewById<LineChart>(ViewIdentifiers.chart)
            .highlightValue(1f, 0f, 0)

        initListeners()
    }


    private fun initListeners() {
        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).setOnClickListener {
            // Clicks are not bounds-checked here; onValueSelected disables the left button at hour
            // 1 and the right button at hour 24.
            requireView().findViewById<LineChart>(ViewIdentifiers.chart)
                .highlightValue(dayCurrentX + 1f, 0f, 0)
        }
        requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).setOnClickListener {
            requireView().findViewById<LineChart>(ViewIdentifiers.chart)
                .highlightValue(dayCurrentX - 1f, 0f, 0)
        }
    }

    private fun initGraphView() {
        val chart = requireView().findViewById<LineChart>(ViewIdentifiers.chart)
        chart.description.setEnabled(false)
        chart.legend.setEnabled(false)
        chart.setNoDataText("")
        chart.setDrawBorders(false)
        chart.setBorderColor(ContextCompat.getColor(ctx, R.color.light_blue_enel))
        chart.setTouchEnabled(true)
        // Touch stays on so taps can select values, but dragging and zoom are off, so the full day
        // always stays visible.
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setOnChartValueSelectedListener(this)
        chart.axisLeft.setEnabled(true)
        chart.axisRight.setEnabled(false)
        chart.xAxis.setGranularityEnabled(true)
        // A granularity of 1 keeps axis labels on whole hours, which the formatter needs because
        // it truncates the value to a list index.
        chart.xAxis.setGranularity(1f)
        chart.xAxis.setGridColor(ContextCompat.getColor(ctx, R.color.light_blue_enel))
        chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        chart.xAxis.setDrawGridLines(false)
        // marker drawn on the highlighted value
        val marker = MarkerImage(chart.context, R.drawable.ic_chart_marker)
        // Moves the marker image up and left by 10 so it sits over the highlighted point rather
        // than starting at it.
        marker.setOffset(-10f, -10f)
        chart.setMarker(marker)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setDrawLabels(true)
    }


    private fun initGraphData() {
        val myChartModel = arrayListOf<Entry>()
        val graphArgumentsList = arrayListOf<String>()
        // The caller must supply at least 96 numeric strings under ARG_HOURS_ARRAY. A missing
        // argument fails the !!, and a shorter list or a non-numeric entry throws inside the loop.
        val dailyValues: ArrayList<String> = arguments?.getStringArrayList(ARG_HOURS_ARRAY)!!

        var currentValue = 0f
        var counter = 1f
        // Anchor point at x = 0 so the line starts from zero. onValueSelected never leaves it
        // selected.
        myChartModel.add(Entry(0f, 0f))

        graphArgumentsList.add("0")
        totalDayValueArray.add(0.0f)
        var value = 0.0f
        // each hour sums four quarter-hour readings
        for (i in (0..95 step 4)) {
            // The loop runs for i = 0, 4, ..., 92, which gives 24 hours. For example, readings
            // 0.1, 0.2, 0.3 and 0.4 sum to 1.0 for hour 1, giving Entry(1, 1.0).
            currentValue =
                dailyValues[i].toFloat() + dailyValues[i + 1].toFloat() + dailyValues[i + 2].toFloat() + dailyValues[i + 3].toFloat()
            myChartModel.add(Entry(counter.toFloat(), currentValue))

            totalDayValueArray.add(currentValue)
            value += currentValue

            graphArgumentsList.add("${counter.toInt()}")
            counter += 1
        }
        // Index 25 gets a label so that the next-hour lookup at x = 25, made when hour 24 is
        // selected, stays inside the list.
        graphArgumentsList.add("1")
        // The grand total over all 24 hours is formatted to two decimals and shown next to its raw
        // string form.
        val finalValue = String.format("%.2f", value)
        requireView().findViewById<TextView>(ViewIdentifiers.totalDayValue).text =
            getValueWithoutDecimalZero(finalValue, value.toString())
        val lineDataSet = LineDataSet(myChartModel, "")
        lineDataSet.color = ContextCompat.getColor(ctx, R.color.dark_blue_enel)
        lineDataSet.lineWidth = 2f

        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setHighLightColor(ContextCompat.getColor(ctx, R.color.light_blue_enel))
        val dataSets: MutableList<LineDataSet> = mutableListOf(lineDataSet)
        val data = LineData(dataSets)

        requireView().findViewById<LineChart>(ViewIdentifiers.chart).data = data
        requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis.valueFormatter =
            IAxisValueFormatter { value, _ -> graphArgumentsList[value.toInt()] }
        // Posted so the scroll runs after layout, when fragmentContainer.bottom has its measured
        // value.
        scrollView.post {
            scrollView.smoothScrollTo(0, fragmentContainer.bottom)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        currentXValue = requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis.valueFormatter
            .getFormattedValue(e!!.x, requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis)

        // xChartMax is 24, so this reads "24"; firstXValue below reads "0".
        lastXValue = requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis.valueFormatter
            .getFormattedValue(
                requireView().findViewById<LineChart>(ViewIdentifiers.chart).xChartMax,
                requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis
            )

        firstXValue = requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis.valueFormatter
            .getFormattedValue(
                0f,
                requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis
            )

        // For hour 24 this reads the extra label at index 25; that branch then overwrites the
        // right button text with "0".
        nextXValue = requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis.valueFormatter
            .getFormattedValue(
                e.x + 1,
                requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis
            )

        dayCurrentX = e.x

        lastX = requireView().findViewById<LineChart>(ViewIdentifiers.chart).xRange



        // The anchor point is not a real hour, so the previous hour is highlighted again. The
        // nested onValueSelected call sets dayCurrentX again, and the lines after this if/else
        // then use that hour.
        if (e.x.toInt() == 0) {
            requireView().findViewById<LineChart>(ViewIdentifiers.chart)
                .highlightValue(dynamicChangedIndex, 0f, 0)
        } else {
            DemolitionGripHelpers.setTextFromBuilder(
                StringBuilder("ore "),
                currentXValue,
                requireView().findViewById<TextView>(ViewIdentifiers.hourTextView)
            )


            // With x from 1 to 24 the label is never "0", so the previous label is filled in on
            // this path, for example "2" when hour 3 is selected.
            if (currentXValue != firstXValue) {
                previousXValue = requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis.valueFormatter
                    .getFormattedValue(
                        e.x - 1,
                        requireView().findViewById<LineChart>(ViewIdentifiers.chart).xAxis
                    )
            }


            // First hour: left is disabled and shows "0", and right shows the next hour.
            if (dayCurrentX == 1.0f) {

                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).isEnabled = false

                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).isEnabled = true

                requireView().findViewById<TextView>(ViewIdentifiers.rightButtonMonth).setText(nextXValue)
                requireView().findViewById<TextView>(ViewIdentifiers.leftButtonMonth).setText("0")

                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).background =
                    ContextCompat.getDrawable(ctx, R.drawable.shape_disabled_circle)

                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).background =
                    ContextCompat.getDrawable(ctx, R.drawable.shape_circle)
            } else if (dayCurrentX == lastX) {

                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).isEnabled = true
                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).isEnabled = false
                requireView().findViewById<TextView>(ViewIdentifiers.rightButtonMonth).setText("0")
                requireView().findViewById<TextView>(ViewIdentifiers.leftButtonMonth).setText(previousXValue)
                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).background =
                    ContextCompat.getDrawable(ctx, R.drawable.shape_disabled_circle)
                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).background =
                    ContextCompat.getDrawable(ctx, R.drawable.shape_circle)
            } else {

                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).isEnabled = true
                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).isEnabled = true
                requireView().findViewById<TextView>(ViewIdentifiers.rightButtonMonth).setText(nextXValue)
                requireView().findViewById<TextView>(ViewIdentifiers.leftButtonMonth).setText(previousXValue)
                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonRight).background =
                    ContextCompat.getDrawable(ctx, R.drawable.shape_circle)

                requireView().findViewById<ConstraintLayout>(ViewIdentifiers.buttonLeft).background =
                    ContextCompat.getDrawable(ctx, R.drawable.shape_circle)
            }
        }
        // dayCurrentX ranges from 1 to 24 here, which is a valid index into totalDayValueArray
        // (size 25).
        val finalValue = String.format("%.2f", totalDayValueArray[dayCurrentX.toInt()])

        requireView().findViewById<TextView>(ViewIdentifiers.totalHourTextValue).text =
            getValueWithoutDecimalZero(finalValue, totalDayValueArray[dayCurrentX.toInt()].toString())

        // Stored so a later tap on the anchor point can go back to this hour.
        dynamicChangedIndex = dayCurrentX
    }

    /**
     * Tapping the highlighted point again clears the selection; highlighting the current hour
     * again keeps one hour always selected.
     */
    override fun onNothingSelected() {
        requireView().findViewById<LineChart>(ViewIdentifiers.chart)
            .highlightValue(dayCurrentX, 0f, 0)
    }


    private fun initData() {
        // Both views come from the activity and must not be null, or the !! throws during
        // onViewCreated.
        scrollView = buttonPressListener?.getScrollView()!!
        fragmentContainer = buttonPressListener?.getFragmentContainer()!!
    }

    companion object {
        /**
         * Bundle key for the list of quarter-hour readings read in initGraphData.
         */
        private const val ARG_HOURS_ARRAY = "arg_hours_array"

    }
}
