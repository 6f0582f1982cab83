/*
 * Fetches the detail of one tracking entry from DetailTrackingApi as a Single. execute copies its
 * arguments into fields and then hands the callbacks to the inherited SingleInteractor.execute.
 * buildSingle reads those fields to build the request, so they must be set first.
 */
package app.tracking

import api.DetailTrackingApi
import app.model.DetailTracking
import app.response.GetDetailTrackingResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class DetailTrackingUseCase(
    private val repository: DetailTrackingApi,
    executor: ThreadExecutor
) : SingleInteractor<GetDetailTrackingResponse>(executor) {

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    /**
     * Private, so only execute can assign the request body. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getDetailTracking: DetailTracking

    override fun buildSingle(): Single<GetDetailTrackingResponse> =
        repository.getDetailTracking(
            token,
            this.userAgent,
            this.methodUser,
            this.getDetailTracking
        )

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        getDetailTracking: DetailTracking,
        onSuccess: (GetDetailTrackingResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.getDetailTracking = getDetailTracking
        super.execute(onSuccess, onError)
    }
}
