package com.lorrivia.mobile.edistribuzione.network

import com.github.salomonbrys.kodein.Kodein
import testing.AppTest

/**
 * Runs each test against the backend stand-in (testing.AppTest), through the DI container of the Application that the
 * manifest names (EDistApp: appModule, domainModule, dataModule).
 */
abstract class BackendTest : AppTest() {

    val kodein: Kodein get() = app.kodein

    /**
     * Makes a use case's call and idles the main looper, where the use cases deliver, until one of the two callbacks
     * ran: the mapped answer, or the error.
     */
    fun <T> answerOf(call: (onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call({ result = Result.success(it) }, { result = Result.failure(it) })
        return waitFor("an answer") { result }
    }
}
