package com.lorrivia.mobile.edistribuzione.requests

import android.widget.CheckBox
import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.PowerDecreaseThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Power decrease, normal variant: data, request PDF, two attachments from the file picker, send. */
@RunWith(RobolectricTestRunner::class)
class PowerDecreaseTest : RequestsTest() {

    private fun firstPage(): PowerDecreaseActivity {
        val activity = open(PowerDecreaseActivity::class.java, "Riduzione di potenza")
        waitUntil("the form") { activity.onPage(PowerDecreaseFirstPageFragment::class.java) && activity.findViewById<android.view.View>(R.id.go_ahead).isShown }
        activity.findViewById<EditText>(R.id.txt_data_pod).setText("00000002")
        activity.findViewById<CheckBox>(R.id.connection_contribution_loss_flag).isChecked = true
        return activity
    }

    @Test
    fun theRequestIsSavedAsDraftItsPdfOpenedAndItIsSentWithThePickedFiles() {
        val activity = firstPage()
        activity.findViewById<EditText>(R.id.txt_data_request_power).setText("3")
        activity.findViewById<android.view.View>(R.id.go_ahead).performClick()

        waitUntil("the download page") { activity.onPage(PowerDecreaseSecondPageFragment::class.java) }
        val draft = draftsOf("mc1").single { it.has("Categoria") }   // not the seeded power increase DR-0001
        assertEquals("IT001E00000002", draft.get("pod").asString)
        assertEquals("3", draft.get("potenzaRichiesta").asString)
        val draftId = draft.get("draftId").asString

        activity.downloadAndGoAhead(draftId)
        waitUntil("the download stored") { draftsOf("mc1").single { it.has("Categoria") }.get("docDownloaded")?.asBoolean == true }
        waitUntil("the attachments page") { activity.onPage(PowerDecreaseThirdPageFragment::class.java) }
        // A file of another type is refused.
        activity.tap("Carica")
        activity.pickFile(textFile("note.txt"))
        waitUntil("the refusal") { popup() == "Il tipo di file che hai selezionato non fa parte delle tipologie di file accettati." }
        ShadowDialog.getLatestDialog().dismiss()
        activity.attachAndSend("richiesta_firmata.pdf", "documento.pdf")
        waitUntil("the receipt page") { activity.onPage(PowerDecreaseFourthPageFragment::class.java) }
        assertEquals("IT001E00000002", sentDraft("mc1")!!.get("pod").asString)
        assertEquals(listOf("ATTACH richiesta_firmata.pdf", "CI documento.pdf"),
            filesOf(draftId).map { it.get("FileTypology").asString + " " + it.get("FileName").asString }.sorted())
        assertTrue(activity.shows("IT001E00000002"))
    }

    @Test
    fun aZeroPowerOrOneNotBelowTheContractualIsRefusedBeforeAnyDraftIsMade() {
        val activity = firstPage()
        activity.findViewById<EditText>(R.id.txt_data_request_power).setText("0")
        activity.findViewById<android.view.View>(R.id.go_ahead).performClick()
        waitUntil("the refusal of 0 kW") { popup()?.startsWith("Valore di potenza richiesta non valido") == true }
        ShadowDialog.getLatestDialog().dismiss()

        // The POD's contractual power is 6 kW: the eligibility check refuses 7 kW with its own reason.
        activity.findViewById<EditText>(R.id.txt_data_request_power).setText("7")
        activity.findViewById<android.view.View>(R.id.go_ahead).performClick()
        waitUntil("the refusal of 7 kW") { popup() == "La potenza richiesta deve essere inferiore a quella impegnata." }
        assertTrue(activity.onPage(PowerDecreaseFirstPageFragment::class.java))
        assertTrue(draftsOf("mc1").none { it.has("Categoria") })
    }
}
