/*
 * Holds the state of the tracking screens: the logged-in user, a TrackingFilter built up field by
 * field, and the last list of tracking results. onViewStartReady has to succeed first. It sets the
 * user whose session id and id sign later requests, and it creates the filter that
 * setTrackingFilterFields merges into. getDetailBasicUser sends a checkUserTracking request for a
 * code and hands the reply to TrackingDetailResultHandler; errors are logged to Crashlytics and
 * shown as a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import base.BasePresenter
import com.google.firebase.ktx.Firebase
import app.crashlytics.CrashlyticsProvider
import app.interactor.TrackingInteractor
import app.model.StringHelper
import app.model.User
import persistence.Persistence
import app.tracking.TrackingBasicUserUseCase
import app.usecase2.GetCurrentUserUseCase
import app.view2.TrackingDetailView
import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import retrofit2.HttpException

class TrackingPresenterImpl(
    view: TrackingDetailView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getDetailTrackingBasicUserUseCase: TrackingBasicUserUseCase
) : BasePresenter<TrackingDetailView>(view, persistence, TrackingInteractor()), TrackingPresenter {

    /**
     * Starts as a default User() until onViewStartReady loads the current one, so a request sent
     * earlier uses that default user's token.
     */
    internal var user: User = User()
        private set
    override fun getUser() = user
    /**
     * Because this is lateinit, reading it or merging into it before onViewStartReady succeeds
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var trackingFilter: TrackingFilter
        private set
    override fun getTrackingFilter() = trackingFilter
    /**
     * getSavedTrackingList returns this same instance, so callers see and can change it directly.
     */
    internal val savedTrackingList = ArrayList<TrackingItemView>()
    override fun getSavedTrackingList() = savedTrackingList
    private var crashlytics = CrashlyticsProvider.getCrashlytics(
        Firebase
    )

    // Controlliamo la casistica di token scaduto ed
    // analizziamo l'utente acceduto
    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            {
                // Each successful load replaces the user and starts a fresh default filter, which
                // drops any fields merged earlier.
                this.user = it
                this.trackingFilter = TrackingFilter()
                (view as TrackingDetailView).showStartFragment()
            },
            {
                (view as TrackingDetailView).showGenericError()
            },
            {
                // && short-circuits: the network check runs only if controlTokenFlow returns
                // false, and the generic error shows only when both return false.
                if (!controlTokenFlow(it) && !checkAndDisplayNetworkError(it))
                    (view as TrackingDetailView).showGenericError()
            }
        )
    }

    /**
     * Chiamata alla API checkUserTracking con il codice indicato
     */

    override fun getDetailBasicUser(code: String) {
        (view as TrackingDetailView).showLoading()
        val token = "Bearer " + (this.user.token.result?.sessionId ?: "")
        val userId = StringHelper.appendUserId(this.user, StringBuilder("Android-"))
        val method = "checkUserTracking"
        crashlytics.log("New request to $method")
        // The method name is used for logging and is also passed as a request argument. The
        // success reply goes to TrackingDetailResultHandler, which receives this presenter and the
        // code.
        getDetailTrackingBasicUserUseCase.execute(
            token,
            userId,
            method,
            code,
            TrackingDetailResultHandler(this, code),
            {
                crashlytics.setCustomKey("method_user", method)
                if (it is HttpException) {
                    // The message is built as "Error code ", then whatever appendResponseCode adds
                    // with the " for request " suffix, then the method name.
                    val builder = StringBuilder("Error code ")
                    StringHelper.appendResponseCode(it, builder, " for request ")
                    crashlytics.recordException(Exception(builder.append(method).toString()))
                } else {
                    crashlytics.recordException(Exception("Error for request $method"))
                }
                (view as TrackingDetailView).hideLoading()
                if (!controlTokenFlow(it)) {
                    (view as TrackingDetailView).showGenericError()
                }
            }
        )
    }

    override fun setTrackingFilterFields(trackingFilter: TrackingFilter) {
        // Only non-null fields are merged. For example, a filter with just province set updates
        // province and leaves requestID, the dates, common, istatCode, typology and state as they
        // were, so this method can never reset a field to null.
        trackingFilter.requestID?.let { this.trackingFilter.requestID = trackingFilter.requestID }

        trackingFilter.startDate?.let { this.trackingFilter.startDate = trackingFilter.startDate }

        trackingFilter.endDate?.let { this.trackingFilter.endDate = trackingFilter.endDate }

        trackingFilter.province?.let { this.trackingFilter.province = trackingFilter.province }

        trackingFilter.common?.let { this.trackingFilter.common = trackingFilter.common }

        trackingFilter.istatCode?.let { this.trackingFilter.istatCode = trackingFilter.istatCode }

        trackingFilter.requestTypology?.let {
            this.trackingFilter.requestTypology = trackingFilter.requestTypology
        }

        trackingFilter.state?.let {
            this.trackingFilter.state = trackingFilter.state
        }
    }

    override fun saveTrackingList(trackingList: ArrayList<TrackingItemView>) {
        // Copying first matters when the argument is savedTrackingList itself, as returned by
        // getSavedTrackingList. Clearing first would empty the source, and the saved list would
        // end up empty.
        val items = ArrayList(trackingList)
        deleteSavedTrackingList()
        this.savedTrackingList.addAll(items)
    }

    override fun deleteSavedTrackingList() {
        savedTrackingList.clear()
    }

    /**
     * Base teardown runs first, then clear is called on both use cases.
     */
    override fun destroy() {
        super.destroy()
        getCurrentUserUseCase.clear()
        getDetailTrackingBasicUserUseCase.clear()
    }
}
