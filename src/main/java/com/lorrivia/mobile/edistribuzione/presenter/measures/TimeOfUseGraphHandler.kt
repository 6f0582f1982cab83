/*
 * Fills the first chart with one entry per month from a time-of-use response. Each collection item
 * adds its T1, T2 and T3 energy to f1Array through f3Array and its T4 to totalValueArray at the
 * same index, so the four lists stay aligned. The lists are appended to and are not cleared here.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.response.MonthlyTimeOfUseResponse
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState

internal class TimeOfUseGraphHandler(
    private val presenter: MeasuresPresenter,
    private val f1Array: ArrayList<String?>,
    private val f2Array: ArrayList<String?>,
    private val f3Array: ArrayList<String?>,
    private val totalValueArray: ArrayList<String?>
) : Function1<MonthlyTimeOfUseResponse, Unit> {

    override fun invoke(response: MonthlyTimeOfUseResponse) {
        presenter.view.hideLoading()
        presenter.view.attachLoadChartsDatesSelection(presenter.startDate, presenter.endDate)
        // Marks the first chart as the attached one and clears the other two flags.
        ChartState.firstGraphAttached = true
        ChartState.secondGraphAttached = false
        ChartState.thirdGraphAttached = false
        if (!response.collectionItems.isNullOrEmpty()) {
            // The picker range comes from the first and last items, whose yearMonth must be
            // non-null or the !! throws. The month numbers use characters 4–5 of yearMonth.
            ChartState.startMonthNumber = response.collectionItems!![0].yearMonth!!.substring(4,6)
            ChartState.endMonthNumber = response.collectionItems!![response.collectionItems!!.lastIndex].yearMonth!!.substring(4,6)
            ChartState.globalPickerStartDate = response.collectionItems!![0].yearMonth!!
            ChartState.globalPickerEndDate = response.collectionItems!![response.collectionItems!!.lastIndex].yearMonth!!
            for (index in response.collectionItems!!.indices) {
                f1Array.add(response.collectionItems!![index].energyT1)
                f2Array.add(response.collectionItems!![index].energyT2)
                f3Array.add(response.collectionItems!![index].energyT3)
                totalValueArray.add(response.collectionItems!![index].energyT4)
            }
            presenter.view.attachGraph(f1Array, f2Array, f3Array, totalValueArray)
        } else {
            presenter.view.attachNoLoadCharts(false)
        }
    }
}
