/*
 * Checks that the contact screen hands its two links to other apps. Tapping the call-centre number
 * starts a dial intent whose tel URI has the spaces stripped, and clicking the site link starts a
 * view intent; both are read back from Robolectric's record of started activities.
 */
package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.net.Uri
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ContactActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSession

/** Job 27: contacts (Navigator.openContact: an Intent for ContactActivity): the call centre number and the links. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest : HomeTest() {

    @Test
    fun theNumberOpensTheDiallerAndTheLinksTheBrowser() {
        TestSession.signIn()
        val contacts = Robolectric.buildActivity(ContactActivity::class.java, Intent(app, ContactActivity::class.java)).setup().get()
        val root = contacts.window.decorView
        tap(root, "800 000 000")
        // nextStartedActivity takes the oldest intent the activity has started, so each read has
        // to follow its own tap. The spaced label "800 000 000" becomes tel:800000000.
        val dial = shadowOf(contacts).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:800000000"), dial.data)
        waitFor("the site link") { root.findViewById<android.view.View>(R.id.txt_site_link) }.performClick()
        val site = shadowOf(contacts).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(Uri.parse("https://www.example.com"), site.data)
    }
}
