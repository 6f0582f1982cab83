package com.lorrivia.mobile.edistribuzione.requests

import android.widget.CheckBox
import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.FullRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerDecreaseSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ServicesActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDFirstPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDSecondPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.power_decrease.spid.PowerDecreaseSPIDThirdPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesCommunicationsAndDocumentsListFragment
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Power decrease, SPID variant, and the services menu's SPID gate in front of it. */
@RunWith(RobolectricTestRunner::class)
class PowerDecreaseSpidTest : RequestsTest() {

    @Test
    fun theRequestIsViewedSignedWithTheSpidIdentityAndSentAndItsReceiptOpened() {
        val activity = open(PowerDecreaseSPIDActivity::class.java, "Riduzione di potenza")
        waitUntil("the form") { activity.onPage(PowerDecreaseSPIDFirstPageFragment::class.java) }
        activity.findViewById<EditText>(R.id.txt_data_pod).setText("00000001")
        activity.findViewById<EditText>(R.id.txt_data_request_power).setText("2")
        activity.findViewById<CheckBox>(R.id.connection_contribution_loss_flag).isChecked = true
        activity.findViewById<android.view.View>(R.id.go_ahead).performClick()

        waitUntil("the sign page") { activity.onPage(PowerDecreaseSPIDSecondPageFragment::class.java) }
        val draftId = draftsOf("mc1").single { it.has("Categoria") }.get("draftId").asString   // not the seeded power increase DR-0001
        activity.tap("LA TUA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId.pdf")

        activity.findViewById<android.view.View>(R.id.sign_and_send_button).performClick()
        waitUntil("the receipt page") { activity.onPage(PowerDecreaseSPIDThirdPageFragment::class.java) }
        assertEquals("2", sentDraft("mc1")!!.get("potenzaRichiesta").asString)
        assertEquals(draftId, sentDraft("mc1")!!.get("draftId").asString)

        activity.tap("LA TUA RICHIESTA")
        assertPdf(activity.nextStarted(), "/pdf/$draftId-ricevuta.pdf")
    }

    @Test
    fun theServicesMenuAsksForSpidRegistrationWhileTheSpidPreferenceIsOff() {
        val services = Robolectric.buildActivity(ServicesActivity::class.java).setup().get()
        services.openCommunicationsAndDocuments()
        waitUntil("the requests list") { services.onPage(ServicesCommunicationsAndDocumentsListFragment::class.java) }
        services.tap("Modifiche")

        PreferencesHolder.editor.putString("SPID", "NO").commit()
        services.tap("Riduzione di potenza")
        val registration = services.nextStarted()
        assertEquals(FullRegistrationActivity::class.java.name, registration.component!!.className)
        assertTrue(registration.getBooleanExtra("SHOW_SPID_FRAGMENT", false))
        assertEquals("Riduzione di potenza", registration.getStringExtra("SELECTED_SERVICE"))

        PreferencesHolder.editor.putString("SPID", "YES").commit()
        services.tap("Riduzione di potenza")
        assertEquals(PowerDecreaseSPIDActivity::class.java.name, services.nextStarted().component!!.className)
    }
}
