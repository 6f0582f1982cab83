package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import java.util.Calendar
import java.util.Date

object OneYearAgoDate : () -> Date {
    override fun invoke(): Date {
        val calendar = Calendar.getInstance()

        // A single twelve-month step, so the day is clamped at most once, only if the target
        // month is shorter.
        calendar.add(Calendar.MONTH, -12)

        return calendar.time
    }
}
