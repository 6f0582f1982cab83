/*
 * Exercises the profile screen after signInThroughHome has stored the user with profile and PODs.
 * The helpers wait for the screen to settle: menu waits for a non-empty list on screen, and
 * personalData waits for the data fragment once the fiscal code is bound. The tests cover the
 * personal data shown, a save that keeps stored fields, and the password change.
 * changePasswordForm makes the password change reachable by giving the user an empty spidCode
 * before signing in, and fill types the three fields and submits.
 */
package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ProfileActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.ChangePasswordFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.UserDataProfileFragment
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSession

/** Job 26: the profile (Navigator.openModifyProfile: an Intent for ProfileActivity): personal data and the password change. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : HomeTest() {

    private fun openProfile() =
        Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()

    /**
     * Returns the list only when its adapter has items and it is on screen, so a later tap on an
     * entry finds a bound row.
     */
    private fun menu(profile: ProfileActivity) = waitFor("the profile menu") {
        profile.findViewById<RecyclerView>(R.id.rv_profile)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 && it.isShown }
    }

    private fun personalData(profile: ProfileActivity) = waitFor("the personal data") {
        (profile.supportFragmentManager.findFragmentById(R.id.profile_detail_container) as? UserDataProfileFragment)?.view
            ?.takeIf { it.findViewById<EditText>(R.id.et_fiscal_code).text.isNotEmpty() }
    }

    @Test
    fun theProfileShowsThePersonalDataOfTheUserAndASpidUserHasNoPasswordToChange() {
        signInThroughHome()
        val profile = openProfile()
        val data = personalData(profile)
        assertEquals("Mario", data.findViewById<EditText>(R.id.et_name).text.toString())
        assertEquals("Rossi", data.findViewById<EditText>(R.id.et_surname).text.toString())
        assertEquals("RSSMRA80A01H501U", data.findViewById<EditText>(R.id.et_fiscal_code).text.toString())
        val menu = menu(profile)
        // viewWithText returns null when no row shows the text, so the !! fails the test when the
        // entry is absent.
        viewWithText(menu, "Dati anagrafici")!!
        // the seeded user signs in with SPID (spidCode): the password is not the app's to change
        assertNull(viewWithText(menu, "Cambia password"))
    }

    @Test
    fun savingThePersonalDataUnchangedKeepsTheOptionalClauseAndTheNationality() {
        signInThroughHome()
        val profile = openProfile()
        val data = personalData(profile)
        // The form is sent exactly as loaded, with no field edited, through the activity's options
        // menu.
        shadowOf(profile).clickMenuItem(R.id.default_done)
        // the save is over (sent, then the profile reloaded) when the loading bar goes
        waitUntil("the save done") { data.findViewById<View>(R.id.pb_loading).visibility == View.GONE }
        val stored = backend.state().user(TestSession.EMAIL).getAsJsonObject("ContactData")
        // Both values have to survive the save and reload into the stored ContactData, so a
        // request that drops them fails here.
        assertEquals(true, stored.get("ClausolaFacoltativa").asBoolean)
        assertEquals("Italiana", stored.get("nazionalitaCF").asString)
    }

    private fun changePasswordForm(): Pair<ProfileActivity, View> {
        // Has to run before signInThroughHome so that the stored user carries the empty spidCode.
        // With the seeded code, the menu has no password entry, as the first test shows.
        backend.state().user(TestSession.EMAIL).add("spidCode", JsonPrimitive(""))
        signInThroughHome()
        val profile = openProfile()
        tap(menu(profile), "Cambia password")
        val form = waitFor("the change-password form") {
            (profile.supportFragmentManager.findFragmentById(R.id.profile_detail_container) as? ChangePasswordFragment)?.view
        }
        return profile to form
    }

    private fun View.fill(old: String, new: String, repeat: String) {
        findViewById<EditText>(R.id.et_old_password).setText(old)
        findViewById<EditText>(R.id.et_new_password).setText(new)
        findViewById<EditText>(R.id.et_new_password2).setText(repeat)
        findViewById<View>(R.id.btn_change_password).performClick()
    }

    @Test
    fun aUserWithoutSpidChangesThePassword() {
        val (_, form) = changePasswordForm()
        form.fill(TestSession.PASSWORD, "Nuova2026Pass", "Nuova2026Pass")
        waitFor("the new password at the stand-in") {
            backend.state().user(TestSession.EMAIL).get("password").asString.takeIf { it == "Nuova2026Pass" }
        }
    }

    @Test
    fun thePasswordChangeChecksTheRepeatAndTheOldPassword() {
        val (_, form) = changePasswordForm()
        // The repeat lacks the last character, giving the mismatch alert. The next attempt repeats
        // the new password correctly but gives a wrong old one.
        form.fill(TestSession.PASSWORD, "Nuova2026Pass", "Nuova2026Pas")
        assertEquals("Le due password non corrispondono.", alertMessage())
        form.fill("Sbagliata1", "Nuova2026Pass", "Nuova2026Pass")
        assertEquals("La vecchia password non è valida.", alertMessage())
        // Neither failed attempt may change the stored password.
        assertEquals(TestSession.PASSWORD, backend.state().user(TestSession.EMAIL).get("password").asString)
    }
}
