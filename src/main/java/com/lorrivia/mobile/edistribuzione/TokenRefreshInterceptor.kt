/*
 * OkHttp interceptor that replays a request once after a 401 or 403 answer, using a freshly
 * obtained OAuth access token. On such an answer it asks OAuthTokenProvider for a new token and
 * reads the user's ID and email with it through a user-info repository. That repository runs on
 * Retrofit services this class builds itself. It then stores the new token on the locally saved
 * current user and resends the original request with a new Authorization header. A refresh is
 * tried only when AppSession holds a non-empty refresh token, and every network and database call
 * here blocks the OkHttp thread.
 */
package com.lorrivia.mobile.edistribuzione

import android.util.Log
import app.enel.repository.EnelUserInfoRepository
import app.enel.repository.UserLocalDataSource
import app.model.Token
import app.model.User
import app.network.UnsafeOkHttpClientProvider
import app.calvivik.InstanceProvider
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelNetworkApi
import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelNetworkDataSourceImpl
import com.lorrivia.mobile.edistribuzione.model.dto.enelapi.AccessTokenResponse
import com.lorrivia.mobile.edistribuzione.util.OAuthTokenProvider
import com.google.gson.Gson
import config.BackendHost
import helpers.NetworkHelpers
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * database backs the local user store; the network stack is built in init, so each instance
 * creates eleven separate OkHttp clients and services.
 */
class TokenRefreshInterceptor(val database: InstanceProvider) : Interceptor {
    private val enelAppNetwork: EnelNetworkDataSourceImpl
    private val getUserInfo: EnelUserInfoRepository
    private val userRepository: UserLocalDataSource

