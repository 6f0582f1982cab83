package com.lorrivia.mobile.edistribuzione.domain.interactor

import io.reactivex.observers.DisposableSingleObserver

/**
 * Interactor DisposableSingleObserver class
 */
class CallbackSingleObserver(private val onErrorCallback: (Throwable) -> Unit,
                             private val onSuccessCallback: (Any) -> Unit): DisposableSingleObserver<Any>() {
    /**
     * Host On Error Methods
     */
    override fun onError(e: Throwable) {
        // A Single ends in exactly one of these two callbacks, so there is no empty outcome.
        onErrorCallback(e)
    }

    /**
     * Host On Success Methods
     */
    override fun onSuccess(t: Any) {
        onSuccessCallback(t)
    }
}
