/*
 * Drives the e-Notify configuration screen and checks the results in the backend's state. One test
 * checks that the service list and the user's e-mail and mobile number fill the form, and that a
 * typed Telegram handle reaches the stored ContactData on save. The other test opens one service's
 * personalisation page and flips its channel switches, reading the stored channel list back after
 * each flip. openConfiguration has to run first, since it sets the enotify field that every
 * fragment lookup uses. channels reads one service's subscription from the backend.
 */
package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyConfigActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify.ENotifyConfigFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify.ENotifyPersonalizeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import testing.TestSession

/** Job 21: e-Notify alerts (Navigator.openENotifyConfig: an Intent for ENotifyConfigActivity). */
@RunWith(RobolectricTestRunner::class)
class ENotifyTest : HomeTest() {

    /**
     * Set by openConfiguration; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enotify: ENotifyConfigActivity

    private fun openConfiguration(): View {
        signInThroughHome()
        enotify = Robolectric.buildActivity(ENotifyConfigActivity::class.java, Intent(app, ENotifyConfigActivity::class.java)).setup().get()
        // The page counts as ready only once the e-mail field is filled, which shows the user's
        // data is bound, not just that the fragment exists.
        return waitFor("the configuration page") {
            (enotify.supportFragmentManager.findFragmentById(R.id.enotify_config_container) as? ENotifyConfigFragment)?.view
                ?.takeIf { it.findViewById<EditText>(R.id.et_email).text.isNotEmpty() }
        }
    }

    @Test
    fun theConfigurationListsTheServicesWithTheUsersContactsAndSavesTheTelegramContact() {
        val page = openConfiguration()
        // the services on offer, from GET subscriptions
        val rows = page.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("the services") { viewWithText(rows, "Interruzioni programmate") }
        viewWithText(rows, "Letture")!!
        // the channels' contacts, from the user's data
        assertEquals(TestSession.EMAIL, page.findViewById<EditText>(R.id.et_email).text.toString())
        assertEquals("3331234567", page.findViewById<EditText>(R.id.et_sms).text.toString())
        page.findViewById<EditText>(R.id.et_telegram).setText("@mariorossi")
        // The save goes through the activity's options-item handler with the done item's id, as a
        // toolbar tap would.
        enotify.onOptionsItemSelected(RoboMenuItem(R.id.enotify_menu_item_fatto))
        waitFor("the Telegram contact at the stand-in") {
            backend.state().user(TestSession.EMAIL).getAsJsonObject("ContactData").get("ContattoTelegram")?.asString
                ?.takeIf { it == "@mariorossi" }
        }
    }

    @Test
    fun aServicesChannelsAreAddedToItsSubscriptionAndTheLastOneRemovedEndsIt() {
        tap(openConfiguration().findViewById(R.id.rv_list), "Interruzioni programmate")
        // Waits until the e-mail switch is enabled, the sign that this page has loaded its
        // subscription.
        val page = waitFor("the personalisation page") {
            (enotify.supportFragmentManager.findFragmentById(R.id.enotify_config_container) as? ENotifyPersonalizeFragment)?.view
                ?.takeIf { it.findViewById<SwitchCompat>(R.id.switch_email).isEnabled }
        }
        val email = page.findViewById<SwitchCompat>(R.id.switch_email)
        val sms = page.findViewById<SwitchCompat>(R.id.switch_sms)
        // the seeded subscription has EMAIL only
        assertTrue(email.isChecked)
        assertFalse(sms.isChecked)
        // each switch sends the service's whole channel list, and the page reloads it from GET subscriptions
        fun flip(switch: SwitchCompat, stored: List<String>?) {
            switch.performClick()
            // Waits for the stored list to match and for the switch to be enabled again, so the
            // next flip does not start mid-reload. Traced from EMAIL only: SMS on gives [EMAIL,
            // SMS], EMAIL off leaves [SMS], and SMS off removes the subscription, so channels
            // returns null.
            waitFor("$stored at the stand-in") { true.takeIf { channels("INTERRUZIONI") == stored && switch.isEnabled } }
        }
        flip(sms, listOf("EMAIL", "SMS"))
        flip(email, listOf("SMS"))
        flip(sms, null)
        assertFalse(email.isChecked || sms.isChecked)
    }

    /**
     * Returns null when the user has no subscription for the service or it has no selectedChannels
     * array. The list keeps the stored array's order.
     */
    private fun channels(service: String): List<String>? =
        backend.state().user(TestSession.EMAIL).getAsJsonArray("subscriptions")
            .map { it.asJsonObject }.firstOrNull { it.get("serviceId").asString == service }
            ?.getAsJsonArray("selectedChannels")?.map { it.asString }
}
