package com.lorrivia.mobile.edistribuzione.domain.interactor

import executor.ThreadExecutor
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import scheduling.SchedulerProviderImpl

/**
 * Like [SingleInteractor], for a result that may be absent: work runs on the IO scheduler and
 * one of onSuccess, onEmpty or onError is called on main.
 */
abstract class MaybeInteractor<T>(private val executor: ThreadExecutor, private val compositeDisposable: CompositeDisposable = CompositeDisposable()) {

    abstract fun buildMaybe(): Maybe<out T?>

    fun clear() {
        compositeDisposable.clear()
    }

    fun execute(onSuccess: (response: T & Any) -> Unit,
                onEmpty: () -> Unit,
                onError: (throwable: Throwable) -> Unit): Maybe<T?> {
        @Suppress("UNCHECKED_CAST")
        val maybe = (buildMaybe() as Maybe<T?>)
                .subscribeOn((executor as SchedulerProviderImpl).new())
                .observeOn((executor as SchedulerProviderImpl).main())
        @Suppress("UNCHECKED_CAST")
        compositeDisposable.add(maybe.subscribeWith(CallbackMaybeObserver<T?>(onError, onSuccess as (T?) -> Unit, onEmpty)))
        return maybe
    }
}
