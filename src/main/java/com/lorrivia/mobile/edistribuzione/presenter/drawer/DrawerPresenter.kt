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
import app.persistence.Persistence
import app.base.BasePresenter
import app.holder.SubscriptionHolder
import app.firebase.CrashlyticsInstance

/**
 * Each network call hands its outcome to a separate handler class that receives this presenter.
 */
class DrawerPresenter(
    view: TelegramView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    private val getSubscriptionsENotifyUseCase: GetSubscriptions,
    private val upsertSubscriptionAllServicesENotifyUseCase: UpsertSubscriptionAllServices,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val getUserDataUseCase: UserDataInteractor,
) : BasePresenter<TelegramView>(view, persistence, SubscriptionHolder()), AddDraftErrorCallback {
    lateinit var crashlytics: FirebaseCrashlytics
    /**
     * Assigned here, so the lateinit field is set before any request method can log.
     */
    init {
        this.crashlytics =
            CrashlyticsProvider.getCrashlytics(CrashlyticsInstance)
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
        // With sessionId "abc" this is "APP_abc"; a null sessionId prints as "APP_null" in the
        // template.
        val requestId = "APP_${user.token.result?.sessionId}"
        // A missing userId is sent as an empty contract account, not null.
        val contractAccount = user.data.userId ?: ""
        this.crashlytics.log("New request to EnotifyGetSubscriptions")
        // The header becomes "Bearer abc"; a null session gives "Bearer " with nothing after it.
        // isInitialState is only passed through to the success callback.
        getSubscriptionsENotifyUseCase.execute(
            authorizationCode = "Bearer ${user.token.result?.sessionId ?: ""}",
            userAgent = StringHelper.buildUserAgent(user, StringBuilder("Android-")),
            requestId = requestId,
            contractAccount = contractAccount,
            channelId = "APP",
            onExecute = DrawerViewStartCallback(
                isInitialState = isInitialState,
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
        if (physicalPersonRequest != null && user.isJuridicalPerson && physicalPersonRequest.datadinascita == "") {
            physicalPersonRequest.datadinascita = null
        }

        val userAgent = StringHelper.buildUserAgent(user, StringBuilder("Android-"))

        // Account data is fetched first only when the global holder has none. Otherwise the update
        // goes out directly with the same arguments.
        if (null == GlobalUserDataHolder.getGlobalGetUserDataResponse().accountData) {
            getUserDataUseCase.execute(
                authorizationCode = "Bearer ${user.token.result?.sessionId ?: ""}",
                userAgent = userAgent,
                userData = GetUserDataRequest(
                    email = user.email,
                ),
                onExecute = UserDataLoadedHandler(this, user, userAgent, subscriptions, channel, isInitialState),
                onError = UserDataErrorHandler(this),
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
        // Physical persons send no account data. Others send theirs with ente cleared; apply
        // changes the user's own object, and a null accountData stays null.
        val restOfUserData: AccountDataResponse? = if (user.isPhysicalPerson) {
            null
        } else {
            user.data.accountData?.apply {
                ente = null
            }
        }

        val updateUserData = UpdateUserData(
            email = user.email,
            contactData = physicalPersonRequest,
            accountData = restOfUserData,
        )

        this.crashlytics.log("New request to SET_PROFILE")
        updateUserDataUseCase.execute(
            authorizationCode = "Bearer ${user.token.result?.sessionId ?: ""}",
            userAgent = userAgent,
            userData = updateUserData,
            onExecute = UpdateUserDataSuccessHandler(this, user, channel, isInitialState, subscriptions),
            onError = UpdateUserDataErrorHandler(this, updateUserData, channel, isInitialState),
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
        // The only entry is the switched channel: "ON" when isInitialState is true, "OFF"
        // otherwise, keyed by updatedValueTelegram.name.
        val channelSubscriptions = listOf(
            ChannelInputAllServicesENotify(
                channelId = updatedValueTelegram.name,
                channelValue = if (isInitialState) {
                    "ON"
                } else {
                    "OFF"
                },
            ),
        )
        // services holds just the switched channel; the third argument carries the list built from
        // the existing subscriptions.
        val param = UpsertSubscriptionAllServicesENotify(
            customerId = user.data.userId,
            services = channelSubscriptions,
            ServiceSubscriptionsHelper.getServicesList(subscriptions.services),
        )

        // Same requestId format and empty-string fallback as in executeGetNewValues.
        val requestId = "APP_${user.token.result?.sessionId}"
        val customerId = user.data.userId ?: ""

        this.crashlytics.log("New request to EnotifyApsertSubscriptionToggle")
        // Server errors and network failures take separate handlers; only the network failure
        // handler gets the full request data.
        upsertSubscriptionAllServicesENotifyUseCase.execute(
            authorizationCode = "Bearer ${user.token.result?.sessionId ?: ""}",
            userAgent = StringHelper.buildUserAgent(user, StringBuilder("Android-")),
            requestId = requestId,
            customerId = customerId,
            channelId = "APP",
            param = param,
            onExecute = UpsertSuccessHandler(this, user),
            onError = UpsertErrorHandler(this, updatedValueTelegram, isInitialState),
            onNetworkError = UpsertFailureHandler(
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

    override fun onChangeService(
        channel: NotificationChannel,
        enabled: Boolean,
        subscriptions: GetSubscriptionsENotifyResponse,
    ) {
        // The current user is read first. Both failure paths receive the channel and the requested
        // enabled value.
        getCurrentUserUseCase.execute(
            onExecute =
            TelegramChannelUpdateHandler(
                physicalPersonRequest = channel,
                presenter = this,
                initialState = enabled,
                subscriptions = subscriptions,
            ),
            onError =
            RevertSwitchHandler(
                presenter = this,
                initialState = enabled,
                physicalPersonRequest = channel,
            ),
            onNetworkError =
            NetworkErrorRevertHandler(
                presenter = this,
                initialState = enabled,
                physicalPersonRequest = channel,
            ),
        )
    }

    /**
     * Every use case is cleared after the base teardown; a new use case field needs a clear here
     * too.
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
        // Network failures close the screen unless checkAndDisplayNetworkError already handled
        // them.
        getCurrentUserUseCase.execute(
            onExecute = ExecuteGetNewValuesHandler(presenter = this),
            onError = CloseOnErrorHandler(presenter = this),
            onNetworkError = CloseOnNetworkErrorHandler(presenter = this),
        )
    }
}
