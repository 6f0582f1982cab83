/*
 * Runs once the current User is available. If the stored profile is flagged complete while the
 * edited contact data has a blank address field, it shows a data error; otherwise it asks the
 * presenter to send the update.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User
import app.response.ContactDataResponse

/**
 * Handles the validation of contact data before updating it.
 *
 * @param contactData The contact data to be validated.
 * @param presenter The ModifyProfilePresenter instance.
 *
 */
class ContactDataValidationHandler(
    private val contactData: ContactDataResponse,
    private val presenter: ModifyProfilePresenter) :
    (User) -> Unit {

    override fun invoke(result: User) {
        // A field counts as blank when it is null or exactly "", so whitespace still passes.
        // Example: a complete profile with CAP "" shows the error, while an incomplete profile
        // skips the field check entirely.
        if(result.data.contactData?.flagAnagraficaCompleta == true &&
            (contactData.nazione == null || contactData.nazione == "" ||
                    contactData.comune == null || contactData.comune == "" ||
                    contactData.provincia == null || contactData.provincia == "" ||
                    contactData.CAP == null || contactData.CAP == "" ||
                    contactData.toponimo == null || contactData.toponimo == "" ||
                    contactData.indirizzo == null || contactData.indirizzo == "" ||
                    contactData.numerocivico == null || contactData.numerocivico == ""))
            presenter.view.showErrorDati()
        else
            presenter.executeUpdateUserData(result, presenter.contactData, presenter.accountData)
    }
}
