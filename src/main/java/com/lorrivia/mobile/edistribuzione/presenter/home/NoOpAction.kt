/*
 * Callback with no arguments that does nothing when invoked.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        return
    }
}
