/*
 * Callback that shows database error "010" on the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class ShowDatabaseErrorOnStart(private val presenter: HomePresenter2) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showDatabaseGenericError("010")
    }
}
