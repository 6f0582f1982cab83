/*
 * Signs a user in through the OAuth authorization-code flow of the AppAuth library. The
 * presenter's onViewStartReady leads to openLoginWebPage, which fetches the issuer configuration.
 * onLoginConfigFetched then builds the request and launches it through loginLauncher.
 * onLoginResult exchanges the returned code for tokens, and onTokensReceived either offers a
 * biometric dialog or stores the refresh token in AppSession and hands the access token to
 * LoginPresenter.getUserInfo. pendingRefreshToken and pendingAccessToken carry the tokens from
 * startBiometricAlgorithm until the return from settings. The companion methods take the activity
 * explicitly, and popups must run on the UI thread.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.launch.EmailLaunch
import app.launch.FeedbackLaunch
import app.launch.ActivityLaunch
import app.launch.ServiceSelectionLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.LoginRegistrationView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.AppAuthLoginPresenter
import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.LoginPresenter
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.ui.util.DialogUtil
import com.lorrivia.mobile.edistribuzione.ui.util.NegativeListener
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import config.BackendHost
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import net.openid.appauth.connectivity.ConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL

/**
 * Login with a full account. The sign-in service's page opens through AppAuth (net.openid); the
 * code it sends back is exchanged for tokens, biometric login is offered, and LoginPresenter then
 * reads the user's info with the access token and saves the user.
 */
class AppAuthLoginActivity : BaseActivity<AppAuthLoginPresenter, LoginRegistrationView>(), LoginRegistrationView {

    companion object {
        /**
         * Boolean intent extra, false when absent; when true, onLoginConfigFetched adds
         * login_form=spid to the authorization request.
         */
        const val KEY_OPEN_SPID_LOGIN_FORM = "KEY_OPEN_SPID_LOGIN_FORM"

        /**
         * Issuer base address; it goes through BackendHost.url before its configuration is
         * fetched.
         */
        private const val ISSUER = "https://portal.example/PortaleClienti"
        private const val CLIENT_ID = "edistribuzione-app"
        /**
         * The token exchange reuses the redirect URI of the request, so a change here must match
         * what the authorization server accepts for this client.
         */
        private const val REDIRECT_URI = "com.lorrivia.mobile.edistribuzione:/oauth2redirect"
        /**
         * Space-separated OAuth scopes, set on every authorization request.
         */
        private const val SCOPE = "openid api refresh_token"

        /**
         * The issuer's configuration is in: the login page opens with the stored user's email as
         * hint. A failed fetch shows the error and leads home.
         */
        @JvmStatic
        fun onLoginConfigFetched(
            activity: AppAuthLoginActivity,
            configuration: AuthorizationServiceConfiguration?,
            exception: AuthorizationException?
        ) {
            // Either a missing configuration or an exception alone is enough to abort; the same
            // runnable is used by showErrorAndGoToHome.
            if (configuration == null || exception != null) {
                activity.runOnUiThread(AppAuthLoginRunnable(activity, 1))
                return
            }
            // Requests an authorization code rather than tokens, so a separate token exchange
            // follows in onLoginResult.
            val request = AuthorizationRequest.Builder(configuration, CLIENT_ID, ResponseTypeValues.CODE, Uri.parse(REDIRECT_URI))
                .setScope(SCOPE)
                .setLoginHint(activity.presenter.emailFromUser)
            // The safe call makes a null intent count as false, so the spid parameter is added
            // only on an explicit true extra.
            if (activity.intent?.getBooleanExtra(KEY_OPEN_SPID_LOGIN_FORM, false) == true) {
                request.setAdditionalParameters(mapOf("login_form" to "spid"))
            }
            // An ActivityNotFoundException means no installed app can show the login page, and a
            // different runnable handles that case.
            try {
                activity.loginLauncher.launch(activity.authService.getAuthorizationRequestIntent(request.build()))
            } catch (e: ActivityNotFoundException) {
                activity.runOnUiThread(AppAuthLoginRunnable(activity, 0))
            }
        }

        /**
         * The login page answered: a code is exchanged for tokens, an error is shown, and a
         * closed page logs out to the splash.
         */
        @JvmStatic
        fun onLoginResult(activity: AppAuthLoginActivity, result: ActivityResult) {
            // Data is null when the page returns without a result, so response and exception are
            // both null and the second branch sends the user to the splash.
            val data = result.data
            val response = data?.let { AuthorizationResponse.fromIntent(it) }
            val exception = data?.let { AuthorizationException.fromIntent(it) }
            when {
                // The response is checked first; the token is accepted only with a non-null access
                // token and no exception, which is what lets onTokensReceived use accessToken!!.
                response != null -> activity.authService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, tokenException ->
                    if (tokenResponse?.accessToken != null && tokenException == null) activity.onTokensReceived(tokenResponse)
                    else postErrorPopup(activity, activity.getString(R.string.service_not_available))
                }
                // A user cancel is handled like an empty result and goes to the splash with the
                // same flags as the back button; every other error shows its description or the
                // generic message.
                exception == null || exception.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code ->
                    activity.goToSplash(true, true, false, false, false)
                else -> postErrorPopup(activity, exception.errorDescription ?: activity.getString(R.string.service_not_available))
            }
        }

