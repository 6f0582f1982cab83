/*
 * Sends a SendSurveyOutage payload as a Single: execute stores the token, method user, user agent
 * and payload, then calls SingleInteractor's execute with the callbacks, and buildSingle reads the
 * stored values.
 */
package outage.interactor

import app.enel.repository.SurveyOutageRemote
import app.model.SendSurveyOutage
import app.response.SendSurveyOutageResponse
import api.SurveyOutageSendApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class SendSurveyOutageInteractor(
    private val repository: SurveyOutageSendApi,
    executor: ThreadExecutor
) : SingleInteractor<SendSurveyOutageResponse>(executor) {
    var token: String? = null
    lateinit var methodUser: String
    lateinit var userAgent: String
    private lateinit var sendSurveyOutage: SendSurveyOutage

    override fun buildSingle(): Single<SendSurveyOutageResponse> {
        // The SurveyOutageSendApi must also be a SurveyOutageRemote, or this cast throws
        // ClassCastException.
        return (repository as SurveyOutageRemote).sendSurveyOutage(token,
            methodUser,
            userAgent,
            sendSurveyOutage
        )
    }

    fun execute(
        token: String?,
        methodUser: String,
        userAgent: String,
        sendSurveyOutage: SendSurveyOutage,
        onSuccess: (SendSurveyOutageResponse)->Unit,
        onError: (Throwable)->Unit
    ) {
        // Setting every field before super.execute keeps buildSingle from reading an uninitialized
        // lateinit property.
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.sendSurveyOutage = sendSurveyOutage
        super.execute(onSuccess, onError)
    }
}
