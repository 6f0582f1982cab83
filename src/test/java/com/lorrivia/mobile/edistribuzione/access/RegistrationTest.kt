package com.lorrivia.mobile.edistribuzione.access

import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import app.model.AccessLevel
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.LightRegistrationActivity
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestSession

/** Job 4 (light registration with the phone and the SMS code) and the registration rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest : AccessTest() {

    private fun phoneStep(): LightRegistrationActivity {
        start()
        return follow(LightRegistrationActivity::class.java)
    }

    private fun sendPhone(screen: LightRegistrationActivity, phone: String, accepted: Boolean = true) {
        waitFor("the phone field") { screen.findViewById<EditText>(R.id.et_phone) }.setText(phone)
        screen.findViewById<CheckBox>(R.id.radioButton).isChecked = accepted
        screen.findViewById<AppCompatButton>(R.id.btn_confirm_phone).performClick()
    }

    /** Job 4: the number gets an SMS code from the stand-in; the code registers a light user, who lands on Home. */
    @Test
    fun thePhoneAndItsCodeRegisterALightUser() {
        val screen = phoneStep()
        sendPhone(screen, "3339876543")
        val code = waitFor("the code field") { screen.findViewById<EditText>(R.id.et_code) }
        assertEquals(backend.state().otpCode(), backend.state().codeSentTo("3339876543"))
        code.setText(backend.state().otpCode())
        screen.findViewById<AppCompatButton>(R.id.btn_confirm).performClick()
        follow(HomeActivity::class.java)

        assertEquals("light", PreferencesHolder.preferences.getString("Access", ""))
        val user = TestSession.currentUser()
        assertEquals(AccessLevel.LIGHT, user.access)
        assertEquals("+393339876543", user.phone)
        assertTrue(backend.state().list("leads").any { it.asJsonObject.get("verified").asBoolean })
    }

    /** A number that is not a mobile one, or conditions not accepted, stop before the stand-in; each says why. */
    @Test
    fun anInvalidNumberOrUnacceptedConditionsAreRefused() {
        val screen = phoneStep()
        sendPhone(screen, "0612345")
        var popup = alert()
        assertTrue(alertText(popup).contains(screen.getString(R.string.message_error_phone_invalid)))
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        sendPhone(screen, "3339876543", accepted = false)
        popup = alert()
        assertTrue(alertText(popup), alertText(popup).isNotBlank())
        assertEquals(null, backend.state().codeSentTo("3339876543"))
    }
}
