/*
 * Drives the order tracking list screen. It builds the CRM bearer token and client id from the
 * logged user, then sends either a filtered search or a single-code lookup through the tracking
 * use case, each with its own success and error handlers. Both requests use the same operation
 * name and differ only in which arguments are null. Results are narrowed locally by state. The
 * filter checks compare the user's dates with a default window, from five months back to one month
 * ahead, that is computed here. Destroy clears the use case after the base teardown.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import app.model.StringHelper
import app.model.User
import app.crashlytics.CrashlyticsProvider
import app.tracking.TrackingListUseCase
import app.view2.TrackingListView
import com.lorrivia.mobile.edistribuzione.presenter.tracking.TrackingFilterFragmentPresenter
import com.lorrivia.mobile.edistribuzione.model.TrackingFilter
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import persistence.Persistence
import base.BasePresenter
import app.response.LeadResponse
import com.google.firebase.ktx.Firebase
import java.util.Calendar

/**
 * Presenter for order tracking: a search by filters, filtered locally by state, and a lookup by
 * order code; the response handlers show the list or the error.
 */
class TrackingListPresenter(
    view: TrackingListView,
    persistence: Persistence,
    private val getTrackingListUseCase: TrackingListUseCase
) :
    BasePresenter<TrackingListView?>(
        view, persistence, LeadResponse()
    ), TrackingFilterFragmentPresenter {
    /**
     * Crashlytics instance, used here to log a breadcrumb before each request.
     */
    internal val crashlytics: FirebaseCrashlytics = CrashlyticsProvider.getCrashlytics(Firebase)
    /**
     * Shows loading, then sends the filter search with a null order code. istatCode and filterApp
     * are not sent; they are handed to the success handler. The error handler receives every
     * search argument.
     */
    override fun getTrackingList(
        loggedUser: User?, requestId: String?, province: String?, common: String?,
        startDate: String, endDate: String, istatCode: String?, filterApp: TrackingFilter?
    ) {
        view!!.showLoading()
        // A missing user or session still sends the Bearer prefix, with no session id after it.
        val crmToken = "Bearer " + (loggedUser?.token?.result?.sessionId ?: "")
        // An empty leadId falls back to appending the user id to the "Android-" prefix. Any other
        // leadId is appended to the prefix directly.
        val clientId = if (loggedUser?.leadId == "") {
            StringHelper.appendUserId(loggedUser, StringBuilder("Android-"))
        } else {
            "Android-" + loggedUser?.leadId
        }
        crashlytics.log("New request to SmartTrackingListOrders")
        getTrackingListUseCase.execute(
            crmToken, clientId, "SmartTrackingListOrders",
            requestId,
            province,
            common,
            startDate,
            endDate,
            null,
            TrackingFilteredResponseLambda(this, filterApp, istatCode),
            TrackingFilteredErrorLambda(this, "SmartTrackingListOrders", requestId, province, common, startDate, endDate, istatCode)
        )
    }

    /**
     * Code lookup: uses the same token and client id as the filter search, but every filter
     * argument is null and only orderID is sent. filtriApp goes to the success handler.
     */
    override fun getPracticeByCode(loggedUser: User?, orderID: String, filtriApp: TrackingFilter?) {
        view!!.showLoading()
        val crmToken = "Bearer " + (loggedUser?.token?.result?.sessionId ?: "")
        val clientId = if (loggedUser?.leadId == "") {
            StringHelper.appendUserId(loggedUser, StringBuilder("Android-"))
        } else {
            "Android-" + loggedUser?.leadId
        }
        crashlytics.log("New request to SmartTrackingListOrders")
        getTrackingListUseCase.execute(
            crmToken, clientId, "SmartTrackingListOrders",
            null,
            null,
            null,
            null,
            null,
            orderID,
            TrackingSearchResponseLambda(this, filtriApp),
            TrackingSearchErrorLambda(this, "SmartTrackingListOrders", orderID)
        )
    }

    /**
     * Maps a tab label to the state text that items must carry, compared ignoring case. Plural
     * labels match the singular state: for example, "Respinte" keeps items whose state is
     * "respinta" or "Respinta". "In Corso" and "In Verifica" match the same words. Each matching
     * branch builds a new list that keeps the input order.
     */
    fun getFilteredList(
        listToFilter: ArrayList<TrackingItemView>,
        stateFilter: String
    ): ArrayList<TrackingItemView> {
        when (stateFilter) {
            "In Corso" -> {
                val filteredList: ArrayList<TrackingItemView?> = ArrayList()
                for (trackingItem in listToFilter!!) {
                    if (trackingItem.state.equals(
                            "In Corso",
                            ignoreCase = true
                        )
                    ) {
                        filteredList.add(trackingItem)
                    }
                }
                return filteredList as ArrayList<TrackingItemView>
            }
            "Annullate" -> {
                val filteredList: ArrayList<TrackingItemView?> = ArrayList()
                for (trackingItem in listToFilter!!) {
                    if (trackingItem.state.equals("Annullata", ignoreCase = true)) {
                        filteredList.add(trackingItem)
                    }
                }
                return filteredList as ArrayList<TrackingItemView>
            }

            "Respinte" -> {
                val filteredList: ArrayList<TrackingItemView?> = ArrayList()
                for (trackingItem in listToFilter!!) {
                    if (trackingItem.state.equals("Respinta", ignoreCase = true)) {
                        filteredList.add(trackingItem)
                    }
                }
                return filteredList as ArrayList<TrackingItemView>
            }

            "Sospese" -> {
                val filteredList: ArrayList<TrackingItemView?> = ArrayList()
                for (trackingItem in listToFilter!!) {
                    if (trackingItem.state.equals("Sospesa", ignoreCase = true)) {
                        filteredList.add(trackingItem)
                    }
                }
                return filteredList as ArrayList<TrackingItemView>
            }

            "In Verifica" -> {
                val filteredList: ArrayList<TrackingItemView?> = ArrayList()
                for (trackingItem in listToFilter!!) {
                    if (trackingItem.state.equals("In Verifica", ignoreCase = true)) {
                        filteredList.add(trackingItem)
                    }
                }
                return filteredList as ArrayList<TrackingItemView>
            }
            "Acquisite" -> {
                val filteredList: ArrayList<TrackingItemView?> = ArrayList()
                for (trackingItem in listToFilter!!) {
                    if (trackingItem.state.equals("Acquisita", ignoreCase = true)) {
                        filteredList.add(trackingItem)
                    }
                }
                return filteredList as ArrayList<TrackingItemView>
            }
            "Evase" -> {
                val filteredList: ArrayList<TrackingItemView> = ArrayList()
                for (trackingItem in listToFilter) {
                    if (trackingItem.state.equals("Evasa", ignoreCase = true)) {
                        filteredList.add((trackingItem))
                    }
                }

                return filteredList
            }
            "Tutte" -> {
                return listToFilter
            }
            else -> return listToFilter
        }
    }

    /**
     * True only when nothing narrows the search: no request id, province, common, istat code or
     * typology; dates equal to the default window; and a state that is absent or "Tutte". Null
     * dates are passed as empty strings, which count as unmodified.
     */
    override fun areFiltersEmpty(filterObject: TrackingFilter): Boolean {

        return (filterObject.requestID.isNullOrEmpty())
                && !areDatesModified(
            filterObject.startDate ?: "",
            filterObject.endDate ?: ""
        )
                && (filterObject.province.isNullOrEmpty())
                && (filterObject.common.isNullOrEmpty())
                && (filterObject.istatCode.isNullOrEmpty())
                && (filterObject.requestTypology.isNullOrEmpty())
                && (
                (filterObject.state.isNullOrEmpty())
                        || (filterObject.state == "Tutte")
                )

    }

    /**
     * Parses both strings and compares them with the current default window; the dates count as
     * modified unless both ends match. An empty string on either side, or any parse failure,
     * returns false, so such dates never make the filters look set.
     */
    private fun areDatesModified(fromFragmentStartDate: String, fromFragmentEndDate: String): Boolean {
        try {
            if (fromFragmentStartDate.isNotEmpty() && fromFragmentEndDate.isNotEmpty()) {
                return (!(DateUtils.getDayMonthYearDateFromStringDate(fromFragmentStartDate) == DateUtils.parseDateToLocalDate(getInitialStartDate())
                        && DateUtils.getDayMonthYearDateFromStringDate(fromFragmentEndDate) == DateUtils.parseDateToLocalDate(getInitialEndDate())))
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * The base teardown runs first, then the use case is cleared.
     */
    override fun destroy() {
        super.destroy()
        getTrackingListUseCase.clear()
    }

     /**
      * Start of the default window: five months before now, built from Calendar's YEAR, MONTH and
      * DAY_OF_MONTH fields as day/month/year with no zero padding. Calendar.add carries into the
      * year and clamps the day; for example, from 31 July it lands on the last day of February.
      */
     override fun getInitialStartDate():String {
        val calendarInstance = Calendar.getInstance()
        calendarInstance.add(Calendar.MONTH, -5)
        val year = calendarInstance.get(Calendar.YEAR)
        val month = calendarInstance.get( Calendar.MONTH)
        val day = calendarInstance.get( Calendar.DAY_OF_MONTH)
        return day.toString() + "/" + month + "/" + year
    }

     /**
      * End of the default window: one month after now, in the same format. areDatesModified
      * recomputes both ends on each call, so the window moves with the current date.
      */
     override fun getInitialEndDate():String{
        val calendarInstance = Calendar.getInstance()
        calendarInstance.add(Calendar.MONTH, 1)
        val year = calendarInstance.get(Calendar.YEAR)
        val month = calendarInstance.get( Calendar.MONTH)
        val day = calendarInstance.get( Calendar.DAY_OF_MONTH)
        return day.toString() + "/" + month + "/" + year
    }
}
