/*
 * Sends an upsert for all services through SubscriptionApi as a Maybe of response lists. The
 * execute overload stores the payload, user agent, token and three xPLT identifiers, then passes
 * the success, empty and error callbacks to the inherited execute. buildMaybe forwards the fields
 * to upsertSubscriptionAllServices.
 */
package app.subscription

import app.model.UpsertSubscriptionAllServicesENotify

import app.response.UpsertSubscriptionAllServicesENotifyResponse

import api.SubscriptionApi

import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor

import executor.ThreadExecutor

import io.reactivex.Maybe

class UpsertSubscriptionAllServices(private val repository: SubscriptionApi, executor: ThreadExecutor) : MaybeInteractor<List<UpsertSubscriptionAllServicesENotifyResponse>>(executor) {

    /**
     * token is private and can be set only through execute, unlike the public identifier fields,
     * which callers may also assign directly.
     */
    private lateinit var token: String
    lateinit var userAgent: String
    lateinit var xPLTSessionId: String
    lateinit var xPLTUserId: String
    lateinit var xPLTSolutionUser: String

    private lateinit var upsertSubscriptionAllServicesENotify: UpsertSubscriptionAllServicesENotify

    override fun buildMaybe(): Maybe<List<UpsertSubscriptionAllServicesENotifyResponse>> {
        return repository.upsertSubscriptionAllServices(token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser,upsertSubscriptionAllServicesENotify)
    }

    fun execute(token:String, userAgent: String,
                xPLTSessionId: String, xPLTUserId: String, xPLTSolutionUser: String,
                upsertSubscriptionAllServicesENotify : UpsertSubscriptionAllServicesENotify,
                onSuccess: (List<UpsertSubscriptionAllServicesENotifyResponse>) -> Unit,
                onEmpty: () -> Unit,
                onError: (Throwable) -> Unit) {

        // The order of these assignments does not matter, but all six fields must be set before
        // delegating, because buildMaybe reads each one and an unset lateinit field throws.
        this.upsertSubscriptionAllServicesENotify = upsertSubscriptionAllServicesENotify
        this.userAgent = userAgent
        this.token = token
        this.xPLTSessionId = xPLTSessionId
        this.xPLTUserId = xPLTUserId
        this.xPLTSolutionUser = xPLTSolutionUser
        execute(onSuccess, onEmpty, onError)
    }

}
