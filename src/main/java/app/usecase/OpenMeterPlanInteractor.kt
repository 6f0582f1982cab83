/*
 * Requests an open meter plan: execute stores the token, user agent and request object in fields,
 * then starts the inherited SingleInteractor flow, whose buildSingle passes them to
 * getOpenMeterPlan on the repository cast to OpenMeterPlanApi.
 */
package app.usecase

import app.enel.repository.OpenMeterPlanDataSource
import app.model.OpenMeterPlanRequest
import app.response.OpenMeterPlanResponse
import api.OpenMeterPlanApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

class OpenMeterPlanInteractor(
    private val repository: OpenMeterPlanDataSource,
    executor: ThreadExecutor
) : SingleInteractor<OpenMeterPlanResponse>(executor) {

    lateinit var token: String

    lateinit var userAgent: String

    /**
     * This field is private and only execute sets it, so that overload must be used. Otherwise
     * buildSingle throws UninitializedPropertyAccessException on first use.
     */
    private lateinit var openMeterPlanRequest: OpenMeterPlanRequest


    override fun buildSingle() = (repository as OpenMeterPlanApi).getOpenMeterPlan(token, userAgent, openMeterPlanRequest)

    fun execute(token : String, userAgent : String, openMeterPlanRequest: OpenMeterPlanRequest, onSuccess: (OpenMeterPlanResponse) -> Unit, onError: (Throwable) -> Unit){

        this.token = token
        this.userAgent = userAgent
        this.openMeterPlanRequest = openMeterPlanRequest
        execute(onSuccess, onError)
    }
}
