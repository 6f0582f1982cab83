package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

/**
 * Handler for user start operations
 * Delegates to presenter methods for business logic
 */
class UserStartHandler(
    private val presenter: HomeServicesPresenterImpl
) : (User) -> Unit {
    
    override fun invoke(user: User) {
        // Stored before the view starts, so later clicks read this user.
        presenter.user = user
        presenter.view.onViewStart(user)
    }
}
