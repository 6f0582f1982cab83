package com.lorrivia.mobile.edistribuzione.presenter.measures

import java.util.Calendar
import java.util.Date

/**
 * Now moved back 18 months, one month per step, time kept.
 */
val MinimumDateSupplier: () -> Date = {
    val startingDate = Calendar.getInstance()
    for (i in DateRangePresenter.RANGE_IN_MONTHS downTo 1) {
        startingDate.add(Calendar.MONTH, -1)
    }
    startingDate.time
}
