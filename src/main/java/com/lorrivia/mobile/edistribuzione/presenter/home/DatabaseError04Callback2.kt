/*
 * Callback that shows the view's generic database error with code "04".
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

class DatabaseError04Callback2(private val presenter: HomePresenter2) : () -> Unit {
    override fun invoke() {
        presenter.view.showDatabaseGenericError("04")
    }

}
