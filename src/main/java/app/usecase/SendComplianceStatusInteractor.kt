/*
 * Sends a compliance status: execute stores token, methodUser and the request body in fields, then
 * starts the inherited execute, and buildSingle passes them to getSendComplianceStatus on the
 * repository cast to ComplianceStatusSendApi.
 */
package app.usecase

import app.enel.repository.EnelComplianceStatusRepository
import app.model.SendComplianceStatusRequest
import app.response.SendComplianceStatusResponse
import api.ComplianceStatusSendApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

class SendComplianceStatusInteractor(
    private val repository: EnelComplianceStatusRepository,
    executor: ThreadExecutor
) : SingleInteractor<SendComplianceStatusResponse>(executor) {

    lateinit var methodUser: String

    lateinit var token: String

    private lateinit var sendComplianceStatusRequest: SendComplianceStatusRequest


    /**
     * Throws ClassCastException if the repository does not implement ComplianceStatusSendApi.
     * Throws UninitializedPropertyAccessException if the request was never set through execute.
     */
    override fun buildSingle() = (repository as ComplianceStatusSendApi).getSendComplianceStatus(token, methodUser, sendComplianceStatusRequest)

    fun execute(token : String, methodUser : String, sendComplianceStatusRequest: SendComplianceStatusRequest,
                onSuccess: (SendComplianceStatusResponse) -> Unit, onError: (Throwable) -> Unit){
        this.token = token
        this.methodUser = methodUser
        this.sendComplianceStatusRequest = sendComplianceStatusRequest
        execute(onSuccess, onError)
    }
}
