/*
 * Fetches a GetCapResponse from the remote CAP repository for an istat value. The execute overload
 * stores its inputs in fields that buildSingle then reads.
 */
package app.usecase

import api.CapApi
import app.enel.repository.GetCapRemote
import executor.ThreadExecutor
import app.response.GetCapResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * GetCap interactor class for the implementation of the GetCAP use case
 * using an {@link CapApi}
 */
class GetCapInteractor(
    private val repository: CapApi, executor: ThreadExecutor
) : SingleInteractor<GetCapResponse>(executor) {
    lateinit var  token: String
    lateinit var  userAgent: String
    lateinit var  istat: String

    /**
     * The method name sent is always the fixed string "getCAP"; only token, user agent and istat
     * vary per call.
     */
    override fun buildSingle() =
        (repository as GetCapRemote).getCAP(token, userAgent, "getCAP", istat)

    /**
     * Takes userAgent before token, unlike the other execute overloads here, so positional callers
     * must follow this order.
     */
    fun execute(
        userAgent: String,
        token: String,
        istat : String,
        onSuccess: (GetCapResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.istat = istat
        this.execute(onSuccess, onError)
    }
}
