/*
 * Drives the socket-demolition screens under Robolectric and checks what reaches the backend's
 * "dm1" drafts and sent lists. Each test opens an activity, waits for its first-page fragment,
 * then fills it and goes ahead with fillAndGoAhead. The normal flow continues through download,
 * attach and send; the SPID flow continues through preview and sign-and-send. The draft id read
 * after the first page ties together the later PDF paths, the sent draft and its uploaded files. A
 * refused POD leaves the form on its first page with no draft saved.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.DemolitionGripSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid.DemolitionGripSPIDThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Socket demolition, normal and SPID variants. Only a ceased POD (the stand-in's IT001E00000003) qualifies. */
@RunWith(RobolectricTestRunner::class)
class DemolitionGripTest : RequestsTest() {

    /** Fills the first page (POD, both declarations) and goes ahead. */
    private fun Activity.fillAndGoAhead(pod: String) {
        findViewById<EditText>(R.id.txt_data_pod).setText(pod)
        findViewById<CheckBox>(R.id.cb).isChecked = true
        findViewById<CheckBox>(R.id.second_cb).isChecked = true
        // The click comes last, after every field is set; callers then poll for the next fragment
        // rather than assume the page changed at once.
        findViewById<View>(R.id.go_ahead_button).performClick()
    }

    /**
     * Opens the activity with its screen title and blocks until the first-page fragment is
     * current, so callers can look up its views directly.
     */
    private fun firstPage(): DemolitionGripActivity {
        val activity = open(DemolitionGripActivity::class.java, "Demolizione presa")
        waitUntil("the form") { activity.onPage(DemolitionGripFirstPageFragment::class.java) }
        return activity
    }

    @Test
    fun theRequestForACeasedPodIsDraftedItsPdfOpenedAndItIsSentWithItsFiles() {
        val activity = firstPage()
        // Only the eight digits are typed; the sent draft later carries them as IT001E00000003, so
        // the form builds the full POD itself.
        activity.fillAndGoAhead("00000003")

        waitUntil("the download page") { activity.onPage(DemolitionGripSecondPageFragment::class.java) }
        // single() fails the test if the first page left zero or several "dm1" drafts, so the id
        // used below is unambiguous.
        val draftId = draftsOf("dm1").single().get("draftId").asString
        // Uploads two files against the draft; the last assertion expects exactly these 2 entries
        // under the draft id.
        activity.downloadAttachAndSend(draftId, "richiesta_firmata.pdf", "documento.pdf")

        waitUntil("the receipt page") { activity.onPage(DemolitionGripFourthPageFragment::class.java) }
        // The !! turns a missing sent draft into a test failure instead of a silent null.
        assertEquals("IT001E00000003", sentDraft("dm1")!!.get("pod").asString)
        assertEquals(2, filesOf(draftId).size)
    }

    @Test
    fun anActivePodIsRefusedWithTheRegistersReason() {
        val activity = firstPage()
        activity.fillAndGoAhead("00000001")
        // The eligibility answer arrives asynchronously, so the test polls for the exact refusal
        // text in the popup.
        waitUntil("the refusal") { popup() == "Il codice POD non risulta cessato." }
        // After the refusal the form stays on its first page, and no "dm1" draft exists, so the
        // check runs before any draft is saved.
        assertTrue(activity.onPage(DemolitionGripFirstPageFragment::class.java))
        assertTrue(draftsOf("dm1").isEmpty())
    }

    @Test
    fun theSpidRequestIsPreviewedSignedAndSentAndItsReceiptOpened() {
        // The SPID variant has its own activity and fragments but the same first-page view ids,
        // which is why fillAndGoAhead is reused.
        val activity = open(DemolitionGripSPIDActivity::class.java, "Demolizione presa")
        waitUntil("the form") { activity.onPage(DemolitionGripSPIDFirstPageFragment::class.java) }
        activity.fillAndGoAhead("00000003")

        waitUntil("the sign page") { activity.onPage(DemolitionGripSPIDSecondPageFragment::class.java) }
        val draftId = draftsOf("dm1").single().get("draftId").asString
        activity.tap("ANTEPRIMA RICHIESTA")
        // The preview must open the draft's own PDF, whose path is built from the draft id.
        assertPdf(activity.nextStarted(), "/pdf/$draftId.pdf")

        activity.findViewById<View>(R.id.sign_and_send_button).performClick()
        waitUntil("the receipt page") { activity.onPage(DemolitionGripSPIDThirdPageFragment::class.java) }
        // The same draft id moves from drafts to sent; this flow attaches no files before sending.
        assertEquals(draftId, sentDraft("dm1")!!.get("draftId").asString)
        activity.tap("LA TUA RICHIESTA")
        // The receipt path is the draft id with "-ricevuta" appended.
        assertPdf(activity.nextStarted(), "/pdf/$draftId-ricevuta.pdf")
    }
}
