package com.lorrivia.mobile.edistribuzione.access

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.launch.ServiceSelectionLaunch
import app.model.AccessLevel
import app.navigation.Navigator
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.AppAuthLoginActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.FullRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.LightRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationLastPageFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.FullRegistrationNoExistProfileFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.registration.full.SPIDRegistrationFragment
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestSession

/** Job 4 (light registration with the phone and the SMS code), the rules it rests on, and job 8 (full registration). */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest : AccessTest() {

    /**
     * With no stored access, the start routes to the light registration, so this returns that
     * screen.
     */
    private fun phoneStep(): LightRegistrationActivity {
        start()
        return follow(LightRegistrationActivity::class.java)
    }

    /**
     * Only the phone field is waited for; the checkbox and button are read at once. With accepted
     * false the conditions box stays unchecked, which the refusal test relies on.
     */
    private fun sendPhone(screen: LightRegistrationActivity, phone: String, accepted: Boolean = true) {
        waitFor("the phone field") { screen.findViewById<EditText>(R.id.et_phone) }.setText(phone)
        screen.findViewById<CheckBox>(R.id.radioButton).isChecked = accepted
        screen.findViewById<AppCompatButton>(R.id.btn_confirm_phone).performClick()
    }

    private fun registerLight(phone: String, wrongCodeFirst: Boolean = false): HomeActivity {
        val screen = phoneStep()
        sendPhone(screen, phone)
        val code = waitFor("the code field") { screen.findViewById<EditText>(R.id.et_code) }
        assertEquals(backend.state().otpCode(), backend.state().codeSentTo(phone))
        if (wrongCodeFirst) {
            code.setText("000000")
            screen.findViewById<AppCompatButton>(R.id.btn_confirm).performClick()
            val popup = alert()
            assertTrue(alertText(popup), alertText(popup).contains(screen.getString(R.string.service_not_available)))
            // An empty Access preference shows the refused code stored no registration.
            assertEquals("", PreferencesHolder.preferences.getString("Access", ""))
            popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        code.setText(backend.state().otpCode())
        screen.findViewById<AppCompatButton>(R.id.btn_confirm).performClick()
        return follow(HomeActivity::class.java)
    }

    /**
     * Reified F makes the as? cast check the real fragment type, so the lambda yields null and
     * keeps waiting while the container still holds an earlier step.
     */
    private inline fun <reified F : Fragment> FullRegistrationActivity.step(what: String): F = waitFor(what) {
        supportFragmentManager.findFragmentById(R.id.activity_full_registration_fragment_container) as? F
    }

    /**
     * V is chosen at the call site, for example EditText, so callers get the typed view without a
     * cast of their own.
     */
    private fun <V : View> FullRegistrationActivity.view(id: Int, what: String): V = waitFor(what) { findViewById<V>(id) }

    /** Job 4: the number gets an SMS code from the stand-in; a wrong code is refused, the code registers a light user, who lands on Home. */
    @Test
    fun thePhoneAndItsCodeRegisterALightUser() {
        // One run covers both the refusal of a wrong code and the recovery with the right one.
        registerLight("3339876543", wrongCodeFirst = true)

        assertEquals("light", PreferencesHolder.preferences.getString("Access", ""))
        // The number is kept without its prefix (the registration's preference, which Home gives the user).
        val user = waitFor("the user's phone") { TestSession.currentUser().takeIf { it.phone.isNotEmpty() } }
        assertEquals(AccessLevel.LIGHT, user.access)
        // The ten digits are kept exactly as typed.
        assertEquals("3339876543", user.phone)
        assertTrue(backend.state().list("leads").any { it.asJsonObject.get("verified").asBoolean })
    }

    /** A number that is not a mobile one, or conditions not accepted, stop before the stand-in; each says why. */
    @Test
    fun anInvalidNumberOrUnacceptedConditionsAreRefused() {
        val screen = phoneStep()
        // The first send must be refused for the number itself, the second for the unchecked
        // conditions.
        sendPhone(screen, "0612345")
        var popup = alert()
        assertTrue(alertText(popup).contains(screen.getString(R.string.message_error_phone_invalid)))
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        sendPhone(screen, "3339876543", accepted = false)
        popup = alert()
        // Only a non-blank reason is required here, not a specific text.
        assertTrue(alertText(popup), alertText(popup).isNotBlank())
        // A null result proves no code was requested for the valid number while the conditions
        // were unaccepted.
        assertEquals(null, backend.state().codeSentTo("3339876543"))
    }

    /**
     * Job 8: a light user registers in full (the drawer's "Registrati"): the e-mail and its code, the personal data
     * and a password; the stand-in then holds the new full user with the light user's number.
     */
    @Test
    fun aLightUserRegistersInFull() {
        registerLight("3339876543")
        val email = "nuovo.utente@example.it"
        val screen = launch(FullRegistrationActivity::class.java, Intent(app, FullRegistrationActivity::class.java)
            .putExtra("SHOW_SPID_FRAGMENT", false).putExtra("SELECTED_SERVICE", "").putExtra("SHOW_EMAIL_FRAGMENT", false)
            .putExtra("ALLOW_SIGNED_FORM", false).putExtra("RETURN_IN_HOME", false))
        screen.view<View>(R.id.register, "the registration link").performClick()
        screen.view<EditText>(R.id.et_email, "the e-mail field").setText(email)
        screen.findViewById<View>(R.id.btn_enter_email).performClick()
        val code = screen.view<EditText>(R.id.et_code, "the code field")
        assertEquals(backend.state().otpCode(), backend.state().codeSentTo(email))
        code.setText(backend.state().otpCode())
        screen.findViewById<View>(R.id.btn_enter_code).performClick()
        // requireView() searches inside that fragment's own view, so the generic button id
        // resolves to its button.
        screen.step<FullRegistrationNoExistProfileFragment>("the new profile's page").requireView()
            .findViewById<View>(R.id.button).performClick()
        screen.view<EditText>(R.id.et_name, "the personal data").setText("Anna")
        screen.findViewById<EditText>(R.id.et_surname).setText("Bianchi")
        screen.findViewById<EditText>(R.id.et_cf).setText("BNCNNA80A41H501U")
        screen.findViewById<CheckBox>(R.id.rb_accept).isChecked = true
        screen.findViewById<CheckBox>(R.id.rb_accept2).isChecked = true
        screen.findViewById<View>(R.id.btn_register).performClick()
        screen.view<EditText>(R.id.et_psw, "the password fields").setText("Nuova2024")
        screen.findViewById<EditText>(R.id.et_psw2).setText("Nuova2024")
        screen.findViewById<View>(R.id.bt_psw_confirm).performClick()
        screen.step<FullRegistrationLastPageFragment>("the last page")

        val user = backend.state().user(email)
        assertEquals("Nuova2024", user.get("password").asString)
        // The phone carried over from the light registration, not typed again in this flow.
        assertEquals("3339876543", user.get("phone").asString)
        assertEquals("BNCNNA80A41H501U", user.getAsJsonObject("ContactData").get("CodiceFiscale").asString)
    }

    /**
     * Job 8, SPID for a service: a full user without SPID is sent (as the services menu sends a SPID service) to the
     * registration's SPID page; "Usa SPID" keeps the service, signs the user out (tokens revoked at the stand-in) and
     * opens the login with the SPID form.
     */
    @Test
    fun theSpidPageSignsTheUserOutToTheSpidLoginForTheService() {
        TestSession.signIn()
        // SPID set to NO marks this full user as one without SPID, the case that gets the SPID
        // page.
        PreferencesHolder.editor.putString("SPID", "NO").commit()
        val token = TestSession.accessToken()
        Navigator.openFullRegistration(ServiceSelectionLaunch(Robolectric.buildActivity(Activity::class.java).setup().get(),
            showSPIDFragment = true, allowSignedForm = true, selectedService = "Demolizione presa"))
        val page = follow(FullRegistrationActivity::class.java).step<SPIDRegistrationFragment>("the SPID page").requireView()
        assertTrue(texts(page).containsAll(listOf("Maggiori informazioni su SPID.", "Non hai SPID? Clicca qui.")))
        page.findViewById<View>(R.id.btn_use_spid).performClick()

        val splash = nextScreen()
        // The service is not carried in the Intent; it waits in AppSession, checked next.
        assertTrue(splash.getBooleanExtra(SplashActivity.KEY_SHOW_SPID_LOGIN_FORM, false))
        assertEquals("Demolizione presa", AppSession.serviceToRemindAfterSPID)
        // The runner only records the started Intent, so the splash is launched by hand to see
        // where it goes.
        launch(SplashActivity::class.java, splash)
        val login = nextScreen()
        assertEquals(AppAuthLoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra(AppAuthLoginActivity.KEY_OPEN_SPID_LOGIN_FORM, false))
        // The sign-out before the SPID login leaves the stored access light.
        assertEquals("light", PreferencesHolder.preferences.getString("Access", ""))
        waitFor("the token's revocation") { backend.state().revokedTokens().takeIf { token in it } }
    }
}
