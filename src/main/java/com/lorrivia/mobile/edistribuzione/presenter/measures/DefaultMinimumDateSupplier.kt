package com.lorrivia.mobile.edistribuzione.presenter.measures

import java.util.Calendar
import java.util.Date

/**
 * Same computation as MinimumDateSupplier: 18 one-month steps back.
 */
val DefaultMinimumDateSupplier: () -> Date = {
    val startingDate = Calendar.getInstance()
    for (i in DateRangePresenter.RANGE_IN_MONTHS downTo 1) {
        startingDate.add(Calendar.MONTH,-1)
    }
    startingDate.time
}
