/*
 * Presenter for a registration screen that works on the current user's phone. Picking a phone and
 * the initial populate both fetch the current user, and LeadPhoneHandler gets that result with
 * this presenter. The internal methods cover three more requests: saving the user, converting a
 * lead to an account, and setting the primary phone. Each request goes through its own use case,
 * and destroy clears all four of them.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.model.LeadToAccountRequest
import app.model.ModelUtils
import app.model.UpdatePrimaryPhone
import app.model.User
import interactor.RegistrationInteractor
import persistence.Persistence
import base.BasePresenter
import app.usecase.LeadToAccountUseCase
import app.usecase.UpdatePrimaryPhoneUseCase
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.PhoneDataView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

class FullRegistrationExistCellPresenterImpl(
    view: PhoneDataView,
    persistence: Persistence,
    private val leadToAccountUseCase: LeadToAccountUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    private val updatePrimaryPhoneUseCase: UpdatePrimaryPhoneUseCase
) : BasePresenter<PhoneDataView>(view, persistence, RegistrationInteractor()), FullRegistrationExistCellPresenter {

    /**
     * Internal and mutable; the inline error callback in executeUpdatePrimaryPhone writes its keys
     * and exceptions here.
     */
    internal var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * The flag separates the initial load (true, telephone left empty) from a user's pick (false,
     * with the chosen phone). LeadPhoneHandler receives both values together with this presenter.
     */
    private fun executeGetCurrentUser(fromPopulate: Boolean, telephone: String = "") {
        getCurrentUserUseCase.execute(
            LeadPhoneHandler(fromPopulate, this, telephone),
            PhoneGenericErrorAction(this),
            NetworkErrorHandler2(this)
        )
    }

    internal fun executeSaveCurrentUser(user: User) {
        saveCurrentUserUseCase.execute(user, HomeFullHandler(this), GenericErrorHandler(this), NetworkErrorHandler2(this))
    }

    /**
     * Each use case is cleared after the base teardown, so a use case added to the constructor
     * needs its own clear call here.
     */
    override fun destroy() {
        super.destroy()
        leadToAccountUseCase.clear()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        updatePrimaryPhoneUseCase.clear()
    }

    override fun onPhoneSelected(phone: String) {
        executeGetCurrentUser(false, phone)
    }

    override fun populatePhoneData() {
        executeGetCurrentUser(true)
    }

    override fun requestGoBack() {
        view.onGoBack()
    }

    internal fun executeLeadToAccount(user: User) {
        val request = LeadToAccountRequest(leadId = user.leadId, email = user.email)
        // The user agent starts with "Android-", and ModelUtils.appendLeadId appends the user's
        // data to it.
        val userAgent = ModelUtils.appendLeadId(user, StringBuilder("Android-"))
        // Errors here go only to TokenErrorHandler, with no separate network-error callback as the
        // other requests have.
        leadToAccountUseCase.execute(request, userAgent, PhoneLookupHandler(user, this), TokenErrorHandler(this))
    }

    internal fun executeUpdatePrimaryPhone(user: User, phone: String) {
        // Users without a lead id are sent with a placeholder and identified by their user id instead
        val leadId = if (user.leadId == "") "leadidisnotpresent" else user.leadId
        // The same empty-leadId test picks the user agent. For example, leadId "" sends the
        // placeholder lead id with an agent built by appendUserId, while a set leadId is used for
        // both.
        val userAgent = if (user.leadId == "") {
            ModelUtils.appendUserId(user, StringBuilder("Android-"))
        } else {
            ModelUtils.appendLeadId(user, StringBuilder("Android-"))
        }
        crashlytics.log("New request to UTENTE_FULL-SET_CELL")
        val request = UpdatePrimaryPhone(phoneNum = phone, email = user.email, leadId = leadId)
        // Success goes to SetAccessFullHandler with the user and the new phone. The lambda records
        // failures under method_user "UTENTE_FULL-SET_CELL", with the response code for HTTP
        // errors and a fixed message otherwise.
        updatePrimaryPhoneUseCase.execute(userAgent, request, SetAccessFullHandler(user, phone, this)) { error ->
            crashlytics.setCustomKey("method_user", "UTENTE_FULL-SET_CELL")
            if (error is HttpException) {
                crashlytics.recordException(
                    Exception(ModelUtils.appendResponseCodeString(error, StringBuilder("Error code "), " for request UTENTE_FULL-SET_CELL"))
                )
            } else {
                ModelUtils.recordException("Error for request UTENTE_FULL-SET_CELL", crashlytics)
            }
            // The view shows the generic error only when neither the token flow nor the
            // network-error check takes the error.
            if (!controlTokenFlow(error)) {
                if (!checkAndDisplayNetworkError(error)) {
                    view.showGenericError()
                }
            }
        }
    }
}
