/*
 * Handles the survey questions reply by hiding loading and passing the questions to the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.response.GetSurveyOutageResponse

internal class QuestionsResponseHandler(
    private val presenter: SurveyOutagePresenter,
) : (GetSurveyOutageResponse) -> Unit {
    override fun invoke(it: GetSurveyOutageResponse) {
        presenter.view.hideLoading()
        // Either "OK" or "succeeded" counts as success, but code 0 and a non-empty list are also
        // required; any other case goes home with an error.
        if (it.meta?.status == "OK" || it.meta?.status == "succeeded")
            if (it.meta?.code == 0 && it.data != null && !it.data!!.isEmpty())
                presenter.view.onQuestionsReceived(it.data!!)
            else presenter.view.showErrorAndGoToHome()
        else presenter.view.showErrorAndGoToHome()
    }
}
