/*
 * Gates a profile update: when flagAnagraficaCompleta is true, both telefono and cellulare must be
 * non-empty, otherwise an error is shown instead of updating.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User
import app.response.ContactDataResponse

/**
 * Implementa il controllo obbligatorietà numeri di telefono
 */
class ContactDataCheckHandler(
    private val contactData: ContactDataResponse,
    private val presenter: ContactProfilePresenterImpl
) : (User) -> Unit {
    override fun invoke(it: User) {
        // A null contactData or a null flag counts as not true, so the update goes ahead.
        if (it.data.contactData?.flagAnagraficaCompleta == true &&
            (contactData.telefono.isNullOrEmpty() || contactData.cellulare.isNullOrEmpty())) {

            presenter.view.showErrorDati()
        } else {
            presenter.executeUpdateUserData(it, presenter.contactData, presenter.accountData)
        }
    }
}
