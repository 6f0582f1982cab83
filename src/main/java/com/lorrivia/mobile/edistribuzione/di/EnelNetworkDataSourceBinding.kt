/*
 * Builds the EnelNetworkDataSourceImpl for Kodein from eleven EnelNetworkApi instances, each on
 * its own OkHttpClient. Every block runs the same steps in the same order. It fetches an
 * InstanceProvider, wraps it in a TokenRefreshInterceptor and makes a logger at the level chosen
 * once from BuildConfig.BUILD_TYPE. It then builds a client with 210-second connect, read and
 * write timeouts and hands an RxJava2-enabled Retrofit.Builder, the client and a base URL from
 * BackendHost.url to NetworkHelpers.createService. All eleven APIs share one type and are passed
 * positionally, so only their order in the final constructor call decides which host backs which
 * role.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.calvivik.InstanceProvider
import com.lorrivia.mobile.edistribuzione.BuildConfig
import com.lorrivia.mobile.edistribuzione.TokenRefreshInterceptor
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelNetworkApi
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelNetworkDataSourceImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import config.BackendHost
import helpers.NetworkHelpers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * Every invoke repeats the whole setup and returns a new data source with eleven new clients; how
 * often that happens depends on the scope this provider is registered with.
 */
internal object EnelNetworkDataSourceBinding : (NoArgBindingKodein) -> EnelNetworkDataSourceImpl {
    override fun invoke(it: NoArgBindingKodein): EnelNetworkDataSourceImpl {
        // Each API gets its own client: 210 s timeouts, body logging in debug builds, then the token interceptor
        val mockTokenRefresher = it.kodein.instance<InstanceProvider>()
        // Each client gets its own interceptor around the provider fetched just above; no
        // interceptor is shared between clients.
        val mockTokenInterceptor = TokenRefreshInterceptor(mockTokenRefresher)
        val mockLogging = HttpLoggingInterceptor()
        // Exact string comparison: BUILD_TYPE "debug" gives BODY, while "release" or a variant
        // such as "debugMinified" gives NONE. The one logLevel is reused by every logger below.
        val logLevel = if (BuildConfig.BUILD_TYPE == "debug") HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        mockLogging.level = logLevel
        // A fresh builder per API gives each client its own connection pool and dispatcher, so no
        // two clients share connections, even those aimed at the same host.
        val mockBuilder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // Read and write limits apply to each socket operation rather than to the whole call, so a
        // transfer that keeps moving data can exceed 210 seconds in total.
        mockBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(mockLogging)
        // Added after the logger, so as an OkHttp application interceptor it runs inside it. The
        // logged request is the one before TokenRefreshInterceptor acts, and the logged response
        // is whatever it returns. Swapping the two lines changes what the logs show.
        mockBuilder.addInterceptor(mockTokenInterceptor)
        // build() copies the builder's settings, so later edits to mockBuilder would not reach
        // mockClient.
        val mockClient = mockBuilder.build()
        // The only adapter set on the Retrofit.Builder is RxJava2's, which lets interface methods
        // return RxJava 2 types. The cast throws ClassCastException if createService returns
        // anything other than an EnelNetworkApi.
        val mockApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            mockClient,
            BackendHost.url("https://mock.example/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // The remaining ten blocks repeat the mock steps with new objects and another base URL.
        // Each asks Kodein for InstanceProvider afresh, and whether that yields the same object
        // depends on its binding.
        val appTokenRefresher = it.kodein.instance<InstanceProvider>()
        val appTokenInterceptor = TokenRefreshInterceptor(appTokenRefresher)
        // This client and every one after it gets its logger from
        // NetworkHelpers.createLoggingInterceptor, at the same level as the mock client's
        // logger.
        val appLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val appBuilder = OkHttpClient.Builder()
        appBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(appLogging)
        appBuilder.addInterceptor(appTokenInterceptor)
        val appClient = appBuilder.build()
        // Same host as secondAppApi below, but a separate client, interceptors and connection
        // pool.
        val appApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            appClient,
            BackendHost.url("https://app-api.example/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        val portalTokenRefresher = it.kodein.instance<InstanceProvider>()
        val portalTokenInterceptor = TokenRefreshInterceptor(portalTokenRefresher)
        val portalLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val portalBuilder = OkHttpClient.Builder()
        portalBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(portalLogging)
        portalBuilder.addInterceptor(portalTokenInterceptor)
        val portalClient = portalBuilder.build()
        val portalApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            portalClient,
            BackendHost.url("https://portal.example/customers/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Shares its host with secondPlatformApi but not its client.
        val platformTokenRefresher = it.kodein.instance<InstanceProvider>()
        val platformTokenInterceptor = TokenRefreshInterceptor(platformTokenRefresher)
        val platformLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val platformBuilder = OkHttpClient.Builder()
        platformBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(platformLogging)
        platformBuilder.addInterceptor(platformTokenInterceptor)
        val platformClient = platformBuilder.build()
        val platformApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            platformClient,
            BackendHost.url("https://platform-api.example/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Second client for app-api.example. A token interceptor or provider change made for
        // appApi must be repeated here, since nothing links the two blocks.
        val secondAppTokenRefresher = it.kodein.instance<InstanceProvider>()
        val secondAppTokenInterceptor = TokenRefreshInterceptor(secondAppTokenRefresher)
        val secondAppLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val secondAppBuilder = OkHttpClient.Builder()
        secondAppBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(secondAppLogging)
        secondAppBuilder.addInterceptor(secondAppTokenInterceptor)
        val secondAppClient = secondAppBuilder.build()
        val secondAppApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            secondAppClient,
            BackendHost.url("https://app-api.example/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Second client for platform-api.example, built exactly like platformApi; keep both blocks
        // in step when changing either.
        val secondPlatformTokenRefresher = it.kodein.instance<InstanceProvider>()
        val secondPlatformTokenInterceptor = TokenRefreshInterceptor(secondPlatformTokenRefresher)
        val secondPlatformLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val secondPlatformBuilder = OkHttpClient.Builder()
        secondPlatformBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(secondPlatformLogging)
        secondPlatformBuilder.addInterceptor(secondPlatformTokenInterceptor)
        val secondPlatformClient = secondPlatformBuilder.build()
        val secondPlatformApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            secondPlatformClient,
            BackendHost.url("https://platform-api.example/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Base URL with two path segments, customer/api/, reused unchanged by secondCustomerApi
        // below.
        val customerTokenRefresher = it.kodein.instance<InstanceProvider>()
        val customerTokenInterceptor = TokenRefreshInterceptor(customerTokenRefresher)
        val customerLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val customerBuilder = OkHttpClient.Builder()
        customerBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(customerLogging)
        customerBuilder.addInterceptor(customerTokenInterceptor)
        val customerClient = customerBuilder.build()
        val customerApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            customerClient,
            BackendHost.url("https://gateway.example/customer/api/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Third pair with a duplicated URL. Its position, eighth, in the constructor call is what
        // tells it apart from customerApi.
        val secondCustomerTokenRefresher = it.kodein.instance<InstanceProvider>()
        val secondCustomerTokenInterceptor = TokenRefreshInterceptor(secondCustomerTokenRefresher)
        val secondCustomerLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val secondCustomerBuilder = OkHttpClient.Builder()
        secondCustomerBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(secondCustomerLogging)
        secondCustomerBuilder.addInterceptor(secondCustomerTokenInterceptor)
        val secondCustomerClient = secondCustomerBuilder.build()
        val secondCustomerApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            secondCustomerClient,
            BackendHost.url("https://gateway.example/customer/api/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Deepest base path, payment/api/manager/; every endpoint path resolves under all three
        // segments unless it starts with '/'.
        val paymentTokenRefresher = it.kodein.instance<InstanceProvider>()
        val paymentTokenInterceptor = TokenRefreshInterceptor(paymentTokenRefresher)
        val paymentLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val paymentBuilder = OkHttpClient.Builder()
        paymentBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(paymentLogging)
        paymentBuilder.addInterceptor(paymentTokenInterceptor)
        val paymentClient = paymentBuilder.build()
        val paymentApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            paymentClient,
            BackendHost.url("https://gateway.example/payment/api/manager/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Faults gateway client, the only one whose base path ends in app/.
        val faultsTokenRefresher = it.kodein.instance<InstanceProvider>()
        val faultsTokenInterceptor = TokenRefreshInterceptor(faultsTokenRefresher)
        val faultsLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val faultsBuilder = OkHttpClient.Builder()
        faultsBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(faultsLogging)
        faultsBuilder.addInterceptor(faultsTokenInterceptor)
        val faultsClient = faultsBuilder.build()
        val faultsApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            faultsClient,
            BackendHost.url("https://gateway.example/faults/api/app/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // The only client on metering.example; it is the last argument of the constructor.
        val measuresTokenRefresher = it.kodein.instance<InstanceProvider>()
        val measuresTokenInterceptor = TokenRefreshInterceptor(measuresTokenRefresher)
        val measuresLogging = NetworkHelpers.createLoggingInterceptor(null, 1, null, logLevel)
        val measuresBuilder = OkHttpClient.Builder()
        measuresBuilder.connectTimeout(210L, unit).readTimeout(210L, unit).writeTimeout(210L, unit)
            .addInterceptor(measuresLogging)
        measuresBuilder.addInterceptor(measuresTokenInterceptor)
        val measuresClient = measuresBuilder.build()
        val measuresApi = NetworkHelpers.createService(
            Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            measuresClient,
            BackendHost.url("https://metering.example/measures/"),
            EnelNetworkApi::class.java
        ) as EnelNetworkApi

        // Eleven positional EnelNetworkApi arguments: mock, app, portal, platform, second app,
        // second platform, customer, second customer, payment, faults, measures. Because all share
        // one type, a swapped pair still compiles yet sends that role's calls to the wrong host.
        return EnelNetworkDataSourceImpl(
            mockApi,
            appApi,
            portalApi,
            platformApi,
            secondAppApi,
            secondPlatformApi,
            customerApi,
            secondCustomerApi,
            paymentApi,
            faultsApi,
            measuresApi
        )
    }
}
