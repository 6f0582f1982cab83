/*
 * Builds an RxJava Single that fetches a list of drafts for a request type and an optional
 * category, run through the SingleInteractor base. execute copies its arguments into fields before
 * passing the callbacks on, and buildSingle reads those fields for the repository call.
 */
package G

import app.enel.repository.DraftListRepository
import app.response.DraftListResponse
import api.DraftListApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class DraftListInteractor constructor(private val repository: DraftListApi,
                                      threadExecutor: ThreadExecutor) : SingleInteractor<DraftListResponse>(threadExecutor) {

    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String
    lateinit var reqType: String
    /**
     * This is the only nullable input: it is passed to getDraftList unchanged and stays null until
     * the first execute.
     */
    var category: String? = null

    /**
     * The injected DraftListApi must be a DraftListRepository, and any other implementation makes
     * the cast fail with ClassCastException.
     */
    override fun buildSingle(): Single<DraftListResponse> {
        // The call goes through the concrete repository implementation
        val repository: DraftListRepository = repository as DraftListRepository
        return repository.getDraftList(token, methodUser, userAgent, reqType, category)
    }

    fun execute(
        token: String,
        methodUser: String,
        userAgent: String,
        reqType: String,
        category: String?,
        onSuccess: (DraftListResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.reqType = reqType
        // It is assigned even when null, so a null category replaces one left by an earlier call.
        this.category = category
        super.execute(onSuccess as (Any) -> Unit, onError)
    }
}
