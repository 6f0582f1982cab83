/*
 * Error callback that ignores the throwable and shows the error-and-back view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

class GenericErrorHandler(private val presenter: FeedbackPresenter)
    : (Throwable)->Unit {
    override fun invoke(it: Throwable) {
        presenter.view.showErrorAndGoBack()
    }
}
