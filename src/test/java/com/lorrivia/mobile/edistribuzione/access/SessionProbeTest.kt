package com.lorrivia.mobile.edistribuzione.access

import backend.BackendStandIn
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestSession

@RunWith(RobolectricTestRunner::class)
class SessionProbeTest {
    @Test
    fun probe() {
        val backend = BackendStandIn.start()
        try {
            val user = TestSession.signIn()
            assertEquals("mario.rossi@example.it", user.email)
            assertEquals("full", PreferencesHolder.preferences.getString("Access", ""))
            assertEquals("YES", PreferencesHolder.preferences.getString("SPID", ""))
            assertEquals("mario.rossi@example.it", backend.state().userOfToken(TestSession.accessToken())!!.get("email").asString)
            println("PROBE refresh=" + AppSession.globalRefreshToken + " user=" + user.id + " token=" + user.token.result)
        } finally { backend.stop() }
    }
}
