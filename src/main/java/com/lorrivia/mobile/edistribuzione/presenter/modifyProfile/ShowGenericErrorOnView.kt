package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * ShowGenericErrorOnView is a class that extends the Function0 interface
 * It's a handler that shows a generic error on the view*/
 class ShowGenericErrorOnView(private val presenter: ModifyProfileCommunePresenterImpl): Function0<Unit> {
    /**
     * Takes no argument, so it fits callbacks that carry no throwable.
     */
    override fun invoke() {
        presenter.view.showGenericError()

    }

}
