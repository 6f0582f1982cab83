/*
 * Walks the outage report activity through its fragments for the signed-in full user. startReport
 * launches it with the extras the verify screen sends, waits for the filled form, confirms,
 * accepts the timer popup and returns once the first question shows. The tests then press option
 * buttons and read the session, cases and survey the backend stores, keyed by the session id the
 * app keeps in the INTERRUPTION_SESSION_ID preference, which is emptied when a session ends. Some
 * tests replace the nextOutageProcess route to force an error or a step without options. Others
 * idle the main looper past ten minutes to reach, or rule out, the timer's end.
 */
package com.lorrivia.mobile.edistribuzione.outages

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Json
import backend.Reply
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ReportInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NewReportFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.NextOutageErrorFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.QuestionsReportFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.ReportInterruptionSummaryFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.SurveyFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption.TimerExpiredFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption.FullVerifyInterruptionFragment
import com.lorrivia.mobile.edistribuzione.util.RatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 20: the guided outage report, its timer, its survey, and the session's close. */
@RunWith(RobolectricTestRunner::class)
class ReportInterruptionTest : OutagesTest() {

    /**
     * The current page is whichever fragment sits in main_content.
     */
    private fun ReportInterruptionActivity.page() = supportFragmentManager.findFragmentById(R.id.main_content)

    /**
     * The current step's text; it is empty until the step has loaded, which startReport waits on.
     */
    private fun ReportInterruptionActivity.question() = findViewById<TextView>(R.id.question_description).text.toString()

    /**
     * Looks up the open session under the id stored on the device; it is null once the backend has
     * ended that session.
     */
    private fun session(): JsonObject? = backend.state().outageSessions()[pref("INTERRUPTION_SESSION_ID")]

