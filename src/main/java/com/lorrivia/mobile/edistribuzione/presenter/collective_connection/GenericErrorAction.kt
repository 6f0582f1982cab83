/*
 * No-argument callback that shows the collective connection view's generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

class GenericErrorAction(private val presenter: CollectiveConnectionPresenterImpl): () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }

}
