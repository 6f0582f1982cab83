/*
 * Success callback for a user fetch: when getData is true it starts executeLeadToAccount,
 * otherwise it runs executeUpdatePrimaryPhone with the stored phone.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

class LeadPhoneHandler(private val getData: Boolean, private val presenter: FullRegistrationExistCellPresenterImpl, private val phone: String) : (User) -> Unit {

    override fun invoke(user: User) {
        when {
            getData -> presenter.executeLeadToAccount(user)
            else -> presenter.executeUpdatePrimaryPhone(user, phone)
        }
    }
}
