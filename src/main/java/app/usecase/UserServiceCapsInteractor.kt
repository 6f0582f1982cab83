/*
 * Requests the CAPs response for an ISTAT code through an RxJava Single. execute stores token,
 * user agent, method user and ISTAT code in public lateinit fields before invoking the inherited
 * execute with the callbacks, and buildSingle forwards them to the repository in that same order.
 */
package app.usecase

import executor.ThreadExecutor
import api.UserviceCapsApi
import app.enel.repository.UserviceCapsRepository
import app.response.GetUserviceCAPsResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class UserServiceCapsInteractor (private val repository: UserviceCapsApi,
                                 executor: ThreadExecutor)
    : SingleInteractor<GetUserviceCAPsResponse>(executor){

    lateinit var token: String
    lateinit var userAgent: String
    lateinit var methodUser: String
    lateinit var istatCode: String

    override fun buildSingle(): Single<GetUserviceCAPsResponse> {
        // The cast requires the injected API object to be the concrete repository class; otherwise
        // it throws ClassCastException.
        return (repository as UserviceCapsRepository).getUserviceCAPs(token,userAgent,methodUser, istatCode)
    }


    fun execute( token: String,
                 userAgent: String,
                 methodUser: String,
                 istatCode: String,
                 onSuccess: (GetUserviceCAPsResponse) -> Unit,
                 onError: (Throwable) -> Unit) {

        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.istatCode = istatCode


        execute(onSuccess, onError)
    }
}
