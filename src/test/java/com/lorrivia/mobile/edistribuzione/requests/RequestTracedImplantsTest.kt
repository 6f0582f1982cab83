package com.lorrivia.mobile.edistribuzione.requests

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.RequestTracedImplantsActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants.RequestTracedImplantsThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The underground installation map request: place of the works, applicant, attachment, preview, send. */
@RunWith(RobolectricTestRunner::class)
class RequestTracedImplantsTest : RequestsTest() {

    @Test
    fun theRequestWithItsPlaceAndAttachmentIsDraftedPreviewedAndSent() {
        // open passes the menu item found by this exact title under KEY_MENU_ITEM, so the title
        // must match an entry of the app's service menu.
        val activity = open(RequestTracedImplantsActivity::class.java, "Tracciato impianti sotterranei")
        waitUntil("the form") { activity.onPage(RequestTracedImplantsFirstPageFragment::class.java) }
        // Province, municipality and CAP come from the stand-in, each list after the choice above it.
        activity.select(R.id.sp_provinces, "Roma")
        activity.select(R.id.sp_commons, "Roma")
        activity.select(R.id.sp_CAPs, "00183")
        activity.findViewById<EditText>(R.id.txt_data_customer).setText("Condominio Appia")
        activity.findViewById<EditText>(R.id.txt_data_work_motivation).setText("Scavo per fognatura")
        activity.findViewById<EditText>(R.id.txt_data_address).setText("Via Appia Nuova 10")
        val goAhead = activity.findViewById<View>(R.id.goAhead)
        assertFalse(goAhead.isEnabled) // the work date is still missing
        // The date is written straight into the TextView with no date dialog. In the second test,
        // the same fields plus this date leave goAhead enabled.
        activity.findViewById<TextView>(R.id.txt_data_work_date).text = "20/12/2030"
        goAhead.performClick()

        waitUntil("the applicant page") { activity.onPage(RequestTracedImplantsSecondPageFragment::class.java) }
        // single() fails unless the first page's go-ahead saved exactly one "rgn" draft. The
        // draftId read here later ties together the preview URL and the uploaded files.
        val draft = draftsOf("rgn").single()
        // The draft holds a municipality code in comuneIstat rather than the "Roma" text chosen in
        // the spinner.
        assertEquals("058091", draft.get("comuneIstat")?.asString)
        val draftId = draft.get("draftId").asString
        activity.tap("Carica")
        activity.pickFile(pdfFile("planimetria.pdf"))
        // Waiting for the listed name keeps the checkbox and the click from running before the
        // upload has shown up on the page.
        waitUntil("the file listed") { activity.texts("planimetria.pdf").isNotEmpty() }
        activity.findViewById<CheckBox>(R.id.cb).isChecked = true
        activity.findViewById<View>(R.id.go_ahead_button).performClick()

        waitUntil("the preview page") { activity.onPage(RequestTracedImplantsThirdPageFragment::class.java) }
        activity.tap("ANTEPRIMA RICHIESTA")
        // assertPdf requires ACTION_VIEW, the application/pdf type and a URL ending in
        // /pdf/<draftId>.pdf, so the preview must open the same draft that was saved.
        assertPdf(activity.nextStarted(), "/pdf/$draftId.pdf")
        activity.findViewById<View>(R.id.send_button).performClick()

        waitUntil("the receipt page") { activity.onPage(RequestTracedImplantsFourthPageFragment::class.java) }
        assertEquals("Via Appia Nuova 10", sentDraft("rgn")!!.get("indirizzo")?.asString)
        assertEquals(listOf("planimetria.pdf"), filesOf(draftId).map { it.get("FileName").asString })
    }

    @Test
    fun anOtherApplicantNeedsItsTitleAndTheApplicantsContactsMustBeValid() {
        val activity = open(RequestTracedImplantsActivity::class.java, "Tracciato impianti sotterranei")
        waitUntil("the form") { activity.onPage(RequestTracedImplantsFirstPageFragment::class.java) }
        activity.select(R.id.sp_provinces, "Roma")
        activity.select(R.id.sp_commons, "Roma")
        activity.select(R.id.sp_CAPs, "00183")
        activity.findViewById<EditText>(R.id.txt_data_customer).setText("Condominio Appia")
        activity.findViewById<EditText>(R.id.txt_data_work_motivation).setText("Scavo per fognatura")
        activity.findViewById<EditText>(R.id.txt_data_address).setText("Via Appia Nuova 10")
        activity.findViewById<TextView>(R.id.txt_data_work_date).text = "20/12/2030"
        val goAhead = activity.findViewById<View>(R.id.goAhead)
        assertTrue(goAhead.isEnabled)
        // "Altro" asks for the applicant's own title in place of the customer.
        activity.select(R.id.sp_applicants, "Altro")
        // Choosing "Altro" adds a required title field, so the button turns off until that field
        // is filled.
        assertFalse(goAhead.isEnabled)
        activity.findViewById<EditText>(R.id.txt_data_other_title).setText("Amministratore di condominio")
        assertTrue(goAhead.isEnabled)
        goAhead.performClick()

        waitUntil("the applicant page") { activity.onPage(RequestTracedImplantsSecondPageFragment::class.java) }
        assertEquals("Amministratore di condominio", draftsOf("rgn").single().get("altroTitolo")?.asString)
        // The page is built again after each upload: its views are looked up each time.
        val goAheadSecond = { activity.findViewById<View>(R.id.go_ahead_button) }
        activity.findViewById<CheckBox>(R.id.cb).isChecked = true
        assertFalse(goAheadSecond().isEnabled) // the map request's document is still missing
        activity.tap("Carica")
        activity.pickFile(pdfFile("planimetria.pdf"))
        waitUntil("the file listed") { activity.texts("planimetria.pdf").isNotEmpty() }
        // This is a wait and not an assertion, because the button is enabled only once the
        // upload's answer has been handled on the main looper.
        waitUntil("go ahead enabled") { goAheadSecond().isEnabled }
        // The technician's e-mail (from the profile) and mobile number are checked as typed.
        val email = activity.findViewById<EditText>(R.id.txt_data_email)
        // An address with nothing after "@" must be rejected while typing, not only when the form
        // is sent.
        email.setText("mario.rossi@")
        assertFalse(goAheadSecond().isEnabled)
        email.setText("mario.rossi@example.it")
        assertTrue(goAheadSecond().isEnabled)
        // A two-digit mobile number disables the button again even with a valid e-mail; the test
        // ends on that check.
        activity.findViewById<EditText>(R.id.txt_data_telephone).setText("12")
        assertFalse(goAheadSecond().isEnabled)
    }
}
