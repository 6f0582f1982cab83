/*
 * Stores the loaded user on the presenter first, then starts executeGetSurveyOutage.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.User

internal class UserLoadedSurveyHandler(
    private val presenter: SurveyOutagePresenter,
) : (User) -> Unit {
    override fun invoke(it: User) {
        presenter.user = it
        presenter.executeGetSurveyOutage()
    }
}
