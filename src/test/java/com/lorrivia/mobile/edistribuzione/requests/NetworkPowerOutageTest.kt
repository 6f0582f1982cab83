/*
 * Exercises the network plant disconnection screen through its three pages: place and dates,
 * referent and send, receipt. open launches it through Navigator and returns the activity together
 * with its first-page view. fillFirstPage fills that page, using select for the province, town and
 * CAP spinners, whose lists arrive asynchronously from the backend and may reload. Drafts and sent
 * drafts are found in the stored lists by reqType "rgn" and by draft id. The hour test shows that
 * a too-short interval is refused before any draft is saved.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.model.Municipality
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.Provincia
import com.lorrivia.mobile.edistribuzione.ui.activity.NetworkPowerOutageActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage.NetworkPowerOutageThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Network plant disconnection: place and dates page (address lists of the stand-in), referent page and send, receipt. */
@RunWith(RobolectricTestRunner::class)
class NetworkPowerOutageTest : RequestScreenTest() {

    private fun open(): Pair<NetworkPowerOutageActivity, View> {
        val screen = launch("Disalimentazione Impianto di Rete", NetworkPowerOutageActivity::class.java) { Navigator.openNetworkPowerOutage(it) }
        // Returns the activity and the first page's root view together, because tests need both:
        // the view for clicks, the activity for layout and dialogs.
        return screen to page(screen, R.id.fl_body_fragment, NetworkPowerOutageFirstPageFragment::class.java).requireView()
    }

    /** Waits for the spinner to offer an item that [matches] (the lists come from the stand-in) and selects it. */
    private fun select(screen: NetworkPowerOutageActivity, spinner: Spinner, what: String, matches: (Any?) -> Boolean) {
        // The lists may be loaded more than once: select only once the answers have settled, and again if one came late.
        do {
            // Polls until some adapter position satisfies matches; waitFor reports what when the
            // item never appears.
            waitFor(what) { (0 until spinner.count).any { matches(spinner.getItemAtPosition(it)) } }
            // Settling before selecting keeps a pending reload from replacing the adapter just
            // after the selection is made.
            settle()
            // first picks the lowest matching position; at least one exists because the wait above
            // succeeded.
            spinner.setSelection((0 until spinner.count).first { matches(spinner.getItemAtPosition(it)) })
            // A Spinner dispatches a new selection to its listener during layout, so this pass
            // lets the dependent list start loading.
            layout(screen)
            settle()
        } while (!matches(spinner.selectedItem))
    }

