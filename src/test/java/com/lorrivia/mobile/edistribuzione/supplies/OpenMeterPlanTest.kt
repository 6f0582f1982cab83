package com.lorrivia.mobile.edistribuzione.supplies

import android.content.Intent
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.OpenMeterPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Open Meter Plan of the chosen POD and the request of its substitute document. */
@RunWith(RobolectricTestRunner::class)
class OpenMeterPlanTest : SuppliesTest() {

    private fun open(pod: String) =
        launch(OpenMeterPlanActivity::class.java, Intent().putExtra(OpenMeterPlanActivity.KEY_POD, pod))

    private fun sentDocuments() = backend.state().list("measureRequests")
        .filter { it.asJsonObject.get("kind").asString == "substituteDocument" }.map { it.asJsonObject.get("document").asString }

    @Test
    fun showsThePodsPlanAndSendsItsSubstituteDocument() {
        val activity = open(POD1)
        // Under Robolectric the POD spinner's setSelection also calls its listener, so the plan is asked for twice:
        // the wait is for the plan shown with no request left loading.
        waitUntil("the plan of $POD1") { activity.text(R.id.stato) == "PIANIFICATO" && activity.shows(R.id.send_button_layout) }
        assertEquals(POD1, activity.text(R.id.pod))
        assertEquals("Settembre", activity.text(R.id.mese))
        assertEquals("2026", activity.text(R.id.anno))
        assertEquals("Impresa Lavori Srl", activity.text(R.id.esecutore_lavori))
        assertEquals("-", activity.text(R.id.data_esecutore_lavori))
        assertTrue(activity.shows(R.id.send_button_layout))

        activity.findViewById<android.view.View>(R.id.buttonOpenMeterPlan).performClick()
        waitUntil("the answer to the request") { popup() != null }
        assertEquals(activity.getString(R.string.text_success_open_meter_plan), popup())
        assertEquals(listOf("DOC-0001"), sentDocuments())
    }

    @Test
    fun aPodWithoutAPlanGetsTheErrorPopup() {
        val activity = open(POD2)
        waitUntil("the answer for $POD2") { popup() != null }
        assertEquals(activity.getString(R.string.service_not_available), popup())
    }
}
