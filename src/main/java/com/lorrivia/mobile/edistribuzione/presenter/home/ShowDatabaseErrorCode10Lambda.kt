/*
 * No-argument callback that shows database error code "10" on the PodValidationPresenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class ShowDatabaseErrorCode10Lambda(
    private val presenter: PodValidationPresenter
) : () -> Unit {
    override operator fun invoke() {
        presenter.view.showDatabaseGenericError("10")
    }
}
