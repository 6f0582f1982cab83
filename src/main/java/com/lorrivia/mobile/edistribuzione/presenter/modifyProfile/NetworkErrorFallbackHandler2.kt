package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * NetworkErrorFallbackHandler is a class that extends the Function1 interface
 * with a single parameter of type <Throwable>.
 * It's a handler that handles the throwable error
 */
 class NetworkErrorFallbackHandler2(private val presenter: ModifyProfileCommunePresenterImpl): Function1<Throwable, Unit>  {
    override fun invoke(throwable: Throwable) {
        // The base presenter shows network errors itself; any other failure becomes the generic
        // error.
        if(!presenter.checkAndDisplayNetworkError(throwable))
            presenter.view.showGenericError()

    }
}
