/*
 * Error handler that shows database error code "05" for any throwable, without inspecting it.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class DatabaseError05Callback(private val presenter: HomePresenter2) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view.showDatabaseGenericError("05")
    }

}
