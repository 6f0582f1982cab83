/*
 * Drives the profile menu: onReceiveUserData starts the current-user lookup with callbacks bound
 * to this presenter, and executeGetUserData sends the profile request with a bearer header and an
 * Android user id, routing results to BusinessNameResponseHandler and UserDataErrorHandler. Those
 * handlers use the crashlytics field and the base presenter's checks.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.interactor.ProfileUserInteractor
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import base.BasePresenter
import app.response.AccountDataResponse
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.view2.BusinessNameView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref

class MainModifyMenuPresenterImpl(
    view: BusinessNameView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getUserDataUseCase: UserDataInteractor
) : BasePresenter<BusinessNameView>(view, persistence, ProfileUserInteractor()),
    MainModifyMenuPresenter {

    /**
     * Internal and mutable so the callback classes in this package can log through the same
     * instance.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Executes get user data.
     */
    internal fun executeGetUserData(user: User) {
        // A missing token result or session id leaves only the prefix instead of throwing.
        val auth = "Bearer " + (user.token.result?.sessionId ?: "")
        val androidUserId = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val data = GetUserDataRequest(user.email)
        // Boolean box, false at first, shared with the response handler.
        val isRequestSent = Ref.BooleanRef()
        crashlytics.log("New request to GET_PROFILE")

        getUserDataUseCase.execute(
            auth,
            androidUserId,
            data,
            BusinessNameResponseHandler(this, isRequestSent),
            UserDataErrorHandler(this, data)
        )
    }

    /**
     * Checks if account data is empty
     */
    internal fun isAccountDataEmpty(accountData: AccountDataResponse?): Boolean {
        // Null input returns false; the result is true only when all fifteen fields are null, so a
        // single set field such as comune makes it false.
        return accountData != null &&
                accountData.id == null &&
                accountData.isEnte == null &&
                accountData.numeroCivico == null &&
                accountData.indirizzo == null &&
                accountData.toponimo == null &&
                accountData.localita == null &&
                accountData.CAP == null &&
                accountData.provincia == null &&
                accountData.comune == null &&
                accountData.nazione == null &&
                accountData.FAX == null &&
                accountData.sitoWeb == null &&
                accountData.codiceFiscale == null &&
                accountData.partitaIVA == null &&
                accountData.ragioneSociale == null
    }

    private fun executeGetCurrentUser() {
        getCurrentUserUseCase.execute(
            UserDataHandler(this@MainModifyMenuPresenterImpl),
            UserNotFoundAction(this@MainModifyMenuPresenterImpl),
            ErrorMessageHandler(this@MainModifyMenuPresenterImpl)
        )
    }

    /**
     * Base cleanup runs first, then both use cases are cleared.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getUserDataUseCase.clear()
    }

    override fun onReceiveUserData() {
        executeGetCurrentUser()
    }
}
