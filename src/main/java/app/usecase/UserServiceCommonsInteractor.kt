/*
 * Fetches the commons response for a province code as an RxJava Single. execute writes token, user
 * agent, method user and province code into the instance, then runs the inherited execute;
 * buildSingle reads those fields, so values from a later execute call replace earlier ones.
 */
package app.usecase

import executor.ThreadExecutor
import api.UserviceCommonsApi
import app.enel.repository.UserviceCommonsRepository
import app.response.GetUserviceCommonsResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class UserServiceCommonsInteractor (private val repository: UserviceCommonsApi,
                                    executor: ThreadExecutor)
    : SingleInteractor<GetUserviceCommonsResponse>(executor){

    /**
     * These are public vars, so callers can also set them directly, but buildSingle throws
     * UninitializedPropertyAccessException if any of the four is unset.
     */
    lateinit var  token: String
    lateinit var  userAgent: String
    lateinit var methodUser: String
    lateinit var provinceCode: String

    override fun buildSingle(): Single<GetUserviceCommonsResponse> {
        return (repository as UserviceCommonsRepository).getUserviceCommons(token,userAgent,methodUser, provinceCode)
    }


    fun execute( token: String,
                 userAgent: String,
                 methodUser: String,
                 provinceCode: String,
                 onSuccess: (GetUserviceCommonsResponse) -> Unit,
                 onError: (Throwable) -> Unit) {

        this.token = token
        this.userAgent = userAgent
        this.methodUser = methodUser
        this.provinceCode = provinceCode


        execute(onSuccess, onError)
    }
}
