/*
 * Fetches user data for a request, authenticating with the auth value and user agent. execute
 * fills the three lateinit fields, then hands the callbacks to the inherited execute; buildSingle
 * reads them, so calling it first throws UninitializedPropertyAccessException.
 */
package app.usecase

import executor.ThreadExecutor
import api.UserDataApi
import app.enel.repository.EnelUserDataRepository
import app.model.GetUserDataRequest
import app.response.GetUserDataResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class UserDataInteractor (private val repository: UserDataApi, executor: ThreadExecutor)
    : SingleInteractor<GetUserDataResponse>(executor){
     lateinit var auth : String
     lateinit var userAgent : String
     lateinit var getUserData : GetUserDataRequest

    override fun buildSingle(): Single<GetUserDataResponse> {
        return (repository as EnelUserDataRepository).getUserData(auth, userAgent, getUserData)
    }

    fun execute(auth: String,
                userAgent: String,
                getUserData: GetUserDataRequest,
                onSuccess: (GetUserDataResponse) -> Unit,
                onError: (Throwable) -> Unit) {
        this.auth = auth
        // The order of these three assignments does not matter; all just need to be set before the
        // inherited execute below.
        this.getUserData = getUserData
        this.userAgent = userAgent
        execute(onSuccess, onError)
    }
}
