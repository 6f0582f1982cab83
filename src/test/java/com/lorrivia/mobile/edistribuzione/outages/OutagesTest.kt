package com.lorrivia.mobile.edistribuzione.outages

import android.app.Activity
import android.view.View
import app.model.AccessLevel
import app.model.User
import app.usecase2.SaveCurrentUserUseCase
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.model.vo.PODVO
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import io.realm.Realm
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSession
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import testing.AppTest

/**
 * The outage screens (jobs 19 and 20), testing.AppTest around each test, for the seeded full user signed in as the app's
 * login leaves him (testing.TestSession) and Home completes him, or for a light user as the light registration
 * stores one.
 */
abstract class OutagesTest : AppTest() {

    override val step: Duration = Duration.ofMillis(20)

    @Before
    fun defaultOutageSettings() {
        // The server config's outage settings live in a process-wide object: back to the app's defaults.
        AlertSettings.outagesDisabled = false
        AlertSettings.outagesTimerMinutes = 10
        AlertSettings.reminderAlert = 2
    }

    /** The full user as the other screens find him: signed in, then Home opened once (it stores his profile and PODs). */
    fun signInFull(): User {
        TestSession.signIn()
        // what the splash stores on each start, so Home does not send the user back to it
        PreferencesHelper.setString(app, "lastCheckResume", SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date()))
        launch(HomeActivity::class.java)
        waitUntil("the profile and the PODs stored") {
            TestSession.currentUser().data.contactData != null &&
                Realm.getDefaultInstance().use { it.where(PODVO::class.java).findAll().size } == 2
        }
        while (shadowOf(app).nextStartedActivity != null) continue
        return TestSession.currentUser()
    }

    /** A light user, stored as RegisterLightPresenter.executeSaveCurrentUser stores one. */
    fun signInLight() {
        PreferencesHolder.editor.putString("Access", "light").commit()
        var saved = false
        app.kodein.instance<SaveCurrentUserUseCase>()
            .execute(User("1", AccessLevel.LIGHT, "", "", "3339876543"), { saved = true }, {}, { throw it })
        waitUntil("the light user stored") { saved }
    }

    /** The texts of the shown TextViews (buttons too) under [id], in layout order. */
    fun Activity.texts(id: Int): List<String> = texts(findViewById<View>(id)).filter { it.isNotEmpty() }

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    fun acceptPopup() {
        ShadowDialog.getLatestDialog()!!.findViewById<View>(android.R.id.button1).performClick()
    }

    fun pref(key: String): String = PreferencesHelper.getString(app, key, "")

    companion object {
        const val POD1 = "IT001E00000001"
        const val POD2 = "IT001E00000002"
        const val POD_INACTIVE = "IT001E00000003"
    }
}
