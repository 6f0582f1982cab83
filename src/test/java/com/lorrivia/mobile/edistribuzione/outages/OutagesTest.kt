package com.lorrivia.mobile.edistribuzione.outages

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.AccessLevel
import app.model.User
import app.usecase2.SaveCurrentUserUseCase
import backend.BackendStandIn
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.model.vo.PODVO
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import host.AndroidKeyStoreStandIn
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSession
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import testing.stopWhenQuiet

/**
 * The outage screens (jobs 19 and 20) against the backend stand-in, for the seeded full user signed in as the app's
 * login leaves him (testing.TestSession) and Home completes him, or for a light user as the light registration
 * stores one.
 */
abstract class OutagesTest {

    lateinit var backend: BackendStandIn

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    @Before
    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
        // The server config's outage settings live in a process-wide object: back to the app's defaults.
        AlertSettings.outagesDisabled = false
        AlertSettings.outagesTimerMinutes = 10
        AlertSettings.reminderAlert = 2
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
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

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

    /** Runs the main looper (where Rx delivers; its clock moving on) until the condition holds, 20 s at most. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The texts of the shown TextViews (buttons too) under [id], in layout order. */
    fun Activity.texts(id: Int): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(findViewById(id))
        return out
    }

    fun Activity.shows(id: Int): Boolean = findViewById<View>(id)?.isShown == true

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    /** The message of the popup shown last (PopupDialogUtils), or null. */
    fun popup(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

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