        /**
         * Back from the system settings, where a biometric could be enrolled: the biometric
         * step runs again with the tokens it had.
         */
        @JvmStatic
        fun onRepeatBiometricResult(activity: AppAuthLoginActivity, @Suppress("UNUSED_PARAMETER") result: ActivityResult) {
            // Reruns with the tokens saved by the last startBiometricAlgorithm; they are empty
            // strings if that never ran.
            activity.startBiometricAlgorithm(activity.pendingRefreshToken, activity.pendingAccessToken)
        }

        @JvmStatic
        fun postInvalidBrowserPopup(activity: AppAuthLoginActivity) {
            PopupDialogUtils.showPopup(activity, false,
                activity.getString(R.string.title_attention),
                activity.getString(R.string.login_browser_missing),
                activity.getString(R.string.ok),
                null,
                null,
                true,
                false, false, AppAuthLoginAcceptListener(activity))
        }

        /**
         * Same popup layout as postInvalidBrowserPopup, but it shows the generic service message
         * and takes a different accept listener.
         */
        @JvmStatic
        fun postErrorAndGoToHome(activity: AppAuthLoginActivity) {
            PopupDialogUtils.showPopup(activity, false,
                activity.getString(R.string.title_attention),
                activity.getString(R.string.service_not_available),
                activity.getString(R.string.ok),
                null,
                null,
                true,
                false, false, AppAuthAcceptedListener(activity))
        }

