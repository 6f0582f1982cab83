/*
 * Error handler that shows database error code "01" unless checkAndDisplayNetworkError reports the
 * throwable as handled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class DatabaseError01Handler(private val presenter: HomePresenter2) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if(!presenter.checkAndDisplayNetworkError(it)){
            presenter.view.showDatabaseGenericError("01")
        }
    }

}
