/*
 * Success callback that holds the registration form values until the current user is loaded. It
 * then passes that user and every stored value, in order, to onRegisterConfirmUser.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class RegisterUserAction(private val presenter: RegistrationPresenter, private val email: String?, private val name: String?, private val surname: String?,
                          private val nacionality: String?, private val fiscalCode: String?, private val optionalClause: Boolean,
                          private val businessName: String?, private val accountFiscalCode: String?, private val VATNumber: String?,
                          private val nacionalityRegisteredOffice: String?, private val code: String) : (User) -> Unit {

    override fun invoke(user: User) {
        // The argument order must match the parameters of onRegisterConfirmUser; most of them are
        // nullable Strings, so a swapped pair would still compile.
        presenter.onRegisterConfirmUser(user, email, name, surname, nacionality, fiscalCode, optionalClause, businessName, accountFiscalCode,
                VATNumber, nacionalityRegisteredOffice, code)
    }
}