    /**
     * Each service gets its own client with 210-second connect, read and write timeouts and its
     * own logging interceptor. Bodies are logged only when BUILD_TYPE is exactly debug; this check
     * is case-sensitive, unlike the ignore-case check in the Application class.
     */
    init {
        val level = if (BuildConfig.BUILD_TYPE == "debug") HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val timeOutInSec: Long = 210

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = level
        val client = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor).build()
        val mockApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client, BackendHost.url("https://mock-api.example/"), EnelNetworkApi::class.java)

        val loggingInterceptor2 = HttpLoggingInterceptor()
        loggingInterceptor2.level = level
        val client2 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor2).build()
        val appApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client2, BackendHost.url("https://app-api.example/"), EnelNetworkApi::class.java)

        val loggingInterceptor3 = HttpLoggingInterceptor()
        loggingInterceptor3.level = level
        val client3 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor3).build()
        val portalApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client3, BackendHost.url("https://portal.example/PortaleClienti/"), EnelNetworkApi::class.java)

        val loggingInterceptor4 = HttpLoggingInterceptor()
        loggingInterceptor4.level = level
        val client4 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor4).build()
        val platformApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client4, BackendHost.url("https://platform-api.example/"), EnelNetworkApi::class.java)

        val loggingInterceptor5 = HttpLoggingInterceptor()
        loggingInterceptor5.level = level
        val client5 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor5).build()
        // appApi2, platformApi2 and customerApi2 use the same base URLs as appApi, platformApi and
        // customerApi but sit on separate clients.
        val appApi2: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client5, BackendHost.url("https://app-api.example/"), EnelNetworkApi::class.java)

        val loggingInterceptor6 = HttpLoggingInterceptor()
        loggingInterceptor6.level = level
        val client6 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor6).build()
        val platformApi2: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client6, BackendHost.url("https://platform-api.example/"), EnelNetworkApi::class.java)

        val loggingInterceptor7 = HttpLoggingInterceptor()
        loggingInterceptor7.level = level
        val client7 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor7).build()
        val measureApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client7, BackendHost.url("https://measure-api.example/xs/misure/"), EnelNetworkApi::class.java)

        val loggingInterceptor8 = HttpLoggingInterceptor()
        loggingInterceptor8.level = level
        val client8 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor8).build()
        val customerApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client8, BackendHost.url("https://gateway.example/xs/custeng/api/"), EnelNetworkApi::class.java)

        val loggingInterceptor9 = HttpLoggingInterceptor()
        loggingInterceptor9.level = level
        val client9 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor9).build()
        val customerApi2: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client9, BackendHost.url("https://gateway.example/xs/custeng/api/"), EnelNetworkApi::class.java)

        val loggingInterceptor10 = HttpLoggingInterceptor()
        loggingInterceptor10.level = level
        val client10 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor10).build()
        val faultApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client10, BackendHost.url("https://gateway.example/xs/guasti/api/app/"), EnelNetworkApi::class.java)

        val loggingInterceptor11 = HttpLoggingInterceptor()
        loggingInterceptor11.level = level
        val client11 = UnsafeOkHttpClientProvider.unsafeOkHttpBuilder.connectTimeout(timeOutInSec, TimeUnit.SECONDS).readTimeout(timeOutInSec, TimeUnit.SECONDS).writeTimeout(timeOutInSec, TimeUnit.SECONDS).addInterceptor(loggingInterceptor11).build()
        val paymentApi: EnelNetworkApi = NetworkHelpers.createService(Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()), client11, BackendHost.url("https://gateway.example/xs/epayment/api/manager/"), EnelNetworkApi::class.java)

        // Arguments are positional, so their order must follow the data source constructor's
        // parameters. It differs from the order the services are built above: paymentApi is passed
        // before faultApi and measureApi.
        enelAppNetwork = EnelNetworkDataSourceImpl(mockApi, appApi, portalApi, platformApi, appApi2, platformApi2, customerApi, customerApi2, paymentApi, faultApi, measureApi)

        getUserInfo = EnelUserInfoRepository(enelAppNetwork)
        userRepository = UserLocalDataSource(database)
    }

    /**
     * Returns nothing. If the store yields a current user, that user's token is replaced with the
     * given one and saved; with no current user the new token is not stored anywhere. currentUser
     * is read twice, once for the null check and once to get the user.
     */
    private fun getCurrentUser(token: Token) {
        val currentUser = userRepository.currentUser
        val isExist = currentUser.blockingGet() != null
        if (isExist) {
            val user = currentUser.blockingGet()
            overrideNewUserData(token, user)
        }
    }

    /**
     * Mutates the user object in place and saves it as the current user, overwriting whatever
     * token was stored before.
     */
    private fun overrideNewUserData(token: Token, user: User) {
        user.token = token
        userRepository.saveCurrentUser(user)
    }

    /**
     * Returns null, meaning the original response is kept, when AppSession has no refresh token or
     * when the token call fails or has no body. Otherwise it returns a copy of the failed request
     * with Authorization set to Bearer plus the new access token.
     */
    private fun getNewRequest(originalResponse: Response): Request? {
        var newRequest: Request? = null
        // A null refresh token is treated like an empty one, so both skip the refresh entirely.
        val refreshToken = AppSession.globalRefreshToken ?: ""
        if (refreshToken.isNotEmpty()) {
            // Synchronous call on the interceptor's thread; on success its body is parsed as JSON
            // into AccessTokenResponse.
            val newTokenData = OAuthTokenProvider.generateUpdatedToken()
            if (newTokenData.isSuccessful && newTokenData.body != null) {
                val gson = Gson()
                val response =
                    gson.fromJson(newTokenData.body!!.string(), AccessTokenResponse::class.java)
                Log.i("OkHttp", "generateUpdatedToken")
                // A successful response without access_token throws NullPointerException here, and
                // it propagates out of intercept and fails the call.
                val token = response.access_token!!
                val userInfo = getUserInfo.getUserInfo("Bearer $token")
                // userInfo is subscribed once per field, so the user-info endpoint is called twice
                // with the same token. A missing ID or email becomes an empty string.
                val userID = userInfo.blockingGet().userID ?: ""
                val email = userInfo.blockingGet().email ?: ""
                // The stored Token is built from the access token plus the user's ID and email,
                // not from the raw token response.
                val newToken = OAuthTokenProvider.createNewRequestToken(token, userID, email)
                // update user data
                getCurrentUser(newToken)
                // header() replaces any existing Authorization value; method, URL and body are
                // copied from the request that produced the failed response.
                newRequest = originalResponse.request.newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()
            }
        }
        return newRequest
    }

    /**
     * A 401 or 403 triggers at most one refresh attempt. The retried response is returned as is,
     * even if it is again 401 or 403, so the interceptor never loops.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires OkHttp's RealInterceptorChain; any other Chain implementation, such as
        // a test stub, makes this line throw ClassCastException.
        val realChain = chain as RealInterceptorChain
        // The value named request is the first response from the server.
        val request = realChain.proceed(realChain.request())
        if (request.code == 401 || request.code == 403) {
            val newRequest = getNewRequest(request)
            if (newRequest != null) {
                // The first response is closed before the retry so its body and connection are
                // released. When no new request can be built, it is returned open to the caller
                // instead.
                request.close()
                return realChain.proceed(newRequest)
            }
        }
        return request
    }
}
