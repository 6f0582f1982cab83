/*
 * Takes a phone number, checks it and asks the server for an SMS code. init shows the number that
 * a previous onPhoneInput saved in preferences. onPhoneInput validates the number, saves it and
 * sends it with the device id. On success it moves to the code view with the returned lead id, and
 * otherwise it maps the first error code to a message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import com.lorrivia.mobile.edistribuzione.util.DeviceInfo
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import interactor.RegistrationNavigator
import app.model.StringHelper
import app.model.ValidateSmsRequest
import app.response.LeadResponse
import retrofit2.HttpException
import persistence.Persistence
import app.crashlytics.CrashlyticsProvider
import app.validatesms.ValidateSmsUseCase
import app.view2.PhoneEntryView

class PhoneRegistrationPresenter(view: PhoneEntryView, persistence: Persistence, private val validateSMSUseCase: ValidateSmsUseCase) : BasePresenter<PhoneEntryView>(view, persistence, RegistrationNavigator()), LightRegistrationPhonePresenter {
    var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    public override fun init() {
        super.init()
        // The empty default means that on first use no saved number is shown.
        val value = PreferencesHelper.getString(context, KEY_PHONE_NUMBER, "")
        if (value.isNotEmpty()) {
            (view as PhoneEntryView).showSavedPhone(value)
        }
    }

    public override fun destroy() {
        super.destroy()
        validateSMSUseCase.clear()
    }

    override fun onPhoneInput(phone: String) {
        // The checks run in a fixed order and stop at the first failure: the Plus39 check, the
        // general phone check, then the accepted conditions. Only a number that passes all three
        // is saved and sent.
        if (!ContactValidator.isPhoneOkForValidateSMSLightPlus39(phone)) {
            (view as PhoneEntryView).showPhoneInvalidPlus39(phone)
            return
        }
        if (!ContactValidator.isPhoneOkForValidateSMSLight(phone)) {
            (view as PhoneEntryView).showPhoneInvalid(phone)
            return
        }
        if (!(view as PhoneEntryView).isConditionAccepted) {
            (view as PhoneEntryView).showErrorConditionNotAccepted()
            return
        }
        // The number is stored without its three-character country prefix
        PreferencesHelper.setString(context, KEY_PHONE_NUMBER, phone.substring(3))
        // The request carries the full number, prefix included, which differs from the saved copy.
        val request = ValidateSmsRequest(phone, DeviceInfo.getDeviceUniqueId((view as PhoneEntryView).ctx))
        crashlytics.log("New request to UTENTE_LIGHT-GENERA_OTP")
        validateSMSUseCase.execute(request, { response: LeadResponse ->
            val leadId = response.leadId
            // Success needs both a case-insensitive "OK" and a non-null leadId. An "OK" without
            // leadId goes to the error branch.
            if (response.result.equals("OK", ignoreCase = true) && leadId != null) {
                (view as PhoneEntryView).goToCodeView(leadId, phone)
            } else {
                // A missing or empty error list shows the service-not-available message rather
                // than the generic error.
                if (response.errors == null || response.errors!!.isEmpty()) {
                    (view as PhoneEntryView).showError(context.getString(R.string.service_not_available))
                } else {
                    var code: String? = null
                    if (response.errors != null) {
                        code = response.errors!![0]?.code
                    }
                    // A null first entry leaves code null, and null.equals gives false for both
                    // codes, so it ends at the generic error.
                    if (code.equals("0104")) {
                        (view as PhoneEntryView).showError(context.getString(R.string.err_reglight_phone_0104))
                    } else if (code.equals("0201")) {
                        (view as PhoneEntryView).showError(context.getString(R.string.err_reglight_phone_0201))
                    } else {
                        (view as PhoneEntryView).showGenericError()
                    }
                }
            }
            Unit
        }, { throwable: Throwable ->
            crashlytics.setCustomKey("method_user", "UTENTE_LIGHT-GENERA_OTP")
            if (throwable is HttpException) {
                crashlytics.recordException(Exception(StringHelper.appendResponseCodeString(throwable, StringBuilder("Error code "), " for request UTENTE_LIGHT-GENERA_OTP")))
            } else {
                StringHelper.recordException("Error for request UTENTE_LIGHT-GENERA_OTP", crashlytics)
            }
            if (!checkAndDisplayNetworkError(throwable)) {
                (view as PhoneEntryView).showGenericError()
            }
            Unit
        })
    }

    companion object {
        const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
    }
}
