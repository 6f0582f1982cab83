/*
 * Sends a subscription deletion through SubscriptionApi as a Maybe of response lists. The execute
 * overload copies the token, user agent, three xPLT identifiers and the DeleteSubscriptionENotify
 * payload into fields, then passes the success, empty and error callbacks to the inherited
 * execute. buildMaybe forwards those fields, in that order, to deleteSubscription.
 */
package app.subscription

import app.model.DeleteSubscriptionENotify

import app.response.DeleteSubscriptionENotifyResponse

import api.SubscriptionApi

import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor

import executor.ThreadExecutor

import io.reactivex.Maybe

class DeleteSubscription(private val repository: SubscriptionApi, executor: ThreadExecutor) : MaybeInteractor<List<DeleteSubscriptionENotifyResponse>>(executor) {

    /**
     * These public lateinit fields hold the last arguments given to execute. A later call on the
     * same instance overwrites them, and reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var token: String
    lateinit var userAgent: String
    lateinit var xPLTSessionId: String
    lateinit var xPLTUserId: String
    lateinit var xPLTSolutionUser: String

    private lateinit var deleteSubscriptionENotify: DeleteSubscriptionENotify

    override fun buildMaybe(): Maybe<List<DeleteSubscriptionENotifyResponse>> {
        return repository.deleteSubscription(token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser,deleteSubscriptionENotify)
    }

    fun execute(token:String, userAgent: String,
                xPLTSessionId: String, xPLTUserId: String, xPLTSolutionUser: String,
                deleteSubscriptionENotify : DeleteSubscriptionENotify,
                onSuccess: (List<DeleteSubscriptionENotifyResponse>) -> Unit,
                onEmpty: () -> Unit,
                onError: (Throwable) -> Unit) {

        this.token = token
        this.userAgent = userAgent
        this.xPLTSessionId = xPLTSessionId
        this.xPLTUserId = xPLTUserId
        this.xPLTSolutionUser = xPLTSolutionUser
        this.deleteSubscriptionENotify = deleteSubscriptionENotify
        execute(onSuccess, onEmpty, onError)
    }

}
