/*
 * Exercises the other-requests screen and its subtypes. Each test opens OtherRequestsActivity
 * through firstPage with a subtype title and waits for its first page. Drafts are read under "rgn"
 * and told apart by Categoria. One test runs a cancel request from upload to receipt. One checks
 * that the services menu passes categories 4 and 10 in its ServiceMenuItem extra. One loops over
 * the remaining menu subtypes, comparing each form with a table keyed by category; since all of
 * its drafts land in the same list, every lookup filters by category.
 */
package com.lorrivia.mobile.edistribuzione.requests

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.ui.activity.OtherRequestsActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ServicesActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests.OtherRequestsThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesCommunicationsAndDocumentsListFragment
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Other requests. The twelve subtypes share one screen; the path is tested once (cancel a request), then what
 * tells the subtypes apart: the menu hands each its own category, and the category decides the identifier asked for
 * and the attachments.
 */
@RunWith(RobolectricTestRunner::class)
class OtherRequestsTest : RequestsTest() {

    private fun firstPage(title: String): OtherRequestsActivity {
        // Blocks until the first-page fragment is current, so callers can use its views at once.
        val activity = open(OtherRequestsActivity::class.java, title)
        waitUntil("the form") { activity.onPage(OtherRequestsFirstPageFragment::class.java) }
        return activity
    }

    @Test
    fun aCancelRequestWithItsAttachmentIsDraftedAndSent() {
        val activity = firstPage("Richiesta di annullamento")
        // Tapping "Carica" starts a file pick, which pickFile answers with a PDF of the given
        // name.
        activity.tap("Carica")
        activity.pickFile(pdfFile("richiesta_annullamento.pdf"))
        // The upload completes asynchronously; the file's name appearing on screen marks it done.
        waitUntil("the file listed") { activity.texts("richiesta_annullamento.pdf").isNotEmpty() }
        activity.findViewById<EditText>(R.id.txt_data_request_id).setText("4001")
        assertFalse(activity.findViewById<View>(R.id.go_ahead_button).isEnabled) // a request id has five characters at least
        // Five characters meet the minimum and enable going ahead.
        activity.findViewById<EditText>(R.id.txt_data_request_id).setText("40012")
        activity.findViewById<View>(R.id.go_ahead_button).performClick()

        waitUntil("the summary page") { activity.onPage(OtherRequestsSecondPageFragment::class.java) }
        val draft = draftsOf("rgn").single()
        // A cancel request is stored with Categoria "4", as a string.
        assertEquals("4", draft.get("Categoria").asString)
        assertEquals("40012", draft.get("requestId").asString)
        // The uploaded file is linked to the draft under its original FileName.
        assertEquals(listOf("richiesta_annullamento.pdf"), filesOf(draft.get("draftId").asString).map { it.get("FileName").asString })
        activity.findViewById<View>(R.id.sendButton).performClick()

        waitUntil("the receipt page") { activity.onPage(OtherRequestsThirdPageFragment::class.java) }
        // The sent draft carries the same id as the saved one.
        assertEquals(draft.get("draftId").asString, sentDraft("rgn")!!.get("draftId").asString)
    }

    @Test
    fun theServicesMenuOpensTheScreenWithEachSubtypesCategory() {
        // setup drives the activity through create, start and resume before the menu is used.
        val services = Robolectric.buildActivity(ServicesActivity::class.java).setup().get()
        services.openCommunicationsAndDocuments()
        waitUntil("the requests list") { services.onPage(ServicesCommunicationsAndDocumentsListFragment::class.java) }
        // Opens the group whose entries include the cancel and refund requests.
        services.tap("Pagamenti e rimborsi")
        // For each title, the tap must start OtherRequestsActivity, and the category is read from
        // the ServiceMenuItem stored under KEY_MENU_ITEM.
        val categories = listOf("Richiesta di annullamento", "Richiesta di rimborso").map { title ->
            services.tap(title)
            val next = services.nextStarted()
            assertEquals(OtherRequestsActivity::class.java.name, next.component!!.className)
            next.getParcelableExtra<ServiceMenuItem>("KEY_MENU_ITEM")!!.params!!.category
        }
        // Cancel maps to 4 and refund to 10, in tap order.
        assertEquals(listOf(4, 10), categories)
    }

