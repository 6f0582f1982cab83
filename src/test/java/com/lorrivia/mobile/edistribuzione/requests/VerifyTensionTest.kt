/*
 * Tests the voltage-check request, whose pages sit in R.id.fragmentContainer. firstPage launches
 * it through Navigator.openVerifyTension, types the POD and ticks the acknowledgement; this screen
 * has no motivation spinner. The main test follows the "v02" draft by its id from the check's
 * address, through the contacts taken from the user, to the preview, the send and the receipt. It
 * also checks that sending moves the draft to the sent list with status "Inviata". Two shorter
 * tests cover the button's rule on POD length and acknowledgement, and a ceased POD that is
 * refused before any draft exists.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyTensionActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension.VerifyTensionThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 34, voltage check: POD page, contacts page, preview and send, receipt. */
@RunWith(RobolectricTestRunner::class)
class VerifyTensionTest : RequestScreenTest() {

    private fun firstPage(pod: String): Pair<VerifyTensionActivity, View> {
        val screen = launch("Verifica tensione", VerifyTensionActivity::class.java) { Navigator.openVerifyTension(it) }
        val page = page(screen, R.id.fragmentContainer, VerifyTensionFirstPageFragment::class.java).requireView()
        page.findViewById<EditText>(R.id.txt_data_pod).setText(pod)
        page.findViewById<CheckBox>(R.id.cb).isChecked = true
        return screen to page
    }

    @Test
    fun aVoltageCheckIsSavedAsDraftSentAndItsReceiptShown() {
        val (screen, first) = firstPage("00000001")
        click(first.findViewById(R.id.go_ahead))

        // the eligibility check gave the address, the draft is stored with the POD
        val second = page(screen, R.id.fragmentContainer, VerifyTensionSecondPageFragment::class.java).requireView()
        layout(screen)
        // Finding this text is the check that the eligibility answer's address is shown.
        textView(second, "Via Appia Nuova 10, Roma")
        val draftId = stored("drafts").single { it.get("reqType").asString == "v02" }.get("draftId").asString
        assertEquals("IT001E00000001", stored("drafts").single { it.get("draftId").asString == draftId }.get("pod").asString)

        // the contacts come from the signed-in user; going ahead updates the draft with them
        val goAhead = second.findViewById<View>(R.id.go_ahead)
        // The button is enabled without typing because the contacts are already filled from the
        // user.
        assertTrue(goAhead.isEnabled)
        click(goAhead)
        val third = page(screen, R.id.fragmentContainer, VerifyTensionThirdPageFragment::class.java).requireView()
        val draft = stored("drafts").single { it.get("draftId").asString == draftId }
        // The name and the number are written to the draft only when going ahead from the second
        // page.
        assertEquals("Mario Rossi", draft.get("riferimentoTecnico").asString)
        assertEquals("3331234567", draft.get("cellulareTecnico").asString)

        // sending is possible once the preview (the draft's PDF) has been opened
        val send = third.findViewById<View>(R.id.send_button)
        assertFalse(send.isEnabled)
        layout(screen)
        click(textView(third, "ANTEPRIMA RICHIESTA"))
        waitFor("the preview") { send.isEnabled }
        // The preview is the draft's PDF, started as an activity whose data ends in
        // "/pdf/<id>.pdf".
        assertTrue(shadowOf(screen).nextStartedActivity.dataString!!.endsWith("/pdf/$draftId.pdf"))
        click(send)

        val receipt = page(screen, R.id.fragmentContainer, VerifyTensionFourthPageFragment::class.java).requireView()
        val sent = stored("sentDrafts").single { it.get("draftId").asString == draftId }
        assertEquals("Inviata", sent.get("status").asString)
        // Sending removes the draft from "drafts" as it adds it to "sentDrafts".
        assertTrue(stored("drafts").none { it.get("draftId").asString == draftId })
        layout(screen)
        textView(receipt, sent.get("sendDate").asString.replace("T", " "))
    }

    @Test
    fun goingAheadNeedsAPodOfEightOrNineDigitsAndTheAcknowledgement() {
        // "0000001" has seven digits, one too few, so the button starts disabled.
        val (_, first) = firstPage("0000001")
        val goAhead = first.findViewById<View>(R.id.go_ahead)
        assertFalse(goAhead.isEnabled)
        // Eight digits with the box ticked satisfy both conditions.
        first.findViewById<EditText>(R.id.txt_data_pod).setText("00000001")
        assertTrue(goAhead.isEnabled)
        // Unticking disables the button again even with a valid POD.
        first.findViewById<CheckBox>(R.id.cb).isChecked = false
        assertFalse(goAhead.isEnabled)
    }

    @Test
    fun theEligibilityCheckRefusesACeasedPod() {
        val (screen, first) = firstPage("00000003")
        click(first.findViewById(R.id.go_ahead))
        waitFor("the refusal") { dialogText() != null }
        // endsWith allows text before the message, and the dialog text is passed as the failure
        // message.
        assertTrue(dialogText()!!, dialogText()!!.endsWith("Il POD indicato non è attivo."))
        // The refusal keeps the first page as the current fragment.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is VerifyTensionFirstPageFragment)
        assertTrue(stored("drafts").none { it.get("reqType").asString == "v02" })
    }
}
