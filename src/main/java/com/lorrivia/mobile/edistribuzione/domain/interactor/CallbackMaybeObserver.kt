package com.lorrivia.mobile.edistribuzione.domain.interactor

import io.reactivex.observers.DisposableMaybeObserver

/**
 * Interactor DisposableMaybeObserver class
 */
class CallbackMaybeObserver<T>(private val onErrorCallback: (Throwable) -> Unit,
                            private val onSuccessCallback: (T) -> Unit,
                            val onEmptyCallback: () -> Unit): DisposableMaybeObserver<T>() {

    /**
     * Host On Complete Methods
     */
    override fun onComplete() {
        // A Maybe that finishes with no value ends here instead of in onSuccess; each subscription
        // reaches only one of the three callbacks.
        onEmptyCallback()
    }

    /**
     * Host On Error Methods
     */
    override fun onError(e: Throwable) {
        onErrorCallback(e)
    }

    /**
     * Host On Success Methods
     */
    override fun onSuccess(t: T) {
        onSuccessCallback(t)
    }

}
