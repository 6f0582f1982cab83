package com.lorrivia.mobile.edistribuzione.trackpay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.model.User
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.TestSession
import testing.AppTest
import java.time.LocalDate

/**
 * The tracking, e-Payment and quote simulator screens (testing.AppTest around each test), for the seeded full user signed in
 * as the app's login leaves him (testing.TestSession). Each screen is started with the Intent that the app's own
 * Navigator.openXxx builds (called from a plain host activity).
 */
abstract class TrackpayTest : AppTest() {

    lateinit var user: User

    @Before
    fun signIn() {
        user = TestSession.signIn()
    }

    /** The Intent that [navigate] (a Navigator.openXxx call from a plain host activity) starts. */
    fun intentOf(navigate: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        navigate(host)
        return shadowOf(host).nextStartedActivity ?: throw AssertionError("no activity started")
    }

    /** Starts the activity an Intent names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T = launch(Class.forName(intent.component!!.className) as Class<T>, intent)

    /** A date [days] from today as the stand-in stores it (the screens' default period is around today). */
    fun day(days: Long): String = LocalDate.now().plusDays(days).toString() + "T09:00:00"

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
}
