/*
 * Tests the GSE/Terna measures screen of a supply. The helpers read the fragment in
 * fragment_container_3, list the declaration keys the backend state keeps under "complianceSent",
 * and open the activity with a POD under KEY_POD. Each test seeds readings up to the current month
 * before launching. The tests check POD2's chart and table and a declaration that is accepted once
 * per month, opening through the Navigator as the services list does, and the error page of POD1,
 * which has no plant.
 */
package com.lorrivia.mobile.edistribuzione.supplies

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import app.launch.PodSelectionLaunch
import app.navigation.Navigator
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaGraphFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna.GSETernaTableFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.YearMonth

/**
 * Job 17: the GSE/Terna measures of the month (the stand-in's compliance status, computed from the POD's readings)
 * as chart and table, and the compliance declaration.
 */
@RunWith(RobolectricTestRunner::class)
class GseTernaTest : SuppliesTest() {

    private fun GSETernaActivity.measures() = supportFragmentManager.findFragmentById(R.id.fragment_container_3)

    /**
     * Each key has the form "<pod>/<year-month>", as the assertion on the declaration shows.
     */
    private fun declarations() = backend.state().list("complianceSent").map { it.asJsonObject.get("key").asString }

    private fun open(pod: String) = launch(GSETernaActivity::class.java, Intent().putExtra(GSETernaActivity.KEY_POD, pod))

    @Test
    fun showsTheMonthsMeasuresOfTheProducingPodAndSendsTheDeclarationOnce() {
        readingsUpToNow()
        val activity = open(POD2)
        // The safe cast keeps the wait going while the container is empty or holds another
        // fragment.
        waitUntil("the chart of $POD2") { (activity.measures() as? GSETernaGraphFragment)?.view != null }
        val chart = activity.measures()!!.requireView().findViewById<HorizontalBarChart>(R.id.chart)
        // containsAll ignores order and any other values on the chart.
        assertTrue(chart.values().containsAll(listOf(82f, 71f, 93f)))   // withdrawn F1-F3 of the month

        activity.findViewById<View>(R.id.show_table).performClick()
        waitUntil("the table") { (activity.measures() as? GSETernaTableFragment)?.view != null }
        val row = activity.measures()!!.requireView().findViewById<LinearLayout>(R.id.gse_terna_table_content_layout).getChildAt(0)
        // The table prints the chart's 82 as "82,0", with a comma and one decimal.
        assertEquals(listOf("82,0", "71,0", "93,0"), listOf(R.id.gse_terna_table_f1_textview, R.id.gse_terna_table_f2_textview,
            R.id.gse_terna_table_f3_textview).map { row.findViewById<TextView>(it).text.toString() })

        activity.measures()!!.requireView().findViewById<View>(R.id.buttonSendReadings).performClick()
        waitUntil("the declaration's answer") { popup() != null }
        assertEquals(activity.getString(R.string.text_success_open_meter_plan), popup())
        // One declaration is recorded, keyed by POD2 and the current month.
        assertEquals(listOf("$POD2/${YearMonth.now()}"), declarations())

        // A second declaration of the same month is refused by the backend.
        popupDismiss()
        activity.measures()!!.requireView().findViewById<View>(R.id.buttonSendReadings).performClick()
        waitUntil("the refusal") { popup() != null }
        assertEquals(activity.getString(R.string.message_popup_csv_error), popup())
        // The refused declaration adds no key.
        assertEquals(1, declarations().size)
    }

    @Test
    fun openedFromTheServicesWithAPodSelectedItShowsThatPod() {
        readingsUpToNow()
        // A bare host activity is set up so that the Intent started by the Navigator can be read
        // from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openGSETerna(PodSelectionLaunch(host, false, POD2))   // as Services does, with POD2 selected at Home
        // The screen is launched with the exact Intent the Navigator built, extras included.
        val activity = launch(GSETernaActivity::class.java, shadowOf(host).nextStartedActivity)
        // The POD label is filled after launch, so the test waits for it.
        waitUntil("a POD shown") { activity.text(R.id.pod_misuratore).isNotEmpty() }
        assertEquals(POD2, activity.text(R.id.pod_misuratore))
        waitUntil("the chart of $POD2") { (activity.measures() as? GSETernaGraphFragment)?.view != null }
    }

    @Test
    fun aPodWithoutAPlantGetsTheErrorPageAndNoMeasures() {
        readingsUpToNow()
        val activity = open(POD1)
        waitUntil("the error page of $POD1") { activity.shows(R.id.error_text) }
        assertEquals(POD1, activity.text(R.id.pod_misuratore))
        // The error page shows no measures fragment at all.
        assertEquals(null, activity.measures())
    }
}
