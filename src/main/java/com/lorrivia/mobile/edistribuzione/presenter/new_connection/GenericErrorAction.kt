/*
 * Wraps showGenericError as a no-argument function, so it can be passed wherever a () -> Unit
 * callback is expected.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

/**
 * GenericErrorAction: Errore generico.
 *
 * @param presenter NewConnectionPresenterImpl
 */

internal class GenericErrorAction(
    private val presenter: NewConnectionPresenterImpl
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGenericError()
    }
}
