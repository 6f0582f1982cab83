/*
 * Tests the meter-check request with the RequestScreenTest helpers, setting the views directly
 * instead of through the spinner retries. firstPage launches the screen through
 * Navigator.openVerifyCounter. It picks the motivation by spinner position, types the POD, ticks
 * the acknowledgement, and returns the activity together with the first page's view. The tests
 * then click from page to page inside R.id.container and read the "v01" draft and the sent draft
 * from the stored state by draft id. A second sign-in without the profile covers a user with no
 * contact data, and a third test covers the "Altro" motivation, which needs a description.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter.VerifyCounterThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestSession

/** Job 35, meter check: POD and motivation page, contacts page, preview and send, receipt. */
@RunWith(RobolectricTestRunner::class)
class VerifyCounterTest : RequestScreenTest() {

    /**
     * motivation is a spinner position: the callers use 1 for "Anomalie nel display" and 4 for
     * "Altro".
     */
    private fun firstPage(motivation: Int, pod: String): Pair<VerifyCounterActivity, View> {
        val screen = launch("Verifica contatore", VerifyCounterActivity::class.java) { Navigator.openVerifyCounter(it) }
        val page = page(screen, R.id.container, VerifyCounterFirstPageFragment::class.java).requireView()
        page.findViewById<AppCompatSpinner>(R.id.sp_request_motivation).setSelection(motivation)
        // The screen is laid out after the selection and before the POD is typed.
        layout(screen)
        page.findViewById<EditText>(R.id.txt_data_pod).setText(pod)
        page.findViewById<CheckBox>(R.id.cb).isChecked = true
        return screen to page
    }

    @Test
    fun aMeterCheckIsSavedAsDraftSentAndItsReceiptShown() {
        val (screen, first) = firstPage(1, "00000002")   // "Anomalie nel display"
        click(first.findViewById(R.id.go_ahead))

        val second = page(screen, R.id.container, VerifyCounterSecondPageFragment::class.java).requireView()
        val draft = stored("drafts").single { it.get("reqType").asString == "v01" }
        val draftId = draft.get("draftId").asString
        assertEquals("IT001E00000002", draft.get("pod").asString)
        // Position 1 is stored as the motivation code "012".
        assertEquals("012", draft.get("motivazioneRichiesta").asString)
        // The address was not typed: it comes from the eligibility check of the POD.
        assertEquals("Via della Scafa 5, Fiumicino", draft.get("indirizzo").asString)

        click(second.findViewById(R.id.go_ahead))
        val third = page(screen, R.id.container, VerifyCounterThirdPageFragment::class.java).requireView()
        // The mobile number comes from the signed-in user's loaded profile and is written into the
        // same draft when going ahead.
        assertEquals("3331234567", stored("drafts").single { it.get("draftId").asString == draftId }.get("cellulareTecnico").asString)
        val send = third.findViewById<View>(R.id.send_button)
        layout(screen)
        click(textView(third, "ANTEPRIMA RICHIESTA"))
        // Send stays disabled until the preview has been opened, so the test waits for it.
        waitFor("the preview") { send.isEnabled }
        click(send)

        val receipt = page(screen, R.id.container, VerifyCounterFourthPageFragment::class.java).requireView()
        val sent = stored("sentDrafts").single { it.get("draftId").asString == draftId }
        layout(screen)
        // sendDate is stored with a "T" between date and time; the receipt shows a space there,
        // and finding that text is the check.
        textView(receipt, sent.get("sendDate").asString.replace("T", " "))
    }

    @Test
    fun aUserWithoutContactDataGoesOnToTheSecondPage() {
        TestSession.signIn()   // signed in again, without loading the profile: the user has no contact data
        val (screen, first) = firstPage(1, "00000002")
        click(first.findViewById(R.id.go_ahead))
        page(screen, R.id.container, VerifyCounterSecondPageFragment::class.java)
        // Without contact data the draft is still created with the full POD.
        assertEquals("IT001E00000002", stored("drafts").single { it.get("reqType").asString == "v01" }.get("pod").asString)
    }

    @Test
    fun theMotivationOtherNeedsItsDescription() {
        val (_, first) = firstPage(4, "00000002")   // "Altro"
        val goAhead = first.findViewById<View>(R.id.go_ahead)
        assertFalse(goAhead.isEnabled)
        first.findViewById<EditText>(R.id.txt_data_detail_motivation).setText("Il contatore si spegne")
        // Typing the description is enough to enable the button; no other field changes.
        assertTrue(goAhead.isEnabled)
    }
}
