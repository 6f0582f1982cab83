/*
 * Fetches a single draft by its ID as an RxJava Single that the SingleInteractor base runs. The
 * caller passes the request values to execute, which stores them in fields and then hands the
 * callbacks to the base. buildSingle later reads those fields to make the repository call, so the
 * fields must be set first.
 */
package G

import app.enel.repository.DraftDetailRepository
import app.response.GetDraftByIdResponse
import api.DraftApi
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import executor.ThreadExecutor
import io.reactivex.Single

class DraftByIdInteractor constructor(private val repository: DraftApi,
                                      threadExecutor: ThreadExecutor) : SingleInteractor<GetDraftByIdResponse>(threadExecutor) {

    /**
     * These request values are kept between execute and buildSingle. They are lateinit, so reading
     * them before execute assigns them throws UninitializedPropertyAccessException, and each
     * execute call overwrites the values from the previous one.
     */
    lateinit var token: String
    lateinit var methodUser: String
    lateinit var userAgent: String
    lateinit var draftID: String

    /**
     * The injected DraftApi must actually be a DraftDetailRepository, otherwise the cast throws
     * ClassCastException when the Single is built.
     */
    override fun buildSingle(): Single<GetDraftByIdResponse> {
        // The call goes through the concrete repository implementation
        val repository: DraftDetailRepository = repository as DraftDetailRepository
        return repository.getDraftByID(token, methodUser, userAgent, draftID)
    }

    fun execute(
        token: String,
        methodUser: String,
        userAgent: String,
        draftID: String,
        onSuccess: (GetDraftByIdResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        this.draftID = draftID
        // The typed callback is cast to (Any) -> Unit to fit the base signature, and because
        // generics are erased at runtime the cast itself checks nothing.
        super.execute(onSuccess as (Any) -> Unit, onError)
    }
}
