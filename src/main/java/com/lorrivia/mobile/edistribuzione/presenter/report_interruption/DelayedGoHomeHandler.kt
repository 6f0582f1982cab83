package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.response.SendSurveyOutageResponse
import app.view2.QuestionsView

internal class DelayedGoHomeHandler(
    private val presenter: SurveyOutagePresenter,
) : (SendSurveyOutageResponse) -> Unit {
    /**
     * The response content is never read; any successful send leads home.
     */
    override fun invoke(it: SendSurveyOutageResponse) {
        // blocks the calling thread for four seconds before going home
        Thread.sleep(4000)
        (presenter.view as QuestionsView).hideLoading()
        (presenter.view as QuestionsView).goToHome()
    }
}
