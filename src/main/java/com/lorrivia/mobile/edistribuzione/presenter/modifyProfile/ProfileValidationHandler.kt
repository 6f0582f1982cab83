package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User
import app.response.AccountDataResponse

/**
 * ProfileValidationHandler is a class that extends the Function1 interface
 * with a single parameter of type <User>.
 * It's a handler that validate the user profile data */
 class ProfileValidationHandler (
     private val accountData: AccountDataResponse,
     private val presenter: ModifyProfileCommunePresenterImpl) : Function1<User, Unit> {
     override fun invoke(user: User) {
         // with a complete registry, the account country and address are required
         if ((user.data.contactData?.flagAnagraficaCompleta == true
                     && (accountData!!.nazione == null || accountData!!.nazione == ""
                     || accountData!!.indirizzo == null || accountData!!.indirizzo == "")))
             presenter.view.showErrorDati()

         else {
             // The update sends presenter.accountData, not the accountData checked above.
             presenter.executeUpdateUserData(user, presenter.contactData, presenter.accountData)

         }
     }
 }