        /**
         * Accepting the popup opens the login page again; "Recupera dati" opens the password
         * recovery with the user's e-mail.
         */
        @JvmStatic
        fun postErrorPopup(activity: AppAuthLoginActivity, message: String) {
            // Positive button OK, negative button data recovery; a missing e-mail is passed as an
            // empty string.
            PopupDialogUtils.showPopup(activity, false,
                activity.getString(R.string.title_attention),
                message,
                activity.getString(R.string.ok),
                activity.getString(R.string.access_recover_data),
                null,
                true,
                true, false, AppAuthInvalidateTokenListener(activity),
                NegativeListener { Navigator.openResetPassword(EmailLaunch(activity, true, activity.presenter.emailFromUser ?: "")) })
        }
    }

    override val activityModule
        get() = kodeinModule
    override val layoutResourceId
        get() = R.layout.activity_app_auth_login
    override val presenter: AppAuthLoginPresenter by injector.instance()

    /**
     * The provider builds a LoginPresenter around this activity, and Kodein resolves the six other
     * arguments by type.
     */
    private val kodeinModule = Kodein.Module(init = {
        bind<AppAuthLoginPresenter>() with provider {
            LoginPresenter(this@AppAuthLoginActivity,
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance(),
                kodein.instance()
            )
        }
    })

    /**
     * AppAuth opens only https addresses on its own; the backend setting may point at a plain
     * http server on this machine.
     */
    private val connectionBuilder = ConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }

    /**
     * Lazy, so it is created on first use; onDestroy touches it, so it is created there if it was
     * never used and then disposed at once.
     */
    internal val authService by lazy {
        AuthorizationService(this, AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).build())
    }

    /**
     * AndroidX requires launchers to be registered before the activity starts, which field
     * initialisation ensures; index 0 is the login-page result.
     */
    @Suppress("UNCHECKED_CAST")
    internal val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AppAuthLoginResultListener(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Index 1 marks the return from system settings, which onRepeatBiometricResult handles.
     */
    @Suppress("UNCHECKED_CAST")
    val repeatBiometricAlgorithmLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AppAuthLoginResultListener(this, 1) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Empty until startBiometricAlgorithm stores the tokens of the current attempt.
     */
    internal var pendingRefreshToken = ""
    internal var pendingAccessToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen keeps waiting for the page it opened before.
        if (savedInstanceState == null) presenter.onViewStartReady()
    }

    /**
     * Releases the AppAuth service after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        authService.dispose()
    }

    /**
     * Back leaves the login and goes to the splash, using the same flags as a cancelled login
     * page.
     */
    override fun onBackPressed() {
        goToSplash(true, true, false, false, false)
    }

    /**
     * Biometric login is offered unless the user refused it before; without a biometric sensor
     * the login goes on with the tokens.
     */
    internal fun onTokensReceived(tokenResponse: TokenResponse) {
        // A refusal is stored as "NO" under "bioAccess"; a missing key reads as "" and does not
        // count as a refusal.
        val refused = PreferencesHolder.preferences.getString("bioAccess", "") == "NO"
        // Fingerprint is checked before face, so a device with both shows only the fingerprint
        // dialog; neither dialog can be cancelled, so the user must choose.
        when {
            !refused && BiometricAuthHelper.isFingerPrintBiometricAvailable(this) ->
                DialogUtil.showDialog(this, cancelable = false,
                    title = getString(R.string.fingerprint_access),
                    htmlTextLink = "file:///android_asset/popup_msg/biometric_fingerprint.html",
                    image = ContextCompat.getDrawable(this, R.drawable.ic_fingerprint),
                    showPositiveButton = true, positiveButtonText = getString(R.string.biometric_enable),
                    positiveListener = BiometricEnableAcceptListener(this, tokenResponse),
                    showNegativeButton = true, negativeButtonText = getString(R.string.biometric_not_now),
                    negativeListener = BiometricDeclineListener(tokenResponse, this))
            // The face dialog uses the Confirm listener variants instead of the fingerprint ones.
            !refused && BiometricAuthHelper.isFaceBiometricAvailable(this) ->
                DialogUtil.showDialog(this, cancelable = false,
                    title = getString(R.string.face_recognition_access),
                    htmlTextLink = "file:///android_asset/popup_msg/biometric_face.html",
                    image = ContextCompat.getDrawable(this, R.drawable.ic_face_recognition),
                    showPositiveButton = true, positiveButtonText = getString(R.string.biometric_enable),
                    positiveListener = BiometricEnableConfirmListener(this, tokenResponse),
                    showNegativeButton = true, negativeButtonText = getString(R.string.biometric_not_now),
                    negativeListener = BiometricDeclineConfirmListener(tokenResponse, this))
            else -> {
                // A null refresh token is stored as an empty string; the access token is non-null
                // because of the check in onLoginResult.
                AppSession.setGlobalRefreshToken(tokenResponse.refreshToken ?: "")
                (presenter as LoginPresenter).getUserInfo(tokenResponse.accessToken!!)
            }
        }
    }

    /**
     * The refresh token is kept behind the biometric key; AppAuthBiometricCallback goes on with
     * the login.
     */
    fun startBiometricAlgorithm(refreshToken: String, accessToken: String) {
        // Saved so a later return from settings can restart the biometric step with the same
        // tokens.
        pendingRefreshToken = refreshToken
        pendingAccessToken = accessToken
        BiometricAuthHelper.authenticateToEncrypt(this, refreshToken, AppAuthBiometricCallback(refreshToken, this, accessToken))
    }

    /**
     * AppAuth reads the OpenID discovery document under the issuer, using the custom connection
     * builder so a plain-http backend also works; the result arrives in onLoginConfigFetched.
     */
    override fun openLoginWebPage() {
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(BackendHost.url(ISSUER)),
            AppAuthLoginResultListener(this, 0),
            connectionBuilder
        )
    }

    /**
     * Posted to the UI thread, because popups must be shown from the UI thread.
     */
    override fun showErrorPopup(errorMsg: String) {
        runOnUiThread { postErrorPopup(this, errorMsg) }
    }

    /**
     * Uses the same runnable as a failed configuration fetch, so both paths end the same way.
     */
    override fun showErrorAndGoToHome() {
        runOnUiThread(AppAuthLoginRunnable(this, 1))
    }

    override fun openFullRegistration() {
        Navigator.openFullRegistration(ServiceSelectionLaunch(this, true))
    }

    override fun goToMainMenu(user: User) {
        Navigator.openHomePage(FeedbackLaunch(this))
    }

    override fun goToValidatePhoneNumber(user: User) {
        Navigator.openValidatePhoneNumber(ActivityLaunch(this, true))
    }
}
