/*
 * Sends one subscription upsert through SubscriptionApi as a Maybe. execute copies the header
 * values into fields and builds the request body from the User and the call arguments. It then
 * starts the inherited execute with the three callbacks. buildMaybe reads those same fields, so
 * each call's values replace the previous call's on this instance.
 */
package app.subscription

import api.SubscriptionApi
import app.model.SubscriptionsENotify
import app.model.UpsertSubscriptionENotify
import app.model.User
import app.response.UpsertSubscriptionENotifyResponse
import com.lorrivia.mobile.edistribuzione.domain.interactor.MaybeInteractor
import contacts.ServiceSubscriptionsHelper
import executor.ThreadExecutor
import io.reactivex.Maybe

/**
 * Stores the channels chosen for one service: the request carries the user's names and codes, the
 * contacts of every channel and the one subscription with its selected channels.
 */
class UpsertSubscriptionENotifyUseCase(private val repository: SubscriptionApi, executor: ThreadExecutor) : MaybeInteractor<List<UpsertSubscriptionENotifyResponse>>(executor) {

    private lateinit var token: String
    lateinit var userAgent: String
    lateinit var xPLTSessionId: String
    lateinit var xPLTUserId: String
    lateinit var xPLTSolutionUser: String

    private lateinit var upsertSubscriptionENotify: UpsertSubscriptionENotify

    /**
     * Only reads the fields. Before any execute has run, the first unassigned lateinit field
     * throws UninitializedPropertyAccessException.
     */
    override fun buildMaybe(): Maybe<List<UpsertSubscriptionENotifyResponse>> =
        repository.upsertSubscription(token, userAgent, xPLTSessionId, xPLTUserId, xPLTSolutionUser, upsertSubscriptionENotify)

    fun execute(xPLTAuthentication: String, xPLTUserAgent: String,
                selectedChannels: List<String?>, serviceId: String, subscriptions: String?,
                user: User, telegramId: String,
                xPLTSessionId: String, xPLTUserId: String, xPLTSolutionUser: String,
                onSuccess: (List<UpsertSubscriptionENotifyResponse>) -> Unit,
                onEmpty: () -> Unit,
                onError: (Throwable) -> Unit) {
        this.token = xPLTAuthentication
        this.userAgent = xPLTUserAgent
        this.xPLTSessionId = xPLTSessionId
        this.xPLTUserId = xPLTUserId
        this.xPLTSolutionUser = xPLTSolutionUser
        // contactData and accountData may be null. Then the safe calls make firstName, lastName or
        // companyName null rather than throwing.
        val contactData = user.data.contactData
        // The same helper gives both codes, told apart by the key string. subscriptions is always
        // a one-element list, and filterNotNull drops null channels, so listOf("a", null, "b")
        // sends ["a", "b"] and an all-null list sends an empty one.
        this.upsertSubscriptionENotify = UpsertSubscriptionENotify(
            userId = user.data.userId,
            firstName = contactData?.nome,
            lastName = contactData?.cognome,
            companyName = user.data.accountData?.ragioneSociale,
            vatCode = ServiceSubscriptionsHelper.getVatAndTaxCodeOnUpsertRequest(user, "vatCode"),
            taxCode = ServiceSubscriptionsHelper.getVatAndTaxCodeOnUpsertRequest(user, "taxCode"),
            contacts = ServiceSubscriptionsHelper.buildContactsOnUpsertRequest(user, telegramId),
            subscriptions = listOf(SubscriptionsENotify(user.data.userId, serviceId, selectedChannels.filterNotNull(), subscriptions))
        )
        execute(onSuccess, onEmpty, onError)
    }
}
