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
import com.lorrivia.mobile.edistribuzione.persistence.Persistence
import com.lorrivia.mobile.edistribuzione.presenter.base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.LoginModel
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import userinfo.GetUserInfoUseCase

/**
 * Presenter for the login screen. It checks the stored user on start, saves a freshly logged-in
 * user, then clears stored PODs before opening the login page.
 */
class LoginPresenter(
    view : LoginRegistrationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    internal val deleteAllPODsUseCase: DeleteAllPodsInteractor,
    internal val getUserDataUseCase: UserDataInteractor,
    private val getUserInfoUseCase: GetUserInfoUseCase
) : BasePresenter<LoginRegistrationView, LoginModel>(view, persistence, LoginModel()),
    AppAuthLoginView {

    internal var user = User()

    internal var crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Every use case is cleared here so no callback reaches the view after the presenter is gone.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        deleteAllPODsUseCase.clear()
        getUserDataUseCase.clear()
        getUserInfoUseCase.clear()
    }

    /**
     * An expired password stops the flow here, so no user is saved and no PODs are deleted.
     */
    internal fun executeNewLogin(token: Token) {
        if (token.result?.passwordExpired == true) {
            view.showErrorPopup("La tua password \u00e8 scaduta. Clicca sul link \"Recupera dati\" per impostarne una nuova.")
        } else {
            overrideNewUserData(token)
        }
    }

    private fun overrideNewUserData(token: Token) {
        // commit() writes synchronously, so the "full" access flag is stored before the user is
        // saved.
        PreferencesHolder.editor.putString("Access", "full")
        PreferencesHolder.editor.commit()
        val currentUser = User().apply {
            // A token without user info leaves the email empty rather than null.
            email = token.result?.userInfo?.userEmail ?: ""
            access = AccessLevel.FULL
            setToken(token)
        }

        // On success, PODs are cleaned up. The second callback always shows "service not
        // available". The third shows it only when the error is not a network error.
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

    override val userAccess: AccessLevel
        get() = user.access

    override fun getUserInfo(accessToken: String) {
        // The token is sent as an HTTP Bearer authorization value: "abc" becomes "Bearer abc".
        getUserInfoUseCase.execute(
            StringHelper.concat("Bearer ", accessToken),
            SocialLoginSuccessHandler(accessToken, this),
            ServiceUnavailableErrorHandler(this)
        )
    }

    override val emailFromUser: String?
        get() {
            // Contact-data email wins when it is neither null nor empty; otherwise the user's own
            // email, if non-empty; otherwise null.
            return if (user.data.contactData?.email != "" && user.data.contactData?.email != null) user.data.contactData?.email
            else if (user.email != "") user.email else null
        }

    override fun invalidateAccessToken() {
        // An empty Token replaces the current one before the web login reopens.
        user.setToken(Token())
        view.openLoginWebPage()
    }

    override fun onViewStartReady() {
        // The second callback opens the login page with the current user's personal token. The
        // error callback resets to a blank User.
        getCurrentUserUseCase.execute(
            UserReceivedHandler(this@LoginPresenter),
            OpenLoginPageAction(this@LoginPresenter),
            UserErrorResetHandler(this@LoginPresenter)
        )
    }

    /**
     * Runs after the user is saved. It clears the user-data use case, deletes every POD for the
     * stored "user_id", and only then opens the login page with the new token.
     */
    private class CalviVikCleanupHandler(
        private val presenter: LoginPresenter,
        private val token: Token?
    ) : () -> Unit {
        override fun invoke() {
            presenter.getUserDataUseCase.clear()
            with(presenter.deleteAllPODsUseCase) {
                execute(
                    Preference.getDefaultPreferenceInt("user_id"),
                    {
                        with(presenter) {
                            view.openLoginPage(
                                token
                            )
                        }
                    },
                    { error -> presenter.view.showErrorPopup(error) },
                    { error ->
                        if (!presenter.checkAndDisplayNetworkError(error)) presenter.view.showErrorPopup(
                            error
                        )
                    }
                )
            }
        }
    }

    /**
     * Reads presenter.user when invoked, not when constructed, so it sees any user set in between.
     */
    private class OpenLoginPageAction(private val presenter: LoginPresenter) : () -> Unit {
        override fun invoke() {
            presenter.view.openLoginPage(presenter.user.personalToken)
        }
    }

    private class UserReceivedHandler(private val presenter: LoginPresenter) : (User) -> Unit {
        override fun invoke(user: User) {
            // The user is stored even when it has no access token. Only a non-empty token reopens
            // the web login.
            presenter.user = user
            if (presenter.user.accessToken.isNotEmpty()) presenter.view.openLoginWebPage()
        }
    }

    private class UserErrorResetHandler(private val presenter: LoginPresenter) : () -> Unit {
        override fun invoke() {
            presenter.user = User()
        }
    }
}
