/*
 * Fetches subscriptions from SubscriptionApi as a Single. Its execute overload stores the token,
 * user agent and three xPLT identifiers, then gives the success and error callbacks to the
 * inherited execute. buildSingle reads those fields back and passes them to getSubscriptions.
 */
package app.subscription

import app.response.GetSubscriptionsENotifyResponse

import api.SubscriptionApi

import com.lorrivia.mobile.edistribuzione.domain.interactor.SingleInteractor

import executor.ThreadExecutor

import io.reactivex.Single

class GetSubscriptions(private val repository: SubscriptionApi, executor: ThreadExecutor) : SingleInteractor<GetSubscriptionsENotifyResponse>(executor) {
    lateinit var token: String
    lateinit var userAgent: String
    lateinit var xPLTSessionId: String
    lateinit var xPLTUserId: String
    lateinit var xPLTSolutionUser: String

    override fun buildSingle(): Single<GetSubscriptionsENotifyResponse> {
        return repository.getSubscriptions(token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser)
    }

    fun execute(token:String, userAgent: String,
                xPLTSessionId: String, xPLTUserId: String, xPLTSolutionUser: String,
                onSuccess: (GetSubscriptionsENotifyResponse) -> Unit, onError: (Throwable) -> Unit) {
        // All five fields are set before delegating, because buildSingle reads each lateinit field
        // and an unset one throws UninitializedPropertyAccessException.
        this.token = token
        this.userAgent = userAgent
        this.xPLTSessionId = xPLTSessionId
        this.xPLTUserId = xPLTUserId
        this.xPLTSolutionUser = xPLTSolutionUser
        execute(onSuccess, onError)
    }
}
