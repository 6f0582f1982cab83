package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.User

/**
 * UserDataHandler is a class that extends the Function1 interface
 * with a single parameter of type <User>.
 * It's a handler that handle the the user data use-case
 */
 class UserDataHandler (private  val presenter: MainModifyMenuPresenterImpl): Function1<User, Unit> {
    override fun invoke(user: User) {
        // Starts GET_PROFILE for the user the use case delivered.
        presenter.executeGetUserData(user)
    }
}
