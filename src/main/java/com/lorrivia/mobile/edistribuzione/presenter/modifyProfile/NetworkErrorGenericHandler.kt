package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * NetworkErrorGenericHandler is a class that extends the Function1 interface
 * with a single parameter of type <Throwable>.
 * It's a handler that handle the the throwable error
 * */
 class NetworkErrorGenericHandler(private val presenter: ModifyProfileCommunePresenterImpl):
    Function1<Throwable, Unit>  {
    override fun invoke(error: Throwable) {
        // Network errors are shown by the base presenter; everything else gets the generic error.
        if(!presenter.checkAndDisplayNetworkError(error))
            presenter.view.showGenericError()

    }

}
