/*
 * Submits a draft through the repository and reports the SendDraftResponse through callbacks,
 * using an RxJava Single that the SingleInteractor base runs. execute saves its arguments to
 * fields first and buildSingle reads them, so a reused instance overwrites earlier values on each
 * call.
 */
package G

import app.model.SendDraft
import app.response.SendDraftResponse
import api.DraftSendApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import app.enel.repository.SendDraftRepository
import io.reactivex.Single

class SendDraftInteractor constructor(private val repository: DraftSendApi,
                                      threadExecutor: ThreadExecutor) : SingleInteractor<SendDraftResponse>(threadExecutor) {

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    /**
     * The draft payload is private and lateinit, so it can be set only through execute.
     */
    private lateinit var sendDraft: SendDraft
    /**
     * Casts the injected DraftSendApi to SendDraftRepository, and a different implementation
     * throws ClassCastException here.
     */
    override fun buildSingle(): Single<SendDraftResponse> {
        // The call goes through the concrete repository implementation
        val repository = repository as SendDraftRepository
        return repository.sendDraft(token, userAgent, methodUser, sendDraft)
    }
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        sendDraft: SendDraft,
        onSuccess: (SendDraftResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.sendDraft = sendDraft

        // All four fields are assigned above, so buildSingle finds no uninitialized lateinit
        // property.
        super.execute(onSuccess as (Any) -> Unit, onError)
    }
}
