/*
 * Deletes a draft through DraftDeleteApi as an RxJava Single that the SingleInteractor base runs
 * on its ThreadExecutor. execute stores the token, user agent, method user, draft ID and
 * last-modified date in lateinit fields, then passes the callbacks to the base execute.
 * buildSingle reads all five fields, so it throws if it runs before execute. Calling execute again
 * on the same instance replaces the stored values.
 */
package G

import api.DraftDeleteApi
import app.response.DeleteDraftResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class DeleteDraftUseCase(
    private val repository: DraftDeleteApi,
    executor: ThreadExecutor
) : SingleInteractor<DeleteDraftResponse>(executor) {

    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String
    lateinit var draftID: String
    lateinit var lastModifiedDate: String

    /**
     * The API argument order (userAgent before methodUser) differs from the field order, so keep
     * this call in step with DraftDeleteApi when editing.
     */
    override fun buildSingle(): Single<DeleteDraftResponse> =
        repository.deleteDraft(
            token,
            userAgent,
            methodUser,
            draftID,
            lastModifiedDate
        )

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        draftID: String,
        lastModifiedDate: String,
        onSuccess: (DeleteDraftResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.draftID = draftID
        this.lastModifiedDate = lastModifiedDate
        super.execute(
            onSuccess,
            onError
        )
    }

}
