/*
 * Fetches outage information for a pod as a Single: execute saves its arguments into the fields
 * and hands the callbacks on, and buildSingle builds the request from those fields.
 */
package outage.interactor

import app.enel.repository.OutagesInfoRepository
import app.response.GetOutagesInfoResponse
import api.OutagesInfoApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class GetOutagesInfoInteractor(
    private val repository: OutagesInfoApi,
    executor: ThreadExecutor
) : SingleInteractor<GetOutagesInfoResponse>(executor) {
    var token: String? = null
    lateinit var methodUser: String
    lateinit var userAgent: String
    /**
     * Public and lateinit, so reading it before execute or an outside assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pod: String

    override fun buildSingle(): Single<GetOutagesInfoResponse> {
        // Requires the OutagesInfoApi passed in to be an OutagesInfoRepository; otherwise the cast
        // throws.
        return (repository as OutagesInfoRepository).getOutagesInfo(token,
            methodUser,
            userAgent,
            pod
        )
    }

    fun execute(
        token: String?,
        methodUser: String,
        userAgent: String,
        pod: String,
        onSuccess: (GetOutagesInfoResponse)->Unit,
        onError: (Throwable)->Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.pod = pod
        super.execute(onSuccess, onError)
    }
}
