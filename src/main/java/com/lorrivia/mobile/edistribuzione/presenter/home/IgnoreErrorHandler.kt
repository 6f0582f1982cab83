/*
 * Error callback that ignores the throwable it receives and does nothing.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        return
    }
}
