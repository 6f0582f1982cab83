package com.lorrivia.mobile.edistribuzione.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import host.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Base of the home part's tests: the backend stand-in and the key store stand-in around each test. */
abstract class HomeTest {

    lateinit var backend: BackendStandIn

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    @Before
    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** What the splash stores on each start: today's date, so Home does not send the user back. */
    fun checkedToday() =
        PreferencesHelper.setString(app, "lastCheckResume", SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date()))

    /** Idles the main looper until [probe] gives a value (20 s at most). */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what within 20 s")
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
