/*
 * Holds shared mutable chart and date-picker state as plain properties of a singleton object, so
 * every reader and writer in the process sees the same values, which stay set until some caller
 * overwrites them.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

object ChartState {
    var firstGraphAttached = false
    var secondGraphAttached = false
    var thirdGraphAttached = false
    var monthCurrentX = 0.0f
    var startMonthNumber = ""
    var endMonthNumber = ""
    var lastDayValueSecondGraph = ""
    var currentDayValueThirdGraph = ""
    var totalDayPeriod = ""
    var dynamicStartDate = ""
    var dynamicEndDate = ""
    var currentMonthValueFirstGraph = ""
    var currentYearValueFirstGraph = ""
    var currentMonth = ""
    var initialSampleDateThirdGraph = ""
    var dynamicYearNumber = ""
    var totalValueFirstBarChart = ""
    var firstIncentiveFragmentInstance = true
    var globalPickerStartDate = ""
    var globalPickerEndDate = ""
    var scrollToTheBottom = false
}
