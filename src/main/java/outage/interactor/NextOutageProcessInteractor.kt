/*
 * Sends a next-outage-process request as a Single: execute stores the token, method user, user
 * agent and request, then starts the SingleInteractor flow with the callbacks, and buildSingle
 * forwards the stored values to the repository.
 */
package outage.interactor

import app.enel.repository.NextOutageProcessRepositoryImpl
import app.model.NextOutageProcessRequest
import app.response.NextOutageProcessResponse
import api.NextOutageApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class NextOutageProcessInteractor(
    private val repository: NextOutageApi,
    executor: ThreadExecutor
) : SingleInteractor<NextOutageProcessResponse>(executor) {
    var token: String? = null
    lateinit var methodUser: String
    lateinit var userAgent: String
    /**
     * Private and set only by execute, so buildSingle must not run before execute has been called
     * at least once.
     */
    private lateinit var nextOutageProcess: NextOutageProcessRequest

    override fun buildSingle(): Single<NextOutageProcessResponse> {
        // Works only when the NextOutageApi is a NextOutageProcessRepositoryImpl; otherwise the
        // cast throws.
        return (repository as NextOutageProcessRepositoryImpl).nextOutageProcess(token,
            methodUser,
            userAgent,
            nextOutageProcess
        )
    }

    fun execute(
        token: String?,
        methodUser: String,
        userAgent: String,
        nextOutageProcess: NextOutageProcessRequest,
        onSuccess: (NextOutageProcessResponse)->Unit,
        onError: (Throwable)->Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.nextOutageProcess = nextOutageProcess
        super.execute(onSuccess, onError)
    }
}
