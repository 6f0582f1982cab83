/*
 * Sends a SendFOC payload through FocApi.sendFOC as an RxJava Single on the SingleInteractor base.
 * execute stores the user agent and the payload, then hands the callbacks on, and buildSingle
 * reads both fields.
 */
package app.talvelio

import executor.ThreadExecutor
import api.FocApi
import app.model.SendFOC
import app.response.SendFOCResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class SendFoc (private val repository: FocApi, threadExecutor: ThreadExecutor) : SingleInteractor<SendFOCResponse>(threadExecutor){
    lateinit var userAgent: String

    private lateinit var sendFOC: SendFOC

    fun execute(
            userAgent: String,
            sendFOC: SendFOC,
            onSuccess: (e: SendFOCResponse) -> Unit,
            onError: (t:Throwable) -> Unit
    ){
        // Both fields are set before the inherited execute because buildSingle reads them.
        this.sendFOC=sendFOC
        this.userAgent=userAgent
        execute(onSuccess, onError)
    }

    override fun buildSingle(): Single<SendFOCResponse> {
        return repository.sendFOC(
                userAgent,
                sendFOC
        )
    }
}
