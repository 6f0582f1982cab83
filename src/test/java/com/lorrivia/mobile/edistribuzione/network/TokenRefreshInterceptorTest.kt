/*
 * Each test expires the backend's access tokens and then deletes the seeded draft DR-0001 with the
 * seed token, so every call first meets a 401. With a refresh token in AppSession the call
 * succeeds and the stored user ends up with a new session id that the backend maps to the same
 * account. Without one, the HttpException 401 reaches the use case's error callback. The last test
 * captures OkHttp's java.util.logging output and Android's log during a refresh and finds no line
 * containing "Bearer".
 */
package com.lorrivia.mobile.edistribuzione.network

import G.DeleteDraftUseCase
import app.calvivik.InstanceProvider
import app.model.AccessLevel
import app.model.AuthSession
import app.model.Token
import app.model.User
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.AppSession
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * TokenRefreshInterceptor, as the data source's clients carry it: a call that gets 401 is repeated with a token
 * renewed from the session's refresh token, and the signed-in user is stored with it; with no refresh token the 401
 * reaches the use case's error callback.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshInterceptorTest : BackendTest() {

    /**
     * globalRefreshToken is shared process state; if it stayed set, a later test expecting the
     * plain 401 would get a refresh instead.
     */
    @After
    fun forgetRefreshToken() {
        AppSession.globalRefreshToken = null
    }

    private fun deleteSeedDraft() = answerOf { ok, ko ->
        kodein.instance<DeleteDraftUseCase>()
            .execute("Bearer seed-access-token", "lead", "DeleteDraftSP1", "DR-0001", "2026-03-01T10:00:00.000Z", ok, ko)
    }

    @Test
    fun anExpiredTokenIsRenewedTheCallRepeatedAndTheUserStoredWithTheNewToken() {
        val store: InstanceProvider = kodein.instance()
        // The user is saved with the seed token as session id, so the refresh has a stored user to
        // update; blockingGet waits until the save is done.
        store.saveCurrentUser(User(id = "0050000000001AAA", access = AccessLevel.FULL, email = "mario.rossi@example.it",
            token = Token(AuthSession(sessionId = "seed-access-token", userId = "0050000000001AAA")))).blockingGet()
        AppSession.globalRefreshToken = "seed-refresh-token"
        // After this the backend answers 401 to the seed token, which starts the refresh path.
        backend.state().expireAccessTokens()

        assertEquals("00", deleteSeedDraft().getOrThrow().errorCode)

        // Reads the user back from the store: a session id different from the seed's shows that
        // the renewed token was written to the stored user.
        val renewed = store.getCurrentUser().blockingGet()!!.token.result!!.sessionId!!
        assertNotEquals("seed-access-token", renewed)
        assertEquals("mario.rossi@example.it", backend.state().userOfToken(renewed)!!.get("email").asString)
    }

    @Test
    fun withoutARefreshTokenThe401ReachesTheUseCasesErrorCallback() {
        backend.state().expireAccessTokens()

        val error = deleteSeedDraft().exceptionOrNull()
        // If the call succeeded, the error is null and the cast fails the test, as it does for any
        // error that is not an HttpException.
        assertEquals(401, (error as HttpException).code())
    }

    @Test
    fun aReleaseBuildWritesNoBearerTokenToTheLog() {
        val logged = mutableListOf<String>()
        // Collects every message logged under OkHttpClient's logger name; ShadowLog supplies what
        // went to android.util.Log.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(handler)
        AppSession.globalRefreshToken = "seed-refresh-token"
        backend.state().expireAccessTokens()

        assertEquals("00", deleteSeedDraft().getOrThrow().errorCode)
        // The handler comes off before the check so later tests do not feed this list.
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(handler)
        assertEquals(emptyList<String>(), (logged + ShadowLog.getLogs().map { it.msg }).filter { "Bearer" in it })
    }
}
