/*
 * Success callback for the user lookup; it stores the user that onPODSelected later reads.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.User

class OnUserLoaded(
    private val presenter: LightReportInterruptionPresenterImpl
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user
    }
}
