/*
 * Sends an open meter plan for a document and user, exposing the result as a Single. execute
 * records the token, user agent, document id and user id, then defers to the inherited execute;
 * buildSingle passes all four, in that order, to the repository.
 */
package app.usecase

import executor.ThreadExecutor
import api.SendOpenMeterPlanApi
import app.enel.repository.EnelOpenMeterPlanRepository
import app.response.SendOpenMeterPlanResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class SendOpenMeterPlanInteractor(private val repository: SendOpenMeterPlanApi,executor: ThreadExecutor)
    : SingleInteractor<SendOpenMeterPlanResponse>(executor){
    lateinit var token :String
    lateinit var userAgent :String
    /**
     * Unlike the other three fields it is private, so it can only be set through execute.
     */
    private lateinit var documentId : String
    lateinit var userId: String


    override fun buildSingle(): Single<SendOpenMeterPlanResponse> {
        return (repository as EnelOpenMeterPlanRepository).getSendOpenMeterPlan(token, userAgent, documentId, userId)
    }

    fun execute (token : String,
                 userAgent: String,
                 documentId : String,
                 userId : String,
                 onSuccess: (SendOpenMeterPlanResponse) -> Unit,
                 onError: (Throwable) -> Unit) {
        this.token = token
        this.userAgent = userAgent
        this.documentId = documentId
        this. userId = userId
        execute(onSuccess, onError)
    }
}
