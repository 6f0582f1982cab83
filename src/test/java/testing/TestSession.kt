package testing

import android.content.Context
import android.os.Looper
import app.model.GetUserDataRequest
import app.model.User
import app.response.GetUserDataResponse
import app.usecase.UserDataInteractor
import api.UserDao
import app.view2.LoginRegistrationView
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonParser
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.presenter.app_auth_login.LoginPresenter
import config.BackendHost
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared test fixture: a signed-in full user, as the app's own login leaves it.
 *
 * `TestSession.signIn()` (call it after `backend.BackendStandIn.start()`, under Robolectric) signs in the backend
 * stand-in's seeded full user (mario.rossi@example.it / Password1, two PODs) and returns the stored [User]:
 * 1. the sign-in stand-in's token endpoint gives an access and a refresh token (password grant; AppAuthLoginActivity
 *    gets the same pair from the code exchange);
 * 2. the refresh token goes to AppSession.globalRefreshToken, as AppAuthLoginActivity.onTokensReceived puts it;
 * 3. the app's own LoginPresenter, built from the Application's Kodein as AppAuthLoginActivity builds it, runs
 *    getUserInfo(accessToken): userinfo -> preference Access=full -> the Realm user saved with its token
 *    (Token(AuthSession(sessionId = access token, userId, userInfo))) -> stored PODs deleted -> getUserData ->
 *    preference SPID=YES (the seeded user has a SPID code, so bioAccess is removed and BiometricAuthHelper
 *    .deleteAllBiometricData() also empties AppSession.globalRefreshToken, as in the app) -> goToMainMenu.
 * The login stores no "user_id" preference and no PODs (Home's getSupplies loads them). A test that needs the token
 * renewal sets AppSession.globalRefreshToken itself.
 * `signIn(email, password)` signs in another user of the stand-in's state. A failed step throws AssertionError.
 * `accessToken()` is the stored user's token (the sessionId the app sends as "Bearer ...").
 */
object TestSession {

    const val EMAIL = "mario.rossi@example.it"
    const val PASSWORD = "Password1"

    private const val TOKEN_URL = "https://portal.example/PortaleClienti/services/oauth2/token"

    fun signIn(email: String = EMAIL, password: String = PASSWORD): User {
        val app = RuntimeEnvironment.getApplication() as EDistApp
        val tokens = OkHttpClient().newCall(Request.Builder().url(BackendHost.url(TOKEN_URL))
            .post(FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build())
            .build()).execute().use { answer ->
            val body = answer.body!!.string()
            if (!answer.isSuccessful) throw AssertionError("token endpoint: ${answer.code} $body")
            JsonParser.parseString(body).asJsonObject
        }
        AppSession.setGlobalRefreshToken(tokens.get("refresh_token").asString)

        val view = LoginView(app)
        val kodein = app.kodein
        val presenter = LoginPresenter(view, kodein.instance(), kodein.instance(), kodein.instance(), kodein.instance(),
            kodein.instance(), kodein.instance())
        presenter.getUserInfo(tokens.get("access_token").asString)
        val end = System.currentTimeMillis() + 20_000
        while (view.outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        presenter.destroy()
        if (view.outcome != "main menu") throw AssertionError("login ended with: ${view.outcome ?: "no answer within 20 s"}")
        return currentUser()
    }

    /**
     * What Home does right after the login (HomePresenter2.getUserData -> SaveUserProfileHandler): the stand-in's
     * profile (getUserData) stored on the user, so User.isFull() holds for the seeded user (its PODValidate).
     * The login alone stores no profile. Returns the stored user.
     */
    fun loadProfile(): User {
        val kodein = (RuntimeEnvironment.getApplication() as EDistApp).kodein
        val user = currentUser()
        var outcome: Any? = null
        kodein.instance<UserDataInteractor>().execute("Bearer ${accessToken()}", "Android-${user.id}",
            GetUserDataRequest(user.email), { outcome = it }, { outcome = it })
        val end = System.currentTimeMillis() + 20_000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        user.data = outcome as? GetUserDataResponse ?: throw AssertionError("getUserData ended with: ${outcome ?: "no answer within 20 s"}")
        kodein.instance<UserDao>().saveCurrentUser(user).blockingGet()
        return currentUser()
    }

    /** The Realm user as the app's use cases read it (the bound UserDao). */
    fun currentUser(): User =
        (RuntimeEnvironment.getApplication() as EDistApp).kodein.instance<UserDao>().getCurrentUser().blockingGet()
            ?: throw AssertionError("no stored user")

    fun accessToken(): String = currentUser().token.result!!.sessionId!!

    /** The login screen's side of LoginPresenter: records where the login ended. */
    private class LoginView(private val context: Context) : LoginRegistrationView {
        var outcome: String? = null
        override fun getCtx() = context
        override fun goToMainMenu(user: User) { outcome = "main menu" }
        override fun goToValidatePhoneNumber(user: User) { outcome = "validate phone number" }
        override fun showError(errorMsg: String) { outcome = "error $errorMsg" }
        override fun showGenericError() { outcome = "generic error" }
        override fun showDatabaseGenericError(errorMsg: String) { outcome = "database error $errorMsg" }
        override fun showNotCancelableError(msg: String) { outcome = "error $msg" }
        override fun showErrorPopup(errorMsg: String) { outcome = "error popup $errorMsg" }
        override fun showErrorAndGoToHome() { outcome = "error, go home" }
        override fun openLoginWebPage() { outcome = "login page" }
        override fun openFullRegistration() { outcome = "full registration" }
        override fun goToSplash(openExtendedHome: Boolean, updateDB: Boolean, hasExpiredAccess: Boolean,
                                forceSplash: Boolean, goToReportInterruption: Boolean) { outcome = "splash" }
    }
}
