package com.lorrivia.mobile.edistribuzione.requests

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.DraftsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseFourthPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase.PowerIncreaseThirdPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Power increase: the drafts list, POD and power page, contacts page, preview and send, receipt. */
@RunWith(RobolectricTestRunner::class)
class PowerIncreaseTest : RequestScreenTest() {

    /** The screen opens on its drafts list, which holds the seeded draft DR-0001. */
    private fun draftsList(): Pair<PowerIncreaseActivity, View> {
        val screen = launch("Aumento di potenza", PowerIncreaseActivity::class.java) { Navigator.openPowerIncrease(it) }
        return screen to page(screen, R.id.content_frame, DraftsFragment::class.java).requireView()
    }

    private fun firstPage(pod: String, power: String): Pair<PowerIncreaseActivity, View> {
        val (screen, list) = draftsList()
        click(list.findViewById(R.id.newRequestsButton))
        val page = page(screen, R.id.content_frame, PowerIncreaseFirstPageFragment::class.java).requireView()
        page.findViewById<EditText>(R.id.txt_data_pod).setText(pod)
        page.findViewById<EditText>(R.id.txt_data_request_power).setText(power)
        return screen to page
    }

    @Test
    fun aPowerIncreaseIsSavedAsDraftSentAndItsReceiptShown() {
        val (screen, first) = firstPage("00000001", "6")
        val goAhead = first.findViewById<View>(R.id.go_ahead)
        assertTrue(goAhead.isEnabled)
        click(goAhead)

        val second = page(screen, R.id.content_frame, PowerIncreaseSecondPageFragment::class.java).requireView()
        val draft = stored("drafts").single { it.get("reqType").asString == "mc1" && it.get("draftId").asString != "DR-0001" }
        val draftId = draft.get("draftId").asString
        assertEquals("IT001E00000001", draft.get("pod").asString)
        assertEquals("6", draft.get("potenzaRichiesta").asString)

        click(second.findViewById(R.id.go_ahead))
        val third = page(screen, R.id.content_frame, PowerIncreaseThirdPageFragment::class.java).requireView()
        val send = third.findViewById<View>(R.id.send_button)
        layout(screen)
        click(textView(third, "ANTEPRIMA RICHIESTA"))
        waitFor("the preview") { send.isEnabled }
        click(send)

        val receipt = page(screen, R.id.content_frame, PowerIncreaseFourthPageFragment::class.java).requireView()
        val sent = stored("sentDrafts").single { it.get("draftId").asString == draftId }
        assertEquals("Inviata", sent.get("status").asString)
        layout(screen)
        textView(receipt, sent.get("sendDate").asString.replace("T", " "))
    }

    @Test
    fun theSeededDraftIsResumedOntoTheFormAndGoingAheadUpdatesIt() {
        val (screen, list) = draftsList()
        layout(screen)
        textView(list, "Via Appia Nuova 10, Roma")
        textView(list, "POD: IT001E00000001")
        click(list.findViewById(R.id.resume))

        val first = page(screen, R.id.content_frame, PowerIncreaseFirstPageFragment::class.java).requireView()
        assertEquals("00000001", first.findViewById<EditText>(R.id.txt_data_pod).text.toString())
        assertEquals("5", first.findViewById<EditText>(R.id.txt_data_request_power).text.toString())
        assertTrue(first.findViewById<SwitchCompat>(R.id.switch_lift_people).isChecked)
        click(first.findViewById(R.id.go_ahead))

        val second = page(screen, R.id.content_frame, PowerIncreaseSecondPageFragment::class.java).requireView()
        assertTrue(second.findViewById<SwitchCompat>(R.id.switch_customer_presence).isChecked)
        assertEquals(listOf("DR-0001"), stored("drafts").map { it.get("draftId").asString })
    }

    @Test
    fun aPowerOfZeroIsRejectedOnThePage() {
        val (screen, first) = firstPage("00000001", "0")
        click(first.findViewById(R.id.go_ahead))
        assertTrue(dialogText() != null)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is PowerIncreaseFirstPageFragment)
        assertTrue(backend.state().list("drafts").size() == 1)   // the seeded draft only
    }

    @Test
    fun theEligibilityCheckRefusesAPowerNotAboveTheContractualOne() {
        val (screen, first) = firstPage("00000001", "3")
        click(first.findViewById(R.id.go_ahead))
        waitFor("the refusal") { dialogText() != null }
        assertTrue(dialogText()!!, dialogText()!!.endsWith("La potenza richiesta deve superare quella impegnata."))
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content_frame) is PowerIncreaseFirstPageFragment)
    }
}
