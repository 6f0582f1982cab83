package com.lorrivia.mobile.edistribuzione.presenter.power_decrease

/**
 * Handler that ignores errors
 */
object NoOpErrorHandler : (Throwable) -> Unit {
    /**
     * Swallows the throwable. Nothing is logged and no message is shown.
     */
    override fun invoke(throwable: Throwable) {
        // No action on error
    }
}
