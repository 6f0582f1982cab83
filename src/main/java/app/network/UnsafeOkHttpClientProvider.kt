package app.network

import okhttp3.OkHttpClient

/**
 * OkHttp builders that check the server certificate and host name with the platform's trust store
 * and OkHttp's host name check, as the token refresh client uses them. Each read of
 * [unsafeOkHttpBuilder] gives a new builder, so interceptors added to one client do not reach the
 * next. The builders come from one client, so the trust store and its certificate index are read
 * once, not once per client.
 */
object UnsafeOkHttpClientProvider {

    private val client = OkHttpClient()

    @JvmStatic
    val unsafeOkHttpBuilder: OkHttpClient.Builder
        get() = client.newBuilder()
}
