package com.lorrivia.mobile.edistribuzione.access

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import host.AndroidKeyStoreStandIn
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import testing.stopWhenQuiet

/**
 * Base of the access part's tests: the backend stand-in and the key store stand-in around each test, an empty Realm,
 * and the app's screens started from the intents the app sends.
 */
abstract class AccessTest {

    lateinit var backend: BackendStandIn

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    @Before
    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
        AppSession.serviceToRemindAfterSPID = ""
    }

    /** Runs the main looper, its clock moving on, until [probe] gives a value (20 s at most). */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what within 20 s")
    }

    private val started = ArrayDeque<Intent>()

    /** The oldest Intent the app started and no test took yet (Robolectric hands them newest first); the
     *  system's permission dialog is no screen. */
    fun nextStarted(): Intent? {
        started.addAll(generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            .filter { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" })
        return started.removeFirstOrNull()
    }

    /** The next screen the app starts. */
    fun nextScreen(): Intent = waitFor("screen started") { nextStarted() }

    /** Checks that the next screen started is [type] and starts it from that Intent. */
    fun <A : Activity> follow(type: Class<A>): A = launch(type, nextScreen())

    fun <A : Activity> launch(type: Class<A>, intent: Intent): A {
        assertEquals("$intent", type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The app's start: the launcher Intent of the package. */
    fun start(): SplashActivity =
        launch(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The message of the alert the app is showing (PopupDialogUtils builds AlertDialogs). */
    fun alert(): androidx.appcompat.app.AlertDialog = waitFor("an alert") {
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
    }

    fun alertText(dialog: androidx.appcompat.app.AlertDialog): String =
        texts(dialog.window!!.decorView).joinToString("\n")

    /** The plain Dialog that DialogUtil shows. */
    fun dialog(text: String): Dialog = waitFor("a dialog with '$text'") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains(text) }
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
