package com.lorrivia.mobile.edistribuzione.access

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.AppAuthLoginActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.DemolitionGripSPIDActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.launch.SpidLoginLaunch
import app.model.AccessLevel
import app.navigation.Navigator
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import testing.TestSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Jobs 5-7: the login through AppAuth against the stand-in's sign-in (the browser step answered by the stand-in's
 * redirect, handed back through AppAuth's own AuthorizationManagementActivity), the biometric offer and quick login,
 * and the logout from the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AccessTest() {

    @Before
    fun aBrowserAndNoSpid() {
        ShadowBiometricPrompt.reset()
        // AppAuth opens its page only in a browser it finds among the installed packages.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            signatures = arrayOf(Signature("30820122"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http"); addDataScheme("https")
        })
        // A SPID code makes the login drop the biometric data (SPID users sign in without it).
        backend.state().user(TestSession.EMAIL).addProperty("spidCode", "")
    }

    private fun fingerprint() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    /**
     * Passes the biometric prompt [activity] shows. Robolectric's prompt drops the CryptoObject it is given and
     * answers with none, so the success here carries the cipher the app handed androidx's prompt (its view model).
     */
    private fun passTheBiometricPrompt(activity: FragmentActivity) {
        waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        val crypto = ReflectionHelpers.callInstanceMethod<BiometricPrompt.CryptoObject>(
            ViewModelProvider(activity)[BiometricViewModel::class.java], "getCryptoObject")
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        ReflectionHelpers.setStaticField(ShadowBiometricPrompt::class.java, "currentAuthenticateSession", null)
        val result = ReflectionHelpers.callConstructor(android.hardware.biometrics.BiometricPrompt.AuthenticationResult::class.java,
            ClassParameter.from(android.hardware.biometrics.BiometricPrompt.CryptoObject::class.java,
                android.hardware.biometrics.BiometricPrompt.CryptoObject(crypto.cipher!!)),
            ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        ReflectionHelpers.getField<android.hardware.biometrics.BiometricPrompt.AuthenticationCallback>(session, "callback")
            .onAuthenticationSucceeded(result)
    }

    /** The login screen the start opens for a full user without a token. */
    private fun loginScreen(): AppAuthLoginActivity {
        PreferencesHolder.editor.putString("Access", "full").commit()
        start()
        return follow(AppAuthLoginActivity::class.java)
    }

    /**
     * AppAuth's authorization request is answered: its AuthorizationManagementActivity opens the page, the stand-in
     * answers the page (GET: signs in the hinted user; with a password: the form post) with its redirect, which
     * reaches AppAuth as RedirectUriReceiverActivity hands it on, and AppAuth's result goes back to the login.
     */
    private fun answerThePage(login: AppAuthLoginActivity, password: String? = null): Uri {
        val request = nextScreen()
        assertEquals(AuthorizationManagementActivity::class.java.name, request.component?.className)
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
        val page = nextScreen().data!!
        val call = Request.Builder().url(page.toString())
        if (password != null) call.post(FormBody.Builder().apply {
            page.queryParameterNames.forEach { add(it, page.getQueryParameter(it)!!) }
            add("username", TestSession.EMAIL); add("password", password)
        }.build())
        val redirect = OkHttpClient.Builder().followRedirects(false).build().newCall(call.build()).execute()
            .use { it.header("Location")!! }
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).resume()
        val result = shadowOf(management.get())
        shadowOf(login).receiveResult(request, result.resultCode, result.resultIntent)
        return page
    }

    /** The login with the fingerprint offer accepted and the prompt passed; ends on Home. */
    private fun loginWithFingerprint() {
        fingerprint()
        val login = loginScreen()
        answerThePage(login)
        val offer = dialog(login.getString(R.string.fingerprint_access))
        offer.findViewById<Button>(R.id.positive_button).performClick()
        passTheBiometricPrompt(login)
        follow(HomeActivity::class.java)
    }

    /** Job 5: the login stores the signed-in user with the stand-in's token and, once the fingerprint is accepted, the biometric key. */
    @Test
    fun theLoginStoresTheUserAndTheFingerprintKey() {
        loginWithFingerprint()
        val user = TestSession.currentUser()
        assertEquals(AccessLevel.FULL, user.access)
        assertEquals(TestSession.EMAIL, backend.state().userOfToken(TestSession.accessToken())!!.get("email").asString)
        assertEquals("full", PreferencesHolder.preferences.getString("Access", ""))
        assertEquals("YES", PreferencesHolder.preferences.getString("bioAccess", ""))
        assertFalse(PreferencesHolder.preferences.getString("cipherText", "").isNullOrEmpty())
        assertNotNull(backend.state().refresh(AppSession.globalRefreshToken))
    }

    /**
     * Job 5, SPID form: the login as the splash opens it after the SPID page (the service kept) asks the sign-in page
     * for its SPID form; the user's SPID code makes a SPID user without biometrics, and Home opens the kept service.
     */
    @Test
    fun theSpidFormSignsInAndHomeOpensTheServiceThatWaitedForIt() {
        backend.state().user(TestSession.EMAIL).addProperty("spidCode", "SPID-0001") // the seed's SPID identity, which @Before drops
        // What the splash that opens this login leaves: the service kept by the SPID page, today's start check.
        AppSession.setServiceToRemindAfterSPID("Demolizione presa")
        PreferencesHelper.setString(app, "lastCheckResume", SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date()))
        Navigator.openAppAuthLoginPage(SpidLoginLaunch(Robolectric.buildActivity(Activity::class.java).setup().get(), false, true))
        assertEquals("spid", answerThePage(follow(AppAuthLoginActivity::class.java)).getQueryParameter("login_form"))
        follow(HomeActivity::class.java)
        dialog("Accesso SPID")
        val service = waitFor("the kept service") { nextStarted()?.takeIf { it.component?.className != HomeActivity::class.java.name } }
        assertEquals(DemolitionGripSPIDActivity::class.java.name, service.component?.className)
        assertEquals("", AppSession.serviceToRemindAfterSPID)
        assertEquals("YES", PreferencesHolder.preferences.getString("SPID", ""))
        assertNull(PreferencesHolder.preferences.getString("bioAccess", null))
    }

    /** A refused sign-in shows the stand-in's reason; OK opens the sign-in page again. */
    @Test
    fun wrongCredentialsShowTheReasonAndReopenThePage() {
        val login = loginScreen()
        answerThePage(login, "Sbagliata1")
        val popup = alert()
        assertTrue(alertText(popup), alertText(popup).contains("Credenziali non valide"))
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(AuthorizationManagementActivity::class.java.name, nextScreen().component?.className)
        assertFalse(TestSession.currentUser().hasToken())
    }

    /** Job 6: at the next start the fingerprint unlocks the stored refresh token and the user lands on Home. */
    @Test
    fun theFingerprintSignsInAtTheNextStart() {
        loginWithFingerprint()
        val refresh = AppSession.globalRefreshToken
        AppSession.globalRefreshToken = null
        ShadowBiometricPrompt.reset()

        passTheBiometricPrompt(start())
        follow(HomeActivity::class.java)
        assertEquals(refresh, AppSession.globalRefreshToken)
    }

    /** A failed fingerprint at the start signs the user out to the login, and the biometric data is gone. */
    @Test
    fun aFailedFingerprintLeadsToTheLogin() {
        loginWithFingerprint()
        val token = TestSession.accessToken()
        ShadowBiometricPrompt.reset()

        start()
        waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, "annullato")
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        follow(AppAuthLoginActivity::class.java)
        assertEquals("light", PreferencesHolder.preferences.getString("Access", ""))
        assertNull(PreferencesHolder.preferences.getString("cipherText", null))
        waitFor("the token's revocation") { backend.state().revokedTokens().takeIf { token in it } }
    }

    /** Job 7: the drawer's logout revokes the tokens, keeps the user as light and returns to Home. */
    @Test
    fun theLogoutRevokesTheTokensAndKeepsALightUser() {
        TestSession.signIn()
        val token = TestSession.accessToken()
        start()
        val home = follow(HomeActivity::class.java)
        waitFor("the logout entry") { home.findViewById<android.view.View>(R.id.container_main_logout) }.performClick()
        val splash = nextScreen()
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        assertTrue(splash.getBooleanExtra(SplashActivity.KEY_EXPLICIT_LOGOUT, false))
        launch(SplashActivity::class.java, splash)
        follow(HomeActivity::class.java)

        assertEquals("light", PreferencesHolder.preferences.getString("Access", ""))
        assertEquals("YES", PreferencesHolder.preferences.getString("alreadyRegistered", ""))
        val user = TestSession.currentUser()
        assertEquals(AccessLevel.LIGHT, user.access)
        assertFalse(user.hasToken())
        waitFor("the token's revocation") { backend.state().revokedTokens().takeIf { token in it } }
    }
}
