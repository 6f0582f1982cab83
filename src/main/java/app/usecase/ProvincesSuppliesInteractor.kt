/*
 * Requests supplies per province: execute records token, userAgent and methodUser, then triggers
 * the inherited execute, whose buildSingle forwards them to getProvincesSupplies on the repository
 * cast to ProvincesApi.
 */
package app.usecase

import app.enel.repository.ProvincesSuppliesRepository
import app.response.GetProvincesSuppliesResponse
import api.ProvincesApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

class ProvincesSuppliesInteractor(
    private val repository: ProvincesSuppliesRepository,
    executor: ThreadExecutor
) : SingleInteractor<GetProvincesSuppliesResponse>(executor) {

    lateinit var token: String

    lateinit var userAgent: String

    lateinit var methodUser: String


    /**
     * Fails with ClassCastException when the repository instance does not implement ProvincesApi.
     */
    override fun buildSingle() = (repository as ProvincesApi).getProvincesSupplies(token, userAgent, methodUser)

    fun execute(token : String, userAgent : String, methodUser: String, onSuccess: (GetProvincesSuppliesResponse) -> Unit, onError: (Throwable) -> Unit){

        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        execute(onSuccess, onError)
    }
}
