/*
 * Sends a CompilationHelp request with token, userAgent and methodUser through
 * CompilationHelpRepositoryImpl and passes the CompilationHelpForPodResponse to callbacks. The
 * execute overload stores its arguments in instance fields and then calls the inherited execute,
 * and buildSingle reads those fields, so the arguments travel through shared state rather than
 * through parameters.
 */
package app.usecase

import api.PodCompilationHelpApi
import app.enel.repository.CompilationHelpRepositoryImpl
import app.model.CompilationHelp
import app.response.CompilationHelpForPodResponse
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class CompilationHelpPodUseCase(
    private val repository: PodCompilationHelpApi,
    executor: ThreadExecutor
) : SingleInteractor<CompilationHelpForPodResponse>(executor) {

    lateinit var methodUser : String
    lateinit var userAgent : String
    lateinit var token : String

    /**
     * Each execute call overwrites this field, so the instance keeps only the most recent request.
     */
    private lateinit var compilationHelpForPOD : CompilationHelp

    /**
     * The injected PodCompilationHelpApi must be a CompilationHelpRepositoryImpl, or this cast
     * throws ClassCastException.
     */
    override fun buildSingle(): Single<CompilationHelpForPodResponse> = (repository as CompilationHelpRepositoryImpl).compilationHelpForPOD(token, userAgent, methodUser, compilationHelpForPOD)

    fun execute(token : String,userAgent : String, methodUser : String, compilationHelpForPOD: CompilationHelp, onSuccess: (CompilationHelpForPodResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.compilationHelpForPOD = compilationHelpForPOD
        execute(onSuccess, onError)
    }

}
