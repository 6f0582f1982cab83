package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.JsonParser
import java.time.YearMonth
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import app.model.AccessLevel
import app.model.User
import app.usecase2.SaveCurrentUserUseCase
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.presenter.home.RegistrationUserPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.AppAuthLoginActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionActivity
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.DrawerPrefsFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeMultisiteFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeNoPODFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomePODFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomeValidateFragment
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.TestSession

/** Job 11: the home dashboard as the splash opens it (Navigator.openHomePage: an Intent for HomeActivity) for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest : HomeTest() {

    private fun openHome() =
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()

    @Test
    fun fullUserWithTwoPodsSeesTheWelcomeWithItsPodsAndTheReadingsOfTheFirst() {
        TestSession.signIn()
        checkedToday()
        // the first POD: a meter without hourly data (Home shows its readings, not the load-chart link), with a
        // reading of this month, so that the teaser's three-month range holds it
        val first = backend.state().pod("IT001E00000001")
        first.getAsJsonObject("PodTechnicalData").addProperty("RetrieveInfoOrarieta", false)
        first.getAsJsonArray("readings").add(JsonParser.parseString("{month:'${YearMonth.now()}',T1:120.0,T2:60.0,T3:30.0,peak:3.0}"))
        val home = openHome()
        val welcome = waitFor("the welcome page of a user with PODs") {
            home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeWelcomePODFragment
        }
        val readings = waitFor("the readings teaser") {
            welcome.requireView().findViewById<View>(R.id.container_readings).takeIf { it.visibility == View.VISIBLE }
        }
        // the two PODs of getSupplies, stored and listed in code order
        val pods = welcome.requireView().findViewById<Spinner>(R.id.sp_pods).adapter
        assertEquals(2, pods.count)
        // F1-F3 of the newest reading, the bars scaled on the largest
        assertEquals(listOf("120 kWh", "60 kWh", "30 kWh"),
            listOf(R.id.tv_value1, R.id.tv_value2, R.id.tv_value3).map { readings.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(100, 50, 25),
            listOf(R.id.pb_readings1, R.id.pb_readings2, R.id.pb_readings3).map { readings.findViewById<ProgressBar>(it).progress })
    }

    @Test
    fun aUserWithoutPodsIsToldSoAndAUserWithOver50PodsSearchesThem() {
        val state = backend.state()
        val pods = state.podsOf(state.user(TestSession.EMAIL))
        pods.forEach { it.remove("owner") }
        TestSession.signIn()
        checkedToday()
        // getSupplies has no supply for the user: the page that says no POD is on record, without the services
        val first = openHome()
        val noPod = waitFor("no-POD page") {
            (first.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeWelcomeValidateFragment)?.view
                ?.takeIf { it.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        }
        assertEquals("Nessun POD in anagrafica", noPod.findViewById<TextView>(R.id.title).text.toString().trim())
        assertEquals(View.GONE, noPod.findViewById<View>(R.id.container_services_all).visibility)
        // 51 PODs: getSupplies answers PARZIALE, and Home asks the multisite user to search a POD
        (1..51).forEach { i ->
            state.list("pods").add(pods[0].deepCopy().apply { addProperty("IdPod", "IT001E%08d".format(100 + i)); addProperty("owner", TestSession.EMAIL) })
        }
        checkedToday() // the splash again, on the next start
        val home = openHome()
        val multisite = waitFor("the multisite welcome") {
            home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeWelcomeMultisiteFragment
        }
        // the Misure shortcut needs a POD, and this user has none chosen yet
        tap(home.findViewById(R.id.fragment_container_services), "Misure")
        assertEquals("Seleziona una fornitura per usare questo servizio.", alertMessage())
        multisite.requireView().findViewById<View>(R.id.search_button).performClick()
        val search = shadowOf(home).nextStartedActivity
        assertEquals(SearchSuppliesActivity::class.java.name, search.component!!.className)
        assertEquals("home", search.getStringExtra("SERVICE"))
    }

    @Test
    fun aLightUserWhoRegisteredBeforeGetsTheWelcomeWithoutPodsThatLeadsToTheLogin() {
        // a light user as the light registration stores one (RegisterLightPresenter)
        PreferencesHolder.editor.putString("Access", "light").putString("alreadyRegistered", "YES").commit()
        var saved = false
        app.kodein.instance<SaveCurrentUserUseCase>().execute(User("1", AccessLevel.LIGHT, "", "", "3339876543"), { saved = true }, {}, { throw it })
        waitFor("the light user stored") { saved.takeIf { it } }
        checkedToday()
        val home = openHome()
        val page = waitFor("the welcome without PODs, for the stored user") {
            (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeWelcomeNoPODFragment)
                ?.takeIf { runCatching { (it.presenter as RegistrationUserPresenter).getUser() }.isSuccess }?.requireView()
        }
        // he registered before: no second registration, only the login
        assertEquals(View.GONE, page.findViewById<View>(R.id.register_btn).visibility)
        page.findViewById<View>(R.id.enter_btn).performClick()
        assertEquals(AppAuthLoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theBreakdownCardsOpenTheOutageScreensUnlessTheServerTurnedReportsOff() {
        val home = signInThroughHome()
        home.findViewById<View>(R.id.btn_break_1).performClick()
        assertEquals(VerifyInterruptionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // what the splash keeps from the server's config (ConfigResponseHandler) when reports are off
        AlertSettings.outagesDisabled = true
        AlertSettings.outagesMessage = "Segnalazioni sospese"
        try {
            home.findViewById<View>(R.id.btn_break_2).performClick()
            assertEquals("Segnalazioni sospese", alertMessage())
            assertNull(shadowOf(home).nextStartedActivity)
        } finally {
            AlertSettings.outagesDisabled = false
            AlertSettings.outagesMessage = ""
        }
    }

    @Test
    fun theSideDrawersSmsSwitchTurnsSmsOnForEveryServiceAndShowsTheServersAnswer() {
        val home = signInThroughHome()
        // the toolbar's e-Notify button opens the side drawer, which loads the user's subscriptions (EMAIL only, seeded)
        home.onOptionsItemSelected(RoboMenuItem(R.id.action_prefs))
        // the drawer slides open in the frames' computeScroll, which Robolectric does not draw: run it while waiting
        val drawerLayout = home.findViewById<DrawerLayout>(R.id.drawer)
        val drawer = waitFor("the side drawer's switches") {
            drawerLayout.computeScroll()
            (home.supportFragmentManager.findFragmentById(R.id.fragment_container_drawer_prefs) as? DrawerPrefsFragment)?.view
                ?.takeIf { it.findViewById<SwitchCompat>(R.id.switch_sms).isEnabled }
        }
        val sms = drawer.findViewById<SwitchCompat>(R.id.switch_sms)
        assertTrue(drawer.findViewById<SwitchCompat>(R.id.switch_email).isChecked && !sms.isChecked)
        // SMS on for all services (subscriptionToggle); the drawer then shows GET subscriptions' new answer
        sms.performClick()
        waitFor("the drawer reloaded") { sms.takeIf { it.isEnabled } }
        val stored = backend.state().user(TestSession.EMAIL).getAsJsonArray("subscriptions")
            .associate { it.asJsonObject.get("serviceId").asString to it.asJsonObject.getAsJsonArray("selectedChannels").map { c -> c.asString } }
        assertEquals(mapOf("INTERRUZIONI" to listOf("EMAIL", "SMS"), "LETTURE" to listOf("SMS")), stored)
        assertTrue(sms.isChecked && drawer.findViewById<SwitchCompat>(R.id.switch_email).isChecked)
    }

    @Test
    fun onANewDayHomeSendsTheUserBackToTheSplash() {
        TestSession.signIn()
        // lastCheckResume is not today's date (the splash has not run today)
        val home = openHome()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Home's own load goes on meanwhile: let it end here, or its getSupplies fails in the next test and stores
        // HAS_POD and MULTISITE there (GetSuppliesFailureHandler)
        waitFor("Home's load to end") { home.supportFragmentManager.findFragmentById(R.id.fragment_container) }
    }
}
