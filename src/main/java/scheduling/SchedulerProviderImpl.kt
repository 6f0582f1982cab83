/*
 * Maps ThreadExecutor onto RxJava: main() returns the Android main-thread scheduler, and new()
 * returns the shared IO scheduler rather than a fresh thread.
 */
package scheduling

import executor.ThreadExecutor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProviderImpl : ThreadExecutor {

    override fun main(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun new(): Scheduler {
        return Schedulers.io()
    }
}
