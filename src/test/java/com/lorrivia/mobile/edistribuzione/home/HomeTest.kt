package com.lorrivia.mobile.edistribuzione.home

import android.content.Intent
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import org.robolectric.Robolectric
import testing.TestSession
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import testing.AppTest

/** Base of the home part's tests (testing.AppTest around each test). */
abstract class HomeTest : AppTest() {

    override val step: Duration = Duration.ofMillis(20)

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

    /** The message of the alert the app shows (PopupDialogUtils builds appcompat AlertDialogs); the alert is then dismissed. */
    fun alertMessage(): String = waitFor("an alert") { popup() }.also { latestDialog()!!.dismiss() }
}
