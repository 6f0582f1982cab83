package com.lorrivia.mobile.edistribuzione.outages

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.repository.GetSuppliesUseCase
import app.model.AccessLevel
import app.model.GetSuppliesRequest
import app.model.Pod
import app.model.User
import app.pod.SavePods
import app.usecase2.SaveCurrentUserUseCase
import backend.BackendStandIn
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.EDistApp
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

/**
 * The outage screens (jobs 19 and 20) against the backend stand-in, for the seeded full user signed in as the app's
 * login leaves him (testing.TestSession, his PODs stored as Home stores them), or for a light user as the light
 * registration stores one.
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
        backend.stop()
    }

    /** The full user, with his PODs stored as Home's getSupplies stores them. */
    fun signInFull(): User {
        val user = TestSession.signIn()
        PreferencesHolder.editor.putBoolean("MULTISITE", false).commit()
        var pods: List<Pod>? = null
        app.kodein.instance<GetSuppliesUseCase>().execute("Bearer " + TestSession.accessToken(), GetSuppliesRequest(),
            { answer -> app.kodein.instance<SavePods>().execute(user.id, answer.data!![0].pods, false, { pods = it }, {}, { throw it }) },
            { throw it })
        waitUntil("the user's PODs stored") { pods != null }
        return user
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

    /** Idles the main looper (where Rx delivers) until the condition holds, 20 s at most. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idle()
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
