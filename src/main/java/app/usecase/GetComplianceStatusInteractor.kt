/*
 * Retrieves a ComplianceStatusResponse for a pod and a yearMonth from the compliance repository,
 * passing no user agent. execute stores the four inputs in fields, then triggers the inherited
 * execute so that buildSingle can read them. A later call replaces the stored values.
 */
package app.usecase

import api.ComplianceApi
import app.enel.repository.ComplianceRepository
import executor.ThreadExecutor
import app.response.ComplianceStatusResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * GetComplianceStatus interactor class for the implementation of the GetComplianceStatus use case
 * using an {@link ComplianceApi}
 */
class GetComplianceStatusInteractor(
    private val repository: ComplianceApi,
    executor: ThreadExecutor
) : SingleInteractor<ComplianceStatusResponse>(executor) {
    lateinit var  token: String
    lateinit var  methodUser: String
    lateinit var  pod: String
    lateinit var  yearMonth: String

    /**
     * The cast requires the injected ComplianceApi to be a ComplianceRepository; otherwise
     * ClassCastException is thrown.
     */
    override fun buildSingle() = (repository as ComplianceRepository).getComplianceStatus(token, methodUser, pod, yearMonth)

    fun execute(
        token: String,
        methodUser: String,
        pod: String,
        yearMonth: String,
        onSuccess: (ComplianceStatusResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.pod = pod
        this.yearMonth = yearMonth
        this.execute(onSuccess, onError)
    }
}
