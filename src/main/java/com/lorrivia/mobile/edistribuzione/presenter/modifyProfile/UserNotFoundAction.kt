package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * UserNotFoundAction is a class that extends the Function0 interface
 * It's a handler that shows a user not found error on the presenter view */
 class UserNotFoundAction(private val presenter: MainModifyMenuPresenterImpl): Function0<Unit> {
    override fun invoke() {
        // Shows a fixed text instead of the generic error.
        presenter.view.showError("Utente non trovato")
    }

}
