package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/***
 * ErrorMessageHandler is a class that extends the Function1 interface
 * with a single parameter of type <Throwable>.
 * It's a handler that handle the the throwable message error*/
 class ErrorMessageHandler(private val presenter: com.lorrivia.mobile.edistribuzione.presenter.modifyProfile.MainModifyMenuPresenterImpl):
    Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // A non-network failure shows the throwable's own message, which appears as "null" when it
        // has none.
        if(!presenter.checkAndDisplayNetworkError(error))
            presenter.view.showError(error.message.toString())

    }

}
