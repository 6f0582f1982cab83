package com.lorrivia.mobile.edistribuzione.access

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.AppCompatButton
import api.UserDao
import app.model.Token
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.AppAuthLoginActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.CheckVersionActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.LightRegistrationActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.ShowMessagesActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSession
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** Jobs 1-3: the start's routing, the update screen and the server's notices, from the launcher Intent. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AccessTest() {

    private val today get() = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date())

    private fun newVersion(force: String) = backend.state().config().getAsJsonObject("AndroidConfig").apply {
        addProperty("CurrentVersion", "9.0")
        addProperty("ForceUpdate", force)
    }

    private fun serverDate(time: LocalDateTime) = time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.000"))

    private fun notice(title: String, forceLogout: Boolean) = backend.state().config().getAsJsonArray("Messages").add(JsonObject().apply {
        addProperty("StartDate", serverDate(LocalDateTime.now().minusDays(1)))
        addProperty("EndDate", serverDate(LocalDateTime.now().plusDays(1)))
        addProperty("Title", title)
        addProperty("Message", "Il servizio resterà sospeso per manutenzione.")
        addProperty("ForceLogout", forceLogout)
    })

    private fun noOtherScreen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(nextStarted())
    }

    /** Job 1: a first start leads to the light registration, a signed-in full user to Home. */
    @Test
    fun theStartRoutesByTheStoredAccess() {
        start()
        follow(LightRegistrationActivity::class.java)
        assertEquals(today, PreferencesHelper.getString(app, "lastCheckResume", ""))

        TestSession.signIn()
        start()
        follow(HomeActivity::class.java)
    }

    /** A full user whose stored token is gone is sent to the login (the SPID form only when asked). */
    @Test
    fun aFullUserWithoutTokenGoesToTheLogin() {
        val user = TestSession.signIn()
        user.token = Token()
        app.kodein.instance<UserDao>().saveCurrentUser(user).blockingGet()
        start()
        val login = nextScreen()
        assertEquals(AppAuthLoginActivity::class.java.name, login.component?.className)
        assertEquals(false, login.getBooleanExtra("KEY_OPEN_SPID_LOGIN_FORM", true))
    }

    /** Job 2: a forced update shows the server's texts; its button opens the store and the start goes no further. */
    @Test
    fun aForcedUpdateOpensTheStoreAndStopsTheStart() {
        val config = newVersion("true")
        start()
        val screen = follow(CheckVersionActivity::class.java)
        assertTrue(texts(screen).containsAll(listOf(config.get("Title").asString, config.get("Message").asString)))
        val button = screen.findViewById<AppCompatButton>(R.id.checkVersionButton)
        assertEquals(screen.getString(R.string.app_update_onboarding), button.text.toString())

        button.performClick()
        val store = nextScreen()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(config.get("URLStore").asString, store.dataString)
        noOtherScreen()
    }

    /** An optional update is offered once a day; after the store the start goes on. */
    @Test
    fun anOptionalUpdateIsOfferedOnceADay() {
        newVersion("false")
        start()
        val screen = follow(CheckVersionActivity::class.java)
        screen.findViewById<AppCompatButton>(R.id.checkVersionButton).performClick()
        assertEquals(Intent.ACTION_VIEW, nextScreen().action)
        follow(SplashActivity::class.java)
        follow(LightRegistrationActivity::class.java)

        start()
        follow(LightRegistrationActivity::class.java)
    }

    /** Job 3: a notice in force is shown once a day; "continue" resumes the start. */
    @Test
    fun theServerNoticesAreShownOnceADay() {
        notice("Manutenzione programmata", false)
        start()
        val screen = follow(ShowMessagesActivity::class.java)
        waitFor("the notice") { texts(screen).takeIf { "Manutenzione programmata" in it && "Il servizio resterà sospeso per manutenzione." in it } }

        screen.findViewById<AppCompatButton>(R.id.btn_continue).performClick()
        follow(SplashActivity::class.java)
        follow(LightRegistrationActivity::class.java)
        assertEquals(today, PreferencesHelper.getString(app, "lastCheckMessages", ""))

        start()
        follow(LightRegistrationActivity::class.java)
    }

    /** A notice without an end date is in force from its start on. */
    @Test
    fun aNoticeWithoutAnEndDateIsShown() {
        notice("Avviso senza scadenza", false)
        backend.state().config().getAsJsonArray("Messages").last().asJsonObject.remove("EndDate")
        start()
        val screen = follow(ShowMessagesActivity::class.java)
        waitFor("the notice") { texts(screen).takeIf { "Avviso senza scadenza" in it } }
    }

    /** A notice with forceLogout signs a full user out (tokens revoked, access light) before it is shown. */
    @Test
    fun aForceLogoutNoticeSignsTheUserOut() {
        TestSession.signIn()
        val token = TestSession.accessToken()
        notice("Nuove condizioni", true)
        start()
        follow(ShowMessagesActivity::class.java)
        assertEquals("light", PreferencesHolder.preferences.getString("Access", ""))
        assertEquals("NO", PreferencesHolder.preferences.getString("SPID", ""))
        assertTrue(TestSession.currentUser().token.result == null || !TestSession.currentUser().hasToken())
        waitFor("the token's revocation") { backend.state().revokedTokens().takeIf { token in it } }
    }
}
