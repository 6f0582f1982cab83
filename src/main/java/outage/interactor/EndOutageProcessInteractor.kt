/*
 * Ends an outage process as a Single: execute stores the token, method user, user agent and
 * request on the instance, then passes the callbacks to SingleInteractor, and buildSingle reads
 * those stored values. Each execute call overwrites the values of the one before.
 */
package outage.interactor

import app.enel.repository.EndOutageRemote
import app.model.EndOutageProcess
import app.response.EndOutageProcessResponse
import api.OutageEndApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class EndOutageProcessInteractor(
    private val repository: OutageEndApi,
    executor: ThreadExecutor
) : SingleInteractor<EndOutageProcessResponse>(executor) {
    var token: String? = null
    lateinit var methodUser: String
    lateinit var userAgent: String
    private lateinit var endOutageProcess: EndOutageProcess

    override fun buildSingle(): Single<EndOutageProcessResponse> {
        // The cast fails with ClassCastException unless the given OutageEndApi is also an
        // EndOutageRemote.
        return (repository as EndOutageRemote).endOutageProcess(token,
            methodUser,
            userAgent,
            endOutageProcess
        )
    }

    fun execute(
        token: String?,
        methodUser: String,
        userAgent: String,
        endOutageProcess: EndOutageProcess,
        onSuccess: (EndOutageProcessResponse)->Unit,
        onError: (Throwable)->Unit
    ) {
        // These assignments come before super.execute so that the lateinit fields are already set
        // whenever buildSingle reads them.
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.endOutageProcess = endOutageProcess
        super.execute(onSuccess, onError)
    }
}
