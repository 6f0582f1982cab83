/*
 * Sends a CompilationHelp request through CompilationHelpRepository and delivers the
 * CompilationHelpResponse to callbacks. The execute overload writes token, userAgent, methodUser
 * and the request into lateinit fields before calling the inherited execute. buildSingle builds
 * the call from those fields, so they must be set before it runs.
 */
package app.usecase

import api.CompilationHelpApi
import app.enel.repository.CompilationHelpRepository
import app.model.CompilationHelp
import app.response.CompilationHelpResponse
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class CompilationHelpUseCase(
    private val repository: CompilationHelpApi,
    executor: ThreadExecutor
) : SingleInteractor<CompilationHelpResponse>(executor) {

    lateinit var methodUser : String
    lateinit var userAgent : String
    lateinit var token : String

    /**
     * Unlike the other inputs this one is public as well, so outside code can also overwrite it
     * between calls.
     */
    lateinit var compilationHelp : CompilationHelp

    /**
     * Reading an unassigned lateinit field here throws UninitializedPropertyAccessException, and a
     * repository that is not a CompilationHelpRepository throws ClassCastException.
     */
    override fun buildSingle(): Single<CompilationHelpResponse> = (repository as CompilationHelpRepository).compilationHelp(token, userAgent, methodUser, compilationHelp)

    fun execute(token : String,userAgent : String, methodUser : String, compilationHelp: CompilationHelp, onSuccess: (CompilationHelpResponse) -> Unit, onError: (Throwable) -> Unit) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.compilationHelp = compilationHelp
        execute(onSuccess, onError)
    }

}
