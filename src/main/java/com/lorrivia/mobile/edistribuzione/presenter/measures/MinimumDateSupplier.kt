package com.lorrivia.mobile.edistribuzione.presenter.measures

import java.util.Calendar
import java.util.Date

/**
 * Now moved back 18 months in a single step, time kept.
 */
val MinimumDateSupplier: () -> Date = {
    val startingDate = Calendar.getInstance()
    startingDate.add(Calendar.MONTH, -DateRangePresenter.RANGE_IN_MONTHS)
    startingDate.time
}
