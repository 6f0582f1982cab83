package com.lorrivia.mobile.edistribuzione.network

import android.os.Looper
import backend.BackendStandIn
import com.github.salomonbrys.kodein.Kodein
import com.lorrivia.mobile.edistribuzione.EDistApp
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs each test against the backend stand-in, through the DI container of the Application that the manifest names
 * (EDistApp: appModule, domainModule, dataModule).
 */
abstract class BackendTest {

    lateinit var backend: BackendStandIn

    val kodein: Kodein get() = (RuntimeEnvironment.getApplication() as EDistApp).kodein

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /**
     * Makes a use case's call and idles the main looper, where the use cases deliver, until one of the two callbacks
     * ran: the mapped answer, or the error.
     */
    fun <T> answerOf(call: (onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call({ result = Result.success(it) }, { result = Result.failure(it) })
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: throw AssertionError("no answer within 20 s")
    }
}
