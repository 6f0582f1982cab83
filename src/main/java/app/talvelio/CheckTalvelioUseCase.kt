/*
 * Asks TalvelioApi.checkTalvelio for a PodEligibilityResponse, wrapped in an RxJava Single on the
 * SingleInteractor base. execute records the token, the user agent, methodUser and the
 * CheckTalvelio request in fields before passing the callbacks to the inherited execute.
 * buildSingle then forwards those fields in that order.
 */
package app.talvelio

import executor.ThreadExecutor
import api.TalvelioApi
import app.model.CheckTalvelio
import app.response.PodEligibilityResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor
import io.reactivex.Single

class CheckTalvelioUseCase (private val repository: TalvelioApi, threadExecutor: ThreadExecutor) : SingleInteractor<PodEligibilityResponse>(threadExecutor){
    lateinit var userAgent : String
    lateinit var methodUser: String

    /**
     * The token is nullable and defaults to null, and a null token given to execute is stored and
     * forwarded unchanged.
     */
    var token: String? = null

    private lateinit var checkTalvelio : CheckTalvelio

    fun execute(
            token: String?,
            userAgent: String,
            methodUser: String,
            checkTalvelio: CheckTalvelio,
            onSuccess: (e: PodEligibilityResponse) -> Unit,
            onError: (t:Throwable) -> Unit
    ){
        this.token=token
        this.checkTalvelio = checkTalvelio
        this.userAgent=userAgent
        this.methodUser=methodUser
        execute(onSuccess, onError)
    }

    override fun buildSingle(): Single<PodEligibilityResponse> {
        return repository.checkTalvelio(
                token,
                userAgent,
                methodUser,
                checkTalvelio
        )
    }
}
