/*
 * Drives the screen where a user sets or clears the Telegram contact used for e-notify
 * notifications. On start it loads the current user and requests their subscriptions, passing the
 * outcome to InitRecyclerViewAction and GetSubscriptionsErrorHandler2. Saving loads the current
 * user and then the subscriptions, and decides whether the Telegram value may change. It then
 * updates the profile contact data, fetching user data first when the global holder has no account
 * data. A successful update is stored through the save-current-user use case before the view is
 * told, and request failures are logged to Crashlytics and routed through the token and network
 * checks.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import base.BasePresenter
import app.crashlytics.CrashlyticsProvider
import com.google.firebase.ktx.Firebase
import app.model.GetUserDataRequest
import app.model.StringHelper
import app.model.UpdateUserData
import app.model.User
import persistence.Persistence
import app.response.ContactDataResponse
import app.response.GetSubscriptionsENotifyResponse
import app.subscription.GetSubscriptions
import app.support.PresenterSupport
import app.usecase.UserDataInteractor
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.usecase2.UpdateUserDataUseCase
import app.view2.TelegramSubscriptionView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.ui.fragment.profile.GlobalUserDataHolder
import config.NotificationChannel
import contacts.ServiceSubscriptionsHelper
import retrofit2.HttpException

/**
 * Each request chain is built from the injected use cases, and destroy clears all five of them.
 */
