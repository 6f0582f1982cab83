/*
 * Runs the login flow for a LoginRegistrationView. onViewStartReady loads the stored user, and
 * every outcome ends on the login page. executeNewLogin takes the token returned by the login and
 * stops if the password has expired. Otherwise it marks access as full and saves a new User built
 * from that token. getUserInfo fetches the profile with a Bearer header, and destroy clears the
 * five use cases once the presenter is finished.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import app.model.AccessLevel
import app.model.StringHelper
import app.model.Token
import app.model.User
import app.usecase.DeleteAllPodsInteractor
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.LoginRegistrationView
import com.lorrivia.mobile.edistribuzione.R
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.LoginModel
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import userinfo.GetUserInfoUseCase

class LoginPresenter(
    view : LoginRegistrationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    internal val deleteAllPODsUseCase: DeleteAllPodsInteractor,
    internal val getUserDataUseCase: UserDataInteractor,
    private val getUserInfoUseCase: GetUserInfoUseCase
) : BasePresenter<LoginRegistrationView>(view, persistence, LoginModel()),
    AppAuthLoginPresenter {

    /**
     * Starts as a blank User; getUserAccess and getEmailFromUser read it, and
     * invalidateAccessToken replaces its token.
     */
    internal var user = User()

    internal var crashlytics = FirebaseCrashlytics.getInstance()

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        deleteAllPODsUseCase.clear()
        getUserDataUseCase.clear()
        getUserInfoUseCase.clear()
    }

    internal fun executeNewLogin(token: Token) {
        // A null result or a null flag counts as not expired, so the login goes on to
        // overrideNewUserData.
        if (token.result?.passwordExpired == true) {
            view.showErrorPopup("La tua password \u00e8 scaduta. Clicca sul link \"Recupera dati\" per impostarne una nuova.")
        } else {
            overrideNewUserData(token)
        }
    }

    private fun overrideNewUserData(token: Token) {
        // The access preference is written before the save starts, so it already reads "full" even
        // if the save then fails.
        PreferencesHolder.editor.putString("Access", "full")
        PreferencesHolder.editor.commit()
        val currentUser = User().apply {
            // A missing email becomes an empty string, which getEmailFromUser treats the same as
            // no email.
            email = token.result?.userInfo?.userEmail ?: ""
            access = AccessLevel.FULL
            this.token = token
        }

        // The second callback always shows the service-unavailable popup. The third callback shows
        // that popup only when checkAndDisplayNetworkError returns false for the error.
        saveCurrentUserUseCase.execute(
            currentUser,
            CalviVikCleanupHandler(this@LoginPresenter, token),
            { view.showErrorPopup(context.getString(R.string.service_not_available)) },
            { error ->
                if (!checkAndDisplayNetworkError(error)) view.showErrorPopup(
                    context.getString(R.string.service_not_available)
                )
            }
        )
    }

    override fun getUserAccess(): AccessLevel = user.access

    override fun getUserInfo(accessToken: String) {
        getUserInfoUseCase.execute(
            StringHelper.concat("Bearer ", accessToken),
            SocialLoginSuccessHandler(accessToken, this),
            ServiceUnavailableErrorHandler(this)
        )
    }

    override fun getEmailFromUser(): String? {
        // A non-null, non-empty contact-data email wins, then the user's own email if it is
        // non-empty; for example, null contactData with email "" returns null.
        return if (user.data.contactData?.email != "" && user.data.contactData?.email != null) user.data.contactData?.email
        else if (user.email != "") user.email else null
    }

    override fun invalidateAccessToken() {
        user.token = Token()
        view.openLoginWebPage()
    }

    override fun onViewStartReady() {
        // Each callback ends on the login page; the error callback first resets to a blank User.
        getCurrentUserUseCase.execute(
            UserReceivedHandler(this@LoginPresenter),
            OpenLoginPageAction(this@LoginPresenter),
            UserErrorResetHandler(this@LoginPresenter)
        )
    }
}
