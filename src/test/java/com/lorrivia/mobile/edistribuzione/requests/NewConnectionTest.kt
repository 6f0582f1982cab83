/*
 * Exercises the new-connection screen end to end and the draft list it shares. fillFirstPage opens
 * the activity and fills the first page with options the look-ups offer. Tests then move page by
 * page with press and waitPage, reading the "n01" drafts and sent drafts from the backend. Sending
 * works only after the preview. A draft removed from the backend before sending leads to a
 * service-unavailable popup that closes the screen. Seeded drafts make the screen open on the
 * draft list, where one draft is deleted and another resumed into the form.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.NewConnectionActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection.NewConnectionThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The new connection and the shared draft list: resume and delete a draft. */
@RunWith(RobolectricTestRunner::class)
class NewConnectionTest : RequestFlowTest() {

    @Test
    fun aNewConnectionIsDraftedPreviewedSentAndItsReceiptOpened() {
        // Going ahead from the first page saves it as an "n01" draft.
        val activity = fillFirstPage()
        activity.press(R.id.go_ahead)

        activity.waitPage(NewConnectionSecondPageFragment::class.java)
        // Exactly one draft must exist after the first page.
        val draft = draftsOf("n01").single()
        // The power shown as "6 KW" is stored as "6", and the town Tivoli as its ISTAT code.
        assertEquals(listOf("058104", "00019", "Tiburtina", "6", "BT"),
            listOf("comuneIstat", "cap", "indirizzo", "potenzaRichiesta", "tensione").map { draft.get(it)?.asString })
        // The contact is the signed-in user until changed.
        assertEquals("3331234567", activity.findViewById<EditText>(R.id.txt_data_telephone_reference).text.toString())
        // The note typed on the second page must reach the sent draft.
        activity.type(R.id.txt_data_note, "Cantiere al piano terra")
        activity.press(R.id.go_ahead)

        activity.waitPage(NewConnectionThirdPageFragment::class.java)
        val draftId = draft.get("draftId").asString
        assertFalse(activity.enabled(R.id.send_button)) // the request is sent only after its preview
        // The preview opens the draft's PDF, named by its id, after which sending is allowed.
        activity.tap("ANTEPRIMA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId.pdf")
        activity.press(R.id.send_button)

        activity.waitPage(NewConnectionFourthPageFragment::class.java)
        // The !! fails the test if no "n01" draft was sent.
        val sent = sentDraft("n01")!!
        assertEquals(draftId, sent.get("draftId").asString)
        assertEquals("Cantiere al piano terra", sent.get("note").asString)
        activity.tap("LA TUA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId-ricevuta.pdf")
    }

