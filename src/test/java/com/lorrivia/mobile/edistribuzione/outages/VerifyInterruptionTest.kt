/*
 * Opens the verify activity with the Intent the navigator builds: a POD extra for the full user,
 * none for the light user. It then reads the resulting pages through their visible row texts. For
 * the full user it checks the outage info of his POD and the Intent the report button starts. For
 * the light user it types a POD code and checks whether the backend's answer leads to the POD
 * information page or to the service error popup, while the form stays in place.
 */
package com.lorrivia.mobile.edistribuzione.outages

import android.content.Intent
import android.widget.EditText
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ReportInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.FullVerifyInterruptionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.LightVerifyInterruptionFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.VerifyInterruptionPODInformationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitQuiet

/** Job 19: the interruptions of a POD, for a full user (his PODs) and a light user (a typed POD). */
@RunWith(RobolectricTestRunner::class)
class VerifyInterruptionTest : OutagesTest() {

    /** The Intent of Navigator.openVerifyInterruption. */
    private fun open(pod: String?) = launch(VerifyInterruptionActivity::class.java,
        Intent().putExtra("KEY_POD", pod).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

    /**
     * The current page is the fragment held in R.id.fragment.
     */
    private fun VerifyInterruptionActivity.page() = supportFragmentManager.findFragmentById(R.id.fragment)

    @Test
    fun aFullUserSeesTheOutageInfoOfHisPodAndCanReportIt() {
        signInFull()
        // Adds an open case for POD2 before opening the screen, so its info reports an ongoing
        // interruption that names CAS-77.
        backend.state().list("outageCases").add(JsonObject().apply {
            addProperty("caseId", "CAS-77"); addProperty("pod", POD2); addProperty("state", "APERTO")
        })
        val activity = open(POD2)
        // The list fills after the backend answers, so the wait is for the POD's own row.
        waitUntil("the POD's outage info") { activity.page() is FullVerifyInterruptionFragment && "POD: $POD2" in activity.texts(R.id.recycler_view) }

        val rows = activity.texts(R.id.recycler_view)
        assertTrue(rows.contains("INDIRIZZO: Via della Scafa 5, Fiumicino"))
        assertTrue(rows.contains("È in corso un'interruzione: segnalazione CAS-77."))
        assertTrue(activity.shows(R.id.report_btn))

        // The extras checked here (show flag, POD, name, surname, holder) are the ones
        // ReportInterruptionTest's startReport passes when it opens the report.
        activity.click(R.id.report_btn)
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(ReportInterruptionActivity::class.java.name, report.component!!.className)
        assertEquals(listOf(true, POD2, "Mario", "Rossi", true), listOf(report.getBooleanExtra("KEY_SHOW_REPORT", false),
            report.getStringExtra("KEY_POD"), report.getStringExtra("KEY_NAME"), report.getStringExtra("KEY_SURNAME"),
            report.getBooleanExtra("KEY_IS_HOLDER", false)))
    }

    @Test
    fun aLightUserTypesAPodAndSeesItsInfoAnInactiveOneOffersNoReport() {
        signInLight()
        // With a null POD extra the light page opens with a POD field.
        val activity = open(null)
        waitUntil("the POD field") { activity.page() is LightVerifyInterruptionFragment && activity.shows(R.id.txt_data_pod) }
        backend.awaitQuiet(500) // the signed-in user is loaded before the POD is sent

        // Only the part after "IT001E" is typed; the info rows later show the full code, so the
        // app puts the prefix back.
        activity.findViewById<EditText>(R.id.txt_data_pod).setText(POD_INACTIVE.removePrefix("IT001E"))
        activity.click(R.id.btn_continue)
        waitUntil("the POD information page") { activity.page() is VerifyInterruptionPODInformationFragment }

        val rows = activity.texts(R.id.recycler_view)
        assertTrue(rows.containsAll(listOf("POD: $POD_INACTIVE", "INDIRIZZO: Via del Trevio 3, Tivoli",
            "La fornitura selezionata risulta non attiva. Per riattivarla, puoi rivolgerti ad un venditore a tua scelta.")))
        // An inactive supply offers the home button and no report button.
        assertTrue(activity.shows(R.id.home_btn))
        assertFalse(activity.shows(R.id.report_btn))
    }

    @Test
    fun anUnknownPodGetsTheServiceError() {
        signInLight()
        val activity = open(null)
        waitUntil("the POD field") { activity.page() is LightVerifyInterruptionFragment && activity.shows(R.id.txt_data_pod) }
        backend.awaitQuiet(500) // the signed-in user is loaded before the POD is sent

        // Eight digits that match no POD on the backend end in the service_not_available popup,
        // and the page stays on the form.
        activity.findViewById<EditText>(R.id.txt_data_pod).setText("99999999")
        activity.click(R.id.btn_continue)
        waitUntil("the error popup") { popup() != null }

        assertEquals(activity.getString(R.string.service_not_available), popup())
        assertTrue(activity.page() is LightVerifyInterruptionFragment)
    }
}
