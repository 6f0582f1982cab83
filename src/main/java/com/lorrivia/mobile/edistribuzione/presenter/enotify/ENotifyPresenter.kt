/*
 * Drives the notification settings page: once the view is ready it loads the current user and
 * fetches the subscriptions, and when a channel switch changes it rebuilds that service's channel
 * list and either upserts or deletes the subscription. Each request builds the same headers from
 * the user's session id and user id and logs its name to Crashlytics before it is sent. A
 * successful upsert or delete fetches the subscriptions again, so the page shows what the server
 * now holds. A failure either puts the switch back to the inverse of the requested value or goes
 * to the matching error handler class, which receives this presenter. destroy clears every
 * injected use case.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.crashlytics.CrashlyticsProvider
import app.model.DeleteSubscriptionENotify
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.UpdateUserData
import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import app.response.SubscriptionsENotifyResponse
import app.subscription.DeleteSubscription
import app.subscription.GetSubscriptions
import app.subscription.UpsertSubscriptionENotifyUseCase
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.usecase2.UpdateUserDataUseCase
import app.view2.PersonalizationView
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder
import config.NotificationChannel
import contacts.ServiceSubscriptionsHelper
import persistence.Persistence
import base.BasePresenter
import helper.ENotifyPresenterHelper
import com.google.firebase.ktx.Firebase
import java.util.Calendar

/**
 * The [ENotifyPresenter] extends the [BasePresenter] and implements the
 * [ENotifyValueChangePresenter]. It's used to initialize and to manage the
 * eNotify page
 */
