/*
 * Callback with no arguments that makes the presenter's view show its generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

class ShowGenericErrorLambda(private val presenter : OtherRequestsPresenter): () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
