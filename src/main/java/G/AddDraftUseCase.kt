/*
 * Sends a new draft to DraftAddApi as an RxJava Single that the SingleInteractor base runs on its
 * ThreadExecutor. execute copies the token, user agent, method user and draft into fields, then
 * passes the callbacks to the base execute. buildSingle reads those lateinit fields, so it throws
 * if it runs before execute has set them, and each new execute overwrites the previous values.
 */
package G

import api.DraftAddApi
import app.model.AddDraft
import app.response.AddDraftResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class AddDraftUseCase(
    private val repository: DraftAddApi,
    executor: ThreadExecutor
) : SingleInteractor<AddDraftResponse>(executor) {

    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String
    private lateinit var addDraft: AddDraft

    override fun buildSingle(): Single<AddDraftResponse> =
        repository.addDraft(
            token,
            userAgent,
            methodUser,
            addDraft
        )

    fun execute(
        token: String,
        userAgent: String,
        methodUser: String,
        addDraft: AddDraft,
        onSuccess: (AddDraftResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.addDraft = addDraft
        this.userAgent = userAgent
        this.methodUser = methodUser
        super.execute(
            onSuccess,
            onError
        )
    }

}
