package com.lorrivia.mobile.edistribuzione.requests

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Base64

/**
 * The collective connection: place, four documents from camera, gallery and file picker, send; the attachment rules
 * (size, mandatory slots) and a resumed draft's uploaded document (download, removal).
 */
@RunWith(RobolectricTestRunner::class)
class CollectiveConnectionTest : RequestFlowTest() {

    @Test
    fun theRequestWithItsDocumentsFromCameraGalleryAndFilePickerIsDraftedUploadedAndSent() {
        // Going ahead has already stored the draft; single fails unless exactly one "rgn" draft
        // exists, and its ISTAT code is the chosen town's.
        val activity = toDocumentsPage()
        val draftId = draftsOf("rgn").single().also { assertEquals("058120", it.get("comuneIstat").asString) }.get("draftId").asString
        activity.attach(Source.CAMERA, photoFile("scatto.jpg"))
        // The camera shot is attached as a .jpg file but is listed under a .jpeg name.
        waitUntil("the photo listed") { activity.shows(".jpeg") }
        activity.attach(Source.GALLERY, photoFile("planimetria.jpg"))
        activity.attach(Source.FILE, pdfFile("progetto.pdf"))
        // Three slots are filled here, and the send button stays disabled until the fourth is.
        assertFalse(activity.enabled(R.id.send_button)) // the identity document is still missing
        activity.attach(Source.FILE, pdfFile("documento.pdf"))
        activity.type(R.id.txt_data_note, "Sei unità abitative")
        activity.press(R.id.send_button)

        // Reaching the third page means the send completed.
        activity.waitPage(CollectiveConnectionThirdPageFragment::class.java)
        // Each document reached the stand-in under its slot's typology.
        assertEquals(listOf("CI", "MODULO_FIRMATO", "PROGETTO", "STRALCIO_PLANIMETRICO"),
            filesOf(draftId).map { it.get("FileTypology").asString }.sorted())
        // The typed note travels with the sent draft.
        assertEquals("Sei unità abitative", sentDraft("rgn")!!.get("note").asString)
    }

    @Test
    fun aFileOverFiveMegabytesIsRefusedAndARemovedDocumentHoldsTheSendBack() {
        val activity = toDocumentsPage()
        // A 5,100,000-byte file is refused with a size popup and never listed.
        activity.attach(Source.FILE, File(app.filesDir, "scansione.pdf").apply { writeBytes(ByteArray(5_100_000)) })
        waitUntil("the refusal") { popup()?.contains("supera la dimensione massima consentita") == true }
        assertFalse(activity.shows("scansione.pdf"))
        // Four PDFs fill the four slots in the order given; their names only serve to find them in
        // the list.
        for (name in listOf("modulo", "planimetria", "progetto", "documento")) activity.attach(Source.FILE, pdfFile("$name.pdf"))
        waitUntil("all four listed") { activity.shows("documento.pdf") }
        assertTrue(activity.enabled(R.id.send_button))

        // Index 1 picks the second "Elimina", which belongs to the second document attached.
        activity.tap("Elimina", 1)
        waitUntil("the slot offered again") { !activity.shows("planimetria.pdf") && activity.shows("Stralcio planimetrico") }
        assertFalse(activity.enabled(R.id.send_button))
    }

    @Test
    fun aResumedDraftsUploadedDocumentOpensOnceDownloadedAndLeavesTheServerWhenRemovedAndSaved() {
        // The seeded draft holds the same place fields that the first page would store.
        val draftId = seedDraft("rgn", "provinciaDescrizione" to "Roma", "provinciaSigla" to "RM", "comuneDescrizione" to "Fiumicino",
            "comuneIstat" to "058120", "cap" to "00054", "indirizzo" to "Via dell'Aeroporto 4", "Categoria" to "11")
        val content = "%PDF-1.4\n%identita\n".toByteArray()
        // The file is keyed by its ContentDocumentId, tied to the draft by draftId, typed CI, and
        // its bytes are Base64 so the download can reproduce them exactly.
        backend.state().files()["069SEED"] = JsonObject().apply {
            mapOf("ContentDocumentId" to "069SEED", "ContentVersionId" to "068SEED", "draftId" to draftId, "FileName" to "identita.pdf",
                "FileTitle" to "identita", "FileType" to "PDF", "FileSize" to "${content.size}", "FileTypology" to "CI",
                "ContentType" to "application/pdf", "BinaryContent" to Base64.getEncoder().encodeToString(content))
                .forEach { (k, v) -> addProperty(k, v) }
        }
        val activity = open(CollectiveConnectionActivity::class.java, "Allacciamento collettivo")
        activity.waitPage(DraftsFragment::class.java)
        // The draft row is found by its town text, and its resume button reopens the draft on the
        // first page.
        activity.rowOf("Comune: Fiumicino").findViewById<View>(R.id.resume).performClick()
        activity.waitPage(CollectiveConnectionFirstPageFragment::class.java)
        activity.press(R.id.go_ahead)

        activity.waitPage(CollectiveConnectionSecondPageFragment::class.java)
        activity.tap("identita.pdf")
        // Tapping the uploaded document downloads it and then starts a PDF viewer on the saved
        // file.
        val viewer = activity.nextStarted()
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf"), listOf(viewer.action, viewer.type))
        assertTrue(viewer.dataString!!, viewer.dataString!!.endsWith("/identita.pdf"))
        // The downloaded bytes must equal the seeded content.
        assertArrayEquals(content, File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "identita.pdf").readBytes())

        // Removed on the page, the uploaded document leaves the stand-in when the draft is saved.
        activity.tap("Elimina")
        // Removing the document only changes the page; the backend file is still there until the
        // draft is saved.
        waitUntil("the slot offered again") { !activity.shows("identita.pdf") }
        activity.press(R.id.save)
        waitUntil("the draft saved") { popup()?.contains("Abbiamo salvato la tua comunicazione in bozza") == true }
        // Saving the draft deleted the removed file on the backend, leaving none for this draft.
        assertEquals(emptyList<Any>(), filesOf(draftId))
    }

    /** The place chosen on the first page; going ahead saves the draft and shows the documents. */
    private fun toDocumentsPage(): Activity {
        // The title passed in is the entry's label, "Allacciamento collettivo".
        val activity = open(CollectiveConnectionActivity::class.java, "Allacciamento collettivo")
        activity.waitPage(CollectiveConnectionFirstPageFragment::class.java)
        activity.select(R.id.sp_provinces, "Roma")
        activity.select(R.id.sp_commons, "Fiumicino")
        activity.select(R.id.sp_CAPs, "00054")
        activity.type(R.id.txt_data_address, "Via dell'Aeroporto 4")
        // Going ahead is the step that saves the draft which the first test reads back.
        activity.press(R.id.go_ahead)
        activity.waitPage(CollectiveConnectionSecondPageFragment::class.java)
        return activity
    }
}
