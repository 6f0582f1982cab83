package app.billing

import api.InvoicesApi
import app.enel.repository.InvoicesDataSource
import app.model.GetInvoicesRequest
import app.response.InvoicesResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

/**
 * Interactor that get invoice list from repository
 */
class GetInvoicesInteractor(
    invoiceListRepository: InvoicesApi,
    threadExecutor: ThreadExecutor
) : SingleInteractor<InvoicesResponse>(threadExecutor) {

    private val invoiceListRepository: InvoicesApi = invoiceListRepository
    /**
     * Private and set only by execute. The request object is passed on without checks.
     */
    private lateinit var getInvoices: GetInvoicesRequest
    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String

    /**
     * Invoice list SingleObservable
     *
     * @return A SingleObservable of [InvoicesResponse]
     */
    override fun buildSingle(): Single<InvoicesResponse> {
        // The cast throws ClassCastException unless the InvoicesApi is an InvoicesDataSource.
        // methodUser comes before userAgent, and both are Strings, so a swap would still compile.
        return (invoiceListRepository as InvoicesDataSource).getInvoices(token, methodUser, userAgent, getInvoices)
    }

    /**
     * Fetches the corresponding [InvoicesResponse] on the repository and
     * high order functions [onSuccess] and [onError] then executes the
     * observable
     */
    fun execute(
        token: String,
        methodUser: String,
        userAgent: String,
        getInvoices: GetInvoicesRequest,
        onSuccess: (InvoicesResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.getInvoices = getInvoices
        // Called last so getInvoices and the header strings are in place.
        super.execute(onSuccess, onError)
    }
}
