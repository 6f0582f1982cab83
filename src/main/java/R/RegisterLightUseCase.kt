/*
 * Submits a light registration to LightRegistrationApi as a Single of ResultWithErrors, run
 * through the SingleInteractor base on the given ThreadExecutor. The execute overload saves the
 * user agent and request into fields, then passes the callbacks to the inherited execute.
 */
package R

import app.model.RegisterLightRequest
import api.LightRegistrationApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single
import app.response.ResultWithErrors

class RegisterLightUseCase(private val repository: LightRegistrationApi, executor: ThreadExecutor) :
    SingleInteractor<ResultWithErrors>(executor) {

    private lateinit var registerLightRequest: RegisterLightRequest

    lateinit var userAgent: String

    override fun buildSingle(): Single<ResultWithErrors> = repository.registerLight(userAgent, registerLightRequest)

    fun execute(
        userAgent: String,
        registerLightRequest: RegisterLightRequest,
        onSuccess: (response: ResultWithErrors) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) {

        // Each call overwrites the previous values, so the instance keeps only the most recent
        // request and user agent.
        this.registerLightRequest = registerLightRequest
        this.userAgent = userAgent

        execute(onSuccess, onError)
    }
}
