/*
 * Callback that shows database error "012" on the presenter's view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class ShowDatabaseErrorOnRefresh(private val presenter: HomePresenter2) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showDatabaseGenericError("012")
    }
}
