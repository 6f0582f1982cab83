/*
 * Fetches tracking data for a basic user by code from TrackingBasicUserApi as a Single. The four
 * request inputs pass through lateinit fields. execute fills them and then delegates to the
 * inherited execute with the callbacks, and buildSingle reads them.
 */
package app.tracking

import api.TrackingBasicUserApi
import app.response.GetDetailTrackingBasicUserResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class TrackingBasicUserUseCase(
    private val repository: TrackingBasicUserApi,
    executor: ThreadExecutor
) : SingleInteractor<GetDetailTrackingBasicUserResponse>(executor) {

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    lateinit var code: String

    override fun buildSingle(): Single<GetDetailTrackingBasicUserResponse> =
        repository.getTrackingBasicUser(
            token,
            this.userAgent,
            this.methodUser,
            this.code
        )

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        code: String,
        onSuccess: (GetDetailTrackingBasicUserResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.code = code
        // All four fields are assigned before delegating, because buildSingle reads each lateinit
        // one and would throw if any were unset.
        super.execute(onSuccess, onError)
    }
}
