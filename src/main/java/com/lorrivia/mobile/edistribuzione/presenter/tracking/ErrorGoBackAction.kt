/*
 * No-argument callback that makes the feedback view show an error and go back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

class ErrorGoBackAction(private val presenter: FeedbackPresenter)
    : ()->Unit {
    override operator fun invoke(){
        presenter.view.showErrorAndGoBack()
    }
}
