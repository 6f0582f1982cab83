/*
 * Checks the app version by passing only a userAgent and returns a CheckVersionResponse. The
 * execute overload stores the userAgent before delegating, and buildSingle reads it.
 */
package app.usecase

import api.VersionApi
import app.enel.repository.CheckVersionRepositoryImpl
import app.response.CheckVersionResponse
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class VersionUseCase(
    private val repository: VersionApi,
    executor: ThreadExecutor
) : SingleInteractor<CheckVersionResponse>(executor) {

    lateinit var userAgent : String

    /**
     * Needs the VersionApi to be a CheckVersionRepositoryImpl, or the cast throws
     * ClassCastException.
     */
    override fun buildSingle(): Single<CheckVersionResponse> = (repository as CheckVersionRepositoryImpl).checkVersion(userAgent)

    fun execute(userAgent : String, onSuccess: (CheckVersionResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.userAgent = userAgent
        execute(onSuccess, onError)
    }

}
