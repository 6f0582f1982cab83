package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

/**
 * Holds the registration form values and passes them, together with the received user, to
 * onRegisterConfirmWithUser. Company fields and code may be null; a null code goes on as "".
 */
class RegisterConfirmLambda(private val presenter : FullRegistrationPresenter, private val email : String, private val name: String, private val surname: String, private val nacionality : String, private val fiscalCode : String, private val optionalClause : Boolean, private val businessName : String?, private val accountFiscalCode : String?, private val VATNumber : String?, private val nacionalityRegisteredOffice : String?, private val code : String?) : (User) -> Unit {
    override fun invoke(userInformation: User) {
        presenter.onRegisterConfirmWithUser(userInformation, email, name, surname, nacionality, fiscalCode, optionalClause, businessName, accountFiscalCode, VATNumber, nacionalityRegisteredOffice, code ?: "")
    }
}
