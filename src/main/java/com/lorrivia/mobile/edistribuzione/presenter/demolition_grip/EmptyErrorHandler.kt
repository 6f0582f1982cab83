/*
 * Error callback that swallows any throwable without logging or showing anything.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

object EmptyErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        /*
        nothing to do
         */
    }
}
