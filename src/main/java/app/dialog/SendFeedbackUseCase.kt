/*
 * Sends one feedback through FeedbackApi: the five-argument execute stores token, user agent and
 * feedback in fields and hands the callbacks to the inherited execute, and buildSingle passes
 * those fields to repository.sendFeedback.
 */
package app.dialog

import executor.ThreadExecutor
import api.FeedbackApi
import app.model.SendFeedback
import app.response.SendFeedbackResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class SendFeedbackUseCase(private val repository: FeedbackApi, threadExecutor: ThreadExecutor) : SingleInteractor<SendFeedbackResponse>(threadExecutor){
    var token: String? = null
    lateinit var userAgent: String
    private lateinit var sendFeedback: SendFeedback


    fun execute(
            token: String?,
            userAgent: String,
            sendFeedback: SendFeedback,
            onSuccess: (e: SendFeedbackResponse) -> Unit,
            onError: (t:Throwable) -> Unit
    ){
        // Set before the base execute because buildSingle reads these; only token may stay null.
        this.token=token
        this.userAgent=userAgent
        this.sendFeedback = sendFeedback

        execute(onSuccess, onError)
    }

    /**
     * Reads the fields at call time; if the five-argument execute has not run, an unset lateinit
     * field throws UninitializedPropertyAccessException.
     */
    override fun buildSingle(): Single<SendFeedbackResponse> {
        return repository.sendFeedback(token, userAgent, sendFeedback)
    }
}