    @Test
    fun eachOtherSubtypeOfTheMenuAsksForItsOwnIdentifierAndDocumentsAndSavesItsDraftWithItsCategory() {
        // Per category (LoadAttachmentsLambda, OtherRequestsFirstPageFragment): POD asked (else the request id), the
        // document slots shown, and whether optional slots wait behind the plus.
        val forms = mapOf(
            0 to Triple(true, listOf("Allegato", "Documento di riconoscimento"), false),
            1 to Triple(true, listOf("Allegato"), false),
            2 to Triple(true, listOf("Allegato"), false),
            3 to Triple(true, listOf("Allegato"), false),
            5 to Triple(false, listOf("Modulo di conferma", "Documento di riconoscimento"), false),
            6 to Triple(false, listOf("Documento di riscontro pagamento"), false),
            7 to Triple(false, listOf("Documento di riscontro pagamento"), false),
            8 to Triple(false, listOf("Modulo di istanza", "Documento di riconoscimento"), false),
            9 to Triple(false, listOf("Allegato 1"), true),
            15 to Triple(true, listOf("Modulo richiesta", "Documento di riconoscimento", "Dimostrato pagamento anticipo contributo",
                "Verbale di assemblea/delega proprietari"), true))
        // Takes the menu subtypes whose action starts with ALTRE_RICHIESTE_, leaving out the two
        // categories checked in the menu test.
        val subtypes = ServiceMenuLookup.getServiceMenuObject(app).menu
            .filter { it.action!!.startsWith("ALTRE_RICHIESTE_") && it.params!!.category !in listOf(4, 10) }
        // The menu's categories must equal the table's keys exactly, so a subtype added or removed
        // fails here before the loop.
        assertEquals(forms.keys, subtypes.map { it.params!!.category }.toSet())
        for (item in subtypes) {
            val category = item.params!!.category!!
            // getValue cannot miss, since the key sets were just proven equal.
            val (podAsked, slots, plus) = forms.getValue(category)
            // Each subtype gets a fresh activity opened by its own menu title.
            val form = firstPage(item.title!!)
            // isShown requires the field and all its ancestors to be visible, so exactly one of
            // POD and request id is on screen.
            assertEquals("POD asked, ${item.title}", podAsked, form.findViewById<View>(R.id.txt_data_pod).isShown)
            assertEquals("request id asked, ${item.title}", !podAsked, form.findViewById<View>(R.id.txt_data_request_id).isShown)
            // Attachment slots load after the page appears, so the test waits for at least one
            // "Carica" before counting them.
            waitUntil("the documents of ${item.title}") { form.texts("Carica").isNotEmpty() }
            // Slot names are compared in the order views() returns them, so their order matters as
            // well as their names.
            assertEquals(slots, form.views().filter { it.id == R.id.doc_name }.map { (it as TextView).text.toString() })
            assertEquals("plus, ${item.title}", plus, form.findViewById<View>(R.id.plusTV).isShown)

            form.findViewById<EditText>(if (podAsked) R.id.txt_data_pod else R.id.txt_data_request_id)
                .setText(if (podAsked) "00000001" else "4001$category")
            // Saving stores a draft without moving to the next page.
            form.findViewById<View>(R.id.save).performClick()
            // Other drafts may lack Categoria, hence the safe call; the loop waits for this
            // subtype's own draft.
            waitUntil("the draft of ${item.title}") { draftsOf("rgn").any { it.get("Categoria")?.asString == "$category" } }
            // single fails if this category was saved twice.
            val draft = draftsOf("rgn").single { it.get("Categoria").asString == "$category" }
            // The saved POD carries the IT001E prefix added to the typed digits.
            if (podAsked) assertEquals("IT001E00000001", draft.get("pod").asString)
            else assertEquals("4001$category", draft.get("requestId").asString)
        }
    }
}