class TelegramSubscriptionPresenter(
    view: TelegramSubscriptionView, persistence: Persistence, private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase, private val getSubscriptionsENotifyUseCase: GetSubscriptions, private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val getUserDataUseCase: UserDataInteractor
) : BasePresenter<TelegramSubscriptionView>(view, persistence, PresenterSupport()), ENotifySavePresenter {
    //Crashlytics
    internal var crashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    /**
     * Runs the base teardown, then clears every use case so that no pending callback reaches a
     * destroyed view.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        getSubscriptionsENotifyUseCase.clear()
        updateUserDataUseCase.clear()
        getUserDataUseCase.clear()
    }

    /**
     * Loading stays visible after the user loads, because the subscription request runs next; only
     * the two failure callbacks hide it here.
     */
    override fun onViewStartReady() {
        view.showLoading()
        getCurrentUserUseCase.execute({ user ->
            executeGetSubscription(user)
        }, {
            view.hideLoading()
            view.showGenericError()
        }, { t ->
            view.hideLoading()
            // A network error is shown by the base check; any other failure falls back to the
            // generic error.
            if (!checkAndDisplayNetworkError(t)) {
                view.showGenericError()
            }
        })
    }

    /**
     * Builds the request headers from the user's session token and ids, then hands the result to
     * callback objects that hold this presenter and the user.
     */
    private fun executeGetSubscription(user: User) {
        // With no token result or session id, the header becomes "Bearer " followed by an empty
        // id.
        val sessionId = if(user.token.result?.sessionId != null) { user.token.result!!.sessionId } else { "" }
        val authorization = "Bearer $sessionId"
        // The device id is "Android-" followed by whatever StringHelper appends for this user.
        val deviceId =
            StringHelper.appendUserId(user, StringBuilder("Android-")).toString()
        val xPLTSession = StringBuilder("APP_").append(user.token.result?.sessionId).toString()
        // A null user id is sent as an empty string.
        val xPLTUserId = if(user.data.userId != null) { user.data.userId!! } else { "" }
        val service = "APP"

        crashlytics.log("New request to EnotifyGetSubscriptions")

        // The error handler also receives the session header, user id and service value.
        getSubscriptionsENotifyUseCase.execute(
            authorization,
            deviceId,
            xPLTSession,
            xPLTUserId,
            service,
            InitRecyclerViewAction(
                this, user
            ),
            GetSubscriptionsErrorHandler2(
                this,
                user,
                xPLTSession,
                xPLTUserId,
                service
            )
        )
    }

    /**
     * Saves the entered Telegram value, which may be empty. Subscriptions are fetched first
     * because clearing the value is only allowed when no Telegram subscriptions exist.
     */
    override fun save(telegram: String) {
        view.showLoading()
        getCurrentUserUseCase.execute({ user ->
            val sessionId = if(user.token.result?.sessionId != null) { user.token.result!!.sessionId } else { "" }
            val authorization = "Bearer $sessionId"
            val deviceId =
                StringHelper.appendUserId(user, StringBuilder("Android-")).toString()
            val xPLTSession = StringBuilder("APP_").append(user.token.result?.sessionId).toString()
            val xPLTUserId = if(user.data.userId != null) { user.data.userId!! } else { "" }
            val service = "APP"
            crashlytics.log("New request to EnotifyGetSubscriptions")
            getSubscriptionsENotifyUseCase.execute(
                authorization,
                deviceId,
                xPLTSession,
                xPLTUserId,
                service,
                {
                    // Passes the fresh subscriptions and the entered value to the validation and
                    // update step.
                    executeUpdateUserData(user, it, telegram)
                },
                {
                    // The custom key is set before the exception is recorded, so the report is
                    // tagged with the failing request.
                    crashlytics.setCustomKey(
                        "method_user", "EnotifyGetSubscriptions"
                    )
                    // HTTP failures are logged with their response code, and all other failures
                    // with a fixed message.
                    if (it is HttpException) {
                        crashlytics.recordException(
                            Exception(
                                StringHelper.appendResponseCodeString(
                                    it,
                                    StringBuilder("Error code "),
                                    " for request EnotifyGetSubscriptions"
                                ).toString()
                            )
                        )
                    } else {
                        StringHelper.recordException(
                            "Error for request EnotifyGetSubscriptions", crashlytics
                        )
                    }
                    view.hideLoading()
                    // The && short-circuits: the network check runs only if the token flow did not
                    // handle the error, and the generic error appears only if neither did.
                    if (!controlTokenFlow(it) && !checkAndDisplayNetworkError(it)) view.showGenericError()

                }

            )
        }, {
            view.hideLoading()
            view.showGenericError()
        }, { t ->
            view.hideLoading()
            // Here the network check runs first and the token flow second.
            if (!checkAndDisplayNetworkError(t) && !controlTokenFlow(t)) {
                view.showGenericError()
            }
        })
    }

    /**
     * Decides whether the Telegram value may be written, then takes one of two update paths
     * depending on whether account data is already held globally.
     */
    private fun executeUpdateUserData(
        user: User,
        subscriptions: GetSubscriptionsENotifyResponse,
        telegram: String
    ) {
        // Becomes true as soon as any service has a Telegram subscription; later services are then
        // skipped.
        var hasValidSubscriptions = false
        ServiceSubscriptionsHelper.getServicesList(subscriptions.services?.toMutableList()).forEach {
            if (!hasValidSubscriptions) {
                hasValidSubscriptions =
                    ServiceSubscriptionsHelper.getSubscriptions(
                        subscriptions,
                        NotificationChannel.TELEGRAM,
                        it
                    ).isNotEmpty()
            }
        }

        // Allowed cases are a non-empty value, or an empty value with no Telegram subscriptions.
        // For example, clearing the field while one service still notifies by Telegram goes to the
        // else branch and asks the user to cancel those subscriptions.
        if ((telegram.isNotEmpty()) || (telegram.isEmpty() && !hasValidSubscriptions)) {
            // Creates contact data when it is missing, so that the Telegram value has somewhere to
            // go.
            if (user.data.contactData == null) {
                user.data.contactData = ContactDataResponse()
            }

            user.data.contactData?.apply {
                this.contattoTelegram = telegram
                // For a juridical person, an empty birth date is sent as null.
                if (user.isJuridicalPerson() && this.datadinascita == "") {
                    this.datadinascita = null
                }
            }

            val deviceId = StringHelper.appendUserId(user, StringBuilder("Android-")).toString()

            // Without globally held account data, user data is fetched first and the result goes
            // to UpdateUserDataAction with the same user and device id.
            if (GlobalUserDataHolder.globalGetUserDataResponse.accountData == null) {
                val sessionId = if(user.token.result?.sessionId != null) { user.token.result!!.sessionId } else { "" }
                val authorization = "Bearer $sessionId"
                val request = GetUserDataRequest(user.email)
                getUserDataUseCase.execute(authorization,
                    deviceId,
                    request,
                    UpdateUserDataAction(
                        this,
                        user,
                        deviceId
                    ),
                    { throwable ->
                        view.hideLoading()
                        // Unlike the other paths, this one shows the exception's message rather
                        // than the generic error.
                        if (!controlTokenFlow(throwable) && !checkAndDisplayNetworkError(throwable)) view.showError(
                            throwable.message.toString()
                        )
                    })
            } else {

                executeUpdateUserDataWithUserData(user, deviceId)
            }
        } else {
            view.hideLoading()
            view.showErrorTelegramRequiresCancelSubs(user, subscriptions)
        }
    }

    /**
     * Sends the profile update built from the user's contact data. Account data is included only
     * for non-physical persons, and their isEnte flag is cleared first.
     */
    fun executeUpdateUserDataWithUserData(user: User, deviceId: String) {
        if (!user.isPhysicalPerson()) {
            user.data.accountData?.isEnte = null
        }

        val accountData = if (!user.isPhysicalPerson()) user.data.accountData else null

        val request = UpdateUserData(
            user.email, contactData = user.data.contactData, accountData = accountData
        )

        crashlytics.log("New request to SET_PROFILE")
        val sessionId = if(user.token.result?.sessionId != null) { user.token.result!!.sessionId } else { "" }
        updateUserDataUseCase.execute(
            "Bearer $sessionId",
            deviceId, request, { response ->
                if (DemolitionGripHelpers.resultContains(response, "it", "OK")) {
                    saveCurrentUserUseCase.execute(user, { userData ->
                        view.hideLoading()
                        // The view receives the user data returned by the save, not the user
                        // passed in.
                        view.showTelegramSaved(userData)
                    }, {
                        view.hideLoading()
                        view.showGenericError()
                    }, { throwable ->
                        view.hideLoading()
                        if (!checkAndDisplayNetworkError(throwable)) view.showGenericError()
                    })
                } else {
                    // Loading is hidden before any error message is chosen.
                    view.hideLoading()
                    // Only the first error code returned by the service is mapped to a message
                    when (response.errors?.firstOrNull()?.code) {
                        "0601" -> {
                            view.showError(context.getString(R.string.err_changepwd_0302))
                        }
                        "FF12" -> {
                            view.showError(context.getString(R.string.err_updatedata_FF12))
                        }
                        "FF13" -> {
                            view.showError(context.getString(R.string.err_updatedata_FF13))
                        }
                        "FF22" -> {
                            view.showError(context.getString(R.string.err_updatedata_FF22))
                        }
                        else -> view.showGenericError()
                    }
                }
            }, { throwable ->
                crashlytics.setCustomKey("method_user", "SET_PROFILE")
                // Logged like the subscription failures, but tagged SET_PROFILE.
                if (throwable is HttpException) {
                    crashlytics.recordException(
                        Exception(
                            StringHelper.appendResponseCodeString(
                                throwable,
                                StringBuilder("Error code "),
                                " for request SET_PROFILE"
                            ).toString()
                        )
                    )
                } else {
                    StringHelper.recordException(
                        "Error for request SET_PROFILE", crashlytics
                    )
                }
                view.hideLoading()
                // A token or network handling takes precedence over the generic error.
                if (!controlTokenFlow(throwable) && !checkAndDisplayNetworkError(throwable)) view.showGenericError()
            })
    }


}
