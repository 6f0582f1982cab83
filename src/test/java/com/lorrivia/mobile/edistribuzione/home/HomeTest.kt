package com.lorrivia.mobile.edistribuzione.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent
import backend.BackendStandIn
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import org.robolectric.Robolectric
import testing.TestSession
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import host.AndroidKeyStoreStandIn
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import testing.stopWhenQuiet

/** Base of the home part's tests: the backend stand-in and the key store stand-in around each test. */
abstract class HomeTest {

    lateinit var backend: BackendStandIn

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    @Before
    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        // a fresh install: the Realm stand-in keeps its data from one test to the next
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
    }

    /** What the splash does on each start: it stores today's date, so Home does not send the user back, and forgets HAS_POD. */
    fun checkedToday() {
        PreferencesHelper.setString(app, "lastCheckResume", SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date()))
        PreferencesHolder.editor.remove("HAS_POD").commit()
    }

    /**
     * The signed-in user as the other screens find it: signed in (TestSession), then Home opened once as the splash
     * opens it, which loads the profile and the PODs and stores them with the user (the login stores the user alone).
     */
    fun signInThroughHome(): HomeActivity {
        TestSession.signIn()
        checkedToday()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        waitFor("Home's welcome page") { home.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        waitFor("the stored profile") { TestSession.currentUser().data.userId }
        return home
    }

    /** Runs the main looper (its clock moving on, so layout passes and posted work run) until [probe] gives a value (20 s at most). */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what within 20 s")
    }

    /** The visible view under [root] showing exactly [text], or null. */
    fun viewWithText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the row or button showing [text] (the text view itself or the nearest parent that takes clicks). */
    fun tap(root: View, text: String) {
        var v: View = waitFor("a view showing '$text'") { viewWithText(root, text) }
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** The message of the alert the app shows (PopupDialogUtils builds appcompat AlertDialogs); the alert is then dismissed. */
    fun alertMessage(): String {
        val alert = waitFor("an alert") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val message = alert.findViewById<TextView>(android.R.id.message).text.toString()
        alert.dismiss()
        return message
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
