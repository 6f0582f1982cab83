package com.lorrivia.mobile.edistribuzione.access

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ResetPswActivity
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.ValidatePhoneNumberPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.ValidatePhoneNumberActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.validate_phone_number.ValidateCodeNumberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestSession

/** Job 9 (password recovery by an e-mailed code) and job 10 (a full user's mobile number validated by SMS). */
@RunWith(RobolectricTestRunner::class)
class CredentialsTest : AccessTest() {

    /** The recovery the login's "Recupera dati" opens (Navigator.openResetPassword), up to the new password's step. */
    private fun recoveryUpToThePassword(): ResetPswActivity {
        TestSession.signIn()
        val screen = launch(ResetPswActivity::class.java,
            Intent(app, ResetPswActivity::class.java).putExtra(ResetPswActivity.KEY_EMAIL, TestSession.EMAIL))
        waitFor("the e-mail field") { screen.findViewById<EditText>(R.id.et_email) }.setText(TestSession.EMAIL)
        screen.findViewById<AppCompatButton>(R.id.btn_enter_email).performClick()
        val code = waitFor("the code field") { screen.findViewById<EditText>(R.id.et_code) }
        assertEquals(backend.state().otpCode(), backend.state().codeSentTo(TestSession.EMAIL))
        code.setText(backend.state().otpCode())
        screen.findViewById<AppCompatButton>(R.id.btn_enter_code).performClick()
        waitFor("the password fields") { screen.findViewById<EditText>(R.id.et_psw2) }
        return screen
    }

    private fun setPassword(screen: ResetPswActivity, password: String, repeated: String = password) {
        screen.findViewById<EditText>(R.id.et_psw).setText(password)
        screen.findViewById<EditText>(R.id.et_psw2).setText(repeated)
        screen.findViewById<AppCompatButton>(R.id.bt_psw_confirm).performClick()
    }

    /** Job 9: the e-mailed code lets the user set a new password, which the stand-in then holds. */
    @Test
    fun theEmailedCodeSetsANewPassword() {
        val screen = recoveryUpToThePassword()
        setPassword(screen, "Nuova2024")
        val popup = alert()
        assertTrue(alertText(popup), alertText(popup).contains("Password modificata correttamente"))
        assertEquals("Nuova2024", backend.state().user(TestSession.EMAIL).get("password").asString)
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the screen to close") { screen.isFinishing.takeIf { it } }
    }

    /** Two different passwords, or one the stand-in refuses, leave the old password in place and say why. */
    @Test
    fun aMismatchedOrWeakPasswordIsRefused() {
        val screen = recoveryUpToThePassword()
        setPassword(screen, "Nuova2024", "Nuova2025")
        var popup = alert()
        assertTrue(alertText(popup), alertText(popup).contains("Le due password non corrispondono."))
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        setPassword(screen, "debole", "debole")
        popup = waitFor("a second alert") { alert().takeIf { it !== popup } }
        // The stand-in's checkPassword refuses it (0207), which the screen shows as the invalid password's message.
        assertTrue(alertText(popup), alertText(popup).contains(screen.getString(R.string.err_changepwd_0210)))
        assertEquals(TestSession.PASSWORD, backend.state().user(TestSession.EMAIL).get("password").asString)
    }

    /** Job 9 from the login's error popup, with no user stored: the e-mail step still shows and sends the code. */
    @Test
    fun theRecoveryWorksWithNoUserStored() {
        val screen = launch(ResetPswActivity::class.java,
            Intent(app, ResetPswActivity::class.java).putExtra(ResetPswActivity.KEY_EMAIL, TestSession.EMAIL))
        waitFor("the e-mail field") { screen.findViewById<EditText>(R.id.et_email) }.setText(TestSession.EMAIL)
        screen.findViewById<AppCompatButton>(R.id.btn_enter_email).performClick()
        waitFor("the code field") { screen.findViewById<EditText>(R.id.et_code) }
        assertEquals(backend.state().otpCode(), backend.state().codeSentTo(TestSession.EMAIL))
    }

    /** Job 10: the number gets an SMS code; the code makes it the user's verified mobile, and the user goes Home. */
    @Test
    fun theSmsCodeValidatesTheMobileNumber() {
        TestSession.signIn()
        val screen = launch(ValidatePhoneNumberActivity::class.java, Intent(app, ValidatePhoneNumberActivity::class.java))
        waitFor("the phone field") { screen.findViewById<EditText>(R.id.et_phone) }.setText("3351234567")
        screen.findViewById<AppCompatButton>(R.id.btn_confirm_phone).performClick()
        val code = waitFor("the code field") { screen.findViewById<EditText>(R.id.et_code) }
        // The code page loads the user when it starts; a code is only checked once that load has answered.
        waitFor("the code page's user") {
            screen.supportFragmentManager.fragments.filterIsInstance<ValidateCodeNumberFragment>().firstOrNull()
                ?.let { runCatching { (it.presenter as ValidatePhoneNumberPresenter).user }.getOrNull() }
        }
        assertEquals(backend.state().otpCode(), backend.state().codeSentTo("3351234567"))
        code.setText(backend.state().otpCode())
        screen.findViewById<AppCompatButton>(R.id.btn_confirm).performClick()
        follow(HomeActivity::class.java)
        val contact = backend.state().user(TestSession.EMAIL).getAsJsonObject("ContactData")
        assertEquals("3351234567", contact.get("Cellulare").asString)
        assertTrue(contact.get("MobilePhoneVerificato").asBoolean)
    }
}
