/*
 * Drives the quote simulator activity, opened through Navigator.openQuoteSimulator, from its list
 * of two drafts to one draft's detail and back, then through a new simulation's four pages and
 * back to the drafts. Each step taps a view and then waits, with waitUntil running the main
 * looper, until the expected fragment is resumed and shown. Along the way it checks the go_ahead
 * button's enabled state as each page's input is filled in.
 */
package com.lorrivia.mobile.edistribuzione.trackpay

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import app.launch.ActivityLaunch
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.ui.activity.QuoteSimulatorActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDetailDraftFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorDraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator.QuoteSimulatorThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 25: the quote simulator, its drafts and its four pages (no backend call: the drafts are the app's samples). */
@RunWith(RobolectricTestRunner::class)
class QuoteSimulatorTest : TrackpayTest() {

    @Test
    fun aSimulationGoesFromTheDraftsThroughItsFourPages() {
        // Services "SIMULATORE_PREVENTIVO" for a full user.
        val quote: QuoteSimulatorActivity = start(intentOf { Navigator.openQuoteSimulator(ActivityLaunch(it)) })
        // The wait needs both the drafts page and exactly two rows. The rows come after the page
        // is shown, and rows() lays the RecyclerView out first so that its children exist.
        waitUntil("the drafts") { quote.onPage(QuoteSimulatorDraftsFragment::class.java) && quote.rows(R.id.quote_simulator_rv).size == 2 }
        assertTrue(quote.shows("IT001E123456789"))

        // The first draft row's show_detail view opens the detail page. Pressing back must then
        // lead to the drafts list again rather than close the activity.
        quote.rows(R.id.quote_simulator_rv)[0].findViewById<View>(ViewIdentifiers.show_detail).performClick()
        waitUntil("a draft's detail") { quote.onPage(QuoteSimulatorDetailDraftFragment::class.java) }
        quote.onBackPressed()
        waitUntil("the drafts again") { quote.onPage(QuoteSimulatorDraftsFragment::class.java) }

        // Page 1: the POD's number (8 or 9 characters) once the box is ticked.
        quote.findViewById<View>(R.id.new_simulation).performClick()
        waitUntil("page 1") { quote.onPage(QuoteSimulatorFirstPageFragment::class.java) }
        // Looked up on each call, so after every setText or selection it reads the button's
        // current state, on page 1 and on page 2 alike.
        val goAhead = { quote.findViewById<View>(R.id.go_ahead).isEnabled }
        val pod = quote.findViewById<EditText>(R.id.et_pod)
        // Eight characters is an accepted length, so the disabled button here is due only to the
        // unticked box.
        pod.setText("12345678")
        assertFalse("the box is not ticked", goAhead())
        quote.findViewById<CheckBox>(R.id.cb).isChecked = true
        // With the box ticked, ten characters still leave the button disabled, so the length rule
        // holds on its own.
        pod.setText("1234567890")
        assertFalse("ten characters", goAhead())
        // Nine characters with the box ticked is the first state that enables the button.
        pod.setText("123456789")
        assertTrue(goAhead())
        quote.findViewById<View>(R.id.go_ahead).performClick()

        // Page 2: both the source and the regime.
        waitUntil("page 2") { quote.onPage(QuoteSimulatorSecondPageFragment::class.java) }
        assertFalse(goAhead())
        // select() finds the item by its text and then runs the looper, so the page has reacted to
        // the choice before goAhead() is read.
        select(quote.findViewById<Spinner>(R.id.sp_sources), "Fotovoltaico")
        assertFalse("no regime yet", goAhead())
        select(quote.findViewById<Spinner>(R.id.sp_regime_type), "Scambio sul posto")
        assertTrue(goAhead())
        quote.findViewById<View>(R.id.go_ahead).performClick()

        // Page 3 sends, page 4 shows the outcome and starts over.
        waitUntil("page 3") { quote.onPage(QuoteSimulatorThirdPageFragment::class.java) }
        quote.findViewById<View>(ViewIdentifiers.send_button).performClick()
        waitUntil("page 4") { quote.onPage(QuoteSimulatorFourthPageFragment::class.java) }
        // On the outcome page, go_button leads back to the drafts list rather than to page 1.
        quote.findViewById<View>(R.id.go_button).performClick()
        waitUntil("the drafts after the outcome") { quote.onPage(QuoteSimulatorDraftsFragment::class.java) }
    }
}
