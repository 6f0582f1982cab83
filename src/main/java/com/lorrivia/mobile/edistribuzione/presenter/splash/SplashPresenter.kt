/*
 * Drives the splash startup flow: each resume waits 500 ms on the main thread and then checks for
 * root. A rooted device clears all data; otherwise the flow resumes user loading, requests the
 * version check, or asks the view for biometric decryption. checkMessages filters version messages
 * by date window and then shows them or takes the force-logout path. User loading is a chain of
 * use cases (current user, user data, PODs or supplies, save user), and each step is driven by
 * callback objects that hold this presenter. UserLoadedHandler and GetUserAction are two such
 * callbacks: they call executeGetUserData and executeGetUser.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.crashlytics.CrashlyticsProvider
import app.data.repository.GetSuppliesUseCase
import com.google.firebase.ktx.Firebase
import app.listener.ShiftImplantsDraftListener
import app.model.AccessLevel
import app.model.GetSuppliesRequest
import app.model.GetUserDataRequest
import app.model.Pod
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import app.pod.GetPodsByItp
import app.pod.SavePods
import base.BasePresenter
import app.response.CheckVersionResponseMessage
import app.response.GetUserDataResponse
import app.usecase.ClearDataUseCase
import app.usecase.UserDataInteractor
import app.usecase.VersionUseCase
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase
import app.view2.SplashLogoutView
import com.lorrivia.mobile.edistribuzione.model.ShowMessagesItemView
import com.lorrivia.mobile.edistribuzione.util.DeviceInfo
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import com.lorrivia.mobile.edistribuzione.util.RootDetector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SplashPresenter(
    view: SplashLogoutView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    internal val saveCurrentUserUseCase: SaveCurrentUserUseCase,
    private val clearAllDataUseCase: ClearDataUseCase,
    private val checkVersionUseCase: VersionUseCase,
    private val getUserDataUseCase: UserDataInteractor,
    internal val savePODsUseCase: SavePods,
    private val getPODsUseCase: GetPodsByItp,
    private val getSuppliesUseCase: GetSuppliesUseCase
) :
    BasePresenter<SplashLogoutView>(view, persistence, ShiftImplantsDraftListener()), SplashView {
    /**
     * Pending resume timer, held so pause can dispose it before checkRoot fires; each resume
     * replaces it.
     */
    private var subscribe: Disposable? = null
    /**
     * Used only to log the version request in checkCurrentVersion.
     */
    private var crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)

    companion object {
        // Delay in milliseconds between resume and checkRoot.
        const val TIME_WAIT: Long = 500
    }

    override fun pause() {
        super.pause()
        // Disposing stops checkRoot if the screen pauses within the 500 ms wait; a null value,
        // when pause comes before any resume, is skipped.
        subscribe?.dispose()
        // Only the current-user use case is cleared on pause; the rest are cleared in destroy.
        getCurrentUserUseCase.clear()
    }

    override fun resume() {
        super.resume()
        // Each resume restarts the wait, so checkRoot runs on the main thread 500 ms after every
        // resume that is not interrupted by pause.
        subscribe =
            Completable.timer(TIME_WAIT, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    checkRoot()
                }
    }

    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
        clearAllDataUseCase.clear()
        getUserDataUseCase.clear()
        savePODsUseCase.clear()
        getPODsUseCase.clear()
        getSuppliesUseCase.clear()
    }

    /**
     * performs the main check before log in. if the system is rooted the app exits, else it resumes the version check flow or checks the biometric decrypt
     */
    private fun checkRoot() {
        if (!RootDetector.isRooted()) {
            when {
                // Order matters: returning from the version check or messages screen wins over
                // token invalidation, and both win over the biometric path. Returning goes
                // straight to user loading, with the view's biometric flag as protectedAccess.
                view.returnedFromCheckVersionOrShowMessages() -> {
                    onCheckCurrentVersionCompleted(view.getOnBiometricAccess())
                }
                // Passing false means that onCheckCurrentVersionCompleted later selects
                // executeGetUser rather than updateUserData.
                view.mustInvalidateToken() -> checkCurrentVersion(false)
                else ->
                    view.checkBiometricDecrypt()
            }
        } else {
            clearAllDataAndExit()
        }
    }

    private fun clearAllDataAndExit() {
        clearAllDataUseCase.execute(
            ForceExitHandler(this),
            ForceExitErrorHandler(this)
        )
    }

    internal fun executeCreateUser() {
        // Saves a placeholder user with id "1", access level NONE and the device's unique id; the
        // result goes to the three callbacks passed alongside it.
        saveCurrentUserUseCase.execute(
            User(
                "1",
                AccessLevel.NONE,
                "",
                DeviceInfo.getDeviceUniqueId(view.ctx)
            ), GetUserHandler(this), LightRegistrationAction(this),
            LightRegistrationErrorHandler(this)
        )
    }

    internal fun executeGetUser() {
        // Resets the stored POD-count flag before every current-user lookup, so each fresh load
        // starts as NOT_CHECKED.
        PreferencesHelper.setString(view.ctx, "KEY_CHECK_NUM_PODS", "NOT_CHECKED")
        getCurrentUserUseCase.execute(RouteUserHandler(this), CreateUserAction(this), CreateUserFailureHandler(this))
    }

    /**
     * Chooses between invalidation and display; one message with forceLogout true is enough, and a
     * null forceLogout counts as false because the test is == true.
     */
    private fun checkForceLogout(
        validMessages: List<CheckVersionResponseMessage>,
        protectedAccess: Boolean?
    ) {
        // Check if valid messages contains at least one forceLogout = true.
        if (validMessages.firstOrNull { it.forceLogout == true } != null) {

            // Invalida l'utente
            invalidateUser(validMessages, protectedAccess)
        }
        // Else if no have any forceLogout = true
        else {
            // Show messages
            showMessages(validMessages, protectedAccess)
        }
    }

    /**
     * Reloads the current user and gives the same messages and protectedAccess to all three
     * callbacks, so every outcome has them available.
     */
    private fun invalidateUser(
        validMessages: List<CheckVersionResponseMessage>,
        protectedAccess: Boolean?
    ) {
        // prendi l'utente corrente
        getCurrentUserUseCase.execute(
            RevokeTokensAndShowMessages(this, validMessages, protectedAccess),
            ShowMessagesFallback(this, validMessages, protectedAccess),
            ShowMessagesOnFailure(this, validMessages, protectedAccess)
        )
    }

    /**
     * Check if inside all messages there are any in the valid period (startdate < currentDate < endDate)
     * and if there are any handle the forcelogout case.
     * @param messages the messages to check.
     * @param protectedAccess true if the access was biometric.
     */
    internal fun checkMessages(
        messages: List<CheckVersionResponseMessage>,
        protectedAccess: Boolean?
    ) {
        // Check valid messages
        val validMessages = getValidMessages(messages)


        // Example: one expired message and one with no dates leave one valid message, so the day
        // is saved and checkForceLogout runs with that single message.
        if (validMessages.isNotEmpty()) {

            // Se c'è almeno un messaggio valido, salva l'ultima volta che i messaggi hanno superato tutti i vari check
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
            val date = Date()
            val lastCheckMessages = formatter.format(date)
            PreferencesHelper.setString(getContext(), "lastCheckMessages", lastCheckMessages)

            checkForceLogout(validMessages, protectedAccess)
        } else {
            // Se non c'è alcun messaggio valido, prosegui con il caricamento dell'utente
            onCheckCurrentVersionCompleted(protectedAccess)
        }
    }

    /**
     * if protectedAccess is true update the user data, else get the current user
     * @param protectedAccess true if the access was biometric.
     */
    internal fun onCheckCurrentVersionCompleted(protectedAccess: Boolean?) {
        // Both null and false select executeGetUser; only an explicit true refreshes through
        // updateUserData.
        if (protectedAccess == true) {
            updateUserData()
        } else {
            executeGetUser()
        }
    }

    /**
     * open the show message activity with properly conversion.
     */
    internal fun showMessages(
        messageList: List<CheckVersionResponseMessage>,
        protectedAccess: Boolean?
    ) {

        val messages = ArrayList<ShowMessagesItemView>()

        messageList.forEach {
            // A missing title or message becomes an empty string, and the order of messageList is
            // kept.
            messages.add(ShowMessagesItemView(it.title ?: "", it.message ?: ""))
        }

        // A null protectedAccess is passed on as false.
        view.openShowMessagesActivity(messages, protectedAccess ?: false)
    }

    /**
     * Returns, in input order, the messages whose date window contains the current moment.
     */
    private fun getValidMessages(messages: List<CheckVersionResponseMessage>): ArrayList<CheckVersionResponseMessage> {

        val validMessages = ArrayList<CheckVersionResponseMessage>()
        // The pattern needs a literal ".000" after the seconds, and the GMT zone below makes every
        // timestamp read as GMT.
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000", Locale.ITALY)
        sdf.timeZone = TimeZone.getTimeZone("GMT")

        // Formatting and then parsing the current time drops the milliseconds, so "now" is
        // compared at whole-second precision.
        val currentDate = sdf.parse(sdf.format(Date()))

        // If currentDate is null the loop is skipped and the result is empty.
        currentDate?.also {
            for (m in messages) {
                // A startDate or endDate string that does not match the pattern makes parse throw
                // ParseException, which leaves this method.
                val startDate = if (m.startDate != null) sdf.parse(m.startDate) else null
                val endDate = if (m.endDate != null) sdf.parse(m.endDate) else null
                // Both bounds are exclusive: a message is valid only strictly after startDate and
                // strictly before endDate. A missing bound does not limit it.
                if ((startDate == null || it.after(startDate)) && (endDate == null || it.before(endDate))) {
                    validMessages.add(m)
                }
            }
        }

        return validMessages
    }

    /**
     * Loads the current user first; the three callbacks built on this presenter decide what the
     * logout does with the result or failure.
     */
    override fun executeLogout() {
        getCurrentUserUseCase.execute(
            RevokeTokensAndSignOut(this),
            RestartAppOnError(this),
            RestartAppOnErrorCallback(this)
        )
    }

    /**
     * Called only for biometric access. On a found user, UserLoadedHandler calls
     * executeGetUserData; GetUserAction and GetUserErrorHandler both fall back to executeGetUser,
     * and the error is discarded.
     */
    private fun updateUserData() {
        getCurrentUserUseCase.execute(
            UserLoadedHandler(this),
            GetUserAction(this),
            GetUserErrorHandler(this)
        )
    }

    /**
     * save the date of the last check and call the get version service
     * @param protectedAccess true if the access was biometric.
     */
    override fun checkCurrentVersion(protectedAccess: Boolean?) {
        // The day is recorded under lastCheckResume before the service call, so it is saved even
        // if the request fails.
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
        val date = Date()
        val lastCheckResume = formatter.format(date)
        PreferencesHelper.setString(getContext(), "lastCheckResume", lastCheckResume)
        crashlytics.log("New request to GET_VERSION")

        // Both callbacks carry protectedAccess, so the flow can continue as biometric or not once
        // the response arrives.
        checkVersionUseCase.execute(
            "Android",
            ConfigResponseHandler(this, protectedAccess),
            CheckVersionErrorHandler(this, protectedAccess)
        )
    }

    internal fun executeGetPods(user: User, userData: GetUserDataResponse) {
        // Attaches the fetched user data to the user before the POD request, so later callbacks
        // that hold this same user see it.
        user.data = userData
        // Only the user id is given; the four arguments after it are null.
        getPODsUseCase.execute(
            user.id,
            null,
            null,
            null,
            null,
            SuppliesCheckHandler(this, user),
            GetSuppliesAction(this, user),
            GetSuppliesErrorHandler(this, user)
        )
    }

    internal fun executeGetSupplies(user: User) {
        // With no session id, the header becomes "Bearer " with nothing after it.
        val bearerToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        getSuppliesUseCase.execute(
            bearerToken,
            GetSuppliesRequest(null, null, null, null, null, null, null),
            PodResponseHandler(user, this),
            GetUserFailureHandler(this)
        )
    }

    internal fun executeSavePODs(user: User, laistYears: String, pods: List<Pod>) {
        // laistYears and pods are not used here; they travel to SavePodsAfterUserLoad with the
        // user, which is saved first.
        saveCurrentUserUseCase.execute(
            user, SavePodsAfterUserLoad(this, laistYears, pods, user),
            GoToHomeFallback(this, user), GoToHomeOnUserFailure(this, user)
        )
    }

    internal fun executeGetUserData(user: User) {
        val bearerToken = "Bearer ${user.token.result?.sessionId ?: ""}"
        // The user agent is "Android-" followed by whatever appendUserId adds for this user.
        val userAgent = StringHelper.appendUserId(user, StringBuilder("Android-"))
        // The request body carries the user's email, and this use case takes only a success and a
        // failure callback.
        getUserDataUseCase.execute(
            bearerToken,
            userAgent,
            GetUserDataRequest(user.email),
            GetPodsHandler(this, user),
            RetryGetUserHandler(this)
        )
    }

    internal fun executeSaveUser(user: User) {
        // Saves the user; each of the three outcomes goes to a callback built with this presenter
        // and the same user.
        saveCurrentUserUseCase.execute(
            user,
            GoToHomeOnUserLoaded(this, user),
            GoToHomeWithoutPods(this, user),
            GoToHomeOnError(this, user)
        )
    }
}
