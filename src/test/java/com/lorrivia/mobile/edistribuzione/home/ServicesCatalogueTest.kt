/*
 * Opens the services catalogue for a user stored through signInThroughHome. The @Before method
 * waits for its ten entries and taps "Richieste e documenti", so each test starts on that page,
 * and requestsPage then waits for the page's fragment. One test switches category and opens a
 * service the full user may use. The other sets the SPID preference to NO and checks that a SPID
 * service leads to the registration screen, with the SPID fragment flag and the chosen service as
 * extras.
 */
package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.FullRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.PowerIncreaseActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ServicesActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.services.ServicesCommunicationsAndDocumentsListFragment
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSession

/**
 * Job 15: the services catalogue (Navigator.openServiceFullList: an Intent for ServicesActivity) and its
 * "Richieste e documenti" page, built from the asset service_menu.json, with the access gates of its services.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesCatalogueTest : HomeTest() {

    private lateinit var services: ServicesActivity

    @Before
    fun openTheCatalogueOfTheSignedInUser() {
        signInThroughHome()
        services = Robolectric.buildActivity(ServicesActivity::class.java, Intent(app, ServicesActivity::class.java)).setup().get()
        val list = services.findViewById<RecyclerView>(R.id.rv_private_service_full_items)
        // Only a count of exactly ten lets waitFor return, so a menu of any other size keeps the
        // wait going.
        waitFor("the ten services") { list.adapter?.itemCount?.takeIf { it == 10 } }
        tap(list, "Richieste e documenti")
    }

    private fun requestsPage() = waitFor("the requests and documents page") {
        services.supportFragmentManager.findFragmentById(R.id.frame_content) as? ServicesCommunicationsAndDocumentsListFragment
    }

    @Test
    fun theRequestsPageShowsTheMenuByCategoryAndOpensAServiceTheUserMayUse() {
        val page = requestsPage().requireView()
        // one button per category of the menu, the first one shown
        assertEquals("Connessioni", page.findViewById<TextView>(R.id.title_service).text.toString())
        val rows = page.findViewById<RecyclerView>(R.id.rv_services)
        waitFor("the connection services") { viewWithText(rows, "Nuovo allacciamento") }
        // tap finds the text anywhere in the page, here the category button, and the title then
        // follows the chosen category.
        tap(page, "Modifiche")
        assertEquals("Modifiche", page.findViewById<TextView>(R.id.title_service).text.toString())
        // "Aumento di potenza" needs a full user: the signed-in user is one
        tap(rows, "Aumento di potenza")
        val next = waitFor("the service's screen") { shadowOf(services).nextStartedActivity }
        assertEquals(PowerIncreaseActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aSpidServiceAsksForSpidWhenTheUserDidNotSignInWithIt() {
        // Written after @Before has already opened the page, so this test passes only if the
        // preference is read when the service is tapped.
        PreferencesHolder.editor.putString("SPID", "NO").commit()
        val page = requestsPage().requireView()
        tap(page.findViewById(R.id.rv_services), "Demolizione presa")
        val next = waitFor("the SPID registration") { shadowOf(services).nextStartedActivity }
        assertEquals(FullRegistrationActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("SHOW_SPID_FRAGMENT", false))
        assertEquals("Demolizione presa", next.getStringExtra("SELECTED_SERVICE"))
    }
}
