/*
 * Runs the password change from the profile menu. onChangePassword validates the three fields
 * locally and, only when they pass, starts a current-user lookup whose request callback receives
 * the old and new passwords. executeCheckPassword and executeChangePassword are the public steps
 * that send a check request and a change request. Each logs its event name to Crashlytics first,
 * then hands success and failure to dedicated handler objects that hold a reference back to this
 * presenter. destroy clears all three use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.ChangePassword
import app.model.CheckPassword
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import app.presenter.ActivityModel
import base.BasePresenter
import app.usecase.CheckPasswordUseCase
import app.usecase.ChangePasswordUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.ProfileMenuView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ChangePasswordPresenterImpl(
    view: ProfileMenuView,
    persistence: Persistence,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val checkPasswordUseCase: CheckPasswordUseCase
) : BasePresenter<ProfileMenuView>(view, persistence, ActivityModel()),
    ChangePasswordPresenter {
    var crashlytics = FirebaseCrashlytics.getInstance()

    fun executeChangePassword(oldPassword: String, newPassword: String, user: User) {
        val request = ChangePassword(
            user.email,
            oldPassword,
            newPassword
        )
        // If the token result or its sessionId is null, the elvis fallback still yields the
        // "Bearer " prefix with nothing after it, so the call goes out instead of failing here.
        val token = "Bearer ${user.token.result?.sessionId ?: ""}"
        // Device info starts with "Android-" followed by the lead id, whereas the check request
        // below appends the user id instead.
        val deviceInfo = StringHelper.appendLeadId(user, StringBuilder("Android-"))
        val event = "RESET_PASSWORD-CHANGE_PASSWD"

        // This leaves a Crashlytics breadcrumb such as "New request to
        // RESET_PASSWORD-CHANGE_PASSWD", so a later report shows which call was in flight.
        crashlytics.log(String.format("New request to %s", event))

        changePasswordUseCase.execute(
            token,
            deviceInfo,
            request,
            ChangePasswordResponseHandler(this),
            RegistrationCallbacks(this, request)
        )
    }

    fun executeCheckPassword(oldPassword: String, newPassword: String, user: User) {
        // Only the new password goes into the check request; the old password and the user are
        // carried to the success handler instead.
        val request = CheckPassword(newPassword)
        val deviceInfo = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val event = "UTENTE_FULL-VERIFICA_PASSWD"
        crashlytics.log(String.format("New request to %s", event))

        checkPasswordUseCase.execute(
            deviceInfo,
            request,
            ChangePasswordResponseHandler2(this, oldPassword, newPassword, user),
            CheckPasswordErrorHandler(this, request)
        )
    }

    private fun executeGetUser(oldPassword: String, newPassword: String) {
        getCurrentUserUseCase.execute(
            UpdateDraftRequest(this, oldPassword, newPassword),
            UpdateDraftBody(this),
            ChangePasswordErrorHandler(this)
        )
    }

    override fun destroy() {
        // The base teardown runs first, then each of the three use cases injected here is cleared.
        super.destroy()
        changePasswordUseCase.clear()
        getCurrentUserUseCase.clear()
        checkPasswordUseCase.clear()
    }

    override fun onChangePassword(oldPassword: String, newPassword: String, newPasswordRepeat: String) {
        when {
            // Checks run in order and stop at the first match: any empty field, then a mismatched
            // repeat, then a new password equal to the old one. For example ("a","b","c") fails
            // the repeat check, and only input that passes all three reaches executeGetUser.
            newPassword == "" || oldPassword == "" || newPasswordRepeat == "" -> view.showLocalError("Valorizzare tutti i campi.")
            newPassword != newPasswordRepeat -> view.showLocalError("Le due password non corrispondono.")
            newPassword == oldPassword -> view.showLocalError("La nuova password deve differire da quella attuale.")
            else -> executeGetUser(oldPassword, newPassword)
        }
    }
}
