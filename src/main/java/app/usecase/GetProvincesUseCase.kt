/*
 * Fetches the province list as a GetUserviceProvincesResponse. The execute overload saves token,
 * userAgent and methodUser into fields and then delegates to the inherited execute. buildSingle
 * reads those fields to call getUserviceProvinces.
 */
package app.usecase

import api.UserviceProvincesApi
import app.enel.repository.ProvincesRepositoryImpl
import app.response.GetUserviceProvincesResponse
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class GetProvincesUseCase(
    private val repository: UserviceProvincesApi,
    executor: ThreadExecutor
) : SingleInteractor<GetUserviceProvincesResponse>(executor) {

    lateinit var methodUser : String
    lateinit var userAgent : String
    lateinit var token : String

    /**
     * Requires the UserviceProvincesApi to be a ProvincesRepositoryImpl; any other implementation
     * makes the cast throw ClassCastException.
     */
    override fun buildSingle(): Single<GetUserviceProvincesResponse> = (repository as ProvincesRepositoryImpl).getUserviceProvinces(token,userAgent,methodUser)

    fun execute(token: String,userAgent : String, methodUser : String, onSuccess: (GetUserviceProvincesResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        execute(onSuccess, onError)
    }

}
