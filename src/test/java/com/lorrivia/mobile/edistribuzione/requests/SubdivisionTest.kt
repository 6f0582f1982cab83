/*
 * Drives the subdivision request through its three pages. The place on the first page creates an
 * "rgn" draft whose id keys the later checks. On the second page the model form's link opens a
 * viewer, a text file is refused by the upload slot, and five PDFs are attached. Sending leads to
 * the third page, where the test compares the files stored for the draft and the sent record with
 * what was attached.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.SubdivisionActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.subdivision.SubdivisionThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 31: the subdivision: place, the model form's link, five documents from the file picker, send. */
@RunWith(RobolectricTestRunner::class)
class SubdivisionTest : RequestFlowTest() {

    @Test
    fun theSubdivisionWithItsDocumentsIsDraftedUploadedAndSent() {
        val activity = open(SubdivisionActivity::class.java, "Lottizzazione")
        activity.waitPage(SubdivisionFirstPageFragment::class.java)
        activity.select(R.id.sp_provinces, "Roma")
        activity.select(R.id.sp_commons, "Roma")
        activity.select(R.id.sp_CAPs, "00118")
        activity.type(R.id.txt_data_address, "Via Ardeatina km 12")
        activity.press(R.id.go_ahead)

        activity.waitPage(SubdivisionSecondPageFragment::class.java)
        // The CAP is asserted inside also, before the draft id is taken from the same single
        // draft.
        val draftId = draftsOf("rgn").single().also { assertEquals("00118", it.get("cap").asString) }.get("draftId").asString
        // The first document's name links the model form, opened in a viewer.
        val link = { activity.views().filterIsInstance<TextView>().firstOrNull { it.id == R.id.doc_name && it.text is Spanned } }
        waitUntil("the model form's link") { link() != null }
        val name = link()!!
        (name.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(name) }
        activity.nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertTrue(it.dataString!!, it.dataString!!.endsWith("/Lottizzazione.pdf"))
        }
        // A file of a type the slot does not take is refused.
        activity.attach(Source.FILE, File(app.filesDir, "appunti.txt").apply { writeText("nota") })
        waitUntil("the refusal") { popup()?.contains("non fa parte delle tipologie di file accettati") == true }
        for (n in 1..5) activity.attach(Source.FILE, pdfFile("documento$n.pdf"))
        // The refused text file never reaches the list of attached documents.
        assertFalse(activity.shows("appunti.txt"))
        activity.press(R.id.send_button)

        activity.waitPage(SubdivisionThirdPageFragment::class.java)
        // The names are sorted because the stored order of the uploads is not part of the check.
        assertEquals((1..5).map { "documento$it.pdf" }, filesOf(draftId).map { it.get("FileName").asString }.sorted())
        assertEquals(draftId, sentDraft("rgn")!!.get("draftId").asString)
    }
}
