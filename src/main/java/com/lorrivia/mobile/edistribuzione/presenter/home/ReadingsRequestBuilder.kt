/*
 * Builds and sends the readings request for the selected POD as a (User) -> Unit callback. It
 * computes a three-month date window and converts it to yyyy-MM-dd strings. It then dispatches by
 * metering point type: M1 goes to GET_READINGS and M2 goes to GET_READINGS_PRODUCTION. Both paths
 * report failures to Crashlytics and fall back to updatePODReadings(null). A null pod, or any
 * other type, sends no request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.model.Pod
import app.model.User
import retrofit2.HttpException

class ReadingsRequestBuilder(
    private val homeReadingsPresenter: HomeReadingsPresenter,
    private val selectedPod: Pod?
) : (User) -> Unit {
    override fun invoke(user: User) {

        //get time range of the 3 months previous
        val cal = Calendar.getInstance()
        // Go back two months, then move to day 1. A call in month M covers the 1st of M-2 through
        // the last day of M. The time of day is kept from now.
        cal.add(Calendar.MONTH, -2)
        cal[Calendar.DAY_OF_MONTH] = 1
        val beginTime = cal.time
        val calEnd = Calendar.getInstance()
        // getActualMaximum gives the real length of the current month, so the end date is 28 to 31
        // according to the month.
        calEnd[Calendar.DAY_OF_MONTH] = calEnd.getActualMaximum(Calendar.DATE)
        val endTime = calEnd.time
        val sessionId = "Bearer " + (user.token.result?.sessionId ?: "")

        val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:s", Locale.ITALY)
        val formatter2 = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)

        var newdata_inizio = ""
        var newdata_fine = ""

        try {
            // Creating Date...
            val date1: Date = formatter.parse(homeReadingsPresenter.dateFormat.format(beginTime))!!
            val date2: Date = formatter.parse(homeReadingsPresenter.dateFormat.format(endTime))!!

            newdata_inizio = formatter2.format(date1)
            newdata_fine = formatter2.format(date2)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // M1 means consumption readings. Success goes through PodReadingsUpdater for the same pod.
        if (selectedPod?.meteringPointType == "M1") {
            homeReadingsPresenter.crashlytics.log("New request to GET_READINGS")
            homeReadingsPresenter.getReadingsUseCase.execute(
                token = sessionId,
                methodUser = "GET_READINGS",
                pod = selectedPod.PED_POD!!,
                rangeDateFrom = newdata_inizio,
                rangeDateTo = newdata_fine,
                onSuccess = PodReadingsUpdater(
                    homeReadingsPresenter,
                    selectedPod
                ),
                onError = {
                    homeReadingsPresenter.crashlytics.setCustomKey(
                        "method_user",
                        "GET_READINGS"
                    )
                    homeReadingsPresenter.crashlytics.recordException(
                        if (it is HttpException) Exception("Error code " + it.code() +
                                " for request " + "GET_READINGS")
                        else Exception("Error for request " + "GET_READINGS")
                    )
                    if ("esercizio" == "SIT" || !homeReadingsPresenter.controlTokenFlow(
                            it
                        )
                    )
                        homeReadingsPresenter.updatePODReadings(null)
                })

        } else if (selectedPod?.meteringPointType == "M2") {
            // The M2 production readings are merged with the pod by getPodProductionWithEnergies
            // before the view update. Errors use the same reporting as M1, and
            // updatePODReadings(null) runs whenever controlTokenFlow returns false.
            homeReadingsPresenter.crashlytics.log("New request to GET_READINGS_PRODUCTION")
            homeReadingsPresenter.getReadingsProductionUseCase.execute(
                token = sessionId,
                methodUser = "GET_READINGS_PRODUCTION",
                pod = selectedPod.PED_POD!!,
                rangeDateFrom = newdata_inizio,
                rangeDateTo = newdata_fine,
                onSuccess = {
                    homeReadingsPresenter.updatePODReadings(
                        homeReadingsPresenter.getPodProductionWithEnergies(
                            selectedPod,
                            it
                        )
                    )
                },
                onError = {
                    homeReadingsPresenter.crashlytics.setCustomKey(
                        "method_user",
                        "GET_READINGS_PRODUCTION"
                    )
                    homeReadingsPresenter.crashlytics.recordException(
                        if (it is HttpException) Exception("Error code " + it.code() +
                                " for request " + "GET_READINGS_PRODUCTION")
                        else Exception("Error for request " + "GET_READINGS_PRODUCTION")
                    )
                    if ("esercizio" == "SIT" || !homeReadingsPresenter.controlTokenFlow(
                            it
                        )
                    )
                        homeReadingsPresenter.updatePODReadings(null)
                })
        }

    }

}
