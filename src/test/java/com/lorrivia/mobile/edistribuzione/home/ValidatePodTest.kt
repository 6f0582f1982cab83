package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeValidateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSession

/** Job 12: a full user whose POD is not validated gets Home's validation page and validates a POD of the bill. */
@RunWith(RobolectricTestRunner::class)
class ValidatePodTest : HomeTest() {

    private lateinit var page: HomeWelcomeValidateFragment
    private lateinit var home: HomeActivity

    @Before
    fun openHomeOfAUserWithoutValidatedPod() {
        backend.state().user(TestSession.EMAIL).getAsJsonObject("ContactData").addProperty("PODValidate", false)
        TestSession.signIn()
        checkedToday()
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        page = waitFor("the validation page") {
            home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeWelcomeValidateFragment
        }
        assertEquals("Prima di cominciare", waitFor("its title") {
            page.view?.findViewById<TextView>(R.id.title)?.text?.toString()?.takeIf { it.isNotEmpty() }
        })
    }

    private fun enter(pod: String): Button {
        page.requireView().findViewById<EditText>(R.id.et_pod).setText(pod)
        return page.requireView().findViewById(R.id.btn_verifica)
    }

    @Test
    fun aPodOfTheUserIsValidatedAndHomeReopensForTheValidatedUser() {
        enter("it001e00000001").performClick()
        // Home reloads the profile, stores it and opens itself anew (Navigator.openHomePage)
        val next = waitFor("Home opened anew") { shadowOf(home).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(backend.state().user(TestSession.EMAIL).getAsJsonObject("ContactData").get("PODValidate").asBoolean)
        assertTrue(TestSession.currentUser().isFullValidatedPOD())
    }

    @Test
    fun theCodeIsCheckedBeforeItIsSentAndAPodOfNobodysIsRefused() {
        // the confirm button appears at 14 or 15 characters only
        assertFalse(enter("IT001E0000000").isShown)
        // a code that is not a POD's form is refused locally
        enter("XX001E00000001").performClick()
        assertEquals("Il codice POD non ha un formato valido.", alertMessage())
        assertTrue(page.requireView().findViewById<Button>(R.id.btn_verifica).isShown)
        // a POD of the right form that is not the user's: the stand-in answers PodValid false
        enter("IT001E99999999").performClick()
        assertEquals("Il codice POD inserito non risulta valido.", alertMessage())
        assertFalse(backend.state().user(TestSession.EMAIL).getAsJsonObject("ContactData").get("PODValidate").asBoolean)
    }
}
