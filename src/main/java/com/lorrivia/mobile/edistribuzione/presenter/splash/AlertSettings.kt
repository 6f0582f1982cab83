/*
 * Holds process-wide mutable alert settings with defaults: a timer in minutes, a reminder count,
 * two messages and a disabled flag.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

object AlertSettings {
    var outagesTimerMinutes: Int = 10
    var reminderAlert: Int = 2
    var reminderMessage: String =
        "Restano due minuti per completare la procedura di segnalazione guasto."
    var outagesMessage: String = ""
    var outagesDisabled: Boolean = false

    fun isOutagesDisabled() = outagesDisabled
}
