/*
 * Walks the installation-move request through its four pages in one test. The first page gets the
 * applicant, the type of installation and the place from spinners, plus the typed address and
 * street number. The test then checks the "sp2" draft's fields, the acknowledgement checkbox that
 * gates the second page, the PDF preview and the sent record. Each step waits for the next page
 * fragment, since saving the draft and sending are answered asynchronously.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.widget.CheckBox
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ShiftImplantsActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants.ShiftImplantsThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 32: moving a grid installation: the plant and its place, the contact who acknowledges, preview, send. */
@RunWith(RobolectricTestRunner::class)
class ShiftImplantsTest : RequestFlowTest() {

    @Test
    fun theMoveOfAnInstallationIsDraftedPreviewedAndSent() {
        val activity = open(ShiftImplantsActivity::class.java, "Spostamento impianto")
        activity.waitPage(ShiftImplantsFirstPageFragment::class.java)
        activity.select(R.id.sp_applicants, "Proprietario immobile")
        activity.select(R.id.sp_implants_typology, "Palo")
        activity.select(R.id.sp_provinces, "Roma")
        activity.select(R.id.sp_commons, "Roma")
        activity.select(R.id.sp_CAPs, "00197")
        activity.select(R.id.sp_toponym, "Viale")
        activity.type(R.id.txt_data_address, "Parioli")
        activity.type(R.id.txt_data_civic_number, "40")
        // The first page's button id is goAhead, while the later pages use go_ahead.
        activity.press(R.id.goAhead)

        activity.waitPage(ShiftImplantsSecondPageFragment::class.java)
        val draft = draftsOf("sp2").single()
        // The ?.asString makes a missing field show up as null in the compared list instead of
        // throwing.
        assertEquals(listOf("Palo", "Viale", "Parioli", "00197"),
            listOf("tipologiaImpianto", "toponimo", "indirizzo", "cap").map { draft.get(it)?.asString })
        assertFalse(activity.enabled(R.id.go_ahead)) // the acknowledgement is not yet given
        // performClick toggles the box the way a tap does, which enables the button.
        activity.findViewById<CheckBox>(R.id.cb).performClick()
        activity.press(R.id.go_ahead)

        activity.waitPage(ShiftImplantsThirdPageFragment::class.java)
        val draftId = draft.get("draftId").asString
        activity.tap("ANTEPRIMA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId.pdf")
        activity.press(R.id.send_button)

        activity.waitPage(ShiftImplantsFourthPageFragment::class.java)
        val sent = sentDraft("sp2")!!
        // checkPresaVisione is read as a string, so a JSON true compares as "true".
        assertEquals(listOf(draftId, "true"), listOf("draftId", "checkPresaVisione").map { sent.get(it)?.asString })
    }
}
