package com.lorrivia.mobile.edistribuzione.trackpay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.User
import backend.BackendStandIn
import com.lorrivia.mobile.edistribuzione.EDistApp
import host.AndroidKeyStoreStandIn
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSession
import testing.stopWhenQuiet
import java.time.LocalDate

/**
 * The tracking, e-Payment and quote simulator screens against the backend stand-in, for the seeded full user signed in
 * as the app's login leaves him (testing.TestSession). Each screen is started with the Intent that the app's own
 * Navigator.openXxx builds (called from a plain host activity).
 */
abstract class TrackpayTest {

    lateinit var backend: BackendStandIn
    lateinit var user: User

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
        user = TestSession.signIn()
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
    }

    /** The Intent that [navigate] (a Navigator.openXxx call from a plain host activity) starts. */
    fun intentOf(navigate: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        navigate(host)
        return shadowOf(host).nextStartedActivity ?: throw AssertionError("no activity started")
    }

    /** Starts the activity an Intent names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** A date [days] from today as the stand-in stores it (the screens' default period is around today). */
    fun day(days: Long): String = LocalDate.now().plusDays(days).toString() + "T09:00:00"

    /** Idles the main looper (where Rx delivers) until the condition holds, 20 s at most. */
    fun waitUntil(what: String, condition: () -> Boolean) = waitUntil({ what }, condition)

    /** The same, with a description computed when it fails (the screen's state at that time). */
    fun waitUntil(what: () -> String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not within 20 s: ${what()}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Whether a fragment of this type is on screen. */
    fun Activity.onPage(type: Class<*>): Boolean =
        (this as FragmentActivity).supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed && it.view?.isShown == true }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Every shown view under [root]. */
    fun views(root: View): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return all
    }

    fun Activity.shows(text: String): Boolean =
        views(window.decorView).filterIsInstance<TextView>().any { it.text.toString().contains(text) }

    /** Taps the shown TextView (button, row, action) whose text is [text]. */
    fun Activity.tap(text: String) {
        waitUntil("\"$text\" shown") { views(window.decorView).filterIsInstance<TextView>().any { it.text.toString() == text } }
        views(window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()
        idle()
    }

    /** The rows of a RecyclerView, laid out. */
    fun Activity.rows(id: Int): List<View> {
        val rv = findViewById<RecyclerView>(id)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun select(spinner: Spinner, text: String) {
        spinner.setSelection((0 until spinner.count).first { spinner.adapter.getItem(it).toString() == text })
        idle()
    }

    /** The message of the popup shown last (PopupDialogUtils), or null. */
    fun popup(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
