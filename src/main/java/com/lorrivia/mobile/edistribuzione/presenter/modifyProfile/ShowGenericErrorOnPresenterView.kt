package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

/**
 * ShowGenericErrorOnPresenterView is a class that extends the Function0 interface
 * It's a handler that shows a generic error on the presenter view */
 class ShowGenericErrorOnPresenterView (private val presenter: ModifyProfileCommunePresenterImpl): Function0<Unit> {
    override fun invoke() {
        // Same effect as ShowGenericErrorOnView, for callbacks with no argument.
        presenter.view.showGenericError()
    }
}
