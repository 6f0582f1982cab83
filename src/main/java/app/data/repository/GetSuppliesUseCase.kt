/*
 * Fetches supplies from SuppliesApi using a token and a GetSuppliesRequest, returning a Single of
 * GetSuppliesResponse run by the SingleInteractor base on the given ThreadExecutor. The execute
 * overload fills both lateinit fields before handing the callbacks to the inherited execute.
 */
package app.data.repository

import app.model.GetSuppliesRequest
import app.response.GetSuppliesResponse
import api.SuppliesApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class GetSuppliesUseCase(private val repository: SuppliesApi, executor: ThreadExecutor) : SingleInteractor<GetSuppliesResponse>(executor) {

    private lateinit var getSupplies: GetSuppliesRequest

    /**
     * Public, unlike the request field, and sent as the first argument of getSupplies.
     */
    lateinit var token: String

    override fun buildSingle(): Single<GetSuppliesResponse> = repository.getSupplies(token, getSupplies)

    fun execute(
        token: String,
        getSupplies: GetSuppliesRequest,
        onSuccess: (response: GetSuppliesResponse) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) {

        this.getSupplies = getSupplies
        this.token = token

        execute(onSuccess, onError)
    }

}
