package com.lorrivia.mobile.edistribuzione.presenter.measures

import java.util.Calendar
import java.util.Date

/**
 * Same computation as MinimumDateSupplier: one 18-month step back.
 */
val DefaultMinimumDateSupplier: () -> Date = {
    val startingDate = Calendar.getInstance()
    startingDate.add(Calendar.MONTH, -DateRangePresenter.RANGE_IN_MONTHS)
    startingDate.time
}
