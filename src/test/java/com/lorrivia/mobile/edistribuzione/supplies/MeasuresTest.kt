package com.lorrivia.mobile.edistribuzione.supplies

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.github.mikephil.charting.charts.Chart
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsFirstBarChartFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsSecondBarChartFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts.LoadChartsThirdChartFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsGraphFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.readings.ReadingsTableFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitQuiet
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Job 16: "Le mie misure" of a POD: the readings (chart and table) with the energy-withdrawn report of a POD without
 * hourly data, the load profile charts with the CSV of a month and the hourly load of a day for one with hourly data.
 */
@RunWith(RobolectricTestRunner::class)
class MeasuresTest : SuppliesTest() {

    private fun open(pod: String): MeasuresActivity =
        launch(MeasuresActivity::class.java, Intent().putExtra("KEY_POD", pod))

    private fun MeasuresActivity.main() = supportFragmentManager.findFragmentById(R.id.fragment_container_load_charts_main)

    private fun MeasuresActivity.chart() = main()!!.requireView().findViewById<Chart<*>>(R.id.chart)

    /** Taps the date field ("Dal" or "Al") and picks the month in the app's month and year dialog. */
    private fun MeasuresActivity.pick(field: Int, month: YearMonth) {
        supportFragmentManager.findFragmentById(R.id.fragment_container_readings_select_dates)!!.requireView().findViewById<View>(field).performClick()
        val picker = { (supportFragmentManager.findFragmentByTag("MonthYearPickerDialog") as? DialogFragment)?.dialog as? AlertDialog }
        waitUntil("the month picker") { picker()?.isShowing == true }
        picker()!!.findViewById<NumberPicker>(R.id.picker_year)!!.value = month.year
        picker()!!.findViewById<NumberPicker>(R.id.picker_month)!!.value = month.monthValue
        picker()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the month picked") { picker()?.isShowing != true }
    }

    private fun sent(kind: String): List<JsonObject> =
        backend.state().list("measureRequests").map { it.asJsonObject }.filter { it.get("kind").asString == kind }

    @Test
    fun readingsAsChartAndTableAndTheEnergyWithdrawnReport() {
        readingsUpToNow()
        backend.state().pod(POD1).getAsJsonObject("PodTechnicalData").addProperty("RetrieveInfoOrarieta", false)
        val activity = open(POD1)

        waitUntil("the readings chart") { (activity.main() as? ReadingsGraphFragment)?.view != null }
        assertTrue(activity.chart().values().containsAll(listOf(110f, 95f, 130f, 115f, 99f, 138f)))

        activity.findViewById<View>(R.id.show_table).performClick()
        waitUntil("the readings table") { (activity.main() as? ReadingsTableFragment)?.view != null }
        val rows = { activity.main()!!.requireView().findViewById<LinearLayout>(R.id.readings_table_content_layout) }
        val newest = rows().getChildAt(0)
        assertEquals(listOf("115", "99", "138"), listOf(R.id.readings_table_f1_textview, R.id.readings_table_f2_textview,
            R.id.readings_table_f3_textview).map { newest.findViewById<TextView>(it).text.toString() })

        activity.main()!!.requireView().findViewById<View>(R.id.buttonSendReadings).performClick()
        waitUntil("the report's answer") { popup() != null }
        assertEquals(activity.getString(R.string.text_success_open_meter_plan), popup())
        assertEquals(POD1, sent("energyWithdrawn").single().get("pointofdelivery").asString)

        // The months picked in the two dialogs load their readings; an end before the start gets the app's message.
        popupDismiss()
        activity.pick(R.id.enddate_picker, YearMonth.now().minusMonths(2))
        waitUntil("the readings up to the end month") { (activity.main() as? ReadingsTableFragment)?.view != null && rows().childCount == 4 }
        activity.pick(R.id.startdate_picker, YearMonth.now().minusMonths(4))
        waitUntil("the readings from the start month") { (activity.main() as? ReadingsTableFragment)?.view != null && rows().childCount == 3 }
        assertEquals(listOf("140", "135", "120"), (0 until 3).map { rows().getChildAt(it).findViewById<TextView>(R.id.readings_table_f1_textview).text.toString() })
        activity.pick(R.id.enddate_picker, YearMonth.now().minusMonths(5))
        assertEquals(activity.getString(R.string.das_date_selection_start_date_after_end_date), popup())
    }

