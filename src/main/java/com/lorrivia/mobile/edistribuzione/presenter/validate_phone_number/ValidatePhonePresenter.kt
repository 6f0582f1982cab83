/*
 * Drives the phone verification screen. On start it loads the current user through a use case. On
 * each phone entry it checks the number in two steps, then asks the backend to generate an OTP SMS
 * for that number and the user's email. SendCodeResultHandler and GenerateOtpErrorHandler receive
 * this presenter and handle the outcome, and destroy clears both use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number

import app.usecase2.GetCurrentUserUseCase
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import com.google.firebase.ktx.Firebase
import app.model.GenerateFullUserSMS
import app.model.StringHelper
import app.model.User
import app.usecase.GenerateFullUserSmsInteractor
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import state.PhonePresenterState
import com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number.IValidatePhoneNumberPresenter
import app.view2.PhoneVerificationView

/**
 * Presenter class used to manage the validate phone number screen business logic
 */
class ValidatePhonePresenter(
    view: PhoneVerificationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val generateOTPFullUserUseCase: GenerateFullUserSmsInteractor
) : BasePresenter<PhoneVerificationView>(
    view,
    persistence,
    PhonePresenterState()
), IValidatePhoneNumberPresenter {

    /**
     * Read by onPhoneInput for the email, session id and user id, so it must be assigned before a
     * valid number is submitted; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var user: User
    internal var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    override fun onViewStartReady() {
        // SavedPhoneLoaded receives the loaded user. The first lambda shows a generic error, and
        // on a failure the generic error appears only when checkAndDisplayNetworkError returns
        // false.
        getCurrentUserUseCase.execute(
            SavedPhoneLoaded(this, view),
            {
                view.showGenericError()
            },
            { error ->
                if (!checkAndDisplayNetworkError(error)) {
                    view.showGenericError()
                }
            }
        )
    }

    override fun onPhoneInput(phone: String) {
        // The +39 check runs first, so a number failing both checks shows only the +39 message.
        if (!ContactValidator.isPhoneOkForValidateSMSLightPlus39(phone)) {
            view.showPhoneInvalidPlus39(phone)
        } else {
            if (!ContactValidator.isPhoneOkForValidateSMSLight(phone)) {
                view.showPhoneInvalid(phone)
            } else {
                val request = GenerateFullUserSMS(
                    phone,
                    user.email
                )
                crashlytics.log("New request to VERIFICA_CELL-GENERA_OTP")
                // A missing session id still sends the header as "Bearer " with nothing after it.
                generateOTPFullUserUseCase.execute(
                    "Bearer ${user.token.result?.sessionId ?: ""}",
                    StringHelper.appendUserId(user, StringBuilder("Android-")),
                    request,
                    SendCodeResultHandler(this, phone, view),
                    GenerateOtpErrorHandler(this, request, view)
                )
            }
        }
    }

    override fun destroy() {
        getCurrentUserUseCase.clear()
        generateOTPFullUserUseCase.clear()
        super.destroy()
    }
}