    /**
     * Idles the main looper repeatedly for about 300 ms of wall-clock time, sleeping 10 ms between
     * rounds, so answers posted from background work are processed; it waits a fixed window, not
     * for a condition.
     */
    private fun settle() {
        val end = System.currentTimeMillis() + 300
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun fillFirstPage(screen: NetworkPowerOutageActivity, first: View) {
        // Position 1 is chosen for motivation and applicant title; no assertion depends on which
        // value that is.
        first.findViewById<Spinner>(R.id.sp_request_motivation).setSelection(1)
        first.findViewById<Spinner>(R.id.sp_applicant_title).setSelection(1)
        // The three selects must run in this order: towns are loaded for RM, then CAPs for the
        // town with ISTAT 058091.
        select(screen, first.findViewById(R.id.sp_provinces), "the provinces") { (it as? Provincia)?.sigla == "RM" }
        select(screen, first.findViewById(R.id.sp_commons), "the towns of RM") { (it as? Municipality)?.istat == "058091" }
        select(screen, first.findViewById(R.id.sp_CAPs), "the postal codes of Roma") { it == "00183" }
        first.findViewById<EditText>(R.id.txt_data_address).setText("Via Appia Nuova 10")
        // The POD is typed as eight digits, without prefix.
        first.findViewById<EditText>(R.id.txt_data_pod).setText("00000001")
    }

    @Test
    fun aDisconnectionIsSavedAsDraftSentAndItsReceiptShown() {
        val (screen, first) = open()
        fillFirstPage(screen, first)
        // Dates and hours are left as the page sets them, and going ahead is already enabled with
        // these fields filled.
        val goAhead = first.findViewById<View>(R.id.go_ahead)
        assertTrue(goAhead.isEnabled)
        click(goAhead)

        val second = page(screen, R.id.fl_body_fragment, NetworkPowerOutageSecondPageFragment::class.java).requireView()
        // Going ahead saves a draft of reqType "rgn", with the chosen town and CAP stored as
        // comuneIstat and cap.
        val draft = stored("drafts").single { it.get("reqType").asString == "rgn" }
        val draftId = draft.get("draftId").asString
        assertEquals("058091", draft.get("comuneIstat").asString)
        assertEquals("00183", draft.get("cap").asString)
        // The second page's send button reuses the go_ahead id, so it is looked up in the second
        // page's view.
        val send = second.findViewById<View>(R.id.go_ahead)
        assertFalse(send.isEnabled)   // the referent on site is required
        second.findViewById<EditText>(R.id.txt_data_referente).setText("Luigi Bianchi")
        second.findViewById<EditText>(R.id.txt_data_referente_telephone).setText("3337654321")
        second.findViewById<EditText>(R.id.txt_data_ragione_sociale).setText("Bianchi Impianti")
        assertTrue(send.isEnabled)
        click(send)

        val receipt = page(screen, R.id.fl_body_fragment, NetworkPowerOutageThirdPageFragment::class.java).requireView()
        // Matching by the same draft id shows that the saved draft itself was sent, not a new one.
        val sent = stored("sentDrafts").single { it.get("draftId").asString == draftId }
        assertEquals("Luigi Bianchi", sent.get("riferimentoRilascio").asString)
        assertEquals("Bianchi Impianti", sent.get("dittaPerRilascio").asString)
        layout(screen)
        // The receipt shows sendDate with its "T" separator replaced by a space.
        textView(receipt, sent.get("sendDate").asString.replace("T", " "))
    }

    @Test
    fun backFromTheSecondPageShowsTheFirstWithThePodAsTyped() {
        val (screen, first) = open()
        fillFirstPage(screen, first)
        click(first.findViewById(R.id.go_ahead))
        page(screen, R.id.fl_body_fragment, NetworkPowerOutageSecondPageFragment::class.java)

        // The back press pops the second page; idle runs the pending fragment transaction before
        // the first page is looked up.
        screen.onBackPressed()
        idle()
        val again = page(screen, R.id.fl_body_fragment, NetworkPowerOutageFirstPageFragment::class.java).requireView()
        // The POD field still holds the eight digits exactly as typed.
        assertEquals("00000001", again.findViewById<EditText>(R.id.txt_data_pod).text.toString())
    }

    @Test
    fun anInterventionOfLessThanAnHourOnOneDayIsRefused() {
        val (_, first) = open()
        // Copying the start date into the end date puts both on the same day, so only the hours
        // decide the interval's length.
        first.findViewById<TextView>(R.id.end_date).text = first.findViewById<TextView>(R.id.start_date).text
        // Each hour is set through its own dialog and lands in its own field.
        for ((field, minute) in listOf(R.id.start_hour to 0, R.id.end_hour to 30)) {
            // Each hour field opens its own TimePickerDialog, which latestDialog then returns.
            click(first.findViewById(field))
            (latestDialog() as TimePickerDialog).run { updateTime(9, minute); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        }
        // From 09:00 to 09:30 is 30 minutes, below the one-hour minimum.
        assertEquals(listOf("09:00", "09:30"), listOf(R.id.start_hour, R.id.end_hour).map { first.findViewById<TextView>(it).text.toString() })
        click(first.findViewById(R.id.go_ahead))
        assertTrue(dialogText().toString(), dialogText()!!.contains("non può essere inferiore ad 1 ora"))
        // The refusal comes before any "rgn" draft is saved.
        assertTrue(stored("drafts").none { it.get("reqType").asString == "rgn" })
    }
}
