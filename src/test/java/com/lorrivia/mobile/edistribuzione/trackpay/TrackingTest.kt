/*
 * Tests the tracking screens against the backend's first order, request 40001. It covers the list
 * and a request's phases, opening a request by code, the search filters, the actions of the
 * current phase, the feedback form, and a request whose steps are null. A @Before moves that
 * order's request date into the list's default period. Some tests edit the order's track steps
 * before openTracking, so the screens show the changed request. Activities started by a tapped
 * action are not run: they are read back from Robolectric's record of started intents.
 */
package com.lorrivia.mobile.edistribuzione.trackpay

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.launch.CodeFragmentLaunch
import app.navigation.Navigator
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.model.TrackingTrackItemView
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.EPaymentActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.TrackingActivity
import com.lorrivia.mobile.edistribuzione.ui.adapter.TrackingAdapter
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingDetailFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFeedbackFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.tracking.TrackingSearchPracticeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 23: "Le tue pratiche", the signed-in user's requests, their phases, continuing one and the feedback. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest : TrackpayTest() {

    /** The stand-in's request 40001 (Aumento di potenza, POD IT001E00000001). */
    private val order: JsonObject get() = backend.state().list("orders")[0].asJsonObject

    /**
     * day(-10) plus "Z" gives a timestamp ten days back, at 09:00. That falls inside the default
     * window on whatever day the test runs, so the order is always listed.
     */
    @Before
    fun requestOfThisPeriod() {
        // The list asks for the default period (five months back, one month ahead of today).
        order.addProperty("requestDate", day(-10) + "Z")
    }

    /** Services "TRACKING" for a full user: Navigator.openTracking with the code screen off. */
    private fun openTracking(showCode: Boolean = false): TrackingActivity =
        start(intentOf { Navigator.openTracking(CodeFragmentLaunch(it, showCode)) })

    /**
     * Tests call this right after openTracking and assume request 40001 is the first row. It waits
     * for the list, taps that row's tracking_layout, and waits until the detail shows its three
     * phases.
     */
    private fun TrackingActivity.openDetail() {
        waitUntil("the list of requests") { onPage(TrackingFilterFragment::class.java) && rows(R.id.tracking_rv).isNotEmpty() }
        rows(R.id.tracking_rv)[0].findViewById<android.view.View>(R.id.tracking_layout).performClick()
        waitUntil("the detail of 40001") { onPage(TrackingDetailFragment::class.java) && rows(R.id.vertical_stepper_rv).size == 3 }
    }

    @Test
    fun theListShowsTheUsersRequestsAndTheDetailTheirPhases() {
        val tracking = openTracking()
        waitUntil("the list of requests") { onPageWithTotal(tracking) }
        // The total also carries the period's dates, which depend on today, so only its start is
        // compared. The text itself is passed as the failure message.
        assertTrue(tracking.text(R.id.total_tracking_tv), tracking.text(R.id.total_tracking_tv).startsWith("Totale: (1) - Periodo visualizzato dal "))
        waitUntil("the row") { tracking.rows(R.id.tracking_rv).isNotEmpty() }
        // single() also fails if more than one request is listed.
        val row = tracking.rows(R.id.tracking_rv).single()
        assertEquals("Aumento di potenza", row.findViewById<TextView>(R.id.service_name).text.toString())
        assertEquals("In Corso", row.findViewById<TextView>(R.id.state).text.toString())
        assertEquals("POD: IT001E00000001", row.findViewById<TextView>(R.id.pod).text.toString())

        tracking.openDetail()
        assertEquals("Aumento di potenza", tracking.text(R.id.service_name))
        assertEquals("Codice rintracciabilità: 40001", tracking.text(R.id.trace_code))
        assertEquals("Pratica 40001: In Corso", tracking.text(R.id.head_message))
        val phases = tracking.rows(R.id.vertical_stepper_rv)
        assertEquals(listOf("Richiesta ricevuta", "Preventivo", "Lavori"),
            phases.map { it.findViewById<TextView>(ViewIdentifiers.omni_title).text.toString() })
        // The current phase (the first not done) offers its action; a phase with a "feedback.X" action opens the
        // feedback strip at the bottom.
        assertTrue(views(phases[1]).any { it is TextView && it.text.toString() == "e-Payment" })
        // phases[1] is the current phase and phases[2] comes after it, so only the first of the
        // two may offer e-Payment. views() lists only shown views.
        assertFalse(views(phases[2]).any { it is TextView && it.text.toString() == "e-Payment" })
        // The feedback strip is shown because a phase of the detail carries a "feedback." action.
        assertTrue(tracking.findViewById<android.view.View>(ViewIdentifiers.send_feedback_tv).isShown)
    }

    /** The search screen, once its provinces have come (its search reads the province chosen). */
    private fun TrackingActivity.openSearch() {
        findViewById<android.view.View>(R.id.search_layout).performClick()
        // Waiting for the province spinner's adapter, and not just for the page, makes later
        // searches run only once the provinces have arrived.
        waitUntil("the search screen") { onPage(TrackingSearchPracticeFragment::class.java) && findViewById<Spinner>(R.id.sp_provinces).adapter != null }
    }

    /**
     * Checking the total's text as well as the page makes a wait end only once the total has been
     * written.
     */
    private fun onPageWithTotal(tracking: TrackingActivity) =
        tracking.onPage(TrackingFilterFragment::class.java) && tracking.text(R.id.total_tracking_tv).startsWith("Totale")

    @Test
    fun aCodeOpensThatRequestsDetailAndAnUnknownCodeIsRefused() {
        // Services "TRACKING" for a basic user: the code screen.
        val tracking = openTracking(showCode = true)
        // The safe call lets the wait go on while the code field does not exist yet.
        waitUntil("the code screen") { tracking.findViewById<EditText>(ViewIdentifiers.txt_data_code)?.isShown == true }

        tracking.findViewById<EditText>(ViewIdentifiers.txt_data_code).setText("49999")
        tracking.findViewById<android.view.View>(ViewIdentifiers.search_button).performClick()
        // The description is built when the wait fails, so it reports the popup shown at that
        // moment. Code 49999 must bring the basic-user error and no detail.
        waitUntil({ "the refusal (popup ${popup()})" }) { popup() == tracking.getString(R.string.tracking_popup_basic_user_error) }
        assertFalse(tracking.onPage(TrackingDetailFragment::class.java))

        // Dismissing the popup matters because popup() reads the latest showing dialog; without
        // it, a later popup check could see this one.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        tracking.findViewById<EditText>(ViewIdentifiers.txt_data_code).setText("40001")
        tracking.findViewById<android.view.View>(ViewIdentifiers.search_button).performClick()
        waitUntil("the detail of 40001") { tracking.onPage(TrackingDetailFragment::class.java) && tracking.rows(R.id.vertical_stepper_rv).size == 3 }
        assertEquals("Codice rintracciabilità: 40001", tracking.text(R.id.trace_code))
    }

    @Test
    fun theSearchFiltersByCodeAndStateAndSaysWhenNothingMatches() {
        val tracking = openTracking()
        waitUntil("the list of requests") { onPageWithTotal(tracking) }
        tracking.openSearch()

        // By code: the stand-in gets OrderId only, and the total shows no period.
        tracking.findViewById<EditText>(R.id.txt_data_code).setText("40001")
        tracking.findViewById<android.view.View>(R.id.search_by_code_button).performClick()
        waitUntil("the request found by code") { onPageWithTotal(tracking) }
        // A search by code shows the total with no period suffix, unlike the filtered searches.
        assertEquals("Totale: (1)", tracking.text(R.id.total_tracking_tv))

        // By state: the app keeps only the states asked for ("Annullate": none of the stand-in's answer is left).
        tracking.openSearch()
        select(tracking.findViewById<Spinner>(R.id.sp_state), "Annullate")
        tracking.findViewById<android.view.View>(R.id.search_button).performClick()
        waitUntil("the list filtered by state") { onPageWithTotal(tracking) }
        // No request survives the "Annullate" filter, so the total is zero while the period suffix
        // remains.
        assertTrue(tracking.text(R.id.total_tracking_tv), tracking.text(R.id.total_tracking_tv).startsWith("Totale: (0) - "))

        // By type: the stand-in has no "Verifica contatore" request, and the app says so.
        tracking.openSearch()
        // The state is set back to "Tutte" so that only the request type narrows the search.
        select(tracking.findViewById<Spinner>(R.id.sp_state), "Tutte")
        select(tracking.findViewById<Spinner>(R.id.sp_request_typology), "Verifica contatore")
        tracking.findViewById<android.view.View>(R.id.search_button).performClick()
        waitUntil({ "the no-result popup (popup ${popup()})" }) {
            popup()?.startsWith("La ricerca effettuata con i filtri impostati non ha prodotto alcun risultato") == true
        }
    }

    @Test
    fun aRowAsksForActionOnlyWhenAPhaseNotDoneHasOne() {
        // The adapter is built directly, with a click callback that does nothing, so no activity
        // is needed.
        val adapter = TrackingAdapter(RuntimeEnvironment.getApplication()) { _, _ -> }
        // An action counts only on a phase not done: true here, because the pending phase has
        // "E-PAY", and false below, because only the done phase has one.
        assertTrue(adapter.checkActionsRequired(listOf(TrackingTrackItemView(done = true), TrackingTrackItemView(done = false, action = "E-PAY"))))
        assertFalse(adapter.checkActionsRequired(listOf(TrackingTrackItemView(done = true, action = "E-PAY"), TrackingTrackItemView(done = false))))
    }

    @Test
    fun continuingARequestHandsItToItsActivity() {
        // The current phase offers two actions: the request's own service and e-Payment.
        order.getAsJsonArray("track")[1].asJsonObject.addProperty("action", "AUMENTO_POTENZA;E-PAY")
        val tracking = openTracking()
        tracking.openDetail()

        tracking.tap("Aumento di potenza")
        // nextStartedActivity removes the intent it returns, so the call after the e-Payment tap
        // gets that tap's intent.
        val increase = shadowOf(tracking).nextStartedActivity
        assertEquals(PowerIncreaseActivity::class.java.name, increase.component!!.className)
        assertEquals("IT001E00000001", increase.getStringExtra("KEY_POD_FROM_ACTION"))
        // The menu item is read as Serializable or as Parcelable, whichever way it was put. The
        // getters without a class argument are deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals("Aumento di potenza", (increase.getSerializableExtra("KEY_MENU_ITEM") as? ServiceMenuItem
            ?: increase.getParcelableExtra<ServiceMenuItem>("KEY_MENU_ITEM"))!!.title)

        tracking.tap("e-Payment")
        val pay = shadowOf(tracking).nextStartedActivity
        assertEquals(EPaymentActivity::class.java.name, pay.component!!.className)
        assertEquals("40001", pay.getStringExtra(EPaymentActivity.KEY_REQUEST_ID_FROM_ACTION))
        // A full user with a validated POD pays from the list; anyone else (the signed-in user has no stored contact
        // data yet, so no validated POD) first enters the code.
        assertEquals(!user.isFull(), pay.getBooleanExtra(EPaymentActivity.KEY_SHOW_CODE_FRAGMENT, user.isFull()))
    }

    @Test
    fun aSpidUsersDemolitionActionStartsOnlyTheDemolitionScreen() {
        // The signed-in full user has the SPID preference "YES"; the current phase offers the demolition.
        order.getAsJsonArray("track")[1].asJsonObject.addProperty("action", "DEMOLIZIONE_PRESA")
        val tracking = openTracking()
        tracking.openDetail()

        tracking.tap("Demolizione presa")
        // generateSequence drains started intents until none is left, so the list proves that
        // exactly one activity, the demolition screen, was started.
        val started = generateSequence { shadowOf(tracking).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(DemolitionGripSPIDActivity::class.java.name), started)
    }

    @Test
    fun feedbackSendsTheRatingAndTheCommentForTheRequest() {
        val tracking = openTracking()
        tracking.openDetail()
        tracking.findViewById<android.view.View>(ViewIdentifiers.send_feedback_tv).performClick()
        waitUntil("the questions") {
            // The form has a single rated question, so exactly one row is expected.
            tracking.onPage(TrackingFeedbackFragment::class.java) && tracking.rows(ViewIdentifiers.rv_questions).size == 1
        }
        assertEquals("Vuoi lasciarci un commento?", tracking.text(ViewIdentifiers.txt_title_free_answer))

        val stars = tracking.rows(ViewIdentifiers.rv_questions)[0].findViewById<android.view.ViewGroup>(R.id.rating_bar)
        // The child at index 3 is the fourth star, which is sent as closedAnswer "4" for question
        // F1.
        stars.getChildAt(3).performClick()
        tracking.findViewById<EditText>(ViewIdentifiers.txt_data_free_answer).setText("Tutto chiaro")
        tracking.findViewById<android.view.View>(ViewIdentifiers.send_button).performClick()
        // The wait is on the backend's stored feedback, since sending it is asynchronous.
        waitUntil("the feedback stored") { backend.state().list("feedback").size() == 1 }

        val sent = backend.state().list("feedback")[0].asJsonObject
        assertEquals("40001", sent.get("idPratica").asString)
        val answers = sent.getAsJsonArray("answers").map { it.asJsonObject }
        // single() fails if an answer id is missing or appears twice.
        assertEquals("4", answers.single { it.get("id")?.asString == "F1" }.get("closedAnswer").asString)
        assertEquals("Tutto chiaro", answers.single { it.get("id")?.asString == "F2" }.get("openAnswer").asString)
        waitUntil("back to the detail") { tracking.onPage(TrackingDetailFragment::class.java) }
    }

    @Test
    fun aDetailWithoutItsStepsSaysSoInsteadOfFailing() {
        // Setting track to JSON null leaves the request without steps. Tapping it must then bring
        // a popup instead of the detail.
        order.add("track", com.google.gson.JsonNull.INSTANCE)
        val tracking = openTracking()
        waitUntil("the list of requests") { tracking.onPage(TrackingFilterFragment::class.java) && tracking.rows(R.id.tracking_rv).isNotEmpty() }
        tracking.rows(R.id.tracking_rv)[0].findViewById<android.view.View>(R.id.tracking_layout).performClick()
        waitUntil({ "the popup for a request without steps (popup ${popup()})" }) {
            popup()?.startsWith("Non è possibile accedere alle informazioni di dettaglio") == true
        }
    }
}
