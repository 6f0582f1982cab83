/*
 * Handles a failed fetch of feedback questions: it tags the crash report with the request name and
 * records an exception whose message depends on whether the failure is an HttpException. It then
 * hides loading and sends the user home with an error unless controlTokenFlow returns true.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.model.StringHelper
import retrofit2.HttpException

internal class FeedbackQuestionsErrorHandler(
    private val presenter: SurveyOutagePresenter,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.crashlytics.setCustomKey("method_user", "GET_FEEDBACK_QUESTIONS")

        if (it is HttpException)
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.responseCodeMessage(
                        it,
                        StringBuilder("Error code "),
                        " for request GET_FEEDBACK_QUESTIONS"
                    )
                )
            )
        else StringHelper.recordRequestError("Error for request GET_FEEDBACK_QUESTIONS", presenter.crashlytics)

        presenter.view.hideLoading()

        if (!presenter.controlTokenFlow(it))
            presenter.view.showErrorAndGoToHome()
    }
}
