/*
 * Copies a loaded user's id, contact and account data onto the contact presenter. It fills an
 * empty mobile number from the user's phone, then prints the data.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

class UserDataLoadedHandler3(private val presenter: ContactProfilePresenterImpl) :
    (User) -> Unit {
    override fun invoke(user: User) {
        // A null userId or contactData throws here, before anything reaches the view.
        presenter.userID = user.data.userId!!
        presenter.contactData = user.data.contactData!!
        presenter.accountData = if (user.data.accountData != null) user.data.accountData!! else null
        // se il cellulare è vuoto viene usato il numero dell'utente
        if (user.data.contactData?.cellulare == "") {
            user.data.contactData?.cellulare = user.phone
        }
        presenter.view.printData(user.data)
    }
}
