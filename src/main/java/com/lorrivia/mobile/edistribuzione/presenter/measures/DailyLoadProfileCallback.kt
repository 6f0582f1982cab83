/*
 * Handles a successful daily load profile response. It hides the loading indicator and marks only
 * the third chart as attached in ChartState. With no items it shows the no-load charts; otherwise
 * it appends every item's values to the caller's hoursArray and hands that list to the view as the
 * third graph.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import app.response.DailyLoadProfileItemResponse
import app.response.DailyLoadProfileResponse

class DailyLoadProfileCallback(
    private val presenter: MeasuresPresenter,
    private val hoursArray: ArrayList<String>
) : (DailyLoadProfileResponse) -> Unit {
    override fun invoke(response: DailyLoadProfileResponse) {
        presenter.view.hideLoading()
        val items: List<DailyLoadProfileItemResponse>? = response.items?.sortedWith(SampleDateComparator())
        ChartState.firstGraphAttached = false
        ChartState.secondGraphAttached = false
        ChartState.thirdGraphAttached = true
        when {
            items.isNullOrEmpty() -> presenter.view.attachNoLoadCharts(true)
            else -> {

                for (item in items) {
                    // This is overwritten for each item, so after the loop it holds the sample
                    // date of the last item in the comparator's order.
                    ChartState.initialSampleDateThirdGraph = item.sampleDate.toString()
                    val values = item.values
                    if(values != null){
                        for (value in values){
                            // A null value is written as "0", so each value still adds exactly one
                            // entry.
                            hoursArray.add(value.value?:"0")
                        }
                    }
                }

                presenter.view.attachThirdGraph(hoursArray)
            }
        }
    }
}
