/*
 * Sends an updated draft and delivers the UpdateDraftResponse via callbacks, through an RxJava
 * Single run by the SingleInteractor base. execute fills the fields that buildSingle reads, then
 * passes the callbacks on; calling buildSingle without a prior execute hits uninitialized lateinit
 * properties.
 */
package G

import app.model.UpdateDraft
import app.response.UpdateDraftResponse
import api.DraftUpdateApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import app.enel.repository.UpdateDraftRepository
import io.reactivex.Single

class UpdateDraftInteractor constructor(private val repository: DraftUpdateApi,
                                        threadExecutor: ThreadExecutor) : SingleInteractor<UpdateDraftResponse>(threadExecutor) {

    lateinit var token: String
    /**
     * It is private, so the UpdateDraft payload can be supplied only through execute.
     */
    private lateinit var updateDraft: UpdateDraft
    lateinit var userAgent: String
    lateinit var methodUser: String
    /**
     * The injected DraftUpdateApi must be an UpdateDraftRepository, otherwise the cast throws
     * ClassCastException.
     */
    override fun buildSingle(): Single<UpdateDraftResponse> {
        // The call goes through the concrete repository implementation
        val repository = repository as UpdateDraftRepository
        return repository.updateDraft(token, userAgent, methodUser, updateDraft)
    }
    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        updateDraft: UpdateDraft,
        onSuccess: (UpdateDraftResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.updateDraft = updateDraft
        this.userAgent = userAgent
        this.methodUser = methodUser

        // The success callback is widened to (Any) -> Unit for the base, relying on type erasure
        // rather than a runtime check.
        super.execute(onSuccess as (Any) -> Unit, onError)
    }
}
