/*
 * Loads the supplied cities of a province from the cities repository and returns a
 * GetCitiesSuppliesResponse through callbacks. execute copies token, user agent, method user and
 * province code into fields before calling the inherited execute. buildSingle takes its arguments
 * from those fields rather than from parameters.
 */
package app.usecase

import api.CitiesSuppliesApi
import app.enel.repository.CitiesRepository
import executor.ThreadExecutor
import app.response.GetCitiesSuppliesResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * GetCitiesSupplies interactor class for the implementation of the GetCitiesSupplies use case
 * using an {@link CitiesSuppliesApi}
 */
class GetCitiesSuppliesInteractor(
    private val repository: CitiesSuppliesApi,
    executor: ThreadExecutor
) : SingleInteractor<GetCitiesSuppliesResponse>(executor) {
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if buildSingle runs before
     * execute assigns them.
     */
    lateinit var  token: String
    lateinit var  userAgent: String
    lateinit var  methodUser: String
    lateinit var  codiceProvincia: String

    override fun buildSingle() =
        (repository as CitiesRepository).getCitiesSupplies(token, userAgent, methodUser, codiceProvincia)

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        codiceProvincia: String,
        onSuccess: (GetCitiesSuppliesResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.codiceProvincia = codiceProvincia
        this.execute(onSuccess, onError)
    }
}
