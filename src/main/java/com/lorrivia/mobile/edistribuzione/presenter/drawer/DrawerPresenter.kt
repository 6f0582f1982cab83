/*
 * Drives the drawer's notification-channel settings: it reads the user's ENotify subscriptions,
 * updates the user profile, and upserts one channel's state across all services. Each request runs
 * through an injected use case whose success, empty and error callbacks are separate handler
 * classes that receive this presenter, so the next step is chosen in those handlers. Both entry
 * points, onViewStartReady and onChangeService, begin by loading the current user. Every request
 * sends a "Bearer" token built from the user's session id and a user agent built from an
 * "Android-" prefix. destroy clears all six use cases.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import app.model.ChannelInputAllServicesENotify
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.UpdateUserData
import app.model.UpsertSubscriptionAllServicesENotify
import app.model.User
import app.response.AccountDataResponse
import app.response.GetSubscriptionsENotifyResponse
import app.subscription.GetSubscriptions
import app.subscription.UpsertSubscriptionAllServices
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.usecase2.UpdateUserDataUseCase
import app.crashlytics.CrashlyticsProvider
import app.view2.TelegramView
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.NotificationChannel
import contacts.ServiceSubscriptionsHelper
import persistence.Persistence
import base.BasePresenter
import app.holder.SubscriptionHolder
import com.google.firebase.ktx.Firebase

class DrawerPresenter(
    view: TelegramView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    private val getSubscriptionsENotifyUseCase: GetSubscriptions,
    private val upsertSubscriptionAllServicesENotifyUseCase: UpsertSubscriptionAllServices,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val getUserDataUseCase: UserDataInteractor,
) : BasePresenter<TelegramView>(view, persistence, SubscriptionHolder()), DrawerServiceChangePresenter {
    /**
     * Assigned in init, so it is set before any method logs to it.
     */
    lateinit var crashlytics: FirebaseCrashlytics
    init {
        this.crashlytics =
            CrashlyticsProvider.getCrashlytics(Firebase)
    }

    /**
     * Requests the ENotify subscriptions of the user
     * @param user: the instance of the User
     * @param isInitialState: the flag handed to the response callback
     */

    fun executeGetNewValues(
        user: User,
        isInitialState: Boolean = false,
    ) {
        // If the token result is null, string interpolation yields "APP_null" here. The Bearer
        // token below instead falls back to an empty session id.
        val requestId = "APP_${user.token.result?.sessionId}"
        // A missing user id becomes an empty string, which is also passed to the error handler.
        val contractAccount = user.data.userId ?: ""
        this.crashlytics.log("New request to EnotifyGetSubscriptions")
        // isInitialState is not sent with the request. It only reaches DrawerViewStartCallback as
        // its start flag. Failures go to GetSubscriptionsErrorHandler with the same request id,
        // user id and "APP" solution user sent in the headers.
        getSubscriptionsENotifyUseCase.execute(
            token = "Bearer ${user.token.result?.sessionId ?: ""}",
            userAgent = StringHelper.buildUserAgent(user, StringBuilder("Android-")),
            xPLTSessionId = requestId,
            xPLTUserId = contractAccount,
            xPLTSolutionUser = "APP",
            onSuccess = DrawerViewStartCallback(
                start = isInitialState,
                presenter = this,
                user = user,
            ),
            onError = GetSubscriptionsErrorHandler(this, user, requestId, contractAccount, "APP"),
        )
    }

    /**
     * @param user: the instance of the User
     * @param subscriptions: the current ENotify subscriptions
     * @param channel: the notification channel to update
     * @param isInitialState: the state of the channel
     * This method requests the user data first when it is not stored yet, then performs the user data update.
     * If the user is Juridical, an empty "datadinascita" parameter is removed
     */

    fun executeUpdateUserData(
        user: User,
        subscriptions: GetSubscriptionsENotifyResponse,
        channel: NotificationChannel,
        isInitialState: Boolean,
    ) {
        val physicalPersonRequest = user.data.contactData

        // If the user is juridical and doesn't have the date of birth on platform, let's nuke the useless empty parameter
        if (physicalPersonRequest != null && user.isJuridicalPerson() && physicalPersonRequest.datadinascita == "") {
            physicalPersonRequest.datadinascita = null
        }

        // Built once and passed along both branches below, so the fetch path and the direct path
        // send the same user agent.
        val userAgent = StringHelper.buildUserAgent(user, StringBuilder("Android-"))

        // When the shared holder has no account data, user data is fetched by email first.
        // GetUserDataSuccessHandler then receives every argument that
        // executeUpdateUserDataWithUserData takes. Otherwise the update runs immediately.
        if (null == GlobalUserDataHolder.globalGetUserDataResponse.accountData) {
            getUserDataUseCase.execute(
                auth = "Bearer ${user.token.result?.sessionId ?: ""}",
                userAgent = userAgent,
                getUserData = GetUserDataRequest(
                    email = user.email,
                ),
                onSuccess = GetUserDataSuccessHandler(this, user, userAgent, subscriptions, channel, isInitialState),
                onError = GetUserErrorHandler(this),
            )
        } else {
            executeUpdateUserDataWithUserData(
                user = user,
                userAgent = userAgent,
                subscriptions = subscriptions,
                channel = channel,
                isInitialState = isInitialState,
            )
        }
    }

    /**
     * Auxiliary method used to perform the SET_PROFILE request.
     * For a non-physical person the "ente" of the account data is cleared; for a physical person no account data is sent.
     */
    fun executeUpdateUserDataWithUserData(
        user: User,
        userAgent: String,
        subscriptions: GetSubscriptionsENotifyResponse,
        channel: NotificationChannel,
        isInitialState: Boolean,
    ) {
        val physicalPersonRequest = user.data.contactData
        // Physical persons send no account data. Everyone else sends their own account data with
        // isEnte cleared, or null when the user has no account data.
        val restOfUserData: AccountDataResponse? = if (user.isPhysicalPerson()) {
            null
        } else {
            // apply sets isEnte on the user's account data object and returns that same object, so
            // the user's stored account data is changed as well.
            user.data.accountData?.apply {
                isEnte = null
            }
        }

        val updateUserData = UpdateUserData(
            email = user.email,
            contactData = physicalPersonRequest,
            accountData = restOfUserData,
        )

        this.crashlytics.log("New request to SET_PROFILE")
        // On failure, the exact UpdateUserData that was sent is handed to SetProfileErrorHandler,
        // along with the channel and requested state. On success, SaveSubscriptionResultHandler
        // also receives the subscriptions.
        updateUserDataUseCase.execute(
            token = "Bearer ${user.token.result?.sessionId ?: ""}",
            userAgent = userAgent,
            updateUserData = updateUserData,
            onSuccess = SaveSubscriptionResultHandler(this, user, channel, isInitialState, subscriptions),
            onError = SetProfileErrorHandler(this, updateUserData, channel, isInitialState),
        )
    }

    /**
     * Auxiliary method to take data from subscription and apply it on the new notification channel state
     * */
    fun executeUpsertAll(
        updatedValueTelegram: NotificationChannel,
        isInitialState: Boolean,
        user: User,
        subscriptions: GetSubscriptionsENotifyResponse,
    ) {
        // Always a single channel entry, where isInitialState true maps to "ON" and false to
        // "OFF". Example: a call with isInitialState true sends the channel's name with status
        // "ON".
        val channelSubscriptions = listOf(
            ChannelInputAllServicesENotify(
                channelName = updatedValueTelegram.name,
                channelsStatus = if (isInitialState) {
                    "ON"
                } else {
                    "OFF"
                },
            ),
        )
        // The services list comes from ServiceSubscriptionsHelper, given a mutable copy of the
        // current services, or null when the subscriptions have no services. userId is passed here
        // as it is, possibly null, unlike the header value.
        val param = UpsertSubscriptionAllServicesENotify(
            userId = user.data.userId,
            channelsInput = channelSubscriptions,
            ServiceSubscriptionsHelper.getServicesList(subscriptions.services?.toMutableList()),
        )

        val requestId = "APP_${user.token.result?.sessionId}"
        val customerId = user.data.userId ?: ""

        this.crashlytics.log("New request to EnotifyApsertSubscriptionToggle")
        // GetNewValuesHandler receives the user on success. An empty result goes to
        // ChannelRevertHandler with the channel and requested state. Errors pass the request body,
        // header values, channel and state to UpsertSubscriptionToggleErrorHandler.
        upsertSubscriptionAllServicesENotifyUseCase.execute(
            token = "Bearer ${user.token.result?.sessionId ?: ""}",
            userAgent = StringHelper.buildUserAgent(user, StringBuilder("Android-")),
            xPLTSessionId = requestId,
            xPLTUserId = customerId,
            xPLTSolutionUser = "APP",
            upsertSubscriptionAllServicesENotify = param,
            onSuccess = GetNewValuesHandler(this, user),
            onEmpty = ChannelRevertHandler(this, updatedValueTelegram, isInitialState),
            onError = UpsertSubscriptionToggleErrorHandler(
                this,
                param,
                requestId,
                customerId,
                "APP",
                updatedValueTelegram,
                isInitialState,
            ),
        )
    }

    /**
     * Loads the current user first. Every callback gets the channel and the requested enabled
     * state, but only the success handler also gets the subscriptions.
     */
    override fun onChangeService(
        channel: NotificationChannel,
        enabled: Boolean,
        subscriptions: GetSubscriptionsENotifyResponse,
    ) {
        getCurrentUserUseCase.execute(
            onSuccess =
            TelegramChannelUpdateHandler(
                channel = channel,
                presenter = this,
                newState = enabled,
                subscriptions = subscriptions,
            ),
            onEmpty =
            RevertSwitchHandler(
                presenter = this,
                newState = enabled,
                channel = channel,
            ),
            onError =
            NetworkErrorRevertHandler(
                presenter = this,
                newState = enabled,
                channel = channel,
            ),
        )
    }

    /**
     * Base cleanup runs first, then each of the six injected use cases is cleared.
     */
    override fun destroy() {
        super.destroy()

        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        getSubscriptionsENotifyUseCase.clear()
        upsertSubscriptionAllServicesENotifyUseCase.clear()
        updateUserDataUseCase.clear()
        getUserDataUseCase.clear()
    }

    override fun onViewStartReady() {
        // Success goes to ExecuteGetNewValuesHandler. An empty result goes to CloseOnErrorHandler.
        // An error goes to CloseOnNetworkErrorHandler, which shows a recognised network error or
        // otherwise shows an error and closes.
        getCurrentUserUseCase.execute(
            onSuccess = ExecuteGetNewValuesHandler(presenter = this),
            onEmpty = CloseOnErrorHandler(presenter = this),
            onError = CloseOnNetworkErrorHandler(presenter = this),
        )
    }
}
