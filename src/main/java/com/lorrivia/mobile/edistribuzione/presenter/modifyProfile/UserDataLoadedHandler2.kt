package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * UserDataLoadedHandler is a class that extends the Function1 interface
 * with a single parameter of type <User>.
 * It's a handler that handles the user data loaded use-case */
class UserDataLoadedHandler2(private val presenter: ModifyProfileCommunePresenterImpl):
    Function1<User, Unit> {
    /**takes the user as input from the use-case and extract all the data from it
     * such as the user id, the contact data, and the account data.*/
    override fun invoke(user: User) {
        // Each field must be present, otherwise the !! throws before the view is started.
        presenter.userID = user.data.userId!!
        presenter.contactData = user.data.contactData!!
        presenter.accountData = user.data.accountData!!

        // When the business name is null, oldAccountName keeps its previous value.
        if (presenter.accountData!!.ragioneSociale != null)
            presenter.oldAccountName = presenter.accountData!!.ragioneSociale.toString()

        //Notify view onStart method all the data are received from GET USER DETAIL
        presenter.view.onViewStart()
    }
}
