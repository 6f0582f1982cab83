package executor

import io.reactivex.Scheduler

/**
 * The schedulers the interactors run on: new() for the work, main() for the results.
 */
interface ThreadExecutor {
    fun main(): Scheduler

    fun new(): Scheduler
}