    @Test
    fun theDraftListResumesADraftIntoTheFormAndDeletesAnother() {
        // seedDraft returns the new draft's id; kept names the draft that must survive the
        // deletion.
        val kept = seedDraft("n01", "provinciaDescrizione" to "Roma", "provinciaSigla" to "RM", "comuneDescrizione" to "Tivoli",
            "comuneIstat" to "058104", "cap" to "00019", "toponimo" to "Piazza", "indirizzo" to "Garibaldi", "numeroCivico" to "3",
            "tipologiaUtilizzo" to "Locale non abitativo", "tensione" to "BM", "potenzaRichiesta" to "4,5")
        // A second draft holding only a place; this is the one deleted below.
        seedDraft("n01", "provinciaDescrizione" to "Roma", "provinciaSigla" to "RM", "comuneDescrizione" to "Fiumicino")
        val activity = open(NewConnectionActivity::class.java, "Nuovo allacciamento")
        // With drafts present, the screen opens on DraftsFragment instead of the form.
        activity.waitPage(DraftsFragment::class.java)
        // Rows are told apart by their "Comune:" line.
        waitUntil("both drafts listed") { activity.shows("Comune: Tivoli") && activity.shows("Comune: Fiumicino") }

        activity.rowOf("Comune: Fiumicino").findViewById<View>(R.id.delete).performClick()
        // Deleting asks for confirmation through a dialog whose button reads R.string.delete.
        activity.confirm(activity.getString(R.string.delete))
        waitUntil("the deleted draft gone from the stand-in and the list") {
            // Passes only when the backend's list is exactly the kept id and the row is gone from
            // the screen.
            draftsOf("n01").map { it.get("draftId").asString } == listOf(kept) && !activity.shows("Comune: Fiumicino")
        }

        activity.rowOf("Comune: Tivoli").findViewById<View>(R.id.resume).performClick()
        activity.waitPage(NewConnectionFirstPageFragment::class.java)
        // The CAP is the last of the province, town and CAP cascade, so waiting for it covers the
        // whole restored address.
        waitUntil("the draft's address restored") { activity.selected(R.id.sp_CAPs) == "00019" }
        assertEquals("Garibaldi", activity.findViewById<EditText>(R.id.txt_data_address).text.toString())
        // The stored potenzaRichiesta "4,5" appears in the spinner as "4,5 KW".
        assertEquals(listOf("Locale non abitativo", "4,5 KW"), listOf(R.id.sp_use_type, R.id.sp_power_need).map { activity.selected(it) })
    }

    @Test
    fun aDraftTheServerNoLongerHoldsIsNotSentAndTheScreenCloses() {
        val activity = fillFirstPage()
        activity.press(R.id.go_ahead)
        activity.waitPage(NewConnectionSecondPageFragment::class.java)
        activity.press(R.id.go_ahead)
        activity.waitPage(NewConnectionThirdPageFragment::class.java)
        activity.tap("ANTEPRIMA RICHIESTA")
        // Consumes the preview's started intent, which also satisfies the preview-before-send
        // rule.
        activity.nextStarted()
        // Meanwhile the draft was sent from another device: the stand-in answers "11".
        backend.state().list("drafts").remove(draftsOf("n01").single())
        activity.press(R.id.send_button)

        // The check uses contains, so the popup may carry more text than the service-unavailable
        // string.
        waitUntil("the service-unavailable popup") { popup()?.contains(activity.getString(R.string.service_not_available)) == true }
        assertEquals(null, sentDraft("n01"))
        // Confirming the popup closes the screen: the activity is finishing right after.
        activity.confirm(activity.getString(R.string.ok))
        assertTrue(activity.isFinishing)
    }

    /** The first page filled with a place the look-ups offer; the civic number, typed last, lets it go ahead. */
    private fun fillFirstPage(): Activity {
        val activity = open(NewConnectionActivity::class.java, "Nuovo allacciamento")
        activity.waitPage(NewConnectionFirstPageFragment::class.java)
        activity.select(R.id.sp_use_type, "Abitazione Residente")
        activity.select(R.id.sp_immobile_type, "Nuovo immobile fino a due unità")
        activity.findViewById<View>(R.id.threephase_button).performClick()
        activity.select(R.id.sp_power_need, "6 KW")
        // The address look-ups: the provinces, then the municipalities of the province, then their CAPs.
        activity.select(R.id.sp_provinces, "Roma")
        activity.select(R.id.sp_commons, "Tivoli")
        activity.select(R.id.sp_CAPs, "00019")
        activity.type(R.id.txt_data_address, "Tiburtina")
        // Every other field is set here, so the civic number alone decides whether going ahead is
        // allowed.
        assertFalse(activity.enabled(R.id.go_ahead)) // the civic number is still missing
        activity.type(R.id.txt_data_civic_number, "12")
        return activity
    }

    /**
     * Reads a spinner's selection as text: a String is kept as is, any other item goes through
     * toString, and no selection gives null.
     */
    private fun Activity.selected(id: Int): String? = findViewById<Spinner>(id).selectedItem?.let { item ->
        (item as? String) ?: item.toString()
    }
}
