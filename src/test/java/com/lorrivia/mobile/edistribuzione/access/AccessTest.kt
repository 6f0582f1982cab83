package com.lorrivia.mobile.edistribuzione.access

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import testing.AppTest

/**
 * Base of the access part's tests (testing.AppTest around each test), and the app's screens started from the intents
 * the app sends.
 */
abstract class AccessTest : AppTest() {

    override val step: Duration = Duration.ofMillis(50)

    @After
    fun forgetTheService() {
        AppSession.serviceToRemindAfterSPID = ""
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

    override fun <A : Activity> launch(type: Class<A>, intent: Intent): A {
        assertEquals("$intent", type.name, intent.component?.className)
        return super.launch(type, intent)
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
        latestDialog()?.takeIf { texts(it.window!!.decorView).contains(text) }
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
