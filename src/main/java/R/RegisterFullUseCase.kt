/*
 * Submits a full registration to FullRegistrationApi as an RxJava Single of ApiResponse, run
 * through the SingleInteractor base with the given ThreadExecutor. The four-argument execute
 * stores the request and user agent in fields that buildSingle later reads.
 */
package R

import app.model.ApiResponse
import app.model.RegisterFullRequest
import api.FullRegistrationApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class RegisterFullUseCase(private val repository: FullRegistrationApi, executor: ThreadExecutor) :
    SingleInteractor<ApiResponse>(executor) {

    lateinit var registerFull: RegisterFullRequest

    lateinit var userAgent: String

    /**
     * Reads both lateinit fields, so it throws if either was never assigned.
     */
    override fun buildSingle(): Single<ApiResponse> = repository.registerFull(userAgent, registerFull)

    fun execute(
        registerFull: RegisterFullRequest,
        userAgent: String,
        onSuccess: (response: ApiResponse) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) {

        // The caller passes the request before the user agent, but the repository call in
        // buildSingle takes the user agent first.
        this.registerFull = registerFull
        this.userAgent = userAgent

        execute(onSuccess, onError)
    }
}
