/*
 * No-argument callback that shows database error code "02" on the HomePresenter2 view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class ShowDatabaseErrorCode02Lambda(
    private val presenter: HomePresenter2
) : () -> Unit {
    override operator fun invoke() {
        presenter.view.showDatabaseGenericError("02")
    }
}