class ENotifyPresenter(
    view: PersonalizationView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    internal val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    private val getSubscriptionsENotifyUseCase: GetSubscriptions,
    private val upsertSubscriptionENotifyUseCase: UpsertSubscriptionENotifyUseCase,
    private val deleteSubscriptionENotifyUseCase: DeleteSubscription,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val getUserDataUseCase: UserDataInteractor
) : BasePresenter<PersonalizationView>(view, persistence, ENotifyPresenterHelper()), ENotifyValueChangePresenter {

    /**
     * Kept internal and mutable so the error handler classes, which are given this presenter, can
     * log through the same instance.
     */
    internal var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    internal fun addSubscription(
        user: User,
        subscriptionResponse: GetSubscriptionsENotifyResponse,
        channel: NotificationChannel,
        serviceId: String,
        value: Boolean
    ) {
        // Gathers the channels already selected for serviceId on non-delegated subscriptions and
        // then appends the new channel; for example, an existing ["A"] with channel B enabled
        // gives ["A", "B"].
        val valueList = ArrayList<String>()
        // Ends up holding the idSubscription of the last matching subscription whose id is not
        // null.
        var businessPartId: String? = null
        if (subscriptionResponse.subscriptions != null) {
            subscriptionResponse.subscriptions?.map {
                if (it.serviceId == serviceId && !it.isDelegation()) {
                    it.idSubscription?.let { item ->
                        businessPartId = item
                    }
                    // selectedChannels is asserted non-null here, so a matching subscription with
                    // a null list throws NullPointerException.
                    if (it.selectedChannels!!.isNotEmpty()) {
                        it.selectedChannels!!.map { channel ->
                            valueList.add(channel)
                        }
                    }
                }
            }
            valueList.add(channel.name)
            // A size of 1 means no earlier channels were found for this service, so the upsert is
            // sent with an empty subscription id rather than a found one.
            if (valueList.size == 1) businessPartId = ""
            executeUpsert(user, valueList, serviceId, businessPartId, channel, value)
        } else {
            // With no subscription list at all nothing is sent, and the subscriptions are fetched
            // again without the loader flag.
            executeGetNewValues(user)
        }
    }

    /**
     * Deletes the one subscription of serviceId with empty delegation fields. On success it
     * fetches again, and the second callback puts the switch back to the inverse of value.
     */
    private fun executeDelete(
        user: User,
        subscription: String? = null,
        channel: NotificationChannel,
        serviceId: String,
        value: Boolean
    ) {
        val xPLTAuthentication =
            "Bearer ${user.token.result?.sessionId ?: ""}"
        val xPLTUserAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // Unlike the Bearer header, a null session id is not defaulted here, so the Kotlin string
        // template yields "APP_null".
        val xPLTSessionId = "APP_${user.token.result?.sessionId}"
        val xPLTUserId = user.data.userId.orEmpty()
        val xPLTSolutionUser = "APP"

        val deleteSubscription = DeleteSubscriptionENotify(
            subscriptions = listOf(
                app.model.Subscription(
                    userId = user.data.userId,
                    idSubscription = subscription,
                    serviceId = serviceId
                )
            ),
            idDelegation = "",
            delegateId = ""
        )

        crashlytics.log("New request to EnotifyDeleteSubscriptions")
        deleteSubscriptionENotifyUseCase.execute(
            token = xPLTAuthentication,
            userAgent = xPLTUserAgent,
            xPLTSessionId = xPLTSessionId,
            xPLTUserId = xPLTUserId,
            xPLTSolutionUser = xPLTSolutionUser,
            deleteSubscriptionENotify = deleteSubscription,
            { executeGetNewValues(user, false) },
            { (view as PersonalizationView).showErrorAndSetSwitchToPreviousState(channel, !value) },
            DeleteSubscriptionsErrorHandler(this, xPLTSessionId, xPLTUserId, xPLTSolutionUser, channel, value)
        )
    }

    /**
     * visibilityLoader is passed to ValuesResponseHandler and also decides whether the cache time
     * is stored; only the first load from onViewStartReady passes true.
     */
    internal fun executeGetNewValues(
        user: User,
        visibilityLoader: Boolean = false
    ) {
        val xPLTAuthentication =
            "Bearer ${user.token.result?.sessionId ?: ""}"
        val xPLTUserAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val xPLTSessionId = "APP_${user.token.result?.sessionId}"
        val xPLTUserId = user.data.userId.orEmpty()
        val xPLTSolutionUser = "APP"
        crashlytics.log("New request to EnotifyGetSubscriptions")

        getSubscriptionsENotifyUseCase.execute(
            token = xPLTAuthentication,
            userAgent = xPLTUserAgent,
            xPLTSessionId = xPLTSessionId,
            xPLTUserId = xPLTUserId,
            xPLTSolutionUser = xPLTSolutionUser,
            { response ->
                ValuesResponseHandler(visibilityLoader, this, user).invoke(response)
                // Because of this flag, the fetches that follow an upsert or delete leave
                // saveLastCache unchanged.
                if (visibilityLoader) persistence.saveLastCache = Calendar.getInstance().time
            },
            GetSubscriptionsErrorHandler(this, user, xPLTSessionId, xPLTUserId, xPLTSolutionUser)
        )
    }

    internal fun executeUpdateUserData(
        user: User,
        subscriptionResponse: GetSubscriptionsENotifyResponse,
        channel: NotificationChannel,
        serviceId: String,
        value: Boolean
    ) {
        val contactData = user.data.contactData
        // For a juridical person an empty birth date string is sent as null instead.
        if (
            contactData != null &&
            user.isJuridicalPerson() &&
            contactData.datadinascita == "")
                contactData.datadinascita = null

        val xPLTUserAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))

        // The profile is fetched only while the shared holder has no accountData; otherwise the
        // cached data is used and the update goes straight on.
        if(GlobalUserDataHolder.globalGetUserDataResponse.accountData == null){
            val xPLTAuthentication =
                "Bearer ${user.token.result?.sessionId ?: ""}"

            val getUserDataRequest = GetUserDataRequest(
                email = user.email
            )

            crashlytics.log("New request to GET_PROFILE")

            // On failure the switch is reset, unless the token flow or the network error took it.
            getUserDataUseCase.execute(
                auth = xPLTAuthentication,
                userAgent = xPLTUserAgent,
                getUserData = getUserDataRequest,
                { response ->
                    GlobalUserDataHolder.globalGetUserDataResponse = response
                    // The response is stored before continuing, so later calls take the cached
                    // branch.
                    executeUpdateUserDataWithUserData(user, xPLTUserAgent, subscriptionResponse, channel, serviceId, value)
                },
                GetProfileErrorHandler(this, getUserDataRequest, channel, value)
            )
        }else{
            executeUpdateUserDataWithUserData(user, xPLTUserAgent, subscriptionResponse, channel, serviceId, value)
        }
    }

    /**
     * Sends the profile update. SubscriptionResponseHandler receives the channel, service and
     * value needed to carry on after success, and SetProfileErrorHandler receives the request to
     * handle failures.
     */
    fun executeUpdateUserDataWithUserData(
        user: User,
        xPLTUserAgent: String,
        subscriptionResponse: GetSubscriptionsENotifyResponse,
        channel: NotificationChannel,
        serviceId: String,
        value: Boolean
    ) {
        // Physical persons send no account data; otherwise the "ente" field is cleared
        val accountData = if(user.isPhysicalPerson()){
            null
        }else{
            // apply returns its receiver, so isEnte is cleared on the user's own accountData
            // object, and the change stays on the user after this call.
            user.data.accountData.apply {
                this?.isEnte = null
            }
        }

        // create the update request
        val profileRequest = UpdateUserData(
            email = user.email,
            contactData = user.data.contactData,
            accountData = accountData
        )
        crashlytics.log("New request to SET_PROFILE")

        updateUserDataUseCase.execute(
            "Bearer ${user.token.result?.sessionId.orEmpty()}",
            xPLTUserAgent,
            profileRequest,
            SubscriptionResponseHandler(this, user, value, subscriptionResponse, channel, serviceId),
            SetProfileErrorHandler(this, profileRequest, channel, value)
        )
    }

    /**
     * Sends the full channel list for the service rather than a single change. openAppValue is the
     * requested switch state, and its inverse restores the switch on failure.
     */
    private fun executeUpsert(
        user: User,
        value: List<String?>,
        serviceId: String,
        subscription: String? = null,
        channel: NotificationChannel,
        openAppValue: Boolean
    ) {
        val xPLTAuthentication =
            "Bearer ${user.token.result?.sessionId ?: ""}"
        val xPLTUserAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        val xPLTSessionId = "APP_${user.token.result?.sessionId}"
        val xPLTUserId = user.data.userId.orEmpty()
        val xPLTSolutionUser = "APP"

        crashlytics.log("New request to EnotifyUpsertSubscriptions")

        // The Telegram id is read from the user and also passed to the error handler, so it can be
        // reused there.
        val telegramId = ServiceSubscriptionsHelper.getTelegram(user)
        upsertSubscriptionENotifyUseCase.execute(
            xPLTAuthentication = xPLTAuthentication,
            xPLTUserAgent = xPLTUserAgent,
            selectedChannels = value,
            serviceId = serviceId,
            subscriptions = subscription,
            user = user,
            telegramId = telegramId,
            xPLTSessionId = xPLTSessionId,
            xPLTUserId = xPLTUserId,
            xPLTSolutionUser = xPLTSolutionUser,
            { executeGetNewValues(user, false) },
            { (view as PersonalizationView).showErrorAndSetSwitchToPreviousState(channel, !openAppValue) },
            UpsertSubscriptionsErrorHandler(
                this, value, serviceId, subscription, user, telegramId,
               xPLTSessionId, xPLTUserId, xPLTSolutionUser, channel, openAppValue
            )
        )
    }

    /**
     * A subscription counts as delegated only when it has a delegation with a non-null delegateId;
     * delegated ones are skipped when channel lists are built.
     */
    private fun SubscriptionsENotifyResponse.isDelegation() =
        delegation != null && delegation!!.delegateId != null

    internal fun removeSubscription(
        user: User,
        subscriptionResponse: GetSubscriptionsENotifyResponse,
        channel: NotificationChannel,
        serviceId: String,
        value: Boolean
    ) {
        val valueList = ArrayList<String>()
        var businessPartId: String? = null
        if (subscriptionResponse.subscriptions != null) {
            subscriptionResponse.subscriptions?.map {
                if (it.serviceId == serviceId && !it.isDelegation()) {
                    it.idSubscription?.let { item ->
                        businessPartId = item
                    }
                    if (it.selectedChannels!!.isNotEmpty()) {
                        it.selectedChannels!!.map { itItem -> valueList.add(itItem) }
                    }
                }
            }

            // When the channel being turned off is the only one left, the whole subscription is
            // deleted; for example, ["A"] with A turned off is deleted, while ["A", "B"] with A
            // turned off upserts ["B"].
            if (valueList.size == 1 && valueList[0] == channel.name) executeDelete(
                user,
                businessPartId,
                channel,
                serviceId,
                value
            )
            else {
                // remove drops only the first occurrence if the same channel name appears twice.
                valueList.remove(channel.name)
                executeUpsert(user, valueList, serviceId, businessPartId, channel, value)
            }
        } else {
            executeGetNewValues(user)
        }
    }

    /**
     * The view's type is used as the serviceId. Without a subscription response the switch is put
     * back at once, because there is no list to merge into.
     */
    override fun onValueChanged(
        channel: NotificationChannel,
        type: String,
        value: Boolean,
        subscriptionResponse: GetSubscriptionsENotifyResponse?
    ) {
        // The user lookup has two failure callbacks. The last one shows a network error when
        // checkAndDisplayNetworkError handles the throwable; otherwise it puts the switch back.
        if (subscriptionResponse != null) {
            getCurrentUserUseCase.execute(
                { user ->
                    if (value) addSubscription(
                        user,
                        subscriptionResponse,
                        channel,
                        type,
                        value
                    )
                    else removeSubscription(
                        user,
                        subscriptionResponse,
                        channel,
                        type,
                        value
                    )
                },
                { (view as PersonalizationView).showErrorAndSetSwitchToPreviousState(channel, !value) },
                { throwable ->
                    if (!checkAndDisplayNetworkError(throwable)) {
                        (view as PersonalizationView).showErrorAndSetSwitchToPreviousState(channel, !value)
                    }
                }
            )
        } else (view as PersonalizationView).showErrorAndSetSwitchToPreviousState(channel, !value)
    }

    /**
     * The base cleanup runs first, then each use case is cleared so that pending work does not
     * call back into a view that is gone.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        getSubscriptionsENotifyUseCase.clear()
        upsertSubscriptionENotifyUseCase.clear()
        deleteSubscriptionENotifyUseCase.clear()
        updateUserDataUseCase.clear()
        getUserDataUseCase.clear()
    }

    /**
     * On the first load the page is left with showErrorAndGoBack if the user can't be read, since
     * nothing could be shown without it.
     */
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            { user -> executeGetNewValues(user, true) },
            { (view as PersonalizationView).showErrorAndGoBack() },
            { throwable ->
                if (!checkAndDisplayNetworkError(throwable))
                    (view as PersonalizationView).showErrorAndGoBack()
            }
        )
    }
}
