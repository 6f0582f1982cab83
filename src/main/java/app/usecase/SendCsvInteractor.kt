/*
 * Sends a CSV request for a user and delivers the response through callbacks. execute stores the
 * token, method user and request, then calls the inherited execute; buildSingle builds the Single
 * from those stored values, so each call overwrites the previous request's state.
 */
package app.usecase

import executor.ThreadExecutor
import api.CsvApi
import app.enel.repository.EnelSendCsvRepository
import app.model.SendCsvRequest
import app.response.SendCsvResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class SendCsvInteractor ( private val repository: CsvApi,
                          executor: ThreadExecutor)
    : SingleInteractor<SendCsvResponse>(executor){
    lateinit var token: String
    lateinit var methodUser: String
    /**
     * Private, so only execute can set it; building before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sendCsvRequest: SendCsvRequest


    override fun buildSingle(): Single<SendCsvResponse> {
       return (repository as EnelSendCsvRepository).getSendCsv(token, methodUser, sendCsvRequest)
    }

    fun execute(token: String,
                methodUser : String,
                sendCsvRequest: SendCsvRequest,
                onSuccess: (SendCsvResponse) -> Unit,
                onError: (Throwable) -> Unit) {
        this.token = token
        this.methodUser = methodUser
        this.sendCsvRequest = sendCsvRequest
        execute(onSuccess, onError)
    }
}
