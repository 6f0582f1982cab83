package com.lorrivia.mobile.edistribuzione.domain.interactor

import io.reactivex.observers.DisposableSingleObserver

/**
 * Interactor DisposableSingleObserver class
 */
class CallbackSingleObserver<T>(private val onErrorCallback: (Throwable) -> Unit,
                             private val onSuccessCallback: (T) -> Unit): DisposableSingleObserver<T>() {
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
    override fun onSuccess(t: T) {
        onSuccessCallback(t)
    }
}
