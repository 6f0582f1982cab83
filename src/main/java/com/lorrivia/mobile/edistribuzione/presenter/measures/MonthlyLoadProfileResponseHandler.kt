/*
 * Turns a monthly load profile response into one value per day for the second chart. The items are
 * sorted and walked against a day counter that pads days without a sample with "0.0". The day list
 * then goes to attachSecondGraph together with the F1–F3 values that the time-of-use handler
 * stored in the shared Ref boxes.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import app.response.LoadProfileResponse
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import kotlin.jvm.internal.Ref

internal class MonthlyLoadProfileResponseHandler(
    private val presenter: MeasuresPresenter,
    private val daysArray: ArrayList<String>,
    private val f1Value: Ref.ObjectRef<String>,
    private val f2Value: Ref.ObjectRef<String>,
    private val f3Value: Ref.ObjectRef<String>
) : Function1<LoadProfileResponse, Unit> {

    override fun invoke(monthlyLoadProfileResponse: LoadProfileResponse) {
        // The items are sorted first because the day counter below only moves forward.
        val sortedItems = monthlyLoadProfileResponse.items?.sortedWith(ReadingSampleDateComparator())
        presenter.view.hideLoading()
        // Marks the second chart as the attached one and clears the other two flags.
        ChartState.firstGraphAttached = false
        ChartState.secondGraphAttached = true
        ChartState.thirdGraphAttached = false

        if (!sortedItems.isNullOrEmpty()) {
            var sampleDateValue: Int
            // Day counter shared by all items: days without a sample are filled with "0.0"
            var indexSampleDateValue = 0
            for (monthlyLoad in sortedItems) {
                // The loop stops at the day number in the first two characters of
                // ChartState.dynamicEndDate. For example, sample days 2 and 4 give 0.0, the day-2
                // value, 0.0, the day-4 value. An item whose day is behind the counter matches
                // nothing, so it pads up to that end day.
                while (indexSampleDateValue < ChartState.dynamicEndDate.substring(0, 2).toInt()) {
                    sampleDateValue = monthlyLoad.sampleDate?.substring(6, 8)?.toInt() ?: 0
                    if (indexSampleDateValue + 1 == sampleDateValue) {
                        daysArray.add(monthlyLoad.sampleValues ?: "0.0")
                        ++indexSampleDateValue
                        break
                    } else {
                        daysArray.add("0.0")
                        ++indexSampleDateValue
                    }
                }
            }

            // The graph is told whether every day holds "0.0"
            val dataAbsent = !daysArray.all { it == "0.0" }
            presenter.view.attachSecondGraph(
                daysArray,
                f1Value.element,
                f2Value.element,
                f3Value.element,
                !dataAbsent
            )
        } else {
            presenter.view.attachNoLoadCharts(true)
        }
    }
}
