/*
 * Fetches toponym data as a ToponymResponse. The execute overload stores token, userAgent and
 * methodUser in fields before calling the inherited execute, and buildSingle passes those fields
 * on to getUserviceToponym.
 */
package app.usecase

import api.UserviceToponymApi
import app.enel.repository.ToponymRepositoryImpl
import app.response.ToponymResponse
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class GetToponymUseCase(
    private val repository: UserviceToponymApi,
    executor: ThreadExecutor
) : SingleInteractor<ToponymResponse>(executor) {

    lateinit var methodUser : String
    lateinit var userAgent : String
    lateinit var token : String

    /**
     * The injected UserviceToponymApi must be a ToponymRepositoryImpl, or the cast throws
     * ClassCastException.
     */
    override fun buildSingle(): Single<ToponymResponse> = (repository as ToponymRepositoryImpl).getUserviceToponym(token,userAgent,methodUser)

    fun execute(token : String,userAgent : String, methodUser : String, onSuccess: (ToponymResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        execute(onSuccess, onError)
    }

}
