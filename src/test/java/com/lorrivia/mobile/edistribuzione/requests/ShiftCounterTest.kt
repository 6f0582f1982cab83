/*
 * Drives the meter-move request screen under Robolectric and checks both what it shows and what
 * the backend state holds as "sp1" drafts and sent drafts. The main path fills the POD from the
 * compilation help and passes the eligibility check, which supplies the address. It then picks the
 * distance, previews the draft's PDF, sends, and opens the receipt. The other tests cover a ceased
 * POD that is refused without a draft, and a supply list large enough that the compilation help
 * first asks for a province and municipality. Each step waits for its page or value, since the
 * answers of the calls arrive after the action.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpFilterFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 33: moving the meter: the POD from the compilation help, the eligibility check, the new place, send, receipt; the
 * eligibility refusal and the compilation help's filter when too many supplies are found.
 */
@RunWith(RobolectricTestRunner::class)
class ShiftCounterTest : RequestFlowTest() {

    @Test
    fun theMoveOfTheMeterOfAPodFoundByTheCompilationHelpIsDraftedSentAndItsReceiptOpened() {
        val activity = open(ShiftCounterActivity::class.java, "Spostamento del contatore")
        activity.waitPage(ShiftCounterFirstPageFragment::class.java)
        activity.select(R.id.sp_applicants, "Proprietario")
        // The compilation help lists the user's supplies; choosing one fills the POD.
        activity.press(R.id.compilation_help)
        activity.waitPage(CompilationHelpPODListFragment::class.java)
        // The row is matched by its "POD: IT001E00000002" label; the first page then shows only
        // the digits after "IT001E".
        activity.rowOf("POD: IT001E00000002").performClick()
        activity.waitPage(ShiftCounterFirstPageFragment::class.java)
        // The field is filled after the page switch, so it is polled rather than read once.
        waitUntil("the POD filled in") { activity.findViewById<EditText>(R.id.txt_data_pod).text.toString() == "00000002" }
        activity.press(R.id.go_ahead)

        // The eligibility check passed and gave the supply's address; the draft holds the POD.
        activity.waitPage(ShiftCounterSecondPageFragment::class.java)
        assertTrue(activity.shows("Indirizzo impianto: Via della Scafa 5, Fiumicino"))
        // single() also proves that the check and the page change made exactly one draft.
        val draft = draftsOf("sp1").single()
        // The draft keeps the full POD with its prefix, unlike the field.
        assertEquals("IT001E00000002", draft.get("pod").asString)
        activity.select(R.id.sp_shift_distance, "Entro i 10m")
        activity.press(R.id.go_ahead)

        activity.waitPage(ShiftCounterThirdPageFragment::class.java)
        // The preview and the receipt are checked against URLs built from this id: "/pdf/<id>.pdf"
        // and "/pdf/<id>-ricevuta.pdf".
        val draftId = draft.get("draftId").asString
        activity.tap("ANTEPRIMA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId.pdf")
        activity.press(R.id.send_button)

        activity.waitPage(ShiftCounterFourthPageFragment::class.java)
        // The label "Entro i 10m" is sent as the code "B10"; the !! fails the test when no sent
        // draft exists.
        assertEquals("B10", sentDraft("sp1")!!.get("distanzaSpostamento").asString)
        activity.tap("LA TUA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId-ricevuta.pdf")
    }

    @Test
    fun theEligibilityCheckRefusesACeasedPodAndNoDraftIsMade() {
        val activity = open(ShiftCounterActivity::class.java, "Spostamento del contatore")
        activity.waitPage(ShiftCounterFirstPageFragment::class.java)
        activity.select(R.id.sp_applicants, "Altro")
        // The seeded supply "00000003" is the one the eligibility check refuses below.
        activity.type(R.id.txt_data_pod, "00000003")
        assertFalse(activity.enabled(R.id.go_ahead)) // "Altro" needs its title in "Specifica il titolo"
        // "Proprietario" needs no title, so the button can be pressed with the same POD.
        activity.select(R.id.sp_applicants, "Proprietario")
        activity.press(R.id.go_ahead)
        waitUntil("the refusal") { popup()?.contains("Il POD indicato non è attivo.") == true }
        // After the refusal the first page stays, so the user can correct the POD.
        assertTrue(activity.onPage(ShiftCounterFirstPageFragment::class.java))
        assertEquals(emptyList<Any>(), draftsOf("sp1"))
    }

    @Test
    fun tooManySuppliesFoundLeadToTheFilterWhoseProvinceAndMunicipalityNarrowTheList() {
        // Eleven more supplies in Milan: the search without filters finds too many to list.
        val pods = backend.state().list("pods")
        // Each copy keeps the first seeded supply's other fields; only its id, province and
        // municipality change.
        val milan = pods[0].asJsonObject
        // n from 10 to 20 gives the eleven ids IT001E00000010 to IT001E00000020.
        for (n in 10..20) pods.add(milan.deepCopy().apply {
            addProperty("IdPod", "IT001E000000$n"); addProperty("PointOfMeasureProvince", "MI"); addProperty("PointOfMeasureMunicipality", "Milano")
        })
        val activity = open(ShiftCounterActivity::class.java, "Spostamento del contatore")
        activity.waitPage(ShiftCounterFirstPageFragment::class.java)
        activity.select(R.id.sp_applicants, "Proprietario")
        activity.press(R.id.compilation_help)

        // With this many supplies the help opens its filter instead of the list.
        activity.waitPage(CompilationHelpFilterFragment::class.java)
        activity.select(R.id.sp_provinces, "Roma")
        assertFalse(activity.enabled(R.id.apply_button)) // a province is searched only with its municipality
        activity.select(R.id.sp_commons, "Fiumicino")
        activity.press(R.id.apply_button)

        activity.waitPage(CompilationHelpPODListFragment::class.java)
        // The call's result is unused: finding the row is the check that the Fiumicino supply is
        // listed.
        activity.rowOf("POD: IT001E00000002")
        // IT001E00000001 is at Via Appia Nuova 10, Roma, so the municipality Fiumicino leaves it
        // out.
        assertFalse(activity.shows("POD: IT001E00000001"))
    }
}
