/*
 * Starts an outage process as a Single: execute stores the token, method user, user agent and
 * StartOutageProcess request, then passes the callbacks to SingleInteractor, and buildSingle sends
 * the stored values through the remote.
 */
package outage.interactor

import app.enel.repository.StartOutageRemote
import app.model.StartOutageProcess
import app.response.StartOutageProcessResponse
import api.OutageStartApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class StartOutageProcessInteractor(
    private val repository: OutageStartApi,
    executor: ThreadExecutor
) : SingleInteractor<StartOutageProcessResponse>(executor) {
    var token: String? = null
    lateinit var methodUser: String
    lateinit var userAgent: String
    /**
     * Holds the request from the latest execute call; because it is private, execute is the only
     * way to set it.
     */
    private lateinit var startOutageProcess: StartOutageProcess

    override fun buildSingle(): Single<StartOutageProcessResponse> {
        // Throws ClassCastException if the injected OutageStartApi is not a StartOutageRemote.
        return (repository as StartOutageRemote).startOutageProcess(token,
            methodUser,
            userAgent,
            startOutageProcess
        )
    }

    fun execute(
        token: String?,
        methodUser: String,
        userAgent: String,
        startOutageProcess: StartOutageProcess,
        onSuccess: (StartOutageProcessResponse)->Unit,
        onError: (Throwable)->Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.startOutageProcess = startOutageProcess
        super.execute(onSuccess, onError)
    }
}
