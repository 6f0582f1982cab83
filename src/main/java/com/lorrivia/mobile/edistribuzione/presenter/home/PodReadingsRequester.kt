/*
 * Requests energy readings for the selected POD once the user is loaded and passes the result to
 * the presenter. It computes a date window around the current month, turns it into yyyy-MM-dd
 * strings, and picks the consumption or production request from the POD's metering type. Success
 * maps the response onto the POD through the presenter. Errors are recorded to crashlytics and end
 * in a null update unless the token flow handles them.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.Pod
import app.model.StringHelper
import app.model.User
import app.response.ReadingsProductionInputResponse
import app.response.ReadingsResponse
import retrofit2.HttpException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * methodUser is overwritten with the request name before each call, so the error callbacks log the
 * name of the request actually sent.
 */
class PodReadingsRequester(
    private val presenter: HomePresenter,
    private val selectedPOD: Pod?,
    private var methodUser: String
) : Function1<User, Unit> {
    override fun invoke(user: User) {
        // Requested range: first day of two months ago up to the last day of the current month
        val calendar: Calendar = Calendar.getInstance()
        // Example: on the 15th of May the shift gives the 15th of March, and the next line moves
        // it to the 1st of March; the time of day stays the current one.
        calendar.add(Calendar.MONTH, -2)
        calendar.set(Calendar.DATE, 1)
        val monthAgo: Date = calendar.getTime()

        val endCalendar: Calendar = Calendar.getInstance()
        // getActualMaximum gives the real last day of the month, e.g. 30 for April and 28 or 29
        // for February.
        endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val monthFuture = endCalendar.getTime()

        val result = user.token.result
        val userToken: String = "Bearer " + (result?.sessionId ?: "")
        // The text from presenter.dateFormat is parsed with this pattern, so it has to fit it for
        // the parse to succeed; dateFormat then keeps only the day part.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:s", Locale.ITALY)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
        var newStartDate = ""
        var newEndDate = ""

        try {
            val startDate: Date = sdf.parse(presenter.dateFormat.format(monthAgo))!!
            val endDate: Date = sdf.parse(presenter.dateFormat.format(monthFuture))!!
            newStartDate = dateFormat.format(startDate)
            newEndDate = dateFormat.format(endDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Type M1 requests consumption readings and M2 production readings; any other type or a
        // null selectedPOD sends nothing and leaves the readings untouched.
        if (selectedPOD?.meteringPointType == "M1") {
            methodUser = "GET_READINGS"
            presenter.crashlytics.log("New request to " + methodUser)
            // selectedPOD is non-null once its type matched; a null PED_POD throws here before any
            // request.
            presenter.getReadingsUseCase.execute(userToken, methodUser,
                selectedPOD!!.PED_POD!!, newStartDate, newEndDate, { response: ReadingsResponse ->
                    presenter.updatePODReadings(presenter.getPodWithEnergies(selectedPOD, response))
                }, { throwable: Throwable ->
                    presenter.crashlytics.setCustomKey("method_user", methodUser)
                    if (throwable is HttpException) {
                        val stringBuilder = StringBuilder("Error code ")
                        presenter.crashlytics.recordException(java.lang.Exception(
                            StringHelper.appendResponseCodeString(throwable, stringBuilder, " for request GET_READINGS")
                        ))
                    } else {
                        StringHelper.recordException("Error for request GET_READINGS", presenter.crashlytics)
                    }

                    // When controlTokenFlow does not take over the error, the presenter receives
                    // null readings.
                    if ("esercizio" == "SIT" || !presenter.controlTokenFlow(throwable)) {
                        presenter.updatePODReadings(null)
                    }
                })
        } else if (selectedPOD?.meteringPointType == "M2") {
            methodUser = "GET_READINGS_PRODUCTION"
            presenter.crashlytics.log("New request to " + methodUser)
            presenter.getReadingsProductionUseCase.execute(userToken, methodUser, selectedPOD!!.PED_POD!!, newStartDate, newEndDate,
                { response: ReadingsProductionInputResponse ->
                    presenter.updatePODReadings(presenter.getPodProductionWithEnergies(selectedPOD, response))
                }, { throwable: Throwable ->
                    presenter.crashlytics.setCustomKey("method_user", methodUser)
                    val crashlytics = presenter.crashlytics
                    val exception: java.lang.Exception
                    // The message is the builder's text after appendResponseCode with methodUser
                    // appended, so it ends with the request name GET_READINGS_PRODUCTION.
                    if (throwable is HttpException) {
                        val stringBuilder = StringBuilder("Error code ")
                        StringHelper.appendResponseCode(
                            throwable,
                            stringBuilder,
                            " for request "
                        )
                        exception = java.lang.Exception(stringBuilder.append(methodUser).toString())
                    } else {
                        exception = java.lang.Exception("Error for request $methodUser")
                    }

                    crashlytics.recordException(exception)

                    if ("esercizio" == "SIT" || !presenter.controlTokenFlow(throwable)) {
                        presenter.updatePODReadings(null)
                    }
                })
        }
    }
}
