/*
 * Submits an energy-withdrawn request and delivers the response, wrapped in an RxJava Single,
 * through callbacks. The three request values live in lateinit fields shared between execute,
 * which writes them, and buildSingle, which reads them; the writes come before the inherited
 * execute call so that no field is read unset.
 */
package app.usecase

import executor.ThreadExecutor
import api.EnergyWithdrawnApi
import app.enel.repository.EnelEnergyWithDrawnRepository
import app.model.SendEnergyWithDrawnRequest
import app.response.SendEnergyWithDrawnResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class SendEnergyWithDrawnInteractor( private val repository: EnergyWithdrawnApi,
                                     executor: ThreadExecutor)
    : SingleInteractor<SendEnergyWithDrawnResponse>(executor){
    lateinit var token: String
    lateinit var methodUser: String
    private lateinit var sendEnergyWithDrawnRequest: SendEnergyWithDrawnRequest

    override fun buildSingle(): Single<SendEnergyWithDrawnResponse> {
        // Casting to the concrete repository class fails with ClassCastException if a different
        // implementation of the API interface was injected.
        return (repository as EnelEnergyWithDrawnRepository).getSendEnergyWithDrawn(token, methodUser,sendEnergyWithDrawnRequest)
    }

    fun execute(token: String,
                methodUser : String,
                sendEnergyWithDrawnRequest: SendEnergyWithDrawnRequest,
                onSuccess: (SendEnergyWithDrawnResponse) -> Unit,
                onError: (Throwable) -> Unit) {
        this.token = token
        this.methodUser = methodUser
        this.sendEnergyWithDrawnRequest = sendEnergyWithDrawnRequest
        execute(onSuccess, onError)
    }
}
