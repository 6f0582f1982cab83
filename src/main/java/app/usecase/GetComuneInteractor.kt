/*
 * Fetches a GetComuneResponse for a sigla from the remote comune repository. The execute overload
 * stores token, user agent and sigla in fields that buildSingle reads afterwards.
 */
package app.usecase

import api.ComuneApi
import app.enel.repository.ComuneRemoteRepository
import executor.ThreadExecutor
import app.response.GetComuneResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

/**
 * GetComune interactor class for the implementation of the GetComune use case
 * using an {@link ComuneApi}
 */
class GetComuneInteractor(
    private val repository: ComuneApi,
    executor: ThreadExecutor
) : SingleInteractor<GetComuneResponse>(executor) {
    lateinit var  token: String
    lateinit var  sigla: String
    lateinit var  userAgent: String

    /**
     * The method name is fixed to "getComune". The cast requires the injected ComuneApi to be a
     * ComuneRemoteRepository.
     */
    override fun buildSingle() =
        (repository as ComuneRemoteRepository).getComune(token, userAgent, "getComune", sigla)

    fun execute(
        token: String,
        userAgent: String,
        sigla : String,
        onSuccess: (GetComuneResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.sigla = sigla
        this.userAgent = userAgent
        this.execute(onSuccess, onError)
    }
}
