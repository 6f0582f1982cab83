package com.lorrivia.mobile.edistribuzione.core

import android.app.Activity
import android.widget.TextView
import app.launch.ActivityLaunch
import app.navigation.Navigator
import backend.BackendStandIn
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.ENotifyConfigActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.ui.util.Callback
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.TestSession
import testing.AppTest

/**
 * The error rules of base.BasePresenter that every screen rests on, through a screen whose presenter uses them: the
 * e-Notify configuration (Navigator.openENotifyConfig), whose first call (GET subscriptions, TelegramSubscriptionPresenter)
 * ends in GetSubscriptionsErrorHandler2: controlTokenFlow, then checkAndDisplayNetworkError, else "service not available".
 */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest : AppTest() {

    private var screen: ActivityController<ENotifyConfigActivity>? = null

    @Before
    fun signIn() {
        TestSession.signIn()
        TestSession.loadProfile()
    }

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy() // its presenters drop the calls still on their way
    }

    /** The e-Notify screen, started with the Intent the app's Navigator sends. */
    private fun openENotify(): ENotifyConfigActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openENotifyConfig(ActivityLaunch(host))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ENotifyConfigActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ENotifyConfigActivity::class.java, intent).also { screen = it }.setup().get()
    }

    @Test
    fun anUnreachableBackendShowsTheNetworkError() {
        backend.stop()
        System.setProperty(BackendStandIn.PROPERTY, backend.url()) // the app keeps calling the stopped server
        val enotify = openENotify()
        val message = waitFor("an alert") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        }
        assertEquals(enotify.getString(R.string.message_network_error), message)
        // handled as a network error: not the "service not available" way back to Home
        val started = generateSequence { shadowOf(enotify).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), HomeActivity::class.java.name !in started)
    }

    @Test
    fun a401ThatSurvivesTheTokenRefreshSendsTheUserToTheSplash() {
        AppSession.setGlobalRefreshToken("seed-refresh-token")
        backend.state().revoke("seed-refresh-token") // the renewal is refused too
        backend.state().expireAccessTokens()
        val renewals = tokenCalls()
        val enotify = openENotify()
        val splash = waitFor("the splash") {
            generateSequence { shadowOf(enotify).nextStartedActivity }.firstOrNull { it.component?.className == SplashActivity::class.java.name }
        }
        assertTrue(splash.getBooleanExtra(SplashActivity.KEY_INVALIDATE_TOKEN, false))
        assertTrue(backend.calls().toString(), tokenCalls() > renewals) // the renewal was tried
    }

    /** A popup's neutral button runs the listener it is given, as its accept and negative buttons do. */
    @Test
    fun thePopupsNeutralButtonRunsItsListener() {
        val enotify = openENotify()
        var called = false
        PopupDialogUtils.showPopup(enotify, neutralText = "OK", showNeutral = true, neutralListener = Callback { called = true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitUntil("the neutral listener run") { called }
    }

    private fun tokenCalls() = backend.calls().count { it.startsWith("POST ") && it.endsWith("/oauth2/token") }
}
