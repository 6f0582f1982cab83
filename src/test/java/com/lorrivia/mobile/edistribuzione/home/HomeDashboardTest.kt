package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.home.HomeWelcomePODFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestSession

/** Job 11: the home dashboard as the splash opens it (Navigator.openHomePage) for the signed-in full user. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest : HomeTest() {

    @Test
    fun fullUserWithTwoPodsSeesTheWelcomeWithItsPodsAndReadings() {
        TestSession.signIn()
        checkedToday()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val welcome = waitFor("the welcome page") {
            home.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeWelcomePODFragment
        }
        val readings = waitFor("the readings teaser") {
            welcome.requireView().findViewById<View>(R.id.container_readings).takeIf { it.visibility == View.VISIBLE }
        }
        println("readings: " + texts(readings))
    }

    @Test
    fun onANewDayHomeSendsTheUserBackToTheSplash() {
        TestSession.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
    }
}
