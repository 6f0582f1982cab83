/*
 * Handles the monthly time-of-use response by picking the selected month's F1–F3 energy values and
 * then requesting the monthly load profile. The three Ref boxes and daysArray are passed on to
 * MonthlyLoadProfileResponseHandler, so the values written here reach the second chart.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.response.MonthlyTimeOfUseResponse
import kotlin.jvm.internal.Ref

internal class MonthlyTimeOfUseResponseHandler(
    private val f1Value: Ref.ObjectRef<String>,
    private val f2Value: Ref.ObjectRef<String>,
    private val f3Value: Ref.ObjectRef<String>,
    private val presenter: MeasuresPresenter,
    private val token: String,
    // Used to request "Load Profile"
    private val startMonthMonthlyLoadProfile: String,
    private val endMonthMonthlyLoadProfile: String,
    private val magnitude: String,
    private val daysArray: ArrayList<String>
) : Function1<MonthlyTimeOfUseResponse, Unit> {

    override fun invoke(monthlyTimeOfUseResponse: MonthlyTimeOfUseResponse) {
        // The values are reset to "0" so that an empty response, or one without the selected
        // month, still passes defined values on.
        f1Value.element = "0"
        f2Value.element = "0"
        f3Value.element = "0"
        if (!monthlyTimeOfUseResponse.collectionItems.isNullOrEmpty()) {
            monthlyTimeOfUseResponse.collectionItems?.let {
                for (index in it.indices) {
                    // Characters 4–5 of yearMonth are matched against presenter.monthSelected, so
                    // 202403 matches 03. The first match wins.
                    if (it[index].yearMonth?.substring(4, 6) == presenter.monthSelected) {
                        f1Value.element = it[index].energyT1
                        f2Value.element = it[index].energyT2
                        f3Value.element = it[index].energyT3
                        break
                    }
                }
            }
        }

        presenter.crashlytics.log("New request to MONTHLY_LOAD_PROFILE")
        // selectedPod.PED_POD must not be null here, or the !! throws before the request starts.
        presenter.getMonthlyLoadProfileUseCase.execute(
            token, "MONTHLY_LOAD_PROFILE", presenter.selectedPod.PED_POD!!,
            startMonthMonthlyLoadProfile, endMonthMonthlyLoadProfile, magnitude,
            MonthlyLoadProfileResponseHandler(presenter, daysArray, f1Value, f2Value, f3Value),
            MonthlyLoadProfileErrorHandler(
                presenter, "MONTHLY_LOAD_PROFILE", startMonthMonthlyLoadProfile, endMonthMonthlyLoadProfile,
                magnitude
            )
        )
    }
}
