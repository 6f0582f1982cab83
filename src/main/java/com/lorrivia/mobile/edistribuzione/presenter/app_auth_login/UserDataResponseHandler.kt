/*
 * Routes a user-data response after login. A result other than "OK" shows a generic error; an OK
 * result first updates the stored SPID state, then picks the next screen from the contact data.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

import com.lorrivia.mobile.edistribuzione.AppSession
import com.lorrivia.mobile.edistribuzione.ui.util.BiometricAuthHelper
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.model.User
import app.response.GetUserDataResponse

/**
 * Handler for success in GetUserData service
 */
class UserDataResponseHandler(private val presenter: LoginPresenter, private val user: User) : (GetUserDataResponse) -> Unit {

    override fun invoke(userDataResponse: GetUserDataResponse) {
        if (userDataResponse.result == "OK") {
            /*Check if SPID data is available and set it to preferences holder*/
            if ((userDataResponse.spidCode != null) && (userDataResponse.spidCode!!.isNotEmpty())) {
                PreferencesHolder.editor.putString("SPID", "YES")
                PreferencesHolder.editor.remove("bioAccess")
                PreferencesHolder.editor.commit()
                BiometricAuthHelper.deleteAllBiometricData()
            } else {
                AppSession.serviceToRemindAfterSPID = ""
            }
            // Both checks must pass, so a null contactData, an unverified phone or an empty
            // cellulare all lead to phone validation.
            if ((userDataResponse.contactData?.mobilePhoneVerificato == true) && (!userDataResponse.contactData?.cellulare.isNullOrEmpty())) {
                presenter.view.goToMainMenu(user)
            } else {
                //go to validate phone number
                presenter.view.goToValidatePhoneNumber(user)
            }
        } else {
            presenter.view.showGenericError()
        }
    }
}
