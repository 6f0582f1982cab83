package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyConfigActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify.ENotifyConfigFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import testing.TestSession

/** Job 21: e-Notify alerts (Navigator.openENotifyConfig: an Intent for ENotifyConfigActivity). */
@RunWith(RobolectricTestRunner::class)
class ENotifyTest : HomeTest() {

    @Test
    fun theConfigurationListsTheServicesWithTheUsersContactsAndSavesTheTelegramContact() {
        signInThroughHome()
        val enotify = Robolectric.buildActivity(ENotifyConfigActivity::class.java, Intent(app, ENotifyConfigActivity::class.java)).setup().get()
        val page = waitFor("the configuration page") {
            (enotify.supportFragmentManager.findFragmentById(R.id.enotify_config_container) as? ENotifyConfigFragment)?.view
                ?.takeIf { it.findViewById<EditText>(R.id.et_email).text.isNotEmpty() }
        }
        // the services on offer, from GET subscriptions
        val rows = page.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the services") { viewWithText(rows, "Interruzioni programmate") }
        viewWithText(rows, "Letture")!!
        // the channels' contacts, from the user's data
        assertEquals(TestSession.EMAIL, page.findViewById<EditText>(R.id.et_email).text.toString())
        assertEquals("3331234567", page.findViewById<EditText>(R.id.et_sms).text.toString())
        page.findViewById<EditText>(R.id.et_telegram).setText("@mariorossi")
        enotify.onOptionsItemSelected(RoboMenuItem(R.id.enotify_menu_item_fatto))
        waitFor("the Telegram contact at the stand-in") {
            backend.state().user(TestSession.EMAIL).getAsJsonObject("ContactData").get("ContattoTelegram")?.asString
                ?.takeIf { it == "@mariorossi" }
        }
    }
}