    /**
     * Checks the activity's started intents first, then the application's. nextStartedActivity
     * consumes the intent it returns, so each started screen is reported once.
     */
    private fun started(activity: Activity): String? =
        (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.component?.className

    /** Opens the report as VerifyInterruption's report button does, confirms the form and waits for the first question. */
    private fun startReport(pod: String): ReportInterruptionActivity {
        // CLEAR_TOP and these extras match the Intent that VerifyInterruptionTest checks on the
        // report button.
        val activity = launch(ReportInterruptionActivity::class.java, Intent().putExtra("KEY_SHOW_REPORT", true)
            .putExtra("KEY_POD", pod).putExtra("KEY_NAME", "Mario").putExtra("KEY_IS_HOLDER", true)
            .putExtra("KEY_SURNAME", "Rossi").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        // The fragment can show before the user's name reaches the form, so the wait also checks
        // the name.
        waitUntil("the form filled from the user") {
            activity.page() is NewReportFragment && activity.findViewById<EditText>(R.id.txt_data_name).text.toString() == "Mario"
        }
        assertEquals(pod, activity.findViewById<EditText>(R.id.txt_data_pod).text.toString())
        activity.click(R.id.confirm_btn)
        // The popup names the timer length; " 10 minuti." follows from outagesTimerMinutes = 10,
        // which OutagesTest sets before each test.
        assertTrue(popup()!!.endsWith(" 10 minuti."))
        acceptPopup()
        // A questions page with non-empty text means the session opened and its first step
        // arrived.
        waitUntil("the first step") { activity.page() is QuestionsReportFragment && activity.question().isNotEmpty() }
        return activity
    }

    @Test
    fun aReportGoesThroughTheQuestionsToTheCaseAndTheSurveyTheServerStores() {
        signInFull()
        val activity = startReport(POD1)
        assertEquals(listOf("Domanda n°1", "L'interruttore generale del contatore è alzato?", "Sì", "No"),
            activity.texts(R.id.main_content))
        // The backend session records the chosen POD and the seeded user's phone.
        assertEquals(listOf(POD1, "3331234567"), listOf(session()!!["pod"].asString, session()!!["phone"].asString))

        // btn_1 is the first option, "Sì".
        activity.click(R.id.btn_1)
        waitUntil("the second step") { activity.question() == "Anche nelle abitazioni vicine manca la corrente?" }
        assertEquals(listOf("Sì", "No", "Non so"), activity.texts(R.id.main_content).takeLast(3))

        // The summary lists the answers given so far; closing it returns to the same second step,
        // not to the start.
        activity.click(R.id.summary_tv)
        waitUntil("the summary") { activity.page() is ReportInterruptionSummaryFragment }
        assertTrue(activity.texts(R.id.rv_summary).containsAll(listOf("L'interruttore generale del contatore è alzato?", "Sì")))
        activity.click(R.id.close_button)
        waitUntil("the second step again") { activity.page() is QuestionsReportFragment && activity.question().startsWith("Anche") }

        activity.click(R.id.btn_1)
        // A second "Sì" ends the path in a case.
        waitUntil("the case") { activity.texts(R.id.main_content).contains("Segnalazione registrata") }
        // single fails unless the backend holds exactly one case for POD1.
        val case = backend.state().list("outageCases").map { it.asJsonObject }.single { it["pod"].asString == POD1 }
        assertTrue(activity.question().startsWith("Segnalazione registrata con il numero ${case["caseId"].asString}."))
        // "neighbours" stores the answer to the second question.
        assertEquals("Sì", case["neighbours"].asString)

        // The case page's button opens the survey; by then the device has already cleared the
        // session id.
        activity.click(R.id.btn_1)
        waitUntil("the survey's questions") { activity.page() is SurveyFragment && activity.shows(R.id.rv_questions) }
        assertEquals("", pref("INTERRUPTION_SESSION_ID"))
        assertEquals("Vuoi lasciarci un commento?", activity.findViewById<TextView>(R.id.txt_title_free_answer).text.toString())
        val firstRow = activity.findViewById<RecyclerView>(R.id.rv_questions).getChildAt(0)
        // Clicking child 3 of the rating bar is stored as closedAnswer "4", as the check below
        // shows.
        firstRow.findViewById<RatingBar>(R.id.rating_bar).getChildAt(3).performClick()
        activity.findViewById<EditText>(R.id.txt_data_free_answer).setText("Tutto chiaro")
        activity.click(R.id.send_button)
        // case is the JsonObject the backend list holds, so it gains "survey" once the backend
        // stores the sent survey.
        waitUntil("the survey stored") { case.has("survey") }
        // The order and shape are pinned exactly: Q1 with its rating, Q3 with the free text.
        assertEquals("""[{"id":"Q1","closedAnswer":"4"},{"id":"Q3","openAnswer":"Tutto chiaro"}]""", case["survey"].toString())
        // Sending the survey ends with Home started.
        waitUntil("home") { started(activity) == HomeActivity::class.java.name }
    }

    @Test
    fun whenTheTimerRunsOutTheSessionEndsAndTheExpiredPageShows() {
        signInFull()
        val activity = startReport(POD1)
        val open = pref("INTERRUPTION_SESSION_ID")

        // One second past the ten-minute timer lets its scheduled end run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1))
        waitUntil("the session ended") { backend.state().outageSessions()[open] == null && pref("INTERRUPTION_SESSION_ID") == "" }

        // The expired page replaces the question, and the activity records that it showed a
        // snackbar.
        assertTrue(activity.page() is TimerExpiredFragment)
        assertTrue(activity.snackBarShowed)
        activity.click(R.id.go_to_home_button)
        assertEquals(HomeActivity::class.java.name, started(activity))
    }

    @Test
    fun aFailedStepShowsTheErrorPageAndEndsTheSession() {
        signInFull()
        val activity = startReport(POD1)
        val open = pref("INTERRUPTION_SESSION_ID")
        // From here on every nextOutageProcess post gets a 503, so the next step fails.
        backend.router().add("POST", "gateway.example", "nextOutageProcess") { _, _ -> Reply.error(503, "Servizio non disponibile") }

        activity.click(R.id.btn_1)
        waitUntil("the error page") { activity.page() is NextOutageErrorFragment }
        waitUntil("the session ended") { backend.state().outageSessions()[open] == null && pref("INTERRUPTION_SESSION_ID") == "" }
        // Idling past the timer length afterwards leaves the error page in place, which shows no
        // timer end replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertTrue(activity.page() is NextOutageErrorFragment)
        activity.click(R.id.go_to_home_button)
        assertEquals(HomeActivity::class.java.name, started(activity))
    }

    @Test
    fun aStepWithoutOptionsStillShowsItsMessage() {
        signInFull()
        val activity = startReport(POD1)
        // A step whose action is END, with null options, case and caseId.
        backend.router().add("POST", "gateway.example", "nextOutageProcess") { _, _ ->
            Reply.json(Json.ok(Json.obj("action", "END", "textMessage", "Alza l'interruttore generale del contatore.",
                "options", null, "grammarParam", "", "case", null, "caseId", null)))
        }

        // Which option is pressed does not matter, because the replaced route answers the same for
        // any of them.
        activity.click(R.id.btn_2)
        waitUntil("the closing message") {
            activity.page() is QuestionsReportFragment && activity.question() == "Alza l'interruttore generale del contatore."
        }
    }

    @Test
    fun homeEndsASessionLeftOpen() {
        signInFull()
        startReport(POD1)
        val open = pref("INTERRUPTION_SESSION_ID")

        // Opening Home with a session still open is what ends it.
        launch(HomeActivity::class.java)
        // ended on the server, then cleared on the device when the answer arrives
        waitUntil("the session ended") { backend.state().outageSessions()[open] == null && pref("INTERRUPTION_SESSION_ID") == "" }
    }

    @Test
    fun anInactivePodIsRefusedAndNoTimerRuns() {
        signInFull()
        // startReport still reaches a questions page with text, but that text is the refusal for
        // an inactive supply.
        val activity = startReport(POD_INACTIVE)

        assertEquals("Segnalazione non completata", activity.texts(R.id.main_content)[0])
        assertEquals("Il codice POD indicato non corrisponde a una fornitura attiva.", activity.question())
        // No session was opened, so no session id or timer belongs to this report.
        assertTrue(backend.state().outageSessions().isEmpty())
        // Eleven minutes of idling leave the refusal page as it was, so no timer was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertTrue(activity.page() is QuestionsReportFragment)
    }

    @Test
    fun reportingIsBlockedWhileTheServerConfigDisablesOutages() {
        // The config is changed before sign-in so the start's config read picks up the disabled
        // flag and its message.
        backend.state().config().getAsJsonObject("OutageConfig").apply {
            addProperty("DisableOutages", true)
            addProperty("DisableMessagge", "Segnalazioni sospese per manutenzione.")
        }
        signInFull()
        // The start from the step after its root check (the tests may run as root, where the check finds su and
        // stops the start): the version check reads the server config, then the start goes on to Home.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).create().get()
        splash.checkBiometricDecrypt()
        // Waiting for Home to start ensures the config step has finished before the verify screen
        // opens.
        waitUntil("the start moved on") { started(splash) == HomeActivity::class.java.name }

        val verify = launch(VerifyInterruptionActivity::class.java, Intent().putExtra("KEY_POD", POD1))
        waitUntil("the report button") {
            verify.supportFragmentManager.findFragmentById(R.id.fragment) is FullVerifyInterruptionFragment && verify.shows(R.id.report_btn)
        }
        verify.click(R.id.report_btn)
        // The report button shows the server's message in a popup instead of opening the report.
        assertEquals("Segnalazioni sospese per manutenzione.", popup())
        assertNull(shadowOf(verify).nextStartedActivity)
    }
}
