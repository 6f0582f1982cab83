/*
 * Shows a list of meter readings, passed in the fragment arguments, as a horizontal grouped bar
 * chart with one bar per band (F1, F2, F3) for each charted reading, and shows the values of the
 * selected group in text fields. onViewCreated fixes the call order: initData reads the arguments
 * and the host activity's views, initGraphView styles the chart and reads the meter constant,
 * initGraphData builds the entries, labels and totals, and the last group is highlighted. Tapping
 * a bar calls onValueSelected, which refreshes the totals, the data-type text and the
 * meter-constant fields for that group. The three bars of a group are always highlighted together,
 * and currentX keeps that selection when the user taps empty space.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.readings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ReadingsParcelable
import com.lorrivia.mobile.edistribuzione.model.ReadingsType
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.KeyboardUtils
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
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
import app.view2.BaseResultView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import presenter.ReadingsGraphFragmentPresenter
import presenter.ReadingsGraphFragmentPresenterImpl

/**
 * Acts as its own BaseResultView, so the presenter talks back to this fragment, and as the chart's
 * selection listener.
 */
class ReadingsGraphFragment :
    BaseFragment<ReadingsGraphFragmentPresenter, BaseResultView>(), BaseResultView, OnChartValueSelectedListener{

    /**
     * x of the last selected bar; onNothingSelected re-highlights its group, and the first group
     * (x 0) is used until a bar is tapped.
     */
    private var currentX: Float = 0.0f
    /**
     * Set in initData from the host activity; its bottom edge is the target when scrolling to the
     * bottom.
     */
    private lateinit var fragmentContainer: FrameLayout
    /**
     * The host activity cast in onAttach; initData takes the scroll view and container from it.
     */
    private var itemSelectListener: MeasuresListener? = null
    private lateinit var readingsType: ReadingsType
    /**
     * Read from KEY_SCROLL_TO_THE_BOTTOM; when true, initGraphData ends by scrolling the host's
     * scroll view to the container's bottom.
     */
    private var scrollToTheBottom: Boolean = false
    private lateinit var scrollView: NestedScrollView
    /**
     * Output format for axis labels: day/month/two-digit year.
     */
    private val displayDateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yy", Locale.ITALY)
    /**
     * Input format of readingDate; a reading that adds a bar must have a non-null date in
     * year-month-day form, or parse throws.
     */
    private val serverDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
    /**
     * Semicolon-separated text with at least three fields, read from ARG_METER_CONSTANT in
     * initGraphView.
     */
    private var meterConstant: String = ""
    /**
     * Gets one copy of meterConstant per reading in initGraphData, and is indexed by group
     * position in onValueSelected.
     */
    private val meterConstantValues = ArrayList<String>()

    /**
     * Resolved through the injector from the binding declared in fragmentModule.
     */
    override val presenter: ReadingsGraphFragmentPresenter by injector.instance()

    override val layoutResourceId: Int = R.layout.fragment_readings_graph

    /**
     * allowSilentOverride = false means a second binding of the same presenter type in this module
     * is an error, not a silent replacement.
     */
    override val fragmentModule = Kodein.Module(allowSilentOverride = false) {
        bind<ReadingsGraphFragmentPresenter>() with provider {
            // The provider passes this fragment as the view, plus one dependency resolved from the
            // container, to the presenter implementation.
            ReadingsGraphFragmentPresenterImpl(this@ReadingsGraphFragment, instance())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MeasuresListener; otherwise this cast throws
        // ClassCastException during attach.
        itemSelectListener = activity as MeasuresListener
    }

    /**
     * Adds a date label only if it is not already in the list, so two readings with the same
     * display date share one label.
     */
    private fun addChartLabelsValorized(
        chartLabels: MutableList<String>,
        formattedData:String
    ){
        if (!chartLabels.contains(formattedData)){
            chartLabels.add(formattedData)
        }
    }

    /**
     * Truncates toward zero through toInt, for example 7.9 becomes 7.0 and -2.5 becomes -2.0.
     */
    private fun getFloatValueWithoutDecimal(floatValue: Float): Float =
        floatValue.toInt().toFloat()


    /**
     * Picks the slot magnitude that PRELEVATA readings are matched against. With measType and
     * publishingTs both non-empty it returns "EA". With measType non-empty but publishingTs null
     * or empty it returns "A1". With measType null or empty it returns "", which then matches only
     * slots whose magnitude is "".
     */
    private fun getMagnitude(publishingInfo:ReadingsParcelable):String{
        return if (publishingInfo.measType!=null && publishingInfo.measType!="" && publishingInfo.publishingTs!=null && publishingInfo.publishingTs!="")
            "EA"
        else if ((publishingInfo.publishingTs==null || publishingInfo.publishingTs=="") && publishingInfo.measType!=null && publishingInfo.measType!="")
            "A1"
        else
            ""
    }

    /**
     * Builds three parallel entry lists, one per band, plus the distinct date labels, then loads
     * them into the chart and fills the totals, data-type and meter-constant views. It requires
     * initData and initGraphView to have run first: readingsType, scrollView and meterConstant are
     * read here. Each entry's x starts as the reading's index in the argument list and its data
     * holds the reading's measType, which onValueSelected reads back.
     */
    private fun initGraphData() {
        // A missing arguments bundle or list gives an empty chart: no entries, no labels, and "-"
        // in all three totals.
        val itemList = arguments?.getParcelableArrayList<ReadingsParcelable>(ARG_READINGS) ?: emptyList()
        var xLabelNumber : Float = 0f
        val chartLabels = ArrayList<String>()
        val chartEntriesF1 = ArrayList<BarEntry>()
        val chartEntriesF2 = ArrayList<BarEntry>()
        val chartEntriesF3 = ArrayList<BarEntry>()

//          CALCOLO TOTALI
        itemList.forEachIndexed { index, periodicReading ->
            var normalizedValueF1: Float
            var normalizedValueF2: Float
            var normalizedValueF3: Float
            val measureType = periodicReading.measType
            // Only the PRELEVATA branch uses this; the other two match the fixed magnitude "A2".
            val magnitude = getMagnitude(periodicReading)

            // Any other readings type adds no entries, though its reading still gets a
            // meterConstantValues slot below.
            when (readingsType) {
                ReadingsType.PRELEVATA -> {
                    // Each published slot is tested against all three slot ids, so one reading can
                    // add bars to F1, F2 and F3 from different slots.
                    periodicReading.publishedSlot?.forEach { slot ->
                        if (slot.magnitude == magnitude && slot.slotId=="T1") {
                            // A value of -1 marks a missing reading and is skipped, as is null. It
                            // adds no label; a reading charted by another band gets a 0 bar below.
                            if (slot.activeEnergyF1 != null && slot.activeEnergyF1 != -1) {
                                // F1 is used as it is here, while F2 and F3 below go through
                                // getFloatValueWithoutDecimal.
                                normalizedValueF1 = slot.activeEnergyF1!!.toFloat()
                                chartEntriesF1.add(BarEntry(
                                    index.toFloat(),
                                    normalizedValueF1,
                                    measureType
                                ))
                                // Converts the server date to display form for the label; a null
                                // readingDate or an unparseable one throws here.
                                val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                    displayDateFormat.format(
                                        it
                                    )
                                }
                                addChartLabelsValorized(chartLabels,formattedDate!!)
                            }
                        }
                        // Same rule as T1, but reads activeEnergyF2 and truncates the value.
                        if (slot.magnitude == magnitude && slot.slotId=="T2") {
                            if (slot.activeEnergyF2 != null && slot.activeEnergyF2 != -1) {
                                normalizedValueF2 = slot.activeEnergyF2!!.toFloat()
                                chartEntriesF2.add(BarEntry(
                                    index.toFloat(),
                                    getFloatValueWithoutDecimal(normalizedValueF2),
                                    measureType
                                ))
                                val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                    displayDateFormat.format(
                                        it
                                    )
                                }
                                addChartLabelsValorized(chartLabels,formattedDate!!)
                            }
                        }
                        // Same rule as T1, but reads activeEnergyF3 and truncates the value.
                        if (slot.magnitude == magnitude && slot.slotId=="T3") {
                            if (slot.activeEnergyF3 != null && slot.activeEnergyF3 != -1) {
                                normalizedValueF3 = slot.activeEnergyF3!!.toFloat()
                                chartEntriesF3.add(BarEntry(
                                    index.toFloat(),
                                    getFloatValueWithoutDecimal(normalizedValueF3),
                                    measureType
                                ))
                                val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                    displayDateFormat.format(
                                        it
                                    )
                                }
                                addChartLabelsValorized(chartLabels,formattedDate!!)
                            }
                        }
                    }
                }
                // Injected readings use the validated slots and the eattn fields instead of the
                // published slots, and accept only magnitude "A2". A value of -1 or null is
                // skipped as in PRELEVATA.
                ReadingsType.IMMESSA -> {
                    periodicReading.validatedSlotsResponse?.forEach { slot ->
                        if (slot.slotId=="T1") {
                            // F1 keeps its value here, while F2 and F3 are truncated.
                            if (slot.eattn1 != null && slot.eattn1 != -1) {
                                if (slot.magnitude == "A2") {
                                    normalizedValueF1 = slot.eattn1!!.toFloat()
                                    chartEntriesF1.add(BarEntry(
                                        index.toFloat(),
                                        normalizedValueF1,
                                        measureType
                                    ))
                                    val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                        displayDateFormat.format(
                                            it
                                        )
                                    }
                                    addChartLabelsValorized(chartLabels,formattedDate!!)
                                }
                            }
                        }
                        if (slot.slotId=="T2") {
                            if (slot.eattn2 != null && slot.eattn2 != -1) {
                                if (slot.magnitude == "A2") {
                                    normalizedValueF2 = slot.eattn2!!.toFloat()
                                    chartEntriesF2.add(BarEntry(
                                        index.toFloat(),
                                        getFloatValueWithoutDecimal(normalizedValueF2),
                                        measureType
                                    ))
                                    val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                        displayDateFormat.format(
                                            it
                                        )
                                    }
                                    addChartLabelsValorized(chartLabels, formattedDate!!)
                                }
                            }
                        }
                        if (slot.slotId=="T3") {
                            if (slot.eattn3 != null && slot.eattn3 != -1) {
                                if (slot.magnitude == "A2") {
                                    normalizedValueF3 = slot.eattn3!!.toFloat()
                                    chartEntriesF3.add(BarEntry(
                                        index.toFloat(),
                                        getFloatValueWithoutDecimal(normalizedValueF3),
                                        measureType
                                    ))
                                    val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                        displayDateFormat.format(
                                            it
                                        )
                                    }
                                    addChartLabelsValorized(chartLabels, formattedDate!!)
                                }
                            }
                        }
                    }
                }
                // Same rules as IMMESSA, except that F1 is also truncated here, so all three bands
                // show whole numbers.
                ReadingsType.PRODOTTA -> {
                    periodicReading.validatedSlotsResponse?.forEach { slot ->
                        if (slot.slotId=="T1") {
                            if (slot.eattn1 != null && slot.eattn1 != -1) {
                                if (slot.magnitude == "A2") {
                                    normalizedValueF1 = slot.eattn1!!.toFloat()
                                    chartEntriesF1.add(BarEntry(
                                        index.toFloat(),
                                        getFloatValueWithoutDecimal(normalizedValueF1),
                                        measureType
                                    ))
                                    val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                        displayDateFormat.format(
                                            it
                                        )
                                    }
                                    addChartLabelsValorized(chartLabels, formattedDate!!)
                                }
                            }
                        }
                        if (slot.slotId=="T2") {
                            if (slot.eattn2 != null && slot.eattn2 != -1) {
                                if (slot.magnitude == "A2") {
                                    normalizedValueF2 = slot.eattn2!!.toFloat()
                                    chartEntriesF2.add(BarEntry(
                                        index.toFloat(),
                                        getFloatValueWithoutDecimal(normalizedValueF2),
                                        measureType
                                    ))
                                    val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                        displayDateFormat.format(
                                            it
                                        )
                                    }
                                    addChartLabelsValorized(chartLabels, formattedDate!!)
                                }
                            }
                        }
                        if (slot.slotId=="T3") {
                            if (slot.eattn3 != null && slot.eattn3 != -1) {
                                if (slot.magnitude == "A2") {
                                    normalizedValueF3 = slot.eattn3!!.toFloat()
                                    chartEntriesF3.add(BarEntry(
                                        index.toFloat(),
                                        getFloatValueWithoutDecimal(normalizedValueF3),
                                        measureType
                                    ))
                                    val formattedDate = serverDateFormat.parse(periodicReading.readingDate!!)?.let {
                                        displayDateFormat.format(
                                            it
                                        )
                                    }
                                    addChartLabelsValorized(chartLabels, formattedDate!!)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
            // groupBars groups by entry position, so a charted reading gets all three band bars,
            // a missing band as 0, and every set stays aligned with the labels.
            val chartedEntryCount = maxOf(chartEntriesF1.size, chartEntriesF2.size, chartEntriesF3.size)
            // Pads the shorter lists with zero bars at this reading's index. For example, if F1
            // and F3 each have 3 entries and F2 has 2, F2 gets one 0 entry for this reading. The
            // padding carries the same measType, so tapping a zero bar still reports the reading's
            // type.
            listOf(chartEntriesF1, chartEntriesF2, chartEntriesF3).forEach { while (it.size < chartedEntryCount) it.add(BarEntry(index.toFloat(), 0f, measureType)) }
            // Counts distinct labels, not readings; it sets the axis range, label count and chart
            // height below.
            xLabelNumber = chartLabels.size.toFloat()
            // Appended for every reading, charted or not.
            meterConstantValues.add(meterConstant)
        }
        // Taken before groupBars moves the entries, so x is still the reading's index in itemList,
        // as the lookup below needs.
        val lastChartedEntry = (chartEntriesF1 + chartEntriesF2 + chartEntriesF3).maxByOrNull { it.x }
        // The data-type text starts as the newest charted reading's type: "E" shows the effective
        // string, and anything else shows the estimated one.
        if(readingsType == ReadingsType.PRELEVATA && lastChartedEntry != null)
            requireView().findViewById<TextView>(R.id.fragment_graph_tipodato_textview).text =
                if (itemList[lastChartedEntry.x.toInt()].measType == "E")
                    getString(R.string.graph_data_type_effective)
                else
                    getString(R.string.graph_data_type_estimated)

//     *** GRAFICO ***
        val dataSetF1 = BarDataSet(chartEntriesF1,"DataSet F1").apply {
            this.color = ContextCompat.getColor(ctx, R.color.color_f_1)
            this.setDrawIcons(false)
            this.setDrawValues(true)
            this.valueFormatter =RoundedValueFormatter(this@ReadingsGraphFragment)
            // Tied to the right axis because initGraphView disables the left one.
            this.axisDependency = YAxis.AxisDependency.RIGHT
            this.highLightColor = ContextCompat.getColor(ctx, R.color.chart_highlight_f1);
        }
        val dataSetF2 = BarDataSet(chartEntriesF2,"DataSet F2").apply {
            this.color = ContextCompat.getColor(ctx, R.color.color_f_2)
            this.setDrawIcons(false)
            this.setDrawValues(true)
            this.valueFormatter =RoundedValueFormatter(this@ReadingsGraphFragment)
            this.axisDependency = YAxis.AxisDependency.RIGHT
            this.highLightColor = ContextCompat.getColor(ctx, R.color.chart_highlight_f2);
        }
        val dataSetF3 = BarDataSet(chartEntriesF3,"DataSet F3").apply {
            this.color = ContextCompat.getColor(ctx, R.color.color_f_3)
            this.setDrawIcons(false)
            this.setDrawValues(true)
            this.valueFormatter =RoundedValueFormatter(this@ReadingsGraphFragment)
            this.axisDependency = YAxis.AxisDependency.RIGHT
            this.highLightColor = ContextCompat.getColor(ctx, R.color.chart_highlight_f3);
        }

        requireView().findViewById<HorizontalBarChart>(R.id.chart).apply {
            // Added in the order F3, F2, F1, so dataSets[0] is F3, dataSets[1] is F2 and
            // dataSets[2] is F1. The totals code and onValueSelected depend on this order.
            this.data = BarData(mutableListOf(dataSetF3,dataSetF2,dataSetF1))
            this.data.barWidth = 0.2f
            // Three bars of 0.2 plus 0.03 spacing, plus a 0.31 group gap, add up to exactly 1.0.
            // Group i therefore sits in [i, i+1), with bars near i+0.27, i+0.5 and i+0.73, and
            // e.x.toInt() gives the group position.
            this.groupBars(0f, 0.31f, 0.03f)
            this.xAxis.axisMinimum = 0.0f
            this.xAxis.axisMaximum = xLabelNumber
            // Fixing the visible range to the whole axis shows every group at once.
            this.setVisibleXRange(xLabelNumber, xLabelNumber)
            // Replaces the forced count of 5 set in initGraphView, because this runs afterwards.
            this.xAxis.setLabelCount(chartLabels.size+1,false)
            // Maps a group's integer position to its label; a position outside 0 until
            // xLabelNumber gets an empty label.
            this.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                val labelIndex = value.toInt()
                if (labelIndex >= 0 && labelIndex < xLabelNumber) chartLabels[labelIndex] else ""
            }
            // Shows the value axis without decimals, using DecimalFormat's default half-even
            // rounding, so 2.5 becomes "2" and 3.5 becomes "4".
            this.axisRight.valueFormatter = IAxisValueFormatter { value, _ ->
                DecimalFormat("##").format(value)
            }
            val chartLayoutParams = this.layoutParams
            // Grows the chart with the label count: 24 plus 48 per label, so 3 labels pass 168 to
            // KeyboardUtils.dpToPx.
            chartLayoutParams.height = KeyboardUtils.dpToPx(this@ReadingsGraphFragment.resources,24+(xLabelNumber.toInt()*48))
            this.layoutParams = chartLayoutParams
            this.notifyDataSetChanged()
        }

//     *** LEVE GRAFICO ***
        requireView().findViewById<TextView>(R.id.readings_graph_total_f1_textview).text =
            if(dataSetF1.entryCount==0)
                "-"
            else
                DecimalFormat("##.##").format((requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[2].getEntryForIndex(dataSetF1.entryCount-1) as BarEntry).y)
        requireView().findViewById<TextView>(R.id.readings_graph_total_f2_textview).text =
            if((dataSetF2.entryCount - 1) == -1)
                "-"
            else
                DecimalFormat("##.##").format((requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[1].getEntryForIndex(dataSetF2.entryCount-1) as BarEntry).y)
        requireView().findViewById<TextView>(R.id.readings_graph_total_f3_textview).text =
            if((dataSetF3.entryCount - 1) == -1)
                "-"
            else
                DecimalFormat("##.##").format((requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[0].getEntryForIndex(dataSetF3.entryCount-1) as BarEntry).y)

//    *** MOSTRARE LEVE SE MENU H COMPILATO ***
        requireView().findViewById<LinearLayout>(R.id.meterConstantLayout).visibility = View.VISIBLE

        // The meter-constant panel stays visible only for PRELEVATA with a non-empty constant, and
        // starts with the newest entry's three semicolon-separated fields. The text needs at least
        // two semicolons, or the split index throws.
        if (meterConstant!="") {
            if(readingsType==ReadingsType.PRELEVATA) {
                requireView().findViewById<TextView>(R.id.meterConstantNumber1).text =
                    meterConstantValues[meterConstantValues.lastIndex].split(";")[0]
                requireView().findViewById<TextView>(R.id.meterConstantNumber2).text =
                    meterConstantValues[meterConstantValues.lastIndex].split(";")[1]
                requireView().findViewById<TextView>(R.id.meterConstantNumber3).text =
                    meterConstantValues[meterConstantValues.lastIndex].split(";")[2]
            }

//     *** NASCONDERE MENU H VUOTO ***
            else
                requireView().findViewById<LinearLayout>(R.id.meterConstantLayout).visibility = View.GONE
        }
        else
            requireView().findViewById<LinearLayout>(R.id.meterConstantLayout).visibility = View.GONE
        if (scrollToTheBottom)
            // Posted so the scroll runs after the pending layout, once the chart's new height is
            // known.
            scrollView.post { scrollView.smoothScrollTo(0, fragmentContainer.bottom) }
    }

    /**
     * Builds one highlight per data set at the same x. Each set then highlights its bar nearest
     * that x, so the three bars of one group light up together.
     */
    private fun highlightThreeBars(valuePosition: Float) {
        val highlightDataSet = Array(3) { setPosition ->
            Highlight(valuePosition, 0f, setPosition)
        }
        requireView().findViewById<HorizontalBarChart>(R.id.chart).highlightValues(highlightDataSet)
    }

    private fun initData() {
        // getBoolean gives false when the key is absent; the !! throws only when there are no
        // arguments at all.
        scrollToTheBottom = arguments?.getBoolean(KEY_SCROLL_TO_THE_BOTTOM)!!
        // The host must expose a non-null scroll view and fragment container, or these assertions
        // throw.
        scrollView = itemSelectListener?.scrollView!!
        fragmentContainer = itemSelectListener?.fragmentContainer!!
        // requireArguments throws without arguments, and the cast throws if the value is not a
        // ReadingsType.
        readingsType = requireArguments().get(ARG_READINGS_TYPE) as ReadingsType
    }

    private fun initGraphView() {
        meterConstant=arguments?.getString(ARG_METER_CONSTANT).toString()
        // Sets up the chart's fixed style and touch behavior. Data, axis range and labels are set
        // later by initGraphData.
        requireView().findViewById<HorizontalBarChart>(R.id.chart).apply {
            this.description.isEnabled = false
            this.legend.isEnabled = false
            this.setNoDataText("")
            this.setDrawBorders(false)
            this.setBorderColor(ContextCompat.getColor(ctx, R.color.chart_grid))
//           *** GESTIONE ZOOM E MOVIMENTO ***
            this.setTouchEnabled(true)
            // Dragging is off while pinch scaling stays on, and double-tap zoom is disabled.
            this.isDragEnabled = false
            this.setScaleEnabled(true)
            this.isDoubleTapToZoomEnabled = false
            // Taps reach onValueSelected and onNothingSelected in this fragment.
            this.setOnChartValueSelectedListener(this@ReadingsGraphFragment)
//           *** BARRE ASSE X ***
            this.axisLeft.isEnabled = false
//           *** BARRE ASSE Y ***
            this.axisRight.axisMinimum = 0.0f
            this.axisRight.setDrawAxisLine(false)
            this.axisRight.setDrawGridLines(false)
            // Leaves 25 percent extra space above the largest bar.
            this.axisRight.spaceTop = 25f
//           *** LINEE BARRE ASSE X ***
            this.xAxis.isGranularityEnabled = true
            // A granularity of 1 keeps axis labels on whole group positions, which line up with
            // the 1.0 group width.
            this.xAxis.granularity = 1f
            this.xAxis.setDrawAxisLine(true)
            this.xAxis.setDrawGridLines(true)
            this.xAxis.gridColor = ContextCompat.getColor(ctx, R.color.chart_grid)
            // Centers each label inside its group's band instead of on the grid line.
            this.xAxis.setCenterAxisLabels(true)
            this.xAxis.position = XAxis.XAxisPosition.BOTTOM
            this.xAxis.setLabelCount(5, true)
            this.xAxis.setAvoidFirstLastClipping(true)
            this.axisRight.isEnabled = true
            this.axisRight.axisMinimum = 0.0f
            this.axisRight.yOffset = 0.5f
            this.axisRight.setLabelCount(5)
            // The Y animation lasts 150 ms.
            this.animateY(150)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initGraphView()
        initGraphData()
        // xChartMax is the x-axis maximum set to the label count, so the highlight falls on the
        // last group, which matches the initial totals.
        highlightThreeBars(requireView().findViewById<HorizontalBarChart>(R.id.chart).xChartMax)
    }

    /**
     * Without this, tapping empty space would clear the highlight; it restores the last selected
     * group instead.
     */
    override fun onNothingSelected() {
        highlightThreeBars(currentX)
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry leaves the texts and highlight unchanged.
        e ?: return
        currentX = e.x
        if (meterConstant !="") {
            if (readingsType == ReadingsType.PRELEVATA) {
                // Holds the reading's measType stored in the BarEntry; a null measType makes this
                // cast throw.
                val emissionItem = e.data as String
                requireView().findViewById<TextView>(R.id.fragment_graph_tipodato_textview).text =
                    if (emissionItem == "E")
                        getString(R.string.graph_data_type_effective)
                    else
                        getString(R.string.graph_data_type_estimated)
                // Each of the three fields shows "-" when its semicolon-separated part is empty.
                requireView().findViewById<TextView>(R.id.meterConstantNumber1).text =
                    if (meterConstantValues[e.x.toInt()].split(";")[0]!="")
                        meterConstantValues[e.x.toInt()].split(";")[0]
                    else
                        "-"
                requireView().findViewById<TextView>(R.id.meterConstantNumber2).text =
                    if (meterConstantValues[e.x.toInt()].split(";")[1]!="")
                        meterConstantValues[e.x.toInt()].split(";")[1]
                    else
                        "-"
                requireView().findViewById<TextView>(R.id.meterConstantNumber3).text =
                    if (meterConstantValues[e.x.toInt()].split(";")[2]!="")
                        meterConstantValues[e.x.toInt()].split(";")[2]
                    else
                        "-"
            }
        }
        // After groupBars the group's bars lie in [i, i+1), so truncating gives the group
        // position, which indexes every data set.
        val selectedData = e.x.toInt()
        // F1 is dataSets[2]; a set shorter than the selected position shows "-".
        requireView().findViewById<TextView>(R.id.readings_graph_total_f1_textview).text =
            if(requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[2].entryCount<=selectedData)
                "-"
            else
                DecimalFormat("##.##").format((requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[2].getEntryForIndex(selectedData) as BarEntry).y)
        requireView().findViewById<TextView>(R.id.readings_graph_total_f2_textview).text =
            if(requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[1].entryCount<=selectedData)
                "-"
            else
                DecimalFormat("##.##").format((requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[1].getEntryForIndex(selectedData) as BarEntry).y)
        requireView().findViewById<TextView>(R.id.readings_graph_total_f3_textview).text =
            if(requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[0].entryCount<=selectedData)
                "-"
            else
                DecimalFormat("##.##").format((requireView().findViewById<HorizontalBarChart>(R.id.chart).data.dataSets[0].getEntryForIndex(selectedData) as BarEntry).y)

        // Highlights the tapped bar's whole group, not just the tapped bar.
        highlightThreeBars(e.x)
    }

    /**
     * Keys the caller must fill in the arguments: the readings list, the readings type, the scroll
     * flag and the meter constant text.
     */
    companion object {
        const val ARG_READINGS = "arg_readings"
        const val ARG_READINGS_TYPE = "arg_readings_type"
        const val KEY_SCROLL_TO_THE_BOTTOM = "key_scroll_to_the_bottom"
        const val ARG_METER_CONSTANT = "arg_meter_constant"
    }
}
