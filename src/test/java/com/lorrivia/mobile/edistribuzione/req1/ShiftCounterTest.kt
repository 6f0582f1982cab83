package com.lorrivia.mobile.edistribuzione.req1

import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftCounterActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.CompilationHelpPODListFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_counter.ShiftCounterThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33: moving the meter: the POD from the compilation help, the eligibility check, the new place, send, receipt. */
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
        activity.rowOf("POD: IT001E00000002").performClick()
        activity.waitPage(ShiftCounterFirstPageFragment::class.java)
        waitUntil("the POD filled in") { activity.findViewById<EditText>(R.id.txt_data_pod).text.toString() == "00000002" }
        activity.press(R.id.go_ahead)

        // The eligibility check passed and gave the supply's address; the draft holds the POD.
        activity.waitPage(ShiftCounterSecondPageFragment::class.java)
        assertTrue(activity.shows("Indirizzo impianto: Via della Scafa 5, Fiumicino"))
        val draft = draftsOf("sp1").single()
        assertEquals("IT001E00000002", draft.get("pod").asString)
        activity.select(R.id.sp_shift_distance, "Entro i 10m")
        activity.press(R.id.go_ahead)

        activity.waitPage(ShiftCounterThirdPageFragment::class.java)
        val draftId = draft.get("draftId").asString
        activity.tap("ANTEPRIMA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId.pdf")
        activity.press(R.id.send_button)

        activity.waitPage(ShiftCounterFourthPageFragment::class.java)
        assertEquals("B10", sentDraft("sp1")!!.get("distanzaSpostamento").asString)
        activity.tap("LA TUA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId-ricevuta.pdf")
    }

    @Test
    fun theEligibilityCheckRefusesACeasedPodAndNoDraftIsMade() {
        val activity = open(ShiftCounterActivity::class.java, "Spostamento del contatore")
        activity.waitPage(ShiftCounterFirstPageFragment::class.java)
        activity.select(R.id.sp_applicants, "Proprietario")
        activity.type(R.id.txt_data_pod, "00000003")
        activity.press(R.id.go_ahead)
        waitUntil("the refusal") { popup()?.contains("Il POD indicato non è attivo.") == true }
        assertTrue(activity.onPage(ShiftCounterFirstPageFragment::class.java))
        assertEquals(emptyList<Any>(), draftsOf("sp1"))
    }
}
