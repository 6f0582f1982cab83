/*
 * Submits a LeadToAccountRequest with a userAgent and returns a LeadToAccountResponse. Unlike the
 * other interactors here, it sends no token.
 */
package app.usecase

import api.AccountContactApi
import app.enel.repository.LeadToAccountRepositoryImpl
import app.model.LeadToAccountRequest
import app.response.LeadToAccountResponse
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class LeadToAccountUseCase(
    private val repository: AccountContactApi,
    executor: ThreadExecutor
) : SingleInteractor<LeadToAccountResponse>(executor) {

    private lateinit var leadToAccount : LeadToAccountRequest
    lateinit var userAgent : String

    /**
     * Both fields are assigned before delegating, because buildSingle reads them, and a lateinit
     * field that has not been set throws UninitializedPropertyAccessException.
     */
    fun execute(leadToAccount : LeadToAccountRequest,userAgent: String, onSuccess: (LeadToAccountResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.leadToAccount = leadToAccount
        this.userAgent = userAgent
        execute(onSuccess,onError)
    }

    /**
     * The injected AccountContactApi must be a LeadToAccountRepositoryImpl, otherwise this cast
     * throws ClassCastException.
     */
    override fun buildSingle(): Single<LeadToAccountResponse> = (repository as LeadToAccountRepositoryImpl).leadToAccountContact(userAgent, leadToAccount)
}
