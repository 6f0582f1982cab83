/*
 * Serves as the view for SplashPresenter. The presenter asks it for boolean flags read from the
 * launching intent's extras, and it answers by navigating or by showing popups. Navigation goes
 * through Navigator, to the login page, the home page, the version-check dialog, the message list
 * or light registration. The presenter is built by a Kodein module that passes this activity plus
 * nine dependencies resolved from the container. The back button is ignored, so the user leaves
 * only by one of these routes.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ShowMessagesItemView
import com.lorrivia.mobile.edistribuzione.presenter.splash.SplashPresenter
import com.lorrivia.mobile.edistribuzione.ui.util.AndroidCryptographyUtil
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.ui.util.CryptographyFactory.CryptographyUtil
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.util.editor
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.launch.ActivityLaunch
import app.launch.AppUpdateDialog
import app.launch.FeedbackLaunch
import app.launch.MessageListLaunch
import app.launch.SpidLoginLaunch
import app.model.User
import app.navigation.Navigator
import app.view2.SplashLogoutView
import java.util.ArrayList

class SplashActivity : BaseActivity<SplashPresenter, SplashLogoutView>(), SplashLogoutView {
    /**
     * Names of the intent extras this activity reads to answer the presenter's queries.
     */
    companion object {
        const val KEY_SHOW_SPID_LOGIN_FORM = "KEY_SHOW_SPID_LOGIN_FORM"
        const val KEY_ON_BIOMETRIC_ACCESS  = "KEY_ON_BIOMETRIC_ACCESS"
        const val KEY_INVALIDATE_TOKEN     = "KEY_INVALIDATE_TOKEN"
        const val KEY_EXPLICIT_LOGOUT      = "KEY_EXPLICIT_LOGOUT"
        const val KEY_RETURNED_FROM_CHECK_VERSION_OR_SHOW_MESSAGES = "KEY_RETURNED_FROM_CHECK_VERSION_OR_SHOW_MESSAGES"
    }

    /**
     * Hands the module below to the base class so that SplashPresenter can be bound.
     */
    override val activityModule
        get() = kodeinModule
    override val layoutResourceId
        get() = R.layout.activity_splash
    override val presenter: SplashPresenter by injector.instance()

    /**
     * A provider binding builds a new SplashPresenter each time it is resolved. Each
     * kodein.instance() argument is looked up by its parameter type.
     */
    private val kodeinModule = Kodein.Module(init = {
        bind<SplashPresenter>() with provider {
            SplashPresenter(this@SplashActivity,
                    kodein.instance(),
                    kodein.instance(),
                    kodein.instance(),
                    kodein.instance(),
                    kodein.instance(),
                    kodein.instance(),
                    kodein.instance(),
                    kodein.instance(),
                    kodein.instance()
            )
        }
    })

    override fun getCtx(): SplashActivity = this

    /**
     * When there is no intent, no extras or no key, the result is false.
     */
    override fun mustInvalidateToken() = intent?.extras?.getBoolean(KEY_INVALIDATE_TOKEN) ?: false

    override fun getOnBiometricAccess(): Boolean = intent?.extras?.getBoolean(KEY_ON_BIOMETRIC_ACCESS) ?: false

    /**
     * Each call removes HAS_POD and commits at once, before returning the flag, so even a call
     * that only reads the flag clears the stored value.
     */
    override fun explicitLogout() : Boolean {
        editor.remove("HAS_POD")
        editor.commit()
        return intent?.extras?.getBoolean(KEY_EXPLICIT_LOGOUT) ?: false
    }

    override fun openLoginScreen(){
        // The SPID form flag is forwarded here; goToLoginScreen passes true instead and leaves the
        // flag out.
        val showSpipLoginForm = intent?.extras?.getBoolean(KEY_SHOW_SPID_LOGIN_FORM) ?: false
        Navigator.openAppAuthLoginPage(SpidLoginLaunch(ctx, false, showSpipLoginForm))
    }

    override fun goToLoginScreen() {
        Navigator.openAppAuthLoginPage(SpidLoginLaunch(ctx, true))
    }

    override fun goToHomeScreen(user: User) {
        // When extras are present but a key is missing, an empty string is passed; when extras are
        // absent, null is passed.
        Navigator.openHomePage(FeedbackLaunch(ctx,false,
                intent.extras?.getString("FEEDBACK_SERVICE_TITLE",""),
                intent.extras?.getString("FEEDBACK_SERVICE_DRAFT_ID","")
        ))
    }

    override fun forceExitApp() {
        val title = getString(R.string.title_attention)
        val message = getString(R.string.rooted_error_msg)
        val firstButtonText = getString(android.R.string.ok)

        // A one-button popup whose acceptance is handled by ForceExitListener.
        PopupDialogUtils.showPopup(ctx, false, title, message, firstButtonText, null, null, true,
                acceptedListener = ForceExitListener(ctx))
    }

    override fun checkBiometricDecrypt() {
        // A stored secret key means biometric decryption is tried first and
        // SplashBiometricCallback takes over. Without a key, the flow goes straight to the
        // presenter's version check with false.
        if((CryptographyUtil() as AndroidCryptographyUtil).getSecretKey() != null) {
            BiometricAuthHelper.authenticateToDecrypt(ctx, SplashBiometricCallback(ctx))
        } else {
            presenter.checkCurrentVersion(false)
        }
    }

    override fun openCheckVersionActivity(
            title: String,
        message: String,
        forceUpdate: String,
        urlStore: String,
        onBiometricAccess: Boolean
    ) {
        // Forwards every argument unchanged, with false added as the second constructor value.
        Navigator.openCheckVersion(AppUpdateDialog(ctx, false, title, message, forceUpdate, urlStore, onBiometricAccess))
    }

    override fun openShowMessagesActivity(
        messages: ArrayList<ShowMessagesItemView>,
        onBiometricAccess: Boolean
    ) {
        Navigator.openShowMessages(MessageListLaunch(ctx, false, messages, onBiometricAccess))
    }

    override fun returnedFromCheckVersionOrShowMessages() = intent?.extras?.getBoolean(KEY_RETURNED_FROM_CHECK_VERSION_OR_SHOW_MESSAGES) ?: false

    override fun showErrorAndRestartApp() {
        val title = getString(R.string.title_attention)
        val message = getString(R.string.restart_app_error)
        val firstButtonText = getString(R.string.ok)

        // Accepting this popup runs SplashRestartDatabaseListener.
        PopupDialogUtils.showPopup(ctx, false, title, message, firstButtonText, null, null, true,
                acceptedListener = SplashRestartDatabaseListener(ctx))
    }

    /**
     * The override does not call super, so a back press does nothing.
     */
    override fun onBackPressed() {
        // disable back button
    }

    override fun goToLightRegistration() {
        // Passes this activity and true to the launch.
        Navigator.openLightRegistration(ActivityLaunch(this, true))
    }
}
