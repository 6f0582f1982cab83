/*
 * Subclasses supply a Single that execute subscribes on a new-thread scheduler and observes on the
 * main scheduler, keeping each subscription in the composite until clear cancels it.
 */
package com.lorrivia.mobile.edistribuzione.domain.interactor

import executor.ThreadExecutor
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import scheduling.SchedulerProviderImpl

abstract class SingleInteractor<T>(private val executor: ThreadExecutor, private val compositeDisposable: CompositeDisposable = CompositeDisposable()) {

    /**
     * Build needed single method
     */
    abstract fun buildSingle(): Single<T>

    /**
     * Dispose interactor
     */
    fun clear() {
        // Uses clear, not dispose, so later execute calls still work.
        compositeDisposable.clear()
    }

    /**
     * Execute interactor method
     */
    fun execute(onSuccess: (response: T) -> Unit,
                onError: (throwable: Throwable) -> Unit): Single<T> {

        // The executor must be a SchedulerProviderImpl, or these casts throw ClassCastException.
        val single = buildSingle()
                .subscribeOn((executor as SchedulerProviderImpl).new())
                .observeOn((executor as SchedulerProviderImpl).main())
        compositeDisposable.add(single.subscribeWith(CallbackSingleObserver(onError,onSuccess)))

        // Any further subscription to the returned Single is not tracked, so clear does not cancel
        // it.
        return single
    }
}