    @Test
    fun loadProfileChartsAndTheCsvOfTheMonth() {
        readingsUpToNow()
        val activity = open(POD1)

        waitUntil("the monthly time-of-use chart") { (activity.main() as? LoadChartsFirstBarChartFragment)?.view != null }
        backend.awaitQuiet(500) // the screen's own reloads of the monthly chart are over before the month is tapped
        assertTrue(activity.chart().values().containsAll(listOf(115f, 99f, 138f)))

        // The first month of the range is the one selected: its total (110 + 95 + 130) enables its daily detail.
        val month = YearMonth.now().minusMonths(5)
        assertEquals("335", activity.text(R.id.totalMonthsTextValue))
        assertTrue(activity.findViewById<View>(R.id.buttonMonth).isEnabled)
        activity.main()!!.requireView().findViewById<View>(R.id.buttonMonth).performClick()
        waitUntil("the month's daily chart") { (activity.main() as? LoadChartsSecondBarChartFragment)?.view != null && activity.shows(R.id.send_csv_link) }
        assertEquals(month.lengthOfMonth(), activity.chart().data.dataSets[0].entryCount)

        activity.findViewById<View>(R.id.send_csv_link).performClick()
        waitUntil("the CSV's answer") { popup() != null }
        assertEquals(activity.getString(R.string.message_popup_csv_sent), popup())
        val csv = sent("csv").single()
        assertEquals(POD1, csv.get("pointofdelivery").asString)
        assertEquals("$month-01", csv.get("rangeDateFrom").asString.take(10))

        // The months picked in the two dialogs load their time-of-use; an end before the start gets the app's message.
        popupDismiss()
        activity.pick(R.id.enddate_picker, YearMonth.now().minusMonths(2))
        waitUntil("the chart up to the end month") { (activity.main() as? LoadChartsFirstBarChartFragment)?.view != null && 115f !in activity.chart().values() }
        activity.pick(R.id.startdate_picker, YearMonth.now().minusMonths(4))
        waitUntil("the chart from the start month") { (activity.main() as? LoadChartsFirstBarChartFragment)?.view != null && 110f !in activity.chart().values() }
        assertTrue(activity.chart().values().containsAll(listOf(120f, 101f, 142f, 135f, 112f, 160f, 140f, 118f, 165f)))
        activity.pick(R.id.enddate_picker, YearMonth.now().minusMonths(5))
        assertEquals(activity.getString(R.string.date_start_after_end), popup())
    }

    @Test
    fun theDayButtonOfTheDailyChartShowsThatDaysHourlyLoad() {
        readingsUpToNow()
        val activity = open(POD1)
        waitUntil("the monthly time-of-use chart") { (activity.main() as? LoadChartsFirstBarChartFragment)?.view != null }
        backend.awaitQuiet(500) // the screen's own reloads of the monthly chart are over before the month is tapped
        activity.main()!!.requireView().findViewById<View>(R.id.buttonMonth).performClick()
        waitUntil("the month's daily chart") { (activity.main() as? LoadChartsSecondBarChartFragment)?.view != null }

        // Day 1 of the month is selected; its button asks the stand-in for that day's 96 quarter hours.
        activity.main()!!.requireView().findViewById<View>(R.id.buttonMonth).performClick()
        waitUntil("the day's hourly chart") { (activity.main() as? LoadChartsThirdChartFragment)?.view != null }
        val day = YearMonth.now().minusMonths(5).atDay(1)
        // The answer's day, which the toolbar shows once the chart is scrolled to.
        assertEquals(day.format(DateTimeFormatter.BASIC_ISO_DATE), ChartState.initialSampleDateThirdGraph)
        val weekend = if (day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY) 1.15f else 1f
        val hours = backend.state().pod(POD1).getAsJsonArray("hourlyProfile").map { it.asFloat * weekend }
        val shown = activity.chart().values()
        assertEquals(25, shown.size)
        assertEquals(0f, shown[0])
        hours.forEachIndexed { h, kWh -> assertEquals("hour ${h + 1}", kWh, shown[h + 1], 0.003f) }
    }
}
