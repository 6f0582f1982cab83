package com.lorrivia.mobile.edistribuzione.req1

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.CollectiveConnectionActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.collective_connection.CollectiveConnectionThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 30: the collective connection: place, four documents from camera, gallery and file picker, send. */
@RunWith(RobolectricTestRunner::class)
class CollectiveConnectionTest : RequestFlowTest() {

    @Test
    fun theRequestWithItsDocumentsFromCameraGalleryAndFilePickerIsDraftedUploadedAndSent() {
        val activity = open(CollectiveConnectionActivity::class.java, "Allacciamento collettivo")
        activity.waitPage(CollectiveConnectionFirstPageFragment::class.java)
        activity.select(R.id.sp_provinces, "Roma")
        activity.select(R.id.sp_commons, "Fiumicino")
        activity.select(R.id.sp_CAPs, "00054")
        activity.type(R.id.txt_data_address, "Via dell'Aeroporto 4")
        activity.press(R.id.go_ahead)

        activity.waitPage(CollectiveConnectionSecondPageFragment::class.java)
        val draftId = draftsOf("rgn").single().also { assertEquals("058120", it.get("comuneIstat").asString) }.get("draftId").asString
        activity.attach(Source.CAMERA, photoFile("scatto.jpg"))
        waitUntil("the photo listed") { activity.shows(".jpeg") }
        activity.attach(Source.GALLERY, photoFile("planimetria.jpg"))
        activity.attach(Source.FILE, pdfFile("progetto.pdf"))
        assertFalse(activity.enabled(R.id.send_button)) // the identity document is still missing
        activity.attach(Source.FILE, pdfFile("documento.pdf"))
        activity.type(R.id.txt_data_note, "Sei unità abitative")
        activity.press(R.id.send_button)

        activity.waitPage(CollectiveConnectionThirdPageFragment::class.java)
        // Each document reached the stand-in under its slot's typology.
        assertEquals(listOf("CI", "MODULO_FIRMATO", "PROGETTO", "STRALCIO_PLANIMETRICO"),
            filesOf(draftId).map { it.get("FileTypology").asString }.sorted())
        assertEquals("Sei unità abitative", sentDraft("rgn")!!.get("note").asString)
    }
}
