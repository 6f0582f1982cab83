/*
 * Requests the CAP supplies for a comune code from the postal codes repository and returns a
 * GetCAPSuppliesResponse through callbacks. Inputs pass through instance fields: execute assigns
 * all four, then defers to the inherited execute, and buildSingle reads them. A second call
 * overwrites the previous values.
 */
package app.usecase

import api.CapsSuppliesApi
import app.enel.repository.PostalCodesRepository
import executor.ThreadExecutor
import app.response.GetCAPSuppliesResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * GetCapsSupplies interactor class for the implementation of the GetCAPsSupplies use case
 * using an {@link CapsSuppliesApi}
 */
class GetCapsSuppliesInteractor(
    private val repository: CapsSuppliesApi,
    executor: ThreadExecutor
) : SingleInteractor<GetCAPSuppliesResponse>(executor) {
    lateinit var  token: String
    lateinit var  userAgent: String
    lateinit var  methodUser: String
    private lateinit var  codiceIstatComune: String

    /**
     * Requires the injected CapsSuppliesApi to be a PostalCodesRepository, or the cast throws
     * ClassCastException.
     */
    override fun buildSingle() =
        (repository as PostalCodesRepository).getCAPsSupplies(token, userAgent, methodUser, codiceIstatComune)

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        codiceIstatComune: String,
        onSuccess: (GetCAPSuppliesResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.codiceIstatComune = codiceIstatComune
        this.execute(onSuccess, onError)
    }
}
