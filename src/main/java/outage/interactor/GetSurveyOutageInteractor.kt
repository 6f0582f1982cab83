/*
 * Loads the outage survey as a Single: execute records the token, method user and user agent, then
 * delegates to SingleInteractor, and buildSingle passes the recorded values to the survey
 * repository.
 */
package outage.interactor

import app.enel.repository.SurveyOutageRepositoryImpl
import app.response.GetSurveyOutageResponse
import api.SurveyOutageApi
import executor.ThreadExecutor
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class GetSurveyOutageInteractor(
    private val repository: SurveyOutageApi,
    executor: ThreadExecutor
) : SingleInteractor<GetSurveyOutageResponse>(executor) {
    /**
     * A null token is allowed and is forwarded as it is.
     */
    var token: String? = null
    lateinit var methodUser: String
    lateinit var userAgent: String

    override fun buildSingle(): Single<GetSurveyOutageResponse> {
        // Casts to SurveyOutageRepositoryImpl, so any other SurveyOutageApi implementation makes
        // this throw ClassCastException.
        return (repository as SurveyOutageRepositoryImpl).getSurveyOutage(token,
            methodUser,
            userAgent
        )
    }

    fun execute(
        token: String?,
        methodUser: String,
        userAgent: String,
        onSuccess: (GetSurveyOutageResponse)->Unit,
        onError: (Throwable)->Unit
    ) {
        this.token = token
        this.methodUser = methodUser
        this.userAgent = userAgent
        super.execute(onSuccess, onError)
    }
}
