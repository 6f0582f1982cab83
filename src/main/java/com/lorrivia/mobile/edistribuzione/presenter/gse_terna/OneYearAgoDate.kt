package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import java.util.Calendar
import java.util.Date

object OneYearAgoDate : () -> Date {
    override fun invoke(): Date {
        val calendar = Calendar.getInstance()

        // Twelve single-month steps. Each step can clamp the day, so starting from the 31st can
        // end on an earlier day.
        for (offset in 12 downTo 1) calendar.add(Calendar.MONTH, -1)

        return calendar.time
    }
}
